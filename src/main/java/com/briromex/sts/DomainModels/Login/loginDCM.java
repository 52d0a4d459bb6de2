/*
 * Holds the user name and password sent at login; Gson emits them under the keys userName and
 * userPassord.
 */
package com.briromex.sts.DomainModels.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class loginDCM {
    @SerializedName("userName")
    @Expose
    public String userName;
    @SerializedName("userPassord")
    @Expose
    public String userPassord;

    /**
     * No args constructor for use in serialization
     *
     */
    public loginDCM() {
    }

    /**
     * The second argument is stored in userPassord, whose name matches its JSON key.
     */
    public loginDCM(String userName, String password) {
        super();
        this.userName = userName;
        this.userPassord = password;
    }

}

/*
 * Gson model for the server's reply to a location update, carrying only the message text found
 * under the JSON key return_messege.
 */
package com.briromex.sts.DomainModels.UpdateLocation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Update_location_response {
    @Expose
    @SerializedName("return_messege")
    private String returnMessege;

    public String getReturnMessege() {
        return returnMessege;
    }

    public void setReturnMessege(String returnMessege) {
        this.returnMessege = returnMessege;
    }
}

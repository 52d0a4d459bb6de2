/*
 * Reads the save-answer reply, where payload is a plain string rather than a list or object, and
 * all three fields default to empty.
 */
package com.briromex.sts.APIModels.SatsProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaveAns {
    @SerializedName("payload")
    @Expose
    var payload = ""

    @SerializedName("message")
    @Expose
    var message: String = ""

    @SerializedName("status")
    @Expose
    var status: String = ""
}

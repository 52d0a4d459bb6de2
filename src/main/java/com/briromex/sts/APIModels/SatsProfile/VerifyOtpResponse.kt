/*
 * Decoded OTP verification reply; payload may be null, errorMessages untyped.
 */
package com.briromex.sts.APIModels.SatsProfile

data class VerifyOtpResponse(
    val message: String,
    val errorMessages: Any?,
    val status: Int,
    val payload: VerifyOtpPayload?,
    val timeStamp: String
)

/*
 * Response shape for OTP verification: a message and a status string.
 */
package com.briromex.sts.APIModels.SatsProfile

data class VerifyOtpPayload(
    val message: String,
    val status: String
)

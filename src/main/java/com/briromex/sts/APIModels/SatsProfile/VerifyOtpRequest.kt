/*
 * Request body pairing kgid_no with an otp; property names become JSON keys.
 */
package com.briromex.sts.APIModels.SatsProfile

data class VerifyOtpRequest(
    val kgid_no: String,
    val otp: String
)

package com.zenrovel.cashblock.unit.adcash

/**
 * Error kinds an ad load reports through AdError (code and message are copied into it).
 */
enum class AdErrorUnit(val code: Int, val message: String) {
    INVALID_APID_KEY(1001, "Invalid placement key"),
    SSP_NO_AD(3001, "No ad to show"),
    UNKNOWN_SERVER_ERROR(5000, "Unknown server error"),
    EXCEPTION_SERVER(5001, "Server exception"),
    DISCONNECTED_SERVER(9002, "Server disconnected")
}

package com.zenrovel.pointhome.core.utils.error

/**
 * Error kinds the SDK reports through PointHomeError. The cash button picks its icon by code:
 * 9002 shows "no connection", 5003 shows "inspection", every other code the generic error icon.
 */
enum class PointHomeErrorUnit(val code: Int, val message: String) {
    INVALID_PARAM(1000, "Invalid parameter"),
    INVALID_USERKEY(2000, "Invalid user key"),
    SERVER_ERROR(5000, "Server error"),
    IN_MAINTENANCE(5003, "Service in maintenance"),
    NETWORK_ERROR(9002, "Network error"),
    EXCEPTION(-1, "Exception")
}

/*
 * Fixed code and message pairs for ad-load failures; every code in the list is distinct, so a
 * reported code leads back to one entry.
 */
package com.zenrovel.cashblock.unit.adcash

/**
 * Error kinds an ad load reports through AdError (code and message are copied into it).
 */
enum class AdErrorUnit(val code: Int, val message: String) {
    /**
     * Entries are not in code order: EXCEPTION (1000) comes after DISCONNECTED_SERVER (9002), so
     * ordinal and compareTo say nothing about the code, and comparisons must use code itself.
     */
    INVALID_APID_KEY(1001, "Invalid placement key"),
    SSP_NO_AD(3001, "No ad to show"),
    UNKNOWN_SERVER_ERROR(5000, "Unknown server error"),
    EXCEPTION_SERVER(5001, "Server exception"),
    DISCONNECTED_SERVER(9002, "Server disconnected"),
    EXCEPTION(1000, "adcash unknown exception"),
    NEED_AGE_VERIFICATION(1100, "need age verification"),
    INVALID_APID_TYPE(1200, "invalid apid type"),
    NOT_EXISTS_APID_CAMPAIGN(1300, "not exists apid campaign"),
    LOAD_TIMEOUT(1500, "advertise Load Timeout"),
    FAIL_OPEN(1600, "advertise open failed"),
    SSP_EXCEPTION(3000, "ssp exception"),
    SSP_INVALID_PARAMETER(3002, "ssp invalid parameter"),
    SSP_SERVER_TIMEOUT(3003, "ssp server timeout"),
    SSP_SERVER_ERROR(3004, "ssp server error"),
    SSP_EMPTY_CAMPAIGN(3005, "ssp empty campaign"),
    BLOCKED(9999, "Unknown Sever Error. Fail Call campaign")
}

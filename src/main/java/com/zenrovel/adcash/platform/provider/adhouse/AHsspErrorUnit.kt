/*
 * Lists the error cases of the AHSSP ad source, each pairing a numeric code with a message, and
 * turns any of them into an AdsviserError through the companion's of function.
 */
package com.zenrovel.adcash.platform.provider.adhouse

import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError

internal enum class AHsspErrorUnit(val code: Int, val message: String
) {
    SSP_NO_AD(9400, "no_ad"),

    BLOCKED(9999, "Unknown Sever Error. Fail Call campaign"),


    EXCEPTION(1000, "adcash unknown exception"),
    NEED_AGE_VERIFICATION(1100, "need age verification"),
    INVALID_APID_TYPE(1200, "invalid apid type"),
    NOT_EXISTS_APID_CAMPAIGN(1300, "not exists apid campaign"),
    NOT_LOADED(1400, "advertise is not loaded(loader is not ready)"),
    LOAD_TIMEOUT(1500, "advertise Load Timeout"),


    DISCONNECT_SERVER(2000,  "exception(server) network is disconnected"),
    UNKNOWN_SERVER_ERROR(2001,  "ad network unknown server error"),
    ;

    companion object {
        fun of(errorUnit: AHsspErrorUnit): AdsviserError = with(errorUnit) {
            // The third argument is true only for BLOCKED (code 9999); every other unit, such as
            // SSP_NO_AD (9400), passes false, and each reports its source as "AHSSP".
            AdsviserError(code, message, errorUnit == BLOCKED, "AHSSP", "")
        }
    }
}

/*
 * Turns MSSP error codes, which arrive as strings, into AdsviserError values for the ad layer. The
 * sealed class's data objects each pair a code with a message and serve as constants to match
 * against. of(code) maps a code to an AdErrorUnit and hands it to of(AdErrorUnit), which builds
 * the final error tagged with section "MSSP".
 */
package com.zenrovel.adcash.platform.provider.mezzo

import com.zenrovel.adcash.platform.library.Settings
import com.zenrovel.cashblock.unit.adcash.AdErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError

/**
 * Codes stay strings and are matched by exact string equality, so "0404" would not match NOAD's
 * "404".
 */
sealed class MsspErrorUnit(val code: String, val message: String) {
    //MSSP 에러코드 추상화 : MSSP FLOW
    data object DEVICE_SETTING_ERROR : MsspErrorUnit("2000", "DEVICE_SETTING_ERROR")
    data object DEVICE_NETWORK_ERROR : MsspErrorUnit("1000", "DEVICE_NETWORK_ERROR")
    /**
     * Shares "408" with TIMEOUT. In of(code) the TIMEOUT check comes first, so "408" gives
     * SSP_SERVER_TIMEOUT.
     */
    data object DEVICE_RENDERING_TIMEOUT : MsspErrorUnit("408", "DEVICE_RENDERING_TIMEOUT")
    data object APP_LIFECYCLE_BACK : MsspErrorUnit("5000", "APP_LIFECYCLE_BACK")
    data object DUPLICATIONCALL : MsspErrorUnit("498", "DUPLICATIONCALL")

    //- MSSP 에러코드 추상화 : PORT FLOW
    data object ERROR : MsspErrorUnit("499", "ERROR")
    data object TIMEOUT : MsspErrorUnit("408", "TIMEOUT")
    data object NOAD : MsspErrorUnit("404", "NOAD")
    data object NEEDSYNC : MsspErrorUnit("405", "NEEDSYNC")

    //- MSSP 에러코드 추상화 : 시스템 에러 한 : SSP 에러코드와 같이 매칭 시킬수 없음
    data object ERROR_PARSING : MsspErrorUnit("415", "ERROR_PARSING")
    data object ERROR_SSL_EXFIRED : MsspErrorUnit("500", "ERROR_SSL_EXFIRED")
    data object ERROR_NOTSUPPORT_BROWSER : MsspErrorUnit("501", "ERROR_NOTSUPPORT_BROWSER")
    data object ERROR_NOTSUPPORT_ANDROID : MsspErrorUnit("503", "ERROR_NOTSUPPORT_ANDROID")

    companion object {
        private const val sourceName = "MsspErrorUnit"

        /**
         * Checks the when branches in order and takes the first match. A null code gives
         * SSP_EXCEPTION. An unlisted code such as "123" skips AdErrorUnit and returns
         * AdsviserError(499, "ERROR", false) in section MSSP.
         */
        @Suppress("SpellCheckingInspection")
        fun of(code: String?): AdsviserError {
            Settings.printout.info(sourceName = sourceName) { "of(ErrorCode) { code: $code }" }
            return when {
                (code == DEVICE_SETTING_ERROR.code) -> of(AdErrorUnit.SSP_INVALID_PARAMETER)
                (code == null) -> of(AdErrorUnit.SSP_EXCEPTION)
                (code == ERROR.code) -> of(AdErrorUnit.SSP_EXCEPTION)
                (code == TIMEOUT.code) -> of(AdErrorUnit.SSP_SERVER_TIMEOUT)
                (code == NOAD.code) -> of(AdErrorUnit.SSP_NO_AD)
                (code == DEVICE_NETWORK_ERROR.code) -> of(AdErrorUnit.DISCONNECTED_SERVER)
                (code == DEVICE_RENDERING_TIMEOUT.code) -> of(AdErrorUnit.FAIL_OPEN)
                (code == APP_LIFECYCLE_BACK.code) -> of(AdErrorUnit.SSP_INVALID_PARAMETER)
                (code == DUPLICATIONCALL.code) -> of(AdErrorUnit.SSP_INVALID_PARAMETER)

                (code in listOf(
                    ERROR_PARSING.code,
                    ERROR_SSL_EXFIRED.code,
                    ERROR_NOTSUPPORT_BROWSER.code,
                    ERROR_NOTSUPPORT_ANDROID.code
                )) || (code == NEEDSYNC.code) -> of(AdErrorUnit.SSP_SERVER_ERROR)

                else -> AdsviserError(
                    ERROR.code.toInt(),
                    ERROR.message,
                    false,
                    sectionCode = "MSSP",
                    sectionTitle = "MSSP"
                )
            }
        }

        /**
         * Copies the unit's code and message into the result, so the integer code comes from
         * AdErrorUnit, not from the MSSP string.
         */
        fun of(errorUnit: AdErrorUnit): AdsviserError {
            Settings.printout.info(sourceName = sourceName) { "of(AdErrorUnit) { code: ${errorUnit.code}, message: ${errorUnit.message} }" }
            // Only AdErrorUnit.BLOCKED sets the blocked flag. Every other unit, including those
            // from of(code), gives false.
            val blocked = (errorUnit == AdErrorUnit.BLOCKED)
            return AdsviserError(
                errorUnit.code, errorUnit.message, blocked, sectionCode = "MSSP",
                sectionTitle = "MSSP"
            )
        }
    }

}

/*
 * Translates error codes reported by the igaworks SSP SDK into AdsviserError values tagged "APSSP"
 * and the name of the failing network. The sealed class lists the SDK's known numeric codes as
 * objects. The companion's first of() matches an incoming SSPErrorCode against them and delegates
 * to another of() overload to build the result. Each overload logs its inputs through
 * Settings.printout, and every error built here passes false as its third argument.
 */
package com.zenrovel.adcash.platform.provider.adpopcorn

import com.zenrovel.cashblock.unit.adcash.AdErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.adcash.platform.provider.basement.AdsviserProviderUnit
import com.igaworks.ssp.SSPErrorCode

/**
 * Each object's code is compared with SSPErrorCode.errorCode, so these numbers must match the
 * SDK's. The message is read only by the of(APsspErrorUnit) overload and by the fallback text.
 */
sealed class APsspErrorUnit(
    val code: Int,
    val message: String
) {
    companion object {
        private const val sourceName = "APsspErrorUnit"
        fun of(
            code: SSPErrorCode?,
            networkUnit: APsspNetworkUnit
        ): AdsviserError {
            Settings.printout.info(null, sourceName) { "of(SSPErrorCode) { code: ${code?.errorCode}, message: ${code?.errorMessage}, network: ${networkUnit.name} }" }
            // A null code skips the lookup and yields this class's own EXCEPTION (200,
            // "Exception"), unlike an SDK code 200, which maps to AdErrorUnit.SSP_EXCEPTION.
            if (code == null) {
                return of(EXCEPTION, networkUnit)
            }
            // Several SDK codes collapse into one category: for example 2030 matches
            // INVALID_SPOT_KEY and becomes AdErrorUnit.SSP_INVALID_PARAMETER, while 5002 becomes
            // SSP_NO_AD.
            return when (code.errorCode) {
                EXCEPTION.code -> of(AdErrorUnit.SSP_EXCEPTION, networkUnit)
                NATIVE_SPOT_NOT_INITIALIZED.code -> of(AdErrorUnit.FAIL_OPEN, networkUnit)
                INVALID_PARAMETER.code,
                INVALID_MEDIA_KEY.code,
                INVALID_SPOT_KEY.code -> of(AdErrorUnit.SSP_INVALID_PARAMETER, networkUnit)

                SEVER_TIMEOUT.code -> of(AdErrorUnit.SSP_SERVER_TIMEOUT, networkUnit)
                INVALID_THIRD_PARTY_NAME.code,
                LOAD_AD_FAILED.code -> of(AdErrorUnit.SSP_SERVER_ERROR, networkUnit)

                EMPTY_CAMPAIGN.code -> of(AdErrorUnit.SSP_EMPTY_CAMPAIGN, networkUnit)
                NO_AD.code -> of(AdErrorUnit.SSP_NO_AD, networkUnit)
                // Code 9999 is reported as BLOCKED rather than as a server error. Any unlisted
                // code, such as 1234, falls through to an error with code 200 whose message keeps
                // the SDK's raw code and text.
                UNKNOWN_SEVER_ERROR.code -> of(AdErrorUnit.BLOCKED, networkUnit)
                else -> AdsviserError(
                    EXCEPTION.code,
                    "${EXCEPTION.message} { ${AdsviserProviderUnit.ADPOPCORN.providerName}(${code.errorCode}: ${code.errorMessage} }",
                    false,
                    "APSSP",
                    networkUnit.name
                )
            }
        }

        fun of(
            errorUnit: APsspErrorUnit,
            networkUnit: APsspNetworkUnit
        ): AdsviserError {
            Settings.printout.info(null, sourceName) { "of(APsspErrorUnit) { code: ${errorUnit.code}, message: ${errorUnit.message}, network: ${networkUnit.name} }" }
            return AdsviserError(
                errorUnit.code,
                errorUnit.message,
                false,
                "APSSP",
                networkUnit.name
            )
        }

        fun of(
            errorUnit: AdErrorUnit,
            networkUnit: APsspNetworkUnit
        ): AdsviserError {
            Settings.printout.info(null, sourceName) { "of(AdErrorUnit, APsspNetworkUnit) { code: ${errorUnit.code}, message: ${errorUnit.message}, network: ${networkUnit.name} }" }
            return AdsviserError(
                errorUnit.code,
                errorUnit.message,
                false,
                "APSSP",
                networkUnit.name
            )
        }

        /**
         * Takes a plain network name for callers that have no APsspNetworkUnit; otherwise it
         * builds the same error as the overload above.
         */
        fun of(
            errorUnit: AdErrorUnit,
            networkUnitName: String
        ): AdsviserError {
            Settings.printout.info(null, sourceName) { "of(AdErrorUnit, networkUnitName) { code: ${errorUnit.code}, message: ${errorUnit.message}, network: $networkUnitName }" }
            return AdsviserError(
                errorUnit.code,
                errorUnit.message,
                false,
                "APSSP",
                networkUnitName
            )
        }
    }

    data object EXCEPTION : APsspErrorUnit(200, "Exception")
    data object INVALID_PARAMETER : APsspErrorUnit(1000, "Invalid Parameter")
    data object INVALID_MEDIA_KEY : APsspErrorUnit(2000, "Invalid Media Key")
    data object EMPTY_CAMPAIGN : APsspErrorUnit(2100, "Empty Campaign")
    data object INVALID_SPOT_KEY : APsspErrorUnit(2030, "Invalid Spot Key")
    data object INVALID_THIRD_PARTY_NAME : APsspErrorUnit(2200, "Invalid Third Party Name")
    data object NATIVE_SPOT_NOT_INITIALIZED : APsspErrorUnit(3200, "Native Spot Does Not Initialized")
    data object LOAD_AD_FAILED : APsspErrorUnit(5001, "Load Ad Failed")
    data object NO_AD : APsspErrorUnit(5002, "No Ad")
    data object SEVER_TIMEOUT : APsspErrorUnit(5000, "Sever Timeout")
    data object UNKNOWN_SEVER_ERROR : APsspErrorUnit(9999, "Unknown Sever Error")
}

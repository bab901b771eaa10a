/*
 * Decides whether a PointHome service may start. serviceReadyCheck loads app settings if any are
 * missing, then rejects the call when the main service is channeling and no user key is set. After
 * that it picks a login path before running the caller's action. Sign-in is forced when the stored
 * credentials for the service's account slot are missing or when the stored app ID differs from
 * the current one. Otherwise a profile request tests the stored session, and a failed request
 * leads to sign-in. isRequireLogin also rewrites the stored app ID in PrefRepository as a side
 * effect.
 */
package com.zenrovel.pointhome.statehelper

import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.builder.PointHomeService
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.core.utils.error.PointHomeErrorUnit
import com.zenrovel.pointhome.network.entity.AppDataStore
import com.zenrovel.pointhome.network.entity.ProfileFunctions
import com.zenrovel.pointhome.network.entity.SessionFunctions
import com.zenrovel.pointhome.repository.PointHomeServiceData
import com.zenrovel.pointhome.repository.PrefRepository

object PointHomeStartCheck {
    private const val NAME: String = "PointHomeStartCheck"

    /**
     * Settings count as loaded only when all six strings are non-empty. A single empty field is
     * enough to trigger a fresh settings request.
     */
    private fun isProperlyInitialized(serviceData: PointHomeServiceData): Boolean {
        val result = (serviceData.osType.isNotEmpty() &&
                serviceData.startPage.isNotEmpty() &&
                serviceData.renderType.isNotEmpty() &&
                serviceData.serviceType.isNotEmpty() &&
                serviceData.appSecret.isNotEmpty() &&
                serviceData.appID.isNotEmpty())
        return result
    }

    /**
     * Any Exception from the profile request marks the stored login as invalid. The response
     * itself is discarded, so only success or failure matters.
     */
    private suspend fun validateLoginInfo(serviceData: PointHomeServiceData): Boolean {
        return try {
            ProfileFunctions.sdkRequestProfile(
                resources = arrayOf<PointHomeService.Resource>(
                    PointHomeService.Resource.PROFILE
                ),
                serviceData = serviceData
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Settings are fetched only when at least one field is empty. On both branches the current
     * values are logged afterwards.
     */
    internal suspend fun appSettingInit(serviceData: PointHomeServiceData) {
        if (isProperlyInitialized(serviceData)) {
            LogTracer.w { "PointHomeSetting already initialize" }
        } else {
            AppDataStore.requestAppSettings(serviceData = serviceData)
        }
        LogTracer.i {
            """AppSettingResult :: 
                        |serviceFlag : ${serviceData.serviceFlag}
                        |page : ${serviceData.startPage}
                        |isChanneling : ${serviceData.isChanneling}
                        |osType : ${serviceData.osType}
                        |renderType : ${serviceData.renderType}
                        |serviceType : ${serviceData.serviceType}""".trimMargin()
        }
    }

    internal fun isRequireLogin(serviceData: PointHomeServiceData): Boolean {
        // An empty stored ID always counts as changed, even when the new ID is also empty. So a
        // first run with stored "" and new "" still requires login.
        val isAppIdChanged = if (serviceData.appID == PrefRepository.AppInfo.appId && PrefRepository.AppInfo.appId.isNotEmpty()) {
            false
        } else {
            LogTracer.w {
                """PointHomeSDK :: AppID is Changed
                |beforeAppID : ${PrefRepository.AppInfo.appId}
                |newAppID : ${serviceData.appID}
            """.trimMargin()
            }
            // Because the ID is stored here, a second call with the same non-empty ID no longer
            // counts as changed.
            PrefRepository.AppInfo.appId = serviceData.appID
            true
        }

        // MAIN reads the Account slot and every other flag reads SubAccount. A missing token or a
        // missing user ID alone makes the data empty.
        val isLoginDataEmpty = when (serviceData.serviceFlag) {
            PointHomeSDK.ServiceTypeValue.MAIN -> {
                PrefRepository.Account.loginToken.isEmpty() || PrefRepository.Account.userId.isEmpty()
            }
            else -> {
                PrefRepository.SubAccount.loginToken.isEmpty() || PrefRepository.SubAccount.userId.isEmpty()
            }
        }
        if (isLoginDataEmpty || isAppIdChanged) {
            return true
        }
        return false
    }

    @Throws(PointHomeError::class)
    suspend fun serviceReadyCheck(serviceData: PointHomeServiceData, action: suspend () -> Unit) {
        appSettingInit(serviceData = serviceData)
        // This checks the main service's channeling flag, whichever serviceData was passed in.
        if (PointHomeSDK.mainServiceData.isChanneling && !PointHomeSDK.userKeyInitialized) {
            throw PointHomeError.of(PointHomeErrorUnit.INVALID_USERKEY)
        }
        if (isRequireLogin(serviceData)) {
            LogTracer.i { "PointHomeStartCheck : LoginData is Empty" }
            // Here sign-in runs without first testing the old session. The action runs after
            // sign-in returns.
            SessionFunctions.sdkRequestSignIn(serviceData)
            action()
        } else {
            LogTracer.i { "PointHomeStartCheck : LoginData is NOT Empty" }
            // Only this path spends a profile request. It falls back to sign-in when that request
            // throws.
            if (validateLoginInfo(serviceData)) {
                action()
            } else {
                SessionFunctions.sdkRequestSignIn(serviceData)
                action()
            }
        }
    }
}

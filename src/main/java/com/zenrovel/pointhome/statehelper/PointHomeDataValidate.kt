/*
 * Runs the startup requests for one service configuration and reports them as a single
 * success-or-failure result. One branch loads app settings, from the cached copy or from the
 * network. The other branch either signs in or checks the profile, depending on whether an access
 * token is stored. `handleResultRequests` zips the two branches inside an object-wide mutex. It
 * turns any exception that escapes them into an EXCEPTION error.
 */
package com.zenrovel.pointhome.statehelper

import com.zenrovel.pointhome.builder.PointHomeService
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.core.utils.error.PointHomeErrorUnit
import com.zenrovel.pointhome.network.entity.AppDataStore
import com.zenrovel.pointhome.network.entity.ProfileFunctions
import com.zenrovel.pointhome.network.entity.SessionFunctions
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject

object PointHomeDataValidate {

    private const val TAG = "[PointHomeDataValidate]"

    /**
     * This lock is shared by every caller of this object. A second collection suspends until the
     * first has finished its requests and emitted its result, because the emit happens while the
     * lock is still held.
     */
    private val mutex = Mutex()

    /**
     * A success carries a null error. Each failure built in this object carries the
     * `PointHomeError` of the step that failed, or the EXCEPTION error when the failure comes from
     * the outer catch.
     */
    data class RequestResult(
        val isSuccess: Boolean,
        val error: PointHomeError? = null
    )

    /**
     * The flow is cold, so nothing runs until it is collected. Each inner flow emits exactly once,
     * so the zip yields one combined result per collection.
     */
    fun handleResultRequests(
        serviceData: PointHomeServiceData
    ): Flow<RequestResult> = flow<RequestResult> {
        LogTracer.d { "$TAG handleResultRequests called" }

        mutex.withLock {
            LogTracer.d { "$TAG mutex locked" }

            /**
             * Run appSettingRequest alongside the sign-in or validation request,
             * and zip both results into the final result
             */
            emitAll(flow {
                val sdkAppDataResult = appSettingRequest(
                    serviceData = serviceData
                )
                LogTracer.d { "$TAG appSettingRequest result: $sdkAppDataResult" }
                emit(sdkAppDataResult)
            }.zip(flow {
                // The token check runs when this inner flow is collected, inside the lock. It
                // therefore sees the token as stored at that moment, not when
                // `handleResultRequests` was called.
                val requestResult = if (isNeededLogin(serviceData)) {
                    LogTracer.d { "$TAG isNeededLogin: true -> signInRequest" }
                    signInRequest(serviceData)
                } else {
                    LogTracer.d { "$TAG isNeededLogin: false -> dataValidateRequest" }
                    dataValidateRequest(serviceData)
                }
                emit(requestResult)
            }) { sdkAppDataResult, signInResult ->
                val result = if (sdkAppDataResult.isSuccess && signInResult.isSuccess) {
                    LogTracer.d { "$TAG Combined result: Success" }
                    RequestResult(true, null)
                } else {
                    // The settings error takes precedence. For example, if settings succeed and
                    // sign-in fails, the sign-in error is reported. If both fail, only the
                    // settings error is kept.
                    val error = sdkAppDataResult.error ?: signInResult.error
                    LogTracer.e { "$TAG Combined result: Failure, error: $error" }
                    RequestResult(false, error)
                }
                result
            })
        }
    }.catch { exception ->
        LogTracer.e {
            "$TAG Exception in handleResultRequests: ${exception.message}"
        }
        // This catch only sees upstream exceptions. Those include non-`PointHomeError` exceptions
        // that the helper functions let through, such as a JSON parse failure. In that case the
        // collector receives one failure result instead of an exception.
        emit(
            RequestResult(
                isSuccess = false,
                error = PointHomeError.of(PointHomeErrorUnit.EXCEPTION)
            )
        )
    }

    /**
     * Runs on the IO dispatcher and catches only `PointHomeError`. Any other exception propagates
     * to the caller.
     */
    internal suspend fun appSettingRequest(
        serviceData: PointHomeServiceData
    ) = withContext(Dispatchers.IO) {
        try {
            val account = PrefRepository.Account(appID = serviceData.appID)
            val localSettingData = account.appSetting
            // Settings are fetched from the network when nothing is cached or the account's
            // refresh flag is set. Otherwise the cached string is parsed as JSON. A malformed
            // cache makes the `JSONObject` constructor throw `JSONException`, which is not caught
            // here.
            if (localSettingData.isEmpty() || account.refreshWhether) {
                LogTracer.d {
                    """
                            |$TAG 
                            |localSettingData.isEmpty: ${localSettingData.isEmpty()}  
                            |account.refreshWhether: ${account.refreshWhether}
                            |"""
                }
                AppDataStore.requestAppSettings(serviceData)
            } else {
                LogTracer.d { "$TAG Using cached app settings" }
                AppDataStore.parseSetting(serviceData, JSONObject(localSettingData))
            }
            LogTracer.d { "$TAG appSettingRequest succeeded" }
            RequestResult(true, null)
        } catch (ex: PointHomeError) {
            LogTracer.e { "$TAG appSettingRequest failed: ${ex.message}" }
            RequestResult(false, ex)
        }
    }

    internal fun isNeededLogin(
        serviceData: PointHomeServiceData
    ): Boolean {
        val account = PrefRepository.Account(appID = serviceData.appID)
        // Only an empty stored access token counts as needing login, so any non-empty value, even
        // a stale one, goes down the validation path.
        val isNeededLogin = account.accessToken.isEmpty()
        LogTracer.d { "$TAG isNeededLogin check: accessToken is empty? $isNeededLogin" }
        return isNeededLogin
    }

    /**
     * The two steps are independent. Encryption runs only when the access token is empty, and the
     * profile fetch runs only when `loginRaw` is empty. Both, one or neither may run, and the
     * result is success when no `PointHomeError` is thrown.
     */
    private suspend fun externalDataValidateRequest(
        serviceData: PointHomeServiceData
    ) = withContext(Dispatchers.IO) {
        try {
            LogTracer.d { "$TAG externalDataValidateRequest started" }
            val account = PrefRepository.Account(serviceData.appID)
            if (account.accessToken.isEmpty()) {
                LogTracer.d { "$TAG encrypt request due to empty accessToken" }
                SessionFunctions.sdkRequestEncrypt(
                    uniqueID = account.userKey,
                    text = account.externalToken,
                    serviceData = serviceData
                )
            }
            if (serviceData.loginRaw.isEmpty()) {
                LogTracer.d { "$TAG profile request due to empty loginRaw" }
                ProfileFunctions.sdkRequestProfile(
                    arrayOf(PointHomeService.Resource.PROFILE),
                    serviceData
                )
            }
            LogTracer.d { "$TAG externalDataValidateRequest succeeded" }
            RequestResult(true, null)
        } catch (ex: PointHomeError) {
            LogTracer.e { "$TAG externalDataValidateRequest failed: ${ex.message}" }
            RequestResult(false, ex)
        }
    }

    internal suspend fun dataValidateRequest(
        serviceData: PointHomeServiceData
    ) = withContext(Dispatchers.IO) {
        try {
            LogTracer.d { "$TAG dataValidateRequest started" }
            // A profile fetch works as a check of the stored session. Any exception it throws, not
            // only `PointHomeError`, sends control to the sign-in fallback below.
            ProfileFunctions.sdkRequestProfile(
                arrayOf(PointHomeService.Resource.PROFILE),
                serviceData
            )
            LogTracer.d { "$TAG dataValidateRequest succeeded" }
            RequestResult(true, null)
        } catch (ex: Exception) {
            LogTracer.e { "$TAG dataValidateRequest failed: ${ex.message}" }
            try {
                LogTracer.d { "$TAG Trying signInRequest after profile failure" }
                // If the fallback sign-in succeeds, the whole validation counts as success. The
                // earlier profile error is only logged.
                SessionFunctions.sdkRequestSignIn(serviceData)
                LogTracer.d { "$TAG signInRequest after profile succeeded" }
                RequestResult(true, null)
            } catch (ex: PointHomeError) {
                LogTracer.e { "$TAG signInRequest after profile failed: ${ex.message}" }
                RequestResult(false, ex)
            }
        }
    }

    /**
     * Unlike `dataValidateRequest`, there is no fallback here. A `PointHomeError` from sign-in
     * becomes a failure result, and other exceptions propagate.
     */
    internal suspend fun signInRequest(
        serviceData: PointHomeServiceData
    ) = withContext(Dispatchers.IO) {
        try {
            LogTracer.d { "$TAG signInRequest started" }
            SessionFunctions.sdkRequestSignIn(serviceData)
            LogTracer.d { "$TAG signInRequest succeeded" }
            RequestResult(true, null)
        } catch (ex: PointHomeError) {
            LogTracer.e { "$TAG signInRequest failed: ${ex.message}" }
            RequestResult(false, ex)
        }
    }
}

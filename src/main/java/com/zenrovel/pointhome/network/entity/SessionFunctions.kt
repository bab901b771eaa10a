/*
 * Turns the callback-based ApiSession session requests into suspend functions and keeps the
 * per-app account preferences and serviceData.loginRaw in step with the replies. The SDK-side
 * calls (encrypt, sign-in, registration) resume with Unit on success and throw a PointHomeError at
 * the caller's suspension point on failure. The web-side calls never throw; they resume with a
 * quoted string that carries a success flag and the response as returned by forScript. Successful
 * sign-in and sign-up replies go through loginDataSave, and successful draw replies, for both web
 * and host callers, go through loginDataClear. hostRequestOnDraw is the one non-suspending variant
 * and reports through the caller's two lambdas.
 */
package com.zenrovel.pointhome.network.entity

import com.zenrovel.pointhome.core.network.EnvelopeFailure
import com.zenrovel.pointhome.core.network.IEnvelopeCallback
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.forScript
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.network.reomte.ApiSession
import com.zenrovel.pointhome.network.response.ResEncrypt
import com.zenrovel.pointhome.network.response.ResPointHomeToken
import com.zenrovel.pointhome.network.response.ResVoid
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal object SessionFunctions {
    private const val TAG = "[SessionFunctions]"

    /**
     * Suspends until reqEncrypt answers, passing text to the request as accessToken; the caller
     * resumes only after the preferences have been written on success.
     */
    suspend fun sdkRequestEncrypt(
        uniqueID: String,
        text: String,
        serviceData: PointHomeServiceData,
    ) = suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
        ApiSession.reqEncrypt(
            uniqueID = uniqueID,
            accessToken = text,
            serviceData = serviceData,
            callback = object : IEnvelopeCallback<ResEncrypt> {
                override fun onFailure(failure: EnvelopeFailure) {
                    LogTracer.e { "$TAG sdkRequestEncrypt() Fail -> ${failure.responseValue}" }
                    // Failure is not swallowed: the EnvelopeFailure is wrapped by
                    // PointHomeError.of and rethrown from the caller's suspension point.
                    cont.resumeWithException(PointHomeError.of(failure))
                }

                override fun onSuccess(success: ResEncrypt) {
                    LogTracer.i { "$TAG sdkRequestEncrypt() Success -> ${success.rawValue}" }

                    //데이터 저장
                    val prefAccount = PrefRepository.Account(serviceData.appID)
                    // Clear runs before the writes, so the userKey and token set below are not
                    // removed by it.
                    prefAccount.clear()
                    prefAccount.userKey = uniqueID
                    prefAccount.accessToken = success.token
                    // This path stores no sign-in response, so loginRaw is emptied rather than
                    // left holding a reply from an earlier login.
                    serviceData.loginRaw = ""
                    cont.resume(Unit)
                }
            }
        )
    }

    /**
     * Resumes with Unit only after loginDataSave has stored the user id, token, guest flag and raw
     * response, so code after the call can read them from the preferences.
     */
    suspend fun sdkRequestSignIn(serviceData: PointHomeServiceData) =
        suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
            LogTracer.e { "$TAG sdkRequestSignIn() Login API call. isChanneling?: ${serviceData.appSettingData?.isChanneling}" }
            ApiSession.reqSDKSignIn(
                serviceData = serviceData,
                callback = object : IEnvelopeCallback<ResPointHomeToken> {
                    override fun onFailure(failure: EnvelopeFailure) {
                        LogTracer.e { "$TAG sdkRequestSignIn() Fail -> ${failure.responseValue}" }
                        cont.resumeWithException(PointHomeError.of(failure))
                    }

                    override fun onSuccess(success: ResPointHomeToken) {
                        LogTracer.i { "$TAG sdkRequestSignIn() Success -> ${success.rawValue}" }

                        //데이터 저장
                        loginDataSave(success, serviceData)
                        cont.resume(Unit)
                    }
                }
            )
        }

    /**
     * Only reports whether registration succeeded; neither outcome touches the preferences or
     * serviceData.
     */
    suspend fun userRegistration(serviceData: PointHomeServiceData, userKey: String) =
        suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
            ApiSession.reqRegistration(
                uniqueID = userKey,
                serviceData = serviceData,
                callback = object : IEnvelopeCallback<ResVoid> {
                    override fun onFailure(failure: EnvelopeFailure) {
                        LogTracer.e { "$TAG userRegistration() Fail -> ${failure.responseValue}" }
                        cont.resumeWithException(PointHomeError.of(failure))
                    }

                    override fun onSuccess(success: ResVoid) {
                        LogTracer.i { "$TAG userRegistration() Success -> ${success.rawValue}" }
                        cont.resume(Unit)
                    }
                }
            )
        }

    /**
     * Both outcomes resume normally, so a script caller always receives a string. The text is
     * wrapped in single quotes with forScript's output inserted as it stands, e.g. '{"success":
     * false, "result": X}' where X is what forScript returned for the failure's responseValue.
     */
    suspend fun webRequestSignIn(payload: String, serviceData: PointHomeServiceData) =
        suspendCancellableCoroutine { cont: CancellableContinuation<String> ->
            ApiSession.reqWebSignIn(
                payload = payload,
                serviceData = serviceData,
                callback = object : IEnvelopeCallback<ResPointHomeToken> {
                    override fun onFailure(failure: EnvelopeFailure) {
                        LogTracer.e { "$TAG webRequestSignIn() Fail -> ${failure.rawValue}" }
                        cont.resume("'{\"success\": false, \"result\": ${failure.responseValue.forScript()}}'")
                    }

                    override fun onSuccess(success: ResPointHomeToken) {
                        LogTracer.i { "$TAG webRequestSignIn() Success -> ${success.rawValue}" }

                        //데이터 저장
                        loginDataSave(success, serviceData)
                        cont.resume("'{\"success\": true, \"result\": ${success.responseValue.forScript()}}'")
                    }
                }
            )
        }

    /**
     * Same request, storage and reply shape as webRequestSignIn; only the ApiSession endpoint
     * differs.
     */
    suspend fun webRequestSignUp(payload: String, serviceData: PointHomeServiceData) =
        suspendCancellableCoroutine { cont: CancellableContinuation<String> ->
            ApiSession.reqWebSignUp(
                payload = payload,
                serviceData = serviceData,
                callback = object : IEnvelopeCallback<ResPointHomeToken> {
                    override fun onFailure(failure: EnvelopeFailure) {
                        LogTracer.e { "$TAG webRequestSignUp() Fail -> ${failure.rawValue}" }
                        cont.resume("'{\"success\": false, \"result\": ${failure.responseValue.forScript()}}'")
                    }

                    override fun onSuccess(success: ResPointHomeToken) {
                        LogTracer.i { "$TAG webRequestSignUp() Success -> ${success.rawValue}" }

                        //데이터 저장
                        loginDataSave(success, serviceData)
                        cont.resume("'{\"success\": true, \"result\": ${success.responseValue.forScript()}}'")
                    }
                }
            )
        }

    /**
     * On success, the account preferences are cleared before the script receives its success
     * string; on failure, nothing stored is changed.
     */
    suspend fun webRequestOnDraw(payload: String, serviceData: PointHomeServiceData) =
        suspendCancellableCoroutine { cont: CancellableContinuation<String> ->
            ApiSession.reqWebDraw(
                payload = payload,
                serviceData = serviceData,
                callback = object : IEnvelopeCallback<ResVoid> {
                    override fun onFailure(failure: EnvelopeFailure) {
                        LogTracer.e { "$TAG webRequestOnDraw() Fail -> ${failure.rawValue}" }
                        cont.resume("'{\"success\": false, \"result\": ${failure.responseValue.forScript()}}'")
                    }

                    override fun onSuccess(success: ResVoid) {
                        LogTracer.i { "$TAG webRequestOnDraw() Success -> ${success.rawValue}" }

                        //데이터 초기화
                        loginDataClear(serviceData = serviceData)
                        cont.resume("'{\"success\": true, \"result\": ${success.responseValue.forScript()}}'")
                    }
                }
            )
        }

    /**
     * Returns at once without suspending; the outcome arrives later through exactly one of the two
     * lambdas, as ApiSession invokes onFailure or onSuccess.
     */
    fun hostRequestOnDraw(
        payload: String,
        successCallback: () -> Unit,
        failCallback: (EnvelopeFailure) -> Unit,
        serviceData: PointHomeServiceData,
    ) {
        ApiSession.reqWebDraw(
            payload = payload,
            serviceData = serviceData,
            callback = object : IEnvelopeCallback<ResVoid> {
                override fun onFailure(failure: EnvelopeFailure) {
                    LogTracer.e { "$TAG hostRequestOnDraw() Fail -> ${failure.rawValue}" }
                    failCallback(failure)
                }

                override fun onSuccess(success: ResVoid) {
                    LogTracer.i { "$TAG hostRequestOnDraw() Success -> ${success.rawValue}" }

                    //데이터 초기화
                    loginDataClear(serviceData = serviceData)
                    successCallback()
                }
            }
        )
    }

    /**
     * Overwrites only these four values and does not call clear, so other account entries, such as
     * the userKey written by sdkRequestEncrypt, are left as they were.
     */
    fun loginDataSave(res: ResPointHomeToken, serviceData: PointHomeServiceData) {
        // 값 맵핑
        val prefAccount = PrefRepository.Account(serviceData.appID)
        prefAccount.userId = res.userID
        prefAccount.accessToken = res.token
        prefAccount.guestWhether = res.isGuest
        serviceData.loginRaw = res.responseValue
    }

    /**
     * The preferences are always cleared. loginRaw changes only when a token is given, and then it
     * takes that token's responseValue rather than being emptied. With the default null, as both
     * draw paths call it, loginRaw is left untouched.
     */
    fun loginDataClear(
        token: ResPointHomeToken? = null,
        serviceData: PointHomeServiceData,
    ) {
        // 1. Local Database 초기화
        val prefAccount = PrefRepository.Account(serviceData.appID)
        prefAccount.clear()

        // 2. 맴버 변수 초기화
        token?.let {
            serviceData.loginRaw = it.responseValue
        }
    }
}

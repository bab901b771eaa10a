/*
 * Requests profile data for a set of resources through ApiProfile, in a callback form for the host
 * and a suspend form for the SDK. Both forms build the profile key list from each resource's
 * value. Both log the raw failure before passing it on. They differ in what they do with a
 * successful response. The host path removes the sign-in entry from the profile JSON. The SDK path
 * copies loginRaw into the shared service data and then returns the JSON as received.
 */
package com.zenrovel.pointhome.network.entity

import com.zenrovel.pointhome.builder.PointHomeService
import com.zenrovel.pointhome.core.network.EnvelopeFailure
import com.zenrovel.pointhome.core.network.IEnvelopeCallback
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.network.reomte.ApiProfile
import com.zenrovel.pointhome.network.response.ResProfile
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal object ProfileFunctions {
    const val NAME = "ProfileFunctions"

    fun hostRequestProfile(
        resources: Array<PointHomeService.Resource>,
        serviceData: PointHomeServiceData,
        success: (JSONObject) -> Unit,
        fail: (EnvelopeFailure) -> Unit,
    ) {
        // The key list keeps the order of the resources array.
        ApiProfile.reqProfile(
            serviceData = serviceData,
            profileKey = resources.map { it.value },
            callback = object : IEnvelopeCallback<ResProfile> {
                override fun onFailure(failure: EnvelopeFailure) {
                    LogTracer.e { "$NAME -> ProfileFunctions::profile() -> Fail -> ${failure.rawValue}" }
                    fail(failure)
                }

                override fun onSuccess(success: ResProfile) {
                    // The sign-in result is stripped from the profile data before it is handed out
                    val signinResult = success.profileData.remove("signinResult") as? JSONObject ?: JSONObject()
                    success(success.profileData)
                }
            }
        )
    }

    suspend fun sdkRequestProfile(
        resources: Array<PointHomeService.Resource>,
        data: PointHomeServiceData,
    ) = suspendCancellableCoroutine<JSONObject> { continuation ->
        ApiProfile.reqProfile(data, resources.map { it.value }, object : IEnvelopeCallback<ResProfile> {
            override fun onFailure(failure: EnvelopeFailure) {
                LogTracer.e { "$NAME -> ProfileFunctions::profile() -> Fail -> ${failure.rawValue}" }
                // Here a failure is thrown from the suspend call as a PointHomeError instead of
                // being passed to a callback.
                continuation.resumeWithException(PointHomeError.of(failure))
            }

            override fun onSuccess(success: ResProfile) {
                // This writes into the caller's PointHomeServiceData before resuming, so the value
                // is already set when the suspend call returns.
                data.loginRaw = success.loginRaw
                continuation.resume(success.profileData)
            }
        })
    }
}

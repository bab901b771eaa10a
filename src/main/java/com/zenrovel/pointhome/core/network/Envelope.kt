/*
 * Describes one HTTP call to a backend host and sends it off the calling thread. The host comes
 * from a BaseServerUrlValue filled in for the environment held in Settings.property, so
 * Settings.retrieveProperties has to run before requests for the environment to apply.
 * makeNetworkRequest yields scheme plus host, makeHeaders yields device, version and auth headers,
 * and enqueue joins them with apiPath and the chosen body into an EnvelopeTask. The companion
 * holds string failure codes that all share the "envelope-failure:" prefix.
 */
package com.zenrovel.pointhome.core.network

import android.os.Build
import android.util.Base64
import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Envelope(
    val sdkSettings: PointHomeServiceData,
    private val urlValue: BaseServerUrlValue,
    private val methodType: MethodType,
    private val apiPath: String,
    private val apiVersion: String,
    private val contentType: String = "application/json",
    private val authorizationType: AuthorizationType? = null,
    private val argsHeader: HashMap<String, String>? = null,
    private val rawParams: HashMap<String, Any>? = null,
    // Sent in place of rawParams when given.
    private val rawBody: HashMap<String, Any>? = null
) {
    enum class MethodType(val value: String) {
        GET("GET"),
        POST("POST"),
        PUT("PUT"),
        DELETE("DELETE")
    }

    /**
     * Failure categories carried in EnvelopeFailure.failureType.
     */
    enum class FailureType {
        ERROR,
        UNAUTHENTICATED,
        FORBIDDEN,
        INSPECTION
    }

    /**
     * Chooses which Authorization header makeHeaders adds; the header prefixes are written out as
     * literals rather than read from value.
     */
    enum class AuthorizationType(val value: String) {
        BASIC("basic"),
        BEARER("bearer")
    }

    /**
     * Each host has one %s, filled with the environment suffix; QA with APPLICATION gives
     * "application-test.zenrovel.com".
     */
    enum class BaseServerUrlValue(val value: String) {
        APPLICATION("application%s.zenrovel.com"),
        CONTENT("content%s.zenrovel.com"),
        ADVERTISE("advertisement%s.zenrovel.com"),
        ACCOUNT("account%s.zenrovel.com")
    }

    enum class EncodeType(val value: String) {
        UTF8("UTF-8")
    }

    /**
     * A fresh map is built on each call. argsHeader entries are copied last, so a caller key equal
     * to a default key, or to "Authorization", replaces it. HashMap keys are case-sensitive,
     * though, so "authorization" would be sent alongside "Authorization".
     */
    private fun makeHeaders(): HashMap<String, String> {
        val serviceID = this.sdkSettings.appID
        val hashMap = hashMapOf(
            "x-service-id" to serviceID,
            "x-device-os" to "android",
            "x-device-os-version" to Build.VERSION.SDK_INT.toString(),
            "x-device-model" to Build.MANUFACTURER + ":" + Build.MODEL,
            "x-device-market" to "googleplay",
            "x-device-id" to PointHomeSDK.androidID,
            "x-sdk-version" to "2.1.6",
            "x-pointhome-version" to "1.0.0",
            "accept-version" to apiVersion,
        )

        // With no authorizationType, no Authorization header is sent.
        when (this.authorizationType) {
            AuthorizationType.BASIC -> {
                // NO_WRAP keeps the Base64 text on one line, as a header value needs. For example,
                // appID "ab" with appSecret "cd" gives "basic YWI6Y2Q=".
                val basic = "${sdkSettings.appID}:${sdkSettings.appSecret}"
                val basicValue = Base64.encodeToString(basic.toByteArray(), Base64.NO_WRAP)
                hashMap["Authorization"] = "basic $basicValue"
            }

            AuthorizationType.BEARER -> {
                // The token is read from the account preferences for this appID each time headers
                // are built, so it is the value stored when the request runs.
                val bearerValue = PrefRepository.Account(sdkSettings.appID).accessToken
                hashMap["Authorization"] = "bearer $bearerValue"
            }

            else -> {

            }
        }
        this.argsHeader?.forEach { (k, v) ->
            hashMap[k] = v
        }
        return hashMap
    }

    private fun makeNetworkRequest(urlType: BaseServerUrlValue): String = run {
        val prefix = when (Settings.property.environmentType) {
            BehaviorEnvironmentType.DEV -> "http://"
            else -> "https://"
        }

        val urlFormat = urlType.value
        // The when has no else branch, so a new BehaviorEnvironmentType value will not compile
        // until it gets a host suffix here.
        val url = when (Settings.property.environmentType) {
            // apiPath is an extra argument with no matching %s, so String.format drops it and
            // it never lands in the host.
            BehaviorEnvironmentType.DEV -> String.format(urlFormat, "-dev", apiPath)
            BehaviorEnvironmentType.QA -> String.format(urlFormat, "-test", apiPath)
            BehaviorEnvironmentType.STAGE -> String.format(urlFormat, "-stage", apiPath)
            BehaviorEnvironmentType.LIVE -> String.format(urlFormat, "", apiPath)
        }

        // With the melvotor.server setting, each host is a folder on that server.
        System.getProperty("melvotor.server")?.let { "$it/pointhome/${urlType.name.lowercase()}" } ?: "$prefix$url"
    }

    /**
     * Returns at once and does the work on Dispatchers.IO. The URL and headers are built inside
     * the coroutine, so the bearer token is read on that thread. An exception thrown while
     * building or executing the task is only logged, and this method passes nothing to the
     * callback in that case.
     */
    fun <T : EnvelopeSuccess> enqueue(
        responseClass: Class<T>,
        callback: IEnvelopeCallback<in T>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The body is rawBody if it is non-null, otherwise rawParams; if both are null,
                // the body is null.
                EnvelopeTask(
                    reqType = methodType,
                    reqUrl = "${makeNetworkRequest(urlValue)}${apiPath}",
                    reqHeader = makeHeaders(),
                    reqBody = rawBody ?: rawParams,
                    responseClass = responseClass
                ).execute(callback)
            } catch (e: Exception) {
                LogTracer.e { "EnvelopeTask Exception : $e" }
            }
        }
    }

    companion object {
        const val FAILURE_SSL_HANDSHAKE = "envelope-failure:ssl-handshake"
        const val FAILURE_HOST_UNKNOWN = "envelope-failure:host-unknown"
        const val FAILURE_MALFORMED_URL = "envelope-failure:malformed-url"
        const val FAILURE_SOCKET_TIMEOUT = "envelope-failure:socket-timeout"
        const val FAILURE_IO = "envelope-failure:io"
        const val FAILURE_PARSING = "envelope-failure:parsing"
        const val FAILURE_BODY_EMPTY = "envelope-failure:body-empty"
        const val FAILURE_UNAUTHENTICATED = "envelope-failure:unauthenticated"
        const val FAILURE_INSPECTION = "envelope-failure:inspection"
        const val FAILURE_FORBIDDEN = "envelope-failure:forbidden"
        const val FAILURE_UNKNOWN = "envelope-failure:unknown"
    }

}

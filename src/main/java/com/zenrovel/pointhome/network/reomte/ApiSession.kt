/*
 * Builds the account-server requests around a session: token encryption, agreement, SDK and web
 * sign-in, sign-up and the /withdraw call. Each method wraps one Envelope at API version 1.0.0
 * with no body and sends its data as params. It then enqueues the Envelope with the response
 * class, so results arrive only through the callback. The two sign-in methods read the user key
 * through findUniqueID, so that key must already be saved in PrefRepository. The other methods
 * take their IDs from the caller.
 */
package com.zenrovel.pointhome.network.reomte

import com.zenrovel.pointhome.core.network.Envelope
import com.zenrovel.pointhome.core.network.Envelope.AuthorizationType
import com.zenrovel.pointhome.core.network.Envelope.BaseServerUrlValue
import com.zenrovel.pointhome.core.network.Envelope.MethodType
import com.zenrovel.pointhome.core.network.IEnvelopeCallback
import com.zenrovel.pointhome.network.response.ResEncrypt
import com.zenrovel.pointhome.network.response.ResPointHomeToken
import com.zenrovel.pointhome.network.response.ResVoid
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData

object ApiSession {

    /**
     * Reads the user key saved under the given ID. Every caller passes the app ID.
     */
    private fun findUniqueID(pointHomeServiceID: String): String {
        return PrefRepository.Account(pointHomeServiceID).userKey
    }

    /**
     * Sets no authorization type, unlike the sign-in calls. The unique ID and access token travel
     * as params, and the reply's "token" value ends up in ResEncrypt.
     */
    fun reqEncrypt(
        uniqueID: String,
        accessToken: String,
        serviceData: PointHomeServiceData,
        callback: IEnvelopeCallback<ResEncrypt>
    ) {
        Envelope(
            sdkSettings = serviceData,
            urlValue = BaseServerUrlValue.ACCOUNT,
            methodType = MethodType.PUT,
            apiPath = "/account/token/encrypt",
            apiVersion = "1.0.0",
            authorizationType = null,
            rawBody = null,
            rawParams = hashMapOf("uniqueID" to uniqueID, "accessToken" to accessToken)
        ).enqueue(ResEncrypt::class.java, callback)
    }

    /**
     * POSTs the app ID and the caller's unique ID to /agreement with no authorization type.
     * ResVoid reads nothing from the reply.
     */
    fun reqRegistration(
        uniqueID: String,
        serviceData: PointHomeServiceData,
        callback: IEnvelopeCallback<ResVoid>
    ) {
        Envelope(
            sdkSettings = serviceData,
            urlValue = BaseServerUrlValue.ACCOUNT,
            methodType = MethodType.POST,
            apiPath = "/agreement",
            apiVersion = "1.0.0",
            authorizationType = null,
            rawBody = null,
            rawParams = hashMapOf("appID" to serviceData.appID, "uniqueID" to uniqueID)
        ).enqueue(ResVoid::class.java, callback)
    }

    /**
     * Signs in with the stored user key under Basic authorization. reqWebSignIn uses the same PUT
     * /signin and only adds the web payload. The reply becomes a ResPointHomeToken with the
     * account ID, token and guest flag.
     */
    fun reqSDKSignIn(
        serviceData: PointHomeServiceData,
        callback: IEnvelopeCallback<ResPointHomeToken>
    ) {
        val uniqueID = this.findUniqueID(serviceData.appID)
        Envelope(
            sdkSettings = serviceData,
            urlValue = BaseServerUrlValue.ACCOUNT,
            methodType = MethodType.PUT,
            apiPath = "/signin",
            apiVersion = "1.0.0",
            authorizationType = AuthorizationType.BASIC,
            rawBody = null,
            rawParams = hashMapOf("uniqueID" to uniqueID, "serviceID" to serviceData.appID)
        ).enqueue(ResPointHomeToken::class.java, callback)
    }

    /**
     * Sends the payload and service ID to /withdraw under Bearer authorization. The reply body is
     * dropped through ResVoid.
     */
    fun reqWebDraw(
        payload: String,
        serviceData: PointHomeServiceData,
        callback: IEnvelopeCallback<ResVoid>
    ) {
        Envelope(
            sdkSettings = serviceData,
            urlValue = BaseServerUrlValue.ACCOUNT,
            methodType = MethodType.PUT,
            apiPath = "/withdraw",
            apiVersion = "1.0.0",
            authorizationType = AuthorizationType.BEARER,
            rawBody = null,
            rawParams = hashMapOf("serviceID" to serviceData.appID, "payload" to payload)
        ).enqueue(ResVoid::class.java, callback)
    }

    fun reqWebSignIn(
        payload: String,
        serviceData: PointHomeServiceData,
        callback: IEnvelopeCallback<ResPointHomeToken>
    ) {
        val uniqueID = this.findUniqueID(serviceData.appID)
        Envelope(
            sdkSettings = serviceData,
            urlValue = BaseServerUrlValue.ACCOUNT,
            methodType = MethodType.PUT,
            apiPath = "/signin",
            apiVersion = "1.0.0",
            authorizationType = AuthorizationType.BASIC,
            rawBody = null,
            rawParams = hashMapOf(
                "uniqueID" to uniqueID,
                "serviceID" to serviceData.appID,
                "payload" to payload
            )
        ).enqueue(ResPointHomeToken::class.java, callback)
    }

    /**
     * Unlike sign-in, this POSTs to /signup under Bearer authorization and sends no unique ID,
     * only the service ID and the payload.
     */
    fun reqWebSignUp(
        payload: String,
        serviceData: PointHomeServiceData,
        callback: IEnvelopeCallback<ResPointHomeToken>
    ) {
        Envelope(
            sdkSettings = serviceData,
            urlValue = BaseServerUrlValue.ACCOUNT,
            methodType = MethodType.POST,
            apiPath = "/signup",
            apiVersion = "1.0.0",
            authorizationType = AuthorizationType.BEARER,
            rawBody = null,
            rawParams = hashMapOf("serviceID" to serviceData.appID, "payload" to payload)
        ).enqueue(ResPointHomeToken::class.java, callback)
    }
}

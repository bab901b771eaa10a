/*
 * Builds the two administrative requests to the application server. Each one is a single Envelope
 * with Basic authorization, API version 1.0.0 and no body, and it uses the app ID from
 * PointHomeServiceData as the service ID. The Envelope goes straight to enqueue together with the
 * response class, so the caller gets the result only through the callback.
 */
package com.zenrovel.pointhome.network.reomte

import com.zenrovel.pointhome.core.network.Envelope
import com.zenrovel.pointhome.core.network.Envelope.AuthorizationType
import com.zenrovel.pointhome.core.network.Envelope.BaseServerUrlValue
import com.zenrovel.pointhome.core.network.Envelope.MethodType
import com.zenrovel.pointhome.core.network.IEnvelopeCallback
import com.zenrovel.pointhome.network.response.ResSettings
import com.zenrovel.pointhome.network.response.ResVoid
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData

object ApiAdmin {

    /**
     * Limits the settings request to the "pointhome" keys. The callback receives a ResSettings
     * that holds the whole reply as one JSON object.
     */
    fun getSettings(
        data: PointHomeServiceData,
        callback: IEnvelopeCallback<ResSettings>
    ) {
        Envelope(
            sdkSettings = data,
            urlValue = BaseServerUrlValue.APPLICATION,
            methodType = MethodType.GET,
            apiPath = "/settings",
            apiVersion = "1.0.0",
            authorizationType = AuthorizationType.BASIC,
            rawBody = null,
            rawParams = hashMapOf("keys" to "pointhome", "serviceID" to data.appID)
        ).enqueue(ResSettings::class.java, callback)
    }

    /**
     * Sends a GET to /initialize with only the service ID. ResVoid keeps no fields from the reply.
     */
    fun postDAU(
        data: PointHomeServiceData,
        callback: IEnvelopeCallback<ResVoid>
    ) {
        Envelope(
            sdkSettings = data,
            urlValue = BaseServerUrlValue.APPLICATION,
            methodType = MethodType.GET,
            apiPath = "/initialize",
            apiVersion = "1.0.0",
            authorizationType = AuthorizationType.BASIC,
            rawBody = null,
            rawParams = hashMapOf("serviceID" to data.appID)
        ).enqueue(ResVoid::class.java, callback)
    }
}

/*
 * Fetches the button's cash data from the content server at API version 2.0.0, in two variants
 * that differ only in path and authorization. Both send no body and no params. Both parse the
 * reply into ResAbleCoin (cash, icon URL, color and age-verification flag) and deliver it through
 * the callback.
 */
package com.zenrovel.pointhome.network.reomte

import com.zenrovel.pointhome.core.network.Envelope
import com.zenrovel.pointhome.core.network.Envelope.AuthorizationType
import com.zenrovel.pointhome.core.network.Envelope.BaseServerUrlValue
import com.zenrovel.pointhome.core.network.Envelope.MethodType
import com.zenrovel.pointhome.core.network.IEnvelopeCallback
import com.zenrovel.pointhome.network.response.ResAbleCoin
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData

object ApiButton {

    /**
     * Uses path /button with Bearer authorization.
     */
    fun getCash(
        serviceData: PointHomeServiceData,
        callback: IEnvelopeCallback<ResAbleCoin>
    ) {
        Envelope(
            sdkSettings = serviceData,
            urlValue = BaseServerUrlValue.CONTENT,
            methodType = MethodType.GET,
            apiPath = "/button",
            apiVersion = "2.0.0",
            authorizationType = AuthorizationType.BEARER,
            rawBody = null
        ).enqueue(ResAbleCoin::class.java, callback)
    }

    /**
     * Same request as getCash, but on /button/basic with Basic authorization.
     */
    fun getCashBasic(
        serviceData: PointHomeServiceData,
        callback: IEnvelopeCallback<ResAbleCoin>
    ) {
        Envelope(
            sdkSettings = serviceData,
            urlValue = BaseServerUrlValue.CONTENT,
            methodType = MethodType.GET,
            apiPath = "/button/basic",
            apiVersion = "2.0.0",
            authorizationType = AuthorizationType.BASIC,
            rawBody = null
        ).enqueue(ResAbleCoin::class.java, callback)
    }
}

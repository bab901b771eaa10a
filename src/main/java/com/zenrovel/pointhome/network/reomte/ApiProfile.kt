package com.zenrovel.pointhome.network.reomte

import com.zenrovel.pointhome.core.network.Envelope
import com.zenrovel.pointhome.core.network.Envelope.AuthorizationType
import com.zenrovel.pointhome.core.network.Envelope.BaseServerUrlValue
import com.zenrovel.pointhome.core.network.Envelope.MethodType
import com.zenrovel.pointhome.core.network.IEnvelopeCallback
import com.zenrovel.pointhome.network.response.ResProfile
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData

object ApiProfile {

    /**
     * profileKey names the profile parts to request. The whole list is passed as the single
     * "resource" param, so Envelope decides how it is encoded. Uses Bearer authorization against
     * the account server.
     */
    fun reqProfile(
        serviceData: PointHomeServiceData,
        profileKey: List<String>,
        callback: IEnvelopeCallback<ResProfile>
    ) {
        Envelope(
            sdkSettings = serviceData,
            urlValue = BaseServerUrlValue.ACCOUNT,
            methodType = MethodType.GET,
            apiPath = "/info",
            apiVersion = "1.0.0",
            authorizationType = AuthorizationType.BEARER,
            rawBody = null,
            rawParams = hashMapOf("resource" to profileKey)
        ).enqueue(ResProfile::class.java, callback)
    }
}

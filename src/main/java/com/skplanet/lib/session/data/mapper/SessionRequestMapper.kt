/*
 * Copies the domain SessionRequest into the API-client class of the same name. Five values go
 * through the constructor and the rest are assigned afterward; vd_id maps to vdid.
 */
package com.skplanet.lib.session.data.mapper

import com.skplanet.lib.apiclient.feature.session.SessionRequest

class SessionRequestMapper {

    /**
     * The parameter uses the fully qualified name because the import brings in the API-client
     * SessionRequest.
     */
    fun transform(sessionRequest: com.skplanet.lib.session.domain.model.SessionRequest): SessionRequest {
        val request = SessionRequest(
            adId = sessionRequest.adId,
            appId = sessionRequest.appId,
            deviceName = sessionRequest.deviceName,
            locale = sessionRequest.locale,
            resolution = sessionRequest.resolution
        )

        // Inside apply, bare names resolve to properties of request, so the source is always
        // qualified with sessionRequest. The value apply returns is ignored, and request is
        // returned explicitly.
        request.apply {
            appVersion = sessionRequest.appVersion
            birthday = sessionRequest.birthday
            birthYear = sessionRequest.birthYear
            carrier = sessionRequest.carrier
            deviceId = sessionRequest.deviceId
            gender = sessionRequest.gender
            hmac = sessionRequest.hmac
            isBackgroundRestricted = sessionRequest.isBackgroundRestricted
            isInBatteryOptimizations = sessionRequest.isInBatteryOptimizations
            serialNumber = sessionRequest.serialNumber
            sdkVersion = sessionRequest.sdkVersion
            packageName = sessionRequest.packageName
            appVersionCode = sessionRequest.appVersionCode
            appVersionName = sessionRequest.appVersionName
            vdid = sessionRequest.vd_id
        }

        return request
    }
}

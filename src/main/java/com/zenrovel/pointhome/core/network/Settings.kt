/*
 * Loads the partner app's version code, version name and package name, plus the environment named
 * in manifest meta-data, into the shared property that Envelope reads when it builds hosts, so
 * this must run before requests.
 */
package com.zenrovel.pointhome.core.network

import android.app.Application
import com.zenrovel.adcash.ADCashSDK
import com.zenrovel.pointhome.BuildType
import com.zenrovel.pointhome.core.utils.metaDataValue
import com.zenrovel.pointhome.core.utils.partnerAppPackageName
import com.zenrovel.pointhome.core.utils.partnerAppVersionCode
import com.zenrovel.pointhome.core.utils.partnerAppVersionName

internal object Settings {
    val property = BehaviorProperty()

    fun retrieveProperties(application: Application) {
        val versionCode = application.partnerAppVersionCode
        val versionName = application.partnerAppVersionName
        val packageName = application.partnerAppPackageName

        // A missing meta-data key, or a value BehaviorEnvironmentType.from does not recognise,
        // falls back to LIVE. ADCashSDK's external properties are loaded only when the key is
        // present.
        val environmentType = application.metaDataValue(BuildType.CONFIG_ENVIRONMENT.value)?.let {
            ADCashSDK.Builder.externalRetrieveProperties(application)
            BehaviorEnvironmentType.from(it) ?: BehaviorEnvironmentType.LIVE
        } ?: BehaviorEnvironmentType.LIVE

        this.property.updateProperty(
            environmentType = environmentType,
            appVersionCode = versionCode,
            appVersionName = versionName,
            appPackageName = packageName
        )
    }
}

/*
 * Holds device, OS and SDK details captured at construction, plus app and environment fields that
 * only updateProperty can change after creation.
 */
package com.zenrovel.pointhome.core.network

import android.os.Build
import androidx.annotation.Keep

@Keep
internal data class BehaviorProperty(
    val osName: String = "android",
    val osVersionCode: String = Build.VERSION.SDK_INT.toString(),
    val deviceModel: String = "${Build.MODEL}:${Build.MANUFACTURER}",
    val sdkVersionCode: String = "1",
    val sdkVersionName: String = "2.1.6",
    val isDeveloperMode: Boolean = false,
    val isMaintenanceMode: Boolean = false
) {
    /**
     * Declared outside the constructor, so data-class equals, hashCode, copy and toString ignore
     * these fields.
     */
    var appVersionCode: String = "0"
        private set
    var appVersionName: String = "0"
        private set
    var appPackageName: String = ""
        private set

    /**
     * Stays LIVE until updateProperty sets another environment.
     */
    var environmentType: BehaviorEnvironmentType = BehaviorEnvironmentType.LIVE
        private set

    /**
     * Null arguments leave their fields unchanged, so one field can be updated alone.
     */
    fun updateProperty(
        environmentType: BehaviorEnvironmentType? = null,
        appVersionCode: String? = null,
        appVersionName: String? = null,
        appPackageName: String? = null
    ) {
        environmentType?.let { this.environmentType = it }
        appVersionCode?.let { this.appVersionCode = it }
        appVersionName?.let { this.appVersionName = it }
        appPackageName?.let { this.appPackageName = it }
    }
}

/*
 * Exposes test and debug operations over the SDK's shared state: switching the server environment,
 * replacing the start page, clearing stored account data and reporting identifiers. The methods
 * read or mutate the global PointHomeSDK and Settings objects, so their changes affect the whole
 * process.
 */
package com.zenrovel.pointhome

import android.content.Context
import android.util.Log
import com.zenrovel.pointhome.core.network.BehaviorEnvironmentType
import com.zenrovel.pointhome.core.network.Settings
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.deviceAndroidID
import com.zenrovel.pointhome.core.utils.partnerAppPackageName
import com.zenrovel.pointhome.core.utils.partnerAppVersionCode
import com.zenrovel.pointhome.core.utils.partnerAppVersionName
import com.zenrovel.pointhome.repository.PrefRepository

class SDKTestHarness(val context: Context) {
    private val TAG = "MyRestrictedClass"
    private val ALLOWED_PACKAGE = "com.zenrovel"

    /**
     * Construction throws SecurityException unless the package name contains "com.zenrovel" anywhere
     * in it.
     */
    init {
        // 확인: 생성자가 호출된 경우 패키지 이름 확인
        if (!isAllowedPackage(context)) {
            throw SecurityException("Unauthorized attempt to create MyRestrictedClass")
        }
        Log.i(TAG, "MyRestrictedClass instantiated successfully.")
    }

    private fun isAllowedPackage(context: Context): Boolean {
        val packageName = context.packageName
        return packageName.contains(ALLOWED_PACKAGE)
    }

    fun changeServerHost(config: String) {
        // Comparing with the current environment's value makes a repeated call with the same
        // config a no-op.
        if (config != Settings.property.environmentType.value) {
            val versionCode = context.partnerAppVersionCode
            val versionName = context.partnerAppVersionName
            val applicationId = context.partnerAppPackageName

            // The new environment is applied together with the partner app's version code, version
            // name and package name read from the context.
            Settings.property.updateProperty(BehaviorEnvironmentType.from(config), versionCode, versionName, applicationId)
        }
    }

    fun getSDKInfo(): String {
        // trimIndent strips the common leading whitespace; the version code and name are fixed
        // text here.
        return """
                    AppID : ${PointHomeSDK.mainServiceData.appID} 
                    AppSecret : ${PointHomeSDK.mainServiceData.appSecret}
                    SetUseDebug : ${PointHomeSDK.logTraceValue}
                    VersionCode : 1
                    VersionName : 1.2.2.70
                    EnvironmentType : ${Settings.property.environmentType}
                    ValueAndroidID : ${PointHomeSDK.appContext.deviceAndroidID()}
                    """.trimIndent()
    }

    fun localHostChange(url: String) {
        LogTracer.e { "SDKTestHarness::localHostChange() $url " }
        // This mutates the shared service data, so every later reader of startPage sees this URL.
        PointHomeSDK.mainServiceData.startPage = url
    }

    fun loginDataClear() {
        LogTracer.e { "SDKTestHarness::loginDataClear() " }
        PrefRepository.Account(PointHomeSDK.mainServiceData.appID).clear()
    }

    fun getAppID(): String {
        return PointHomeSDK.mainServiceData.appID
    }

    fun getAppSecret(): String {
        return PointHomeSDK.mainServiceData.appSecret
    }

    /**
     * Returns the same literal as the VersionName line of getSDKInfo.
     */
    fun getSDKVersion(): String {
        return "1.2.2.70"
    }
}

/*
 * Fetches the app settings from the admin API, turns the returned JSON into an AppSettingData
 * stored on the given service data, and saves the raw JSON in per-app preferences.
 * requestAppSettings suspends until the callback fires, calls parseSetting on success, and only
 * then persists the JSON. The service data is therefore updated before the stored copy is written
 * and before the caller resumes. Failures reach the caller as a thrown PointHomeError, or as
 * whatever exception parsing or saving raised.
 */
package com.zenrovel.pointhome.network.entity

import com.zenrovel.pointhome.core.network.EnvelopeFailure
import com.zenrovel.pointhome.core.network.IEnvelopeCallback
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.core.utils.error.PointHomeErrorUnit
import com.zenrovel.pointhome.core.utils.toBooleanValue
import com.zenrovel.pointhome.core.utils.toJSONObjectValue
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.network.reomte.ApiAdmin
import com.zenrovel.pointhome.network.response.ResSettings
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.repository.settings.AppData
import com.zenrovel.pointhome.repository.settings.AppSettingData
import com.zenrovel.pointhome.repository.settings.OpenPage
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object AppDataStore {
    private const val NAME = "AppDataStore#AppSettings"

    /**
     * When "app" or "openPage" yields null, a default-constructed AppData or OpenPage is used
     * instead. Fields absent inside those objects fall back to "", and isChanneling falls back to
     * false.
     */
    fun parseSetting(serviceData: PointHomeServiceData, success: JSONObject) {
        LogTracer.i { "settingData:$success" }
        val jsonObjectDataApp = success.toJSONObjectValue("app")
        val jsonObjectDataOpenPage = success.toJSONObjectValue("openPage")
        val appData = if (jsonObjectDataApp != null) {
            AppData(
                name = jsonObjectDataApp.toStringValue("name", ""),
                vendor = jsonObjectDataApp.toStringValue("vendor", ""),
                storeUrl = jsonObjectDataApp.toStringValue("storeUrl", ""),
            )
        } else {
            AppData()
        }
        val openPage = if (jsonObjectDataOpenPage != null) {
            // raw keeps the whole openPage object as a JSON string, while pointhome takes
            // only its "pointhome" key, or "" when it is absent.
            OpenPage(
                raw = jsonObjectDataOpenPage.toString(),
                pointhome = jsonObjectDataOpenPage.toStringValue("pointhome", "")
            )
        } else {
            OpenPage()
        }
        val isChanneling = success.toBooleanValue("isChanneling", false)
        serviceData.appSettingData = AppSettingData(appData, isChanneling, openPage)
    }

    /**
     * Resumes with Unit only after both parsing and persisting succeed. A response whose
     * settingData is null is reported as SERVER_ERROR rather than treated as empty settings.
     */
    suspend fun requestAppSettings(
        data: PointHomeServiceData
    ) = suspendCancellableCoroutine { cont ->
        ApiAdmin.getSettings(data = data, callback = object : IEnvelopeCallback<ResSettings> {
            // The failure goes through PointHomeError.of, so its status alone picks the error
            // unit.
            override fun onFailure(failure: EnvelopeFailure) {
                LogTracer.e { "$NAME -> synchronization::onFailure -> ${failure.rawValue}" }
                cont.resumeWithException(PointHomeError.of(failure))
            }

            override fun onSuccess(success: ResSettings) {
                try {
                    val settingData = success.settingData
                    if (settingData != null) {
                        parseSetting(data, settingData)
                        // This runs after parseSetting, so a parse exception means nothing is
                        // saved. The stored string is keyed by data.appID.
                        PrefRepository.Account(data.appID).appSetting = success.settingData.toString()
                        cont.resume(value = Unit)
                    } else {
                        cont.resumeWithException(
                            exception = PointHomeError.of(
                                errorUnit = PointHomeErrorUnit.SERVER_ERROR
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Any exception from parsing or saving is handed to the caller instead of
                    // escaping the callback and leaving the coroutine waiting.
                    cont.resumeWithException(exception = e)
                }
            }
        })
    }
}

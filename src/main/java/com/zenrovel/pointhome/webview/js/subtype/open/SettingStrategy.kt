/*
 * Opens a settings screen or web page named by a request's "parameter", reporting to an optional
 * callback under its "callback" id. Empty gives a fixed ads privacy action, an http or https
 * prefix gives ACTION_VIEW on that URL, a "Settings." prefix names an android.provider.Settings
 * constant read by reflection, and anything else is used as a raw action. With a null callback the
 * screen still opens but nothing is reported.
 */
package com.zenrovel.pointhome.webview.js.subtype.open

import android.content.Intent
import android.provider.Settings
import androidx.core.net.toUri
import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.putResultAndCallback
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import org.json.JSONObject

internal class SettingStrategy(
    private val callback: ((JSONObject) -> Unit)? = null
) : SubTypeStrategy {

    companion object {
        private const val TAG = "[SettingStrategy]"
    }

    override suspend fun execute(jsonObject: JSONObject) {
        handleSetting(jsonObject)
    }

    private fun handleSetting(jsonObject: JSONObject) {
        val callbackID = jsonObject.toStringValue("callback")
        val settingText = jsonObject.toStringValue("parameter")
        try {
            val context = PointHomeSDK.appContext
            val intent =
                if (settingText.isEmpty()) {
                    Intent("com.google.android.gms.settings.ADS_PRIVACY")
                } else if (settingText.startsWith("http://") || settingText.startsWith("https://")) {
                    Intent(Intent.ACTION_VIEW, settingText.toUri())
                } else if (settingText.startsWith("Settings.")) {
                    // Resolve a "Settings.XXX" constant name to its action string via reflection
                    val key = settingText.removePrefix("Settings.")
                    // getField finds only public fields; "Settings.ACTION_WIFI_SETTINGS" yields
                    // that constant's action string, an unknown name throws NoSuchFieldException,
                    // and a non-String field fails the cast and lands in the generic catch.
                    val field = Settings::class.java.getField(key)
                    val action = field.get(null) as String
                    Intent(action)
                } else {
                    Intent(settingText)
                }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Checking first that some activity accepts the intent turns an unmatched action into
            // a failure result instead of an ActivityNotFoundException.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                callback?.invoke(JSONObject().putResultAndCallback("'{\"success\": true}'", callbackID))
            } else {
                LogTracer.e { "$TAG :: No activity found to handle intent: $intent" }
                callback?.invoke(JSONObject().putResultAndCallback("'{\"success\": false}'", callbackID))
            }
        } catch (noSuchField: NoSuchFieldException) {
            LogTracer.e { "$TAG :: No such setting key: $settingText :: ${noSuchField.message}" }
            callback?.invoke(JSONObject().putResultAndCallback("'{\"success\": false}'", callbackID))
        } catch (illegalAccess: IllegalAccessException) {
            LogTracer.e { "$TAG :: Access denied to setting field: $settingText :: ${illegalAccess.message}" }
            callback?.invoke(JSONObject().putResultAndCallback("'{\"success\": false}'", callbackID))
        } catch (error: Exception) {
            LogTracer.e { "$TAG :: Exception in handleSetting: ${error.localizedMessage}" }
            callback?.invoke(JSONObject().putResultAndCallback("'{\"success\": false}'", callbackID))
        }
    }
}

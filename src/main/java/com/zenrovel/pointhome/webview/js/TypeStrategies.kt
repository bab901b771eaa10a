/*
 * Routes a message from the web page, already parsed into a JSONObject, to one handler chosen by
 * two keys: the message type given by the caller and the "subject" field inside the JSON. Each
 * type has its own table mapping subject to a SubTypeStrategy. These tables are built once when
 * the class is created and shared by every later call. Handlers that reply to the page get a bound
 * reference to the bridge's sendCallbackMessage, while others get the client event bus or the
 * service data. findType is the single entry point and suspends while the chosen handler runs.
 */
package com.zenrovel.pointhome.webview.js

import android.util.Log
import androidx.annotation.Keep
import com.zenrovel.pointhome.core.eventbus.Event
import com.zenrovel.pointhome.core.eventbus.IEventBusBehavior
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import com.zenrovel.pointhome.webview.js.subtype.auth.SignInStrategy
import com.zenrovel.pointhome.webview.js.subtype.auth.SignUpStrategy
import com.zenrovel.pointhome.webview.js.subtype.auth.TokenStrategy
import com.zenrovel.pointhome.webview.js.subtype.auth.WithDrawStrategy
import com.zenrovel.pointhome.webview.js.subtype.close.AdvertiseCloseStrategy
import com.zenrovel.pointhome.webview.js.subtype.close.MainStrategy
import com.zenrovel.pointhome.webview.js.subtype.event.IframeEventStrategy
import com.zenrovel.pointhome.webview.js.subtype.event.SystemEventStrategy
import com.zenrovel.pointhome.webview.js.subtype.event.WidgetEventStrategy
import com.zenrovel.pointhome.webview.js.subtype.hide.HideAdvertiseStrategy
import com.zenrovel.pointhome.webview.js.subtype.move.MoveAdvertiseStrategy
import com.zenrovel.pointhome.webview.js.subtype.open.AdvertiseStrategy
import com.zenrovel.pointhome.webview.js.subtype.open.BrowserStrategy
import com.zenrovel.pointhome.webview.js.subtype.open.SettingStrategy
import com.zenrovel.pointhome.webview.js.subtype.request.AcceptUserStrategy
import com.zenrovel.pointhome.webview.js.subtype.request.AdStrategy
import com.zenrovel.pointhome.webview.js.subtype.request.AdidStrategy
import com.zenrovel.pointhome.webview.js.subtype.request.CashStately
import com.zenrovel.pointhome.webview.js.subtype.request.DeviceIdStrategy
import com.zenrovel.pointhome.webview.js.subtype.request.StorageStrategy
import org.json.JSONObject

@Keep
class TypeStrategies internal constructor(
    private val jsBridge: JsBridgeInterface,
    serviceData: PointHomeServiceData,
    clientEventBus: IEventBusBehavior<Event>,
) {
    /**
     * Subject keys repeat across tables, so the type picks the table first. For example,
     * "advertise" reaches AdvertiseStrategy here, but HideAdvertiseStrategy,
     * MoveAdvertiseStrategy, AdvertiseCloseStrategy or AdStrategy under the other types.
     */
    private val openStrategies: Map<String, SubTypeStrategy> = mapOf(
        "advertise" to AdvertiseStrategy(clientEventBus),
        "browser" to BrowserStrategy(jsBridge::sendCallbackMessage, clientEventBus),
        "setting" to SettingStrategy(),
    )
    private val hideStrategies: Map<String, SubTypeStrategy> = mapOf(
        "advertise" to HideAdvertiseStrategy(clientEventBus),
    )
    private val moveStrategies: Map<String, SubTypeStrategy> = mapOf(
        "advertise" to MoveAdvertiseStrategy(clientEventBus),
    )
    /**
     * All four auth handlers share the serviceData instance passed to the constructor, and only
     * the token handler also receives the event bus.
     */
    private val authStrategies: Map<String, SubTypeStrategy> = mapOf(
        "token" to TokenStrategy(jsBridge::sendCallbackMessage, serviceData, clientEventBus),
        "signin" to SignInStrategy(jsBridge::sendCallbackMessage, serviceData),
        "signup" to SignUpStrategy(jsBridge::sendCallbackMessage, serviceData),
        "withdraw" to WithDrawStrategy(jsBridge::sendCallbackMessage, serviceData),
    )
    private val closeStrategies: Map<String, SubTypeStrategy> = mapOf(
        "main" to MainStrategy(clientEventBus),
        "advertise" to AdvertiseCloseStrategy(clientEventBus),
    )
    private val eventStrategies: Map<String, SubTypeStrategy> = mapOf(
        "system" to SystemEventStrategy(),
        "custom" to IframeEventStrategy(),
        "widget" to WidgetEventStrategy(clientEventBus),
    )
    /**
     * Map lookups match keys exactly and are case-sensitive, so subjects such as "deviceID" and
     * "acceptUser" must arrive in exactly this casing to be found.
     */
    private val requestStrategies: Map<String, SubTypeStrategy> = mapOf(
        "adid" to AdidStrategy(jsBridge::sendCallbackMessage),
        "deviceID" to DeviceIdStrategy(jsBridge::sendCallbackMessage),
        "advertise" to AdStrategy(clientEventBus),
        "exchange" to CashStately(jsBridge::sendCallbackMessage),
        "storage" to StorageStrategy(jsBridge::sendCallbackMessage),
        "acceptUser" to AcceptUserStrategy(jsBridge::sendCallbackMessage, serviceData),
    )

    /**
     * For example, type "request" with subject "storage" runs StorageStrategy. Type "request" with
     * subject "foo" writes "Unknown Subject: foo" to the Android log under tag "error". An
     * unrecognised type such as "scroll" is reported through LogTracer instead.
     */
    suspend fun findType(type: String, json: JSONObject) {
        try {
            // The subject is read before the type is checked, so this lookup also happens for
            // unknown types, and any exception it raises lands in the catch below.
            val subject = json.toStringValue("subject")
            when (type) {
                "auth" -> {
                    this.authStrategies[subject]?.execute(json) ?: Log.e("error", "Unknown Subject: $subject")
                }

                "hide" -> {
                    this.hideStrategies[subject]?.execute(json) ?: Log.e("error", "Unknown Subject: $subject")
                }

                "move" -> {
                    this.moveStrategies[subject]?.execute(json) ?: Log.e("error", "Unknown Subject: $subject")
                }

                "open" -> {
                    this.openStrategies[subject]?.execute(json) ?: Log.e("error", "Unknown Subject: $subject")
                }

                "close" -> {
                    this.closeStrategies[subject]?.execute(json) ?: Log.e("error", "Unknown Subject: $subject")
                }

                "event" -> {
                    this.eventStrategies[subject]?.execute(json) ?: Log.e("error", "Unknown Subject: $subject")
                }

                "request" -> {
                    this.requestStrategies[subject]?.execute(json) ?: Log.e("error", "Unknown Subject: $subject")
                }

                else -> {
                    LogTracer.e { "Unknown Message Type: $type" }
                }
            }
        } catch (e: Exception) {
            LogTracer.e { "findType Exception :: $e" }
        }
    }
}

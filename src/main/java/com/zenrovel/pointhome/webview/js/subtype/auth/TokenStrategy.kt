/*
 * Answers token requests from the web page based on the JSON's subType: "request" sends a freshly
 * built token through the callback, and "expire" publishes Event.Expire on the event bus. Each
 * execute call launches its work in this class's Default-dispatcher scope and returns without
 * waiting, so the callback runs later on a background thread. The token is a SHA-256 digest of the
 * stored user key plus the current 10-second time slot, followed by the stored access token, both
 * read from the account for serviceData.appID.
 */
package com.zenrovel.pointhome.webview.js.subtype.auth

import android.util.Base64
import com.zenrovel.pointhome.core.eventbus.Event
import com.zenrovel.pointhome.core.eventbus.IEventBusBehavior
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.putResultAndCallback
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.webview.js.subtype.SubTypeStrategy
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class TokenStrategy(
    private val callback: (JSONObject) -> Unit,
    private val serviceData: PointHomeServiceData,
    private val realBus: IEventBusBehavior<Event>
) : SubTypeStrategy {
    private val TAG = "[TokenStrategy]"

    /**
     * All execute calls share this scope, and nothing joins the jobs launched in it, so outcomes
     * surface only through logs and the callback.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override suspend fun execute(json: JSONObject) {
        scope.launch {
            val subType = json.toStringValue("subType")
            LogTracer.d {
                "$TAG execute() called with subType: $subType"
            }
            // An unknown or missing subType is only logged, and no callback is sent for it.
            when (subType) {
                "request" -> handleTokenRequest(json)
                "expire" -> handleTokenExpire()
                else -> {
                    LogTracer.e {
                        "$TAG Unknown SubType: $subType"
                    }
                }
            }
        }
    }

    private fun handleTokenRequest(json: JSONObject) {
        val callbackName = json.toStringValue("callback")
        LogTracer.d {
            "$TAG handleTokenRequest() callback: $callbackName"
        }
        callback.invoke(
            JSONObject().putResultAndCallback(
                resultJson = """'{"token": "${hashString()}"}'""",
                callback = callbackName
            )
        )
    }

    private suspend fun handleTokenExpire() {
        try {
            LogTracer.d {
                "$TAG handleTokenExpire() called"
            }
            // Only PointHomeError is caught here; any other exception from invokeEvent ends the
            // launched coroutine.
            realBus.invokeEvent(Event.Expire)
        } catch (e: PointHomeError) {
            LogTracer.e {
                "$TAG handleTokenExpire() PointHomeError: ${e.message}"
            }
        }
    }

    private fun hashString(): String {
        val account = PrefRepository.Account(appID = serviceData.appID)
        val userKey = account.userKey
        val accessToken = account.accessToken
        LogTracer.d {
            "$TAG hashString() UserKey: $userKey"
        }
        LogTracer.d {
            "$TAG hashString() LoginToken: <hidden>"
        }

        // Hash the user key together with a 10-second time window
        val hashInput = "$userKey${System.currentTimeMillis() / 10000}"

        val hashedValue = hashInput.toByteArray(Charsets.UTF_8).let { bytes ->
            MessageDigest.getInstance("SHA-256")
                .digest(bytes)
                .let { Base64.encodeToString(it, Base64.NO_WRAP) }
        }

        // A 32-byte SHA-256 digest encodes to 44 Base64 characters ending in a single '=' pad, so
        // dropLast(1) keeps the 43 data characters before the access token is appended.
        val result = "${hashedValue.dropLast(1)}${accessToken}"
        LogTracer.d {
            "$TAG hashString() Generated token: <hidden>"
        }
        return result
    }
}

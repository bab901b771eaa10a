/*
 * Sends an analytics event to the log/event endpoint as a POST whose query fields carry the app
 * ID, the event key and a JSON-encoded parameter map. Unlike settings retrieval, it uses the
 * bearer token type. It is fire-and-forget: both callbacks are empty, so callers learn nothing
 * about the outcome.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import org.json.JSONObject

class PostEventLog(private val behaviorContext: BehaviorContext) {

    // Falls back to an empty JSON object when there are no params or they cannot be serialized
    private fun makeEventLogParams(eventParam: HashMap<String, Any>?): String {
        // If any single entry fails, the whole map is dropped; for example, a Double.NaN value
        // makes put throw, so the event is sent with "{}".
        return try {
            JSONObject().apply {
                eventParam?.let {
                    for ((key, value) in it) put(key, value)
                }
            }.toString()
        } catch (_: Exception) {
            "{}"
        }
    }

    /**
     * Returns right after execute; a null eventParam still sends "{}" as the parameter field.
     */
    operator fun invoke(eventKey: String, eventParam: HashMap<String, Any>? = null) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "log/event",
            version = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            manualQueryFields = hashMapOf(
                "appID" to behaviorContext.appId,
                "eventKey" to eventKey,
                "eventParam" to makeEventLogParams(eventParam)
            ),
            modelClass = ResVoid::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onSuccess(success: ResVoid) {
                }

                override fun onFailure(failure: BehaviorExecutor.Failure) {
                }
            },
        ).withTag("postEventLog").withIgnoreError(true).execute()
    }
}

/*
 * Sends four on-air requests to the server and turns each string response into a typed callback
 * result. Each public method builds a request object, wraps the caller's callback in a private
 * listener, and passes both to a new RequestEngine for a string response. Every listener follows
 * the same path. It hands the raw text to MessageSender and rejects null or empty text. It parses
 * the text with Gson, then calls onSuccess only when resultCode is 0. The class keeps no state
 * between calls.
 */
package com.melvotor.adapter.onair

import com.google.gson.Gson
import com.melvotor.activities.aircash.MessageSender
import com.melvotor.adapter.search.rsearch.SearchResponse
import com.melvotor.network.module.RequestEngine
import com.melvotor.network.module.RequestProcessListener

open class OnAirRequests {
    fun requestDailyCount(handler: DailyCountCallback) {
        val request = ReqOnAirDailyCount()
        val listener = DailyCountListener(handler)

        // A new engine is created for each call, so requests never share an engine instance.
        val engine = RequestEngine<String>()
        engine.requestForString(request, listener)
    }

    fun requestListenStart(onAirId: String, handler: ListenStartCallback) {
        val request = ReqOnAirListenStart(onAirId)
        val listener = ListenStartListener(handler)

        val engine = RequestEngine<String>()
        engine.requestForString(request, listener)
    }

    /**
     * Unlike the other three requests, the finish response is decoded as SearchResponse and
     * reported through SearchCallback.
     */
    fun requestListenFinish(onAirId: String, onAirTrid: String, handler: SearchCallback) {
        val request = ReqOnAirListenFinish(onAirId, onAirTrid)
        val listener = ListenFinishListener(handler)

        val engine = RequestEngine<String>()
        engine.requestForString(request, listener)
    }

    /**
     * The hash tag goes into the request unchanged and is not checked here.
     */
    fun requestVoiceFileInfo(hashTag: String, handler: VoiceFileInfoCallback) {
        val request = ReqOnAirVoiceFileInfo(hashTag)
        val listener = VoiceFileInfoListener(handler)

        val engine = RequestEngine<String>()
        engine.requestForString(request, listener)
    }

    /**
     * The listener holds only the caller's callback and reports each outcome through exactly one
     * call on it.
     */
    private class DailyCountListener(private val handler: DailyCountCallback): RequestProcessListener<String>() {
        override fun successCommand(resultString: String?) {
            // The text reaches MessageSender before any validation, so even null or unparsable
            // responses are passed along.
            MessageSender.sendMessage(" requestOnAirDailyCount - result : ", resultString, "OnAir")

            // Code -1 marks local failures, but a server resultCode of -1 reaches the handler with
            // the same code, so callers can only tell them apart by the message.
            if (resultString.isNullOrEmpty()) {
                handler.onFailure(-1, "json is null")
                return
            }
            var apiResult: ResOnAirDailyCount? = null
            // A parse exception is swallowed and leaves apiResult null, so malformed text such as
            // "abc" ends in "object is null" instead of a thrown error.
            try {
                apiResult = Gson().fromJson(resultString, ResOnAirDailyCount::class.java)
            } catch (e: Exception) {
            }
            // Gson also returns null for the JSON literal null, which takes the same path as a
            // failed parse.
            if (apiResult == null) {
                handler.onFailure(-1, "object is null")
                return
            }

            // For example, {"resultCode":3,"resultMessage":"x"} leads to onFailure(3, "x"), and
            // only resultCode 0 counts as success.
            if (apiResult.resultCode == 0) {
                handler.onSuccess(apiResult)
            } else {
                handler.onFailure(apiResult.resultCode, apiResult.resultMessage)
            }
        }

        override fun failedCommand(nResultCode: Int, resultString: String?) {
            // The engine's code is passed through unchanged, and a null message is replaced with
            // "failedCommand" so handlers always get a non-null string.
            handler.onFailure(nResultCode, resultString ?: "failedCommand")
        }
    }

    /**
     * The steps match DailyCountListener, except that the text is decoded into
     * ResOnAirListenStart.
     */
    private class ListenStartListener(private val handler: ListenStartCallback): RequestProcessListener<String>() {
        override fun successCommand(resultString: String?) {
            MessageSender.sendMessage(" requestOnAirListenStart - result : ", resultString, "OnAir")

            if (resultString.isNullOrEmpty()) {
                handler.onFailure(-1, "json is null")
                return
            }
            var apiResult: ResOnAirListenStart? = null
            try {
                apiResult = Gson().fromJson(resultString, ResOnAirListenStart::class.java)
            } catch (e: Exception) {
            }
            if (apiResult == null) {
                handler.onFailure(-1, "object is null")
                return
            }

            if (apiResult.resultCode == 0) {
                handler.onSuccess(apiResult)
            } else {
                handler.onFailure(apiResult.resultCode, apiResult.resultMessage)
            }
        }

        override fun failedCommand(nResultCode: Int, resultString: String?) {
            handler.onFailure(nResultCode, resultString ?: "failedCommand")
        }
    }

    /**
     * Decodes into SearchResponse, which must expose resultCode and resultMessage for the success
     * check below.
     */
    private class ListenFinishListener(private val handler: SearchCallback): RequestProcessListener<String>() {
        override fun successCommand(resultString: String?) {
            MessageSender.sendMessage(" requestOnAirListenFinish - result : ", resultString, "OnAir")

            if (resultString.isNullOrEmpty()) {
                handler.onFailure(-1, "json is null")
                return
            }
            var apiResult: SearchResponse? = null
            try {
                apiResult = Gson().fromJson(resultString, SearchResponse::class.java)
            } catch (e: Exception) {
            }
            if (apiResult == null) {
                handler.onFailure(-1, "object is null")
                return
            }

            // As in the other listeners, a nonzero code sends the server's own message to
            // onFailure.
            if (apiResult.resultCode == 0) {
                handler.onSuccess(apiResult)
            } else {
                handler.onFailure(apiResult.resultCode, apiResult.resultMessage)
            }
        }

        override fun failedCommand(nResultCode: Int, resultString: String?) {
            handler.onFailure(nResultCode, resultString ?: "failedCommand")
        }
    }

    /**
     * The steps match the other listeners, except that the text is decoded into
     * ResOnAirVoiceFileInfo.
     */
    private class VoiceFileInfoListener(private val handler: VoiceFileInfoCallback): RequestProcessListener<String>() {
        override fun successCommand(resultString: String?) {
            MessageSender.sendMessage(" requestOnAirVoiceFileInfo - result : ", resultString, "OnAir")

            if (resultString.isNullOrEmpty()) {
                handler.onFailure(-1, "json is null")
                return
            }
            var apiResult: ResOnAirVoiceFileInfo? = null
            try {
                apiResult = Gson().fromJson(resultString, ResOnAirVoiceFileInfo::class.java)
            } catch (e: Exception) {
            }
            if (apiResult == null) {
                handler.onFailure(-1, "object is null")
                return
            }

            if (apiResult.resultCode == 0) {
                handler.onSuccess(apiResult)
            } else {
                handler.onFailure(apiResult.resultCode, apiResult.resultMessage)
            }
        }

        /**
         * Transport failures skip the message forwarding that successCommand does.
         */
        override fun failedCommand(nResultCode: Int, resultString: String?) {
            handler.onFailure(nResultCode, resultString ?: "failedCommand")
        }
    }
}

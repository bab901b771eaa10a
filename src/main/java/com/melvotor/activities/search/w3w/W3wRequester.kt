/*
 * Sends three-word address requests and turns their JSON replies into typed callbacks. Each
 * request method builds a request object, creates a fresh RequestEngine and passes it a listener
 * that wraps the caller's handler. The listener logs the raw reply through MessageSender, parses
 * it with Gson, and sends result code 0 to the success callback. Empty replies, unparseable JSON,
 * non-zero codes and transport failures all go to onItemSelected with a code and a message, with
 * -1 used for the checks done locally.
 */
package com.melvotor.activities.search.w3w

import com.google.gson.Gson
import com.melvotor.activities.aircash.MessageSender
import com.melvotor.network.module.RequestEngine
import com.melvotor.network.module.RequestProcessListener

/**
 * Open so that W3wCoroutineRequester can reuse these request methods from new threads.
 */
open class W3wRequester {

    /**
     * Request an suggestion list for the entered keyword.
     * @param hashTag 3 words address value
     * @param posx Longitude.
     * @param posy Latitude.
     */
    fun requestAutoSuggest(hashTag: String, posx: String, posy: String, handler: W3wSuggestCallback) {
        val socketReq = ReqW3wAutoSuggest(hashTag, posx, posy)
        val engine = RequestEngine<String>()
        // Nothing is returned here; the outcome reaches the handler only through
        // AutoSuggestListener.
        engine.requestForString(socketReq, AutoSuggestListener(handler))
    }

    class AutoSuggestListener(val handler: W3wSuggestCallback) : RequestProcessListener<String>() {
        override fun successCommand(result: String?) {
            MessageSender.sendMessage("requestW3wAutoSuggest - result : ", result, "W3w")

            // -1 marks failures found on this side; the message tells an empty reply apart from
            // one that Gson could not parse.
            if (result.isNullOrEmpty()) {
                handler.onItemSelected(-1, "json is null")
                return
            }

            // Malformed JSON throws from Gson and is caught as null, so a parse error reaches the
            // handler as "object is null" instead of propagating.
            val response = try {
                Gson().fromJson(result, ResW3wAutoSuggest::class.java)
            } catch (e: Exception) {
                null
            }

            if (response == null) {
                handler.onItemSelected(-1, "object is null")
                return
            }

            // Only 0 counts as success; any other code is passed on together with the server's own
            // message.
            when(response.resultCode) {
                0 -> handler.onSuggestionsLoaded(response)
                else -> handler.onItemSelected(response.resultCode, response.resultMessage)
            }
        }

        /**
         * Transport failures keep the engine's code and get a default message when none is given.
         */
        override fun failedCommand(code: Int, message: String?) {
            handler.onItemSelected(code, message ?: "failedCommand")
        }
    }

    /**
     * Requests the search result for a 3 words address.
     */
    fun requestWordSearch(hashTag: String, handler: W3wSearchCallback) {
        val socketReq = ReqW3wWordSearch(hashTag)
        val engine = RequestEngine<String>()
        engine.requestForString(socketReq, WordSearchListener(handler))
    }

    /**
     * Follows the same flow as AutoSuggestListener, but it parses into ResW3wWordSearch and calls
     * onSearchResults on code 0.
     */
    class WordSearchListener(val handler: W3wSearchCallback) : RequestProcessListener<String>() {
        override fun successCommand(result: String?) {
            MessageSender.sendMessage("requestW3wWordSearch - result : ", result, "W3w")

            if (result.isNullOrEmpty()) {
                handler.onItemSelected(-1, "json is null")
                return
            }

            val response = try {
                Gson().fromJson(result, ResW3wWordSearch::class.java)
            } catch (e: Exception) {
                null
            }

            if (response == null) {
                handler.onItemSelected(-1, "object is null")
                return
            }

            // ResW3wWordSearch does not declare resultCode or resultMessage, so both are inherited
            // from SearchResponse.
            when(response.resultCode) {
                0 -> handler.onSearchResults(response)
                else -> handler.onItemSelected(response.resultCode, response.resultMessage)
            }
        }

        override fun failedCommand(code: Int, message: String?) {
            handler.onItemSelected(code, message ?: "failedCommand")
        }
    }
}

/*
 * Sends an optimal-position request and turns the string reply into one OptimalPositionListener
 * callback. requestOptimalPosition builds a ReqOptimalPosition and hands it, with a new response
 * listener, to a new RequestEngine. The response listener logs the raw body, parses it with Gson
 * and reports a code, the parsed object or null, and a message.
 */
package com.melvotor.adapter.search.rsearch

import com.google.gson.Gson
import com.melvotor.activities.aircash.MessageSender
import com.melvotor.network.module.RequestEngine
import com.melvotor.network.module.RequestProcessListener

class OptimalPositionRequester {

    class OptimalPositionResponseListener(private val handler: OptimalPositionListener)
        : RequestProcessListener<String>() {

        override fun successCommand(result: String?) {
            MessageSender.sendMessage(" requestOptimalPosition - result : ", result, "search")
            // A null or empty body reports code -1 with no object, before any parsing.
            if (result.isNullOrEmpty()) {
                handler.onOptimalPosition(-1, null, "json is null")
                return
            }
            var searchResult: ResOptimalPosition? = null
            // A parse exception is swallowed, leaving searchResult null so it is reported as -2
            // below.
            try {
                searchResult = Gson().fromJson(result, ResOptimalPosition::class.java)
            } catch (e: Exception) {
            }

            if (searchResult == null) {
                handler.onOptimalPosition(-2, null, "object is null")
                return
            }
            // Only resultCode 0 passes the object on; any other code sends the server's message
            // with a null object.
            if (searchResult.resultCode == 0) {
                handler.onOptimalPosition(searchResult.resultCode, searchResult, searchResult.resultMessage)
            } else {
                handler.onOptimalPosition(searchResult.resultCode, null, searchResult.resultMessage)
            }
        }

        override fun failedCommand(msg_code: Int, msg_message: String?) {
            handler.onOptimalPosition(msg_code, null, msg_message ?: "")
        }
    }

    fun requestOptimalPosition(
        posx: String,
        posy: String,
        type: Int = 0,
        count: Int,
        optimalPositionListener: OptimalPositionListener
    ) {

        val request = ReqOptimalPosition(posx, posy, type, count)
        val engine = RequestEngine<String>()
        val listener = OptimalPositionResponseListener(optimalPositionListener)
        engine.requestForString(request, listener)
    }
}

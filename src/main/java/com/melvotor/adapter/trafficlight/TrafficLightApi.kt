/*
 * Sends three traffic light requests, for the full list, for a node's status under a compass code
 * and for a node's walker info, and turns each string reply into a typed callback. Each listener
 * passes the raw reply to MessageSender and then parses it with Gson. An empty reply, an
 * unparsable one, a nonzero resultCode and a transport failure all end in onFailure; only
 * resultCode 0 reaches onSuccess.
 */
package com.melvotor.adapter.trafficlight

import com.google.gson.Gson
import com.melvotor.activities.aircash.MessageSender
import com.melvotor.network.module.RequestEngine
import com.melvotor.network.module.RequestProcessListener

/**
 * Open so that TrafficLightAsyncApi can reuse these calls on a new thread.
 */
open class TrafficLightApi {

	fun requestTotalInfo(handler: TrafficLightListCallback) {
		val uri = ReqTrafficLightList()
		// Each call builds its own engine and listener, so concurrent requests share no engine
		// object.
		val engine = RequestEngine<String>()
		engine.requestForString(uri, TotalInfoListener(handler))
	}

	fun requestStatus(nodeID: String, compassCode: String, handler: TrafficLightStatusCallback) {
		val uri = ReqTrafficLightStatus(nodeID, compassCode)
		val engine = RequestEngine<String>()
		engine.requestForString(uri, StatusListener(handler))
	}

	fun requestWalker(nodeID: String, handler: TrafficLightWalkerCallback) {
		val uri = ReqTrafficLightWalker(nodeID)
		val engine = RequestEngine<String>()
		engine.requestForString(uri, WalkerListener(handler))
	}

    class TotalInfoListener(private val callback: TrafficLightListCallback) : RequestProcessListener<String>() {

        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestTrafficLightTotalInfo - result : ", json, "Traffic")
            // A null or empty body fails with -1 before any parsing is tried.
            if (json.isNullOrEmpty()) {
                callback.onFailure(-1, "json is null")
            } else {
                var obj: ResTrafficLightList? = null

                // Parse exceptions are swallowed and leave obj null, which reports -2 here; the
                // other two listeners report -1 for the same case.
                try {
                    obj = Gson().fromJson(json, ResTrafficLightList::class.java)
                } catch (e: Exception) {
                }

                if (obj == null) {
                    callback.onFailure(-2, "object is null")
                } else if (obj.resultCode == 0) {
                    callback.onSuccess(obj)
                } else {
                    // A nonzero resultCode passes the server's own code and message through
                    // unchanged.
                    callback.onFailure(obj.resultCode, obj.resultMessage)
                }
            }
        }

        override fun failedCommand(errorCode: Int, message: String?) {
            // A null transport message is replaced with "failedCommand", so the callback always
            // receives a string.
            callback.onFailure(errorCode, message ?: "failedCommand")
        }
    }

    class StatusListener(private val callback: TrafficLightStatusCallback) : RequestProcessListener<String>() {

        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestTrafficLightStatusInfo - result : ", json, "Traffic")

            if (json.isNullOrEmpty()) {
                callback.onFailure(-1, "json is null")
            } else {
                var obj: ResTrafficLightStatus? = null

                try {
                    obj = Gson().fromJson(json, ResTrafficLightStatus::class.java)
                } catch (e: Exception) {
                }

                if (obj == null) {
                    callback.onFailure(-1, "object is null")
                } else {
                    // Only resultCode 0 counts as success.
                    if (obj.resultCode == 0) {
                        callback.onSuccess(obj)
                    } else {
                        callback.onFailure(obj.resultCode, obj.resultMessage)
                    }
                }
            }

        }

        override fun failedCommand(errorCode: Int, message: String?) {
            callback.onFailure(errorCode, message ?: "failedCommand")
        }
    }


    class WalkerListener(private val callback: TrafficLightWalkerCallback) : RequestProcessListener<String>() {

        override fun successCommand(json: String?) {
            MessageSender.sendMessage(" requestTrafficLightWalker - result : ", json, "Traffic")

            if (json.isNullOrEmpty()) {
                callback.onFailure(-1, "json is null")
            } else {
                var obj: ResTrafficLightWalker? = null
                try {
                    // Follows the same flow as the other listeners: a swallowed parse error
                    // becomes -1 with "object is null".
                    obj = Gson().fromJson(json, ResTrafficLightWalker::class.java)
                } catch (e: Exception) {
                }

                if (obj == null) {
                    callback.onFailure(-1, "object is null")
                } else if (obj.resultCode == 0) {
                    callback.onSuccess(obj)
                } else {
                    callback.onFailure(obj.resultCode, obj.resultMessage)
                }
            }
        }


        override fun failedCommand(errorCode: Int, message: String?) {
            callback.onFailure(errorCode, message ?: "failedCommand")
        }
    }

}

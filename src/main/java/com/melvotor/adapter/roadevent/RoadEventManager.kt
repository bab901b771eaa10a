/*
 * Caches road event comments by event id and fetches missing ones from the server through
 * RequestEngine. Each cached id maps either to the server's comment or to the "passing" marker,
 * which records a failed lookup. getRoadEventMessage only reads the cache, and its NEED_REQUEST
 * result tells the caller to call requestRoadEvent, which fills the cache asynchronously. The
 * overload with an OnReceiver also reports the outcome, answering straight from the cache when the
 * id is already there.
 */
package com.melvotor.adapter.roadevent

import com.google.gson.Gson
import com.melvotor.network.module.RequestEngine
import com.melvotor.network.module.RequestProcessListener
import java.util.concurrent.ConcurrentHashMap

object RoadEventManager {

    /**
     * Values are comments or EVENT_SVR_NOT_FOUND; nothing here removes an entry, so a failed id
     * stays failed for the life of the process.
     */
    private val eventMap by lazy { ConcurrentHashMap<String, String>() }

    // 서버에서 정보를 얻지 못한 ID에 저장되는 표시값
    private const val EVENT_SVR_NOT_FOUND = "passing"

    @JvmStatic
    fun getRoadEventMessage(id: String): Pair<RoadEventStatus, String> {
        // A null or empty value counts as no entry, so an empty comment stored after a successful
        // response reads back as NEED_REQUEST.
        val matchedId = eventMap[id]

        if(matchedId.isNullOrEmpty()) {
            return Pair(RoadEventStatus.NEED_REQUEST, "")
        } else {
            // The marker check must come before EXIST, or "passing" would be handed out as if it
            // were a comment.
            if(matchedId == EVENT_SVR_NOT_FOUND) {
                return Pair(RoadEventStatus.SVR_NOT_FOUND, "")
            }

            return Pair(RoadEventStatus.EXIST, matchedId)
        }
    }

    @JvmStatic
    fun requestRoadEvent(id: String, eventType: RoadEventKind) {
        if(id.isEmpty()) return
        val matchedId = eventMap[id]
        // Any cached value, including the failure marker, stops a new request.
        if(!matchedId.isNullOrEmpty()) return

        // eventType.type is the Int sent as eventType in the JSON body.
        val pb = ReqRoadEventInfo(id, eventType.type)
        RequestEngine<String>().requestForString(pb, object: RequestProcessListener<String>() {
            override fun successCommand(strResultJSON: String?) {
                if(strResultJSON.isNullOrEmpty()) {
                    // An empty body is cached as a failure, so later calls neither report it as
                    // NEED_REQUEST nor send it again.
                    eventMap[id] = EVENT_SVR_NOT_FOUND
                    return
                }

                val responseItem = Gson().fromJson(strResultJSON, ResRoadEventInfo::class.java)
                if(responseItem == null) {
                    eventMap[id] = EVENT_SVR_NOT_FOUND
                    return
                }

                // Only resultCode 0 counts as success; any other code is cached as the marker.
                if (responseItem.resultCode == 0) {
                    // The key is the requested id, whatever id the server returns.
                    eventMap[id] = responseItem.comment
                } else {
                    eventMap[id] = EVENT_SVR_NOT_FOUND
                }
            }

            override fun failedCommand(nResult: Int, strErr: String?) {
                eventMap[id] = EVENT_SVR_NOT_FOUND
            }
        })
    }

    @JvmStatic
    fun requestRoadEvent(id: String, eventType: RoadEventKind, handler: OnReceiver) {
        // An empty id is reported as SVR_NOT_FOUND and nothing is cached.
        if(id.isEmpty()) {
            handler.onFail(RoadEventStatus.SVR_NOT_FOUND.code, "")
            return
        }
        
        val matchedId = eventMap[id]
        // An id that is already cached reports its cached comment, or SVR_NOT_FOUND for the marker.
        // getRoadEventMessage reads the cached value.
        if(!matchedId.isNullOrEmpty()) {
            if(matchedId == EVENT_SVR_NOT_FOUND) {
                handler.onFail(RoadEventStatus.SVR_NOT_FOUND.code, "")
            } else {
                handler.onSuccess(matchedId)
            }
            return
        }

        val pb = ReqRoadEventInfo(id, eventType.type)
        RequestEngine<String>().requestForString(pb, object: RequestProcessListener<String>() {
            override fun successCommand(strResultJSON: String?) {
                if(strResultJSON.isNullOrEmpty()) {
                    eventMap[id] = EVENT_SVR_NOT_FOUND
                    handler.onFail(RoadEventStatus.SVR_NOT_FOUND.code, "")
                    return
                }

                val responseItem = Gson().fromJson(strResultJSON, ResRoadEventInfo::class.java)
                if(responseItem == null) {
                    eventMap[id] = EVENT_SVR_NOT_FOUND
                    handler.onFail(RoadEventStatus.SVR_NOT_FOUND.code, "")
                    return
                }

                if (responseItem.resultCode == 0) {
                    eventMap[id] = responseItem.comment
                    handler.onSuccess(responseItem.comment)
                } else {
                    eventMap[id] = EVENT_SVR_NOT_FOUND
                    // The handler gets the server's own code and message, but the cache keeps only
                    // the marker, so a later call for this id reports SVR_NOT_FOUND.code instead.
                    handler.onFail(responseItem.resultCode, responseItem.resultMessage)
                }
            }

            override fun failedCommand(nResult: Int, strErr: String?) {
                eventMap[id] = EVENT_SVR_NOT_FOUND
                // The network result code is passed on while the error text is dropped.
                handler.onFail(nResult, "")
            }
        })
    }
}

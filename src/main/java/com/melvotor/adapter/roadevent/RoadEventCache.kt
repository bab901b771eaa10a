/*
 * Keeps one process-wide map from a road event id to its fetched comment. Network requests fill
 * the map, and reads need no network. lookupStatus reports each entry as missing, failed or
 * present. fetchRoadEvent fills an entry silently, while fetchRoadEventWithCallback also reports
 * the outcome to a listener. Every failed or unusable response stores PASSING_MARKER, so later
 * fetches for that id return early and do not ask again. Nothing here removes entries.
 */
package com.melvotor.adapter.roadevent

import com.melvotor.activities.ai.JsonHelper
import com.melvotor.network.module.RequestEngine
import com.melvotor.network.module.RequestProcessListener
import java.util.concurrent.ConcurrentHashMap

object RoadEventCache {

    /**
     * The map is created on first access through createCache, not when the object loads.
     */
    private val cacheLazy = lazy {
        RoadEventCache.createCache()
    }

    private val cache: ConcurrentHashMap<String, String>
        get() = cacheLazy.value

    // 조회에 실패한 id 에 저장되는 표시값
    const val PASSING_MARKER = "passing"

    @JvmStatic
    fun createCache(): ConcurrentHashMap<String, String> {
        // 30 is only the initial capacity, and the map grows as entries are added.
        return ConcurrentHashMap<String, String>(30)
    }

    @JvmStatic
    fun lookupStatus(id: String): Pair<RoadEventStatus, String> {
        val data = cache[id]
        // An empty cached string counts as missing, so a successful reply with an empty comment
        // shows up as NEED_REQUEST again.
        return if (data.isNullOrEmpty()) {
            Pair(RoadEventStatus.NEED_REQUEST, "")
        } else if (data == PASSING_MARKER) {
            Pair(RoadEventStatus.SVR_NOT_FOUND, "")
        } else {
            Pair(RoadEventStatus.EXIST, data)
        }
    }

    @JvmStatic
    fun fetchRoadEvent(id: String, eventType: RoadEventKind) {
        // A blank id is dropped with no request and no cache entry.
        if (id.isEmpty()) return

        val data = cache[id]
        // Any non-empty entry ends the call here, PASSING_MARKER included, so ids that failed are
        // not fetched again.
        if (!data.isNullOrEmpty()) {
            return
        }
        val req = RoadEventRequest(id, eventType.type)
        RequestEngine<String>().requestForString(req, object : RequestProcessListener<String>() {
            override fun successCommand(resData: String?) {
                if (resData.isNullOrEmpty()) {                    cache[id] = PASSING_MARKER
                    return
                }
                // A null parse result is recorded as a failure, the same way as an empty body.
                val response = JsonHelper.fromJson(resData, RoadEventResponse::class.java) as RoadEventResponse?
                if( response == null ) {
                    cache[id] = PASSING_MARKER
                    return
                }
                // Only resultCode 0 stores the comment, keyed by the requested id.
                if( response.resultCode == 0 ) {
                    cache[id] = response.comment
                } else {
                    cache[id] = PASSING_MARKER
                }
            }

            // Transport or server failures also store the marker, and the given code and message
            // are discarded.
            override fun failedCommand(resultCode: Int, resultMessage: String?) {
                cache[id] = PASSING_MARKER
            }
        })
    }

    @JvmStatic
    fun fetchRoadEventWithCallback(id: String, eventType: RoadEventKind, handler: RoadEventListener) {
        // Unlike fetchRoadEvent, a blank id still answers the handler, using SVR_NOT_FOUND's code.
        if (id.isEmpty()) {
            handler.onError(RoadEventStatus.SVR_NOT_FOUND.code, "")
            return
        }
        val data = cache[id]
        if (!data.isNullOrEmpty()) {
            // Cache hits answer synchronously on the caller's thread, before any request is made.
            if (data == PASSING_MARKER) handler.onError(RoadEventStatus.SVR_NOT_FOUND.code, "") else handler.onSuccess(data)
            return
        }

        val req = RoadEventRequest(id, eventType.type)
        RequestEngine<String>().requestForString(req, object : RequestProcessListener<String>() {
            override fun successCommand(resData: String?) {
                if (resData.isNullOrEmpty()) {
                    cache[id] = PASSING_MARKER
                    handler.onError(RoadEventStatus.SVR_NOT_FOUND.code, "")
                    return
                }
                val response = JsonHelper.fromJson(resData, RoadEventResponse::class.java) as RoadEventResponse?
                if( response == null ) {
                    cache[id] = PASSING_MARKER
                    handler.onError(RoadEventStatus.SVR_NOT_FOUND.code, "")
                    return
                }
                // Each branch writes the cache before calling the handler, so a lookupStatus call
                // inside the handler already sees the new entry.
                if( response.resultCode == 0 ) {
                    cache[id] = response.comment
                    handler.onSuccess(response.comment)
                } else {
                    cache[id] = PASSING_MARKER
                    // Server-side result errors pass on their own code and message. Other failures
                    // use SVR_NOT_FOUND's code, or the engine's code, with an empty message.
                    handler.onError(response.resultCode, response.resultMessage)
                }
            }

            override fun failedCommand(resultCode: Int, resultMessage: String?) {
                cache[id] = PASSING_MARKER
                handler.onError(resultCode, "")
            }
        })
    }
}

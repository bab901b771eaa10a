/*
 * Describes the road event detail request for one id and one event type, sent to
 * ROAD_EVENT_DETAIL. RoadEventCache builds it from RoadEventKind.type.
 */
package com.melvotor.adapter.roadevent

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

data class RoadEventRequest(@Expose var id: String = "", @Expose var eventType: Int = 0)
    : ApiRequest(ApiUrl.ROAD_EVENT_DETAIL), IParamHttp {

    override fun getRequestHeader(): HashMap<String, String> {
        return super<ApiRequest>.getHeaders()
    }

    override fun makeParam(): String {
        // Only the @Expose fields, id and eventType, go into the JSON body, for example
        // {"id":"A1","eventType":2}.
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }

    override fun toString(): String {
        return "ReqRoadEventInfo(id=$id, eventType=$eventType)"
    }
}

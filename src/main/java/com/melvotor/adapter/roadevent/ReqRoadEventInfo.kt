package com.melvotor.adapter.roadevent

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ReqBase
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp
import java.util.HashMap

/**
 * 도로 이벤트 상세정보 요청 바디
 * @param id: 도로 이벤트 고유 ID
 * @param eventType: 요청할 이벤트 타입
 */
data class ReqRoadEventInfo(
    @Expose var id: String = "",
    @Expose var eventType: Int = 0
) : ReqBase(ApiUrl.ROAD_EVENT_DETAIL), IParamHttp {
    override fun makeParam(): String = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    /**
     * Base headers are returned unchanged.
     */
    override fun getRequestHeader(): HashMap<String, String> {
        val headers = super.getHeaders()

        return headers
    }
}

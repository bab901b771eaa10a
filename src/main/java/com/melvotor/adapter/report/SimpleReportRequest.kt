/*
 * Builds the SIMPLE_REPORT request body from a category, three optional locations and a search
 * option. Headers come from ApiRequest, and makeParam turns this object into JSON.
 */
package com.melvotor.adapter.report

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

/**
 * SIMPLE_REPORT 요청시 전달하기위한 Request 모델
 */
data class SimpleReportRequest(
    @Expose var category: String = "",
    @Expose var nowLoc: ReqNowLocation? = null,
    @Expose var startLoc: ReqLocation? = null,
    @Expose var desLoc: ReqLocation? = null,
    @Expose var searchOption: String = ""
) : ApiRequest(ApiUrl.SIMPLE_REPORT), IParamHttp {

    override fun getRequestHeader(): HashMap<String, String> {
        return super<ApiRequest>.getHeaders()
    }


    override fun makeParam(): String {
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }

    override fun toString(): String {
        return "ReqSimpleReportInfo(category=$category, nowLoc=$nowLoc, startLoc=$startLoc, desLoc=$desLoc, searchOption=$searchOption)"
    }
}

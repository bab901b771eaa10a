/*
 * Builds the daily count request. It declares no exposed fields of its own, so its JSON body holds
 * only exposed fields inherited from ApiRequest. Its headers come from ApiRequest.
 */
package com.melvotor.adapter.onair

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

@Keep
class ReqOnAirDailyCount: ApiRequest(ApiUrl.ONAIR_DAILY_COUNT), IParamHttp {
    override fun makeParam(): String =
        GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)

    override fun getRequestHeader(): HashMap<String, String> =
        super.getHeaders()
}

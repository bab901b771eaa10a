/*
 * Request for TRAFFIC_LIGHT_TOTAL_INFO that reuses the ApiRequest headers and sends a Gson-built
 * JSON body.
 */
package com.melvotor.adapter.trafficlight

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

@Keep
class ReqTrafficLightList : ApiRequest(ApiUrl.TRAFFIC_LIGHT_TOTAL_INFO), IParamHttp {

    override fun getRequestHeader(): HashMap<String, String> = super.getHeaders()

    override fun makeParam() : String = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
            .toJson(this)
}

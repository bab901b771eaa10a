/*
 * Request for the nearby-stamp endpoint. Headers come from ApiRequest, and the parameter string is
 * this object serialized with only its @Expose fields, x and y.
 */
package com.melvotor.adapter.orda

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp
import java.util.HashMap

@Keep
class ReqNearbyStamInfo(
    @Expose val x: String = "",
    @Expose val y: String = "",
): ApiRequest(ApiUrl.NEARBY_ORAD_STAMP), IParamHttp {
    override fun getRequestHeader(): HashMap<String, String> = super.getHeaders()
    override fun makeParam(): String = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
}

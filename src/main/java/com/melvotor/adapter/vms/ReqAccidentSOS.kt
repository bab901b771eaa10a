/*
 * Request body for the accident SOS endpoint. makeParam serializes only the @Expose fields with
 * Gson, so the sosInfo list, including each nested link object, becomes the JSON. Headers come
 * from ApiRequest.
 */
package com.melvotor.adapter.vms

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

@Keep
data class ReqAccidentSOS(
    @Expose var sosInfo: ArrayList<ReqSOSInfo> = arrayListOf(),
) : ApiRequest(ApiUrl.ACCIDENT_SOS), IParamHttp {

    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }

    override fun makeParam(): String {
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }

}

/*
 * Builds the upload request: it targets ApiUrl.AIR_LABORATORY_UPLOAD, passes on the headers from
 * ApiRequest, and turns itself into a JSON body.
 */
package com.melvotor.adapter.log

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

@Keep
class ReqAirlaboratoryLog(
    @Expose val properties : List<ReqAirlaboratoryLogInfo>) : ApiRequest(ApiUrl.AIR_LABORATORY_UPLOAD), IParamHttp {

    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }

    override fun makeParam(): String {
        val gson: Gson = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()

        return gson.toJson(this)
    }
}

/*
 * Builds a word-search request for ApiUrl.W3W_SEARCH_SQE, reusing ApiRequest.getHeaders and
 * sending only words as its JSON body.
 */
package com.melvotor.activities.search.w3w

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp
import java.util.HashMap

@Keep
class ReqW3wWordSearch(
    @Expose
    val words: String = ""
) : ApiRequest(ApiUrl.W3W_SEARCH_SQE), IParamHttp {
    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }

    override fun makeParam(): String {
        return GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
            .toJson(this)
    }
}

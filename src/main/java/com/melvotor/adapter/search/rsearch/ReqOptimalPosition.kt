/*
 * Request body for the optimal-position endpoint, sent as JSON built from its four exposed fields.
 */
package com.melvotor.adapter.search.rsearch

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

@Keep
class ReqOptimalPosition(
    @Expose
    var posx: String = "", @Expose
    var posy: String = "", @Expose
    var type: Int = 0,
    @Expose
    var count: Int = 0
) : ApiRequest(ApiUrl.APP_OPTIMAL_POSITION), IParamHttp {

    override fun getRequestHeader(): HashMap<String, String> {
        return headers
    }

    override fun makeParam(): String {
        // Fields without @Expose, including any inherited from ApiRequest, are left out, e.g.
        // {"posx":"1","posy":"2","type":0,"count":5}.
        val bookmarkParam = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
        return bookmarkParam
    }
}

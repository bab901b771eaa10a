/*
 * Builds the request that starts listening. It serializes only onAirId, while ResOnAirListenStart
 * carries the onAirTrid that the finish request also takes.
 */
package com.melvotor.adapter.onair

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

@Keep
class ReqOnAirListenStart(@Expose var onAirId:String = "") : ApiRequest(ApiUrl.ONAIR_LISTEN_START),
    IParamHttp {
    /**
     * A new Gson instance is built on every call, and fields without Expose are skipped.
     */
    override fun makeParam(): String = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    override fun getRequestHeader(): HashMap<String, String> =
        super.getHeaders()
}

/*
 * Holds the three exposed string fields of a request to ApiUrl.AIR_CASH_BUTTON_CONVERSION;
 * makeParam turns them into the JSON body and getRequestHeader reuses the headers ApiRequest
 * builds.
 */
package com.melvotor.adapter.pointhome

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

@Keep
class ReqPointExchange(
    @Expose
    var transactionID: String = "",

    @Expose
    var basicToken: String = "",

    @Expose
    var version: String = "") : ApiRequest(ApiUrl.AIR_CASH_BUTTON_CONVERSION), IParamHttp{

    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }

    override fun makeParam(): String {
        // Only @Expose properties are written, and a new Gson is built on each call.
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }
}

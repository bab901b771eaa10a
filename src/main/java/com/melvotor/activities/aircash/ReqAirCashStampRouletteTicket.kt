/*
 * Request for the stamp roulette ticket endpoint, built like the other cash requests: ApiRequest
 * headers plus @Expose-only JSON.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp
import java.util.HashMap

@Keep
class ReqAirCashStampRouletteTicket : ApiRequest(ApiUrl.AIR_CASH_STAMP_ROULETTE_TICKET), IParamHttp {
    /**
     * Passes through the headers from ApiRequest.
     */
    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }

    override fun makeParam(): String =
            GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
}

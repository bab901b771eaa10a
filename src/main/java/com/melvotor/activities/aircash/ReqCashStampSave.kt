/*
 * Posts date and cashRenewal as JSON to ApiUrl.AIR_CASH_STAMP_SAVE, with headers from ApiRequest.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

/**
 * Both fields default to empty strings, which Gson still writes, so an unset value is sent as ""
 * rather than left out.
 */
@Keep
class ReqCashStampSave(
        @Expose
        var date: String = "",

        @Expose
        var cashRenewal: String = ""
): ApiRequest(ApiUrl.AIR_CASH_STAMP_SAVE), IParamHttp {

    override fun getRequestHeader(): HashMap<String, String> = super.getHeaders()

    override fun makeParam(): String = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
}

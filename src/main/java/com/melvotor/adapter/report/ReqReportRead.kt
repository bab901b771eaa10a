/*
 * Builds a request to ApiUrl.REPORT_READ that declares no body fields of its own.
 */
package com.melvotor.adapter.report

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

@Keep
class ReqReportRead: ApiRequest(ApiUrl.REPORT_READ), IParamHttp {

    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }

    override fun makeParam(): String {
        // This class declares no @Expose properties, so only exposed fields inherited from
        // ApiRequest could appear in the body.
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }
}

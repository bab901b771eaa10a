/*
 * Holds the seven exposed report fields of a request to ApiUrl.REPORT_INSERT; makeParam turns them
 * into a JSON object keyed by property name, and getRequestHeader reuses ApiRequest's headers.
 */
package com.melvotor.adapter.report

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

@Keep
class ReqReportInsert(
    @Expose var posx: String = "",
    @Expose var posy: String = "",
    @Expose var mainCategory: String = "",
    @Expose var subCategory: String = "",
    @Expose var reportingPoint: String = "",
    @Expose var posName: String = "",
    @Expose var detailsInfo: String = "",
) :
    ApiRequest(ApiUrl.REPORT_INSERT), IParamHttp {

    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }

    override fun makeParam(): String {
        // With posx "1" and every other field left at its default, the output is
        // {"posx":"1","posy":"",…}, with empty strings kept.
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }
}

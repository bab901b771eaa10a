/*
 * Request for uploading the current position: x, y and coordType as strings, plus optional group
 * and RRIS objects, sent to the UPLOAD_CURRENT_LOCATION address handed to ApiRequest. Headers come
 * from the parent class, and makeParam builds the JSON body.
 */
package com.melvotor.adapter.route

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp
import java.util.HashMap

/**
 * 요청목적 : 위치정보 업데이트
 */
data class ReqCurrentLocation(
    @Expose
    var x: String="",

        @Expose
        var y: String="",

        @Expose
        var coordType: String="",

        @Expose
        var myInfo: GroupInfoRequest?=null,

        @Expose
        var rrisObject: ReqRRISInfo?=null
) :ApiRequest(ApiUrl.UPLOAD_CURRENT_LOCATION), IParamHttp{

    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }

    override fun makeParam(): String {
        // Only @Expose fields are written, and the same rule applies inside myInfo and rrisObject;
        // null values such as an unset myInfo are left out, since nulls are not serialized here.
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }
}

/*
 * Request for the coupon list at ApiUrl.AIR_CASH_COUPON_LIST, sent with the headers ApiRequest
 * builds and a JSON body from makeParam.
 */
package com.melvotor.activities.luckybox

import com.google.gson.GsonBuilder
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp
import java.util.HashMap

class AirCashCouponListRequest: ApiRequest(ApiUrl.AIR_CASH_COUPON_LIST), IParamHttp {
    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }

    override fun makeParam(): String {
        // Gson writes only @Expose fields, inherited ones included; this class declares none of
        // its own.
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }
}

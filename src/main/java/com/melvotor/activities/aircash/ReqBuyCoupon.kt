/*
 * Request for buying a coupon; productCode and mdn are the fields it sends, each an empty string
 * when not given.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp
import java.util.HashMap

@Keep
class ReqBuyCoupon (
    @Expose
    var productCode : String = "",
    @Expose
    var mdn:String = ""
): ApiRequest(ApiUrl.AIR_SHOPPING_BUY_COUPON), IParamHttp {
    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }

    override fun makeParam(): String =
            GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
}

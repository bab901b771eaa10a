/*
 * Request for ApiUrl.AIR_STAMP_COMPLETE with no fields of its own, reusing ApiRequest's headers
 * unchanged.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

@Keep
class ReqStampComplete: ApiRequest(ApiUrl.AIR_STAMP_COMPLETE), IParamHttp {

    override fun getRequestHeader(): HashMap<String, String> = super.getHeaders()

    override fun makeParam(): String = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
}

/*
 * Builds the lucky-box status request. ReqBase gets the LUCKY_BOX_STATUS endpoint, and makeParam
 * serializes this object, keeping only fields marked @Expose, inherited ones included. The headers
 * are whatever ReqBase.getHeaders returns.
 */
package com.melvotor.activities.luckybox

import com.google.gson.GsonBuilder
import com.melvotor.adapter.search.rsearch.ReqBase
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

import java.util.HashMap

class ReqLuckyBoxStatus : ReqBase(ApiUrl.LUCKY_BOX_STATUS), IParamHttp {

    override fun makeParam(): String {
        return GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
            .toJson(this)
    }

    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }

}

/*
 * Builds a request around a URL, taking its JSON body from Gson and its headers from ReqBase.
 */
package com.melvotor.adapter.route

import com.google.gson.GsonBuilder
import com.melvotor.adapter.search.rsearch.ReqBase
import com.melvotor.network.module.IParamHttp
import java.net.URL

data class ReqBufferDownload     (
    var url: URL): ReqBase(url), IParamHttp {
    override fun makeParam(): String {
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .toJson(this)
    }

    override fun getRequestHeader() = super.getHeaders()
}

/*
 * Download request for a URL that sends ApiRequest's headers unchanged and serializes itself to
 * JSON as its parameter.
 */
package com.melvotor.adapter.route

import com.google.gson.GsonBuilder
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.module.IParamHttp
import java.net.URL

data class BufferDownloadRequest (
        var url: URL
) : ApiRequest(url), IParamHttp
{
    override fun getRequestHeader(): HashMap<String, String> {
        val headers = super.getHeaders()

        return headers
    }

    override fun makeParam(): String {
        // Gson writes only fields annotated @Expose, including inherited ones; the url declared
        // here has no such annotation.
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }
}

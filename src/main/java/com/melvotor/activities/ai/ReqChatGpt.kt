/*
 * Builds the JSON body and headers for a chat completions request to the host named by the
 * melvotor.server system property, or to a default host when that property is unset. makeParam and
 * toJson both serialize only @Expose fields, so inherited ApiRequest state stays out of the body.
 * Under Gson's default settings, a null messages or max_tokens is left out.
 */
package com.melvotor.activities.ai

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.module.IParamHttp
import java.net.URL

@Keep
class ReqChatGpt(
    @Expose val model: String = "",
    @Expose val messages: List<ReqMessageInfo>? = null,
    @Expose val stream: Boolean = false,
    @Expose val max_tokens: Int? = null,
) : ApiRequest(URL(System.getProperty("melvotor.server", "https://api.openai.com") + "/v1/chat/completions")), IParamHttp {

    companion object {
        private val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
    }

    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }

    override fun makeParam(): String {
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }

    fun toJson():String = gson.toJson(this)

}

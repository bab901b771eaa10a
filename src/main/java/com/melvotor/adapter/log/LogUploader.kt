/*
 * Sends a batch of name/value log entries to the server: uploadLogs wraps the list in a
 * ReqAirlaboratoryLog and passes it to a RequestEngine, and UploadListener receives the string
 * response or the failure code.
 */
package com.melvotor.adapter.log

import com.google.gson.Gson
import com.melvotor.adapter.search.rsearch.SearchResponse
import com.melvotor.network.module.RequestEngine
import com.melvotor.network.module.RequestProcessListener

class LogUploader {
    companion object{

        fun uploadLogs(properties : List<ReqAirlaboratoryLogInfo>){
            // Each call builds its own engine and listener, so nothing is reused from one upload
            // to the next.
            val requestEngine = RequestEngine<String>()
            val request = ReqAirlaboratoryLog(properties)
            requestEngine.requestForString(request, UploadListener())
        }

        class UploadListener : RequestProcessListener<String>() {
            override fun successCommand(data: String?) {
                try {
                    Gson().fromJson(data, SearchResponse::class.java)
                } catch (e: Exception) {
                }
            }

            override fun failedCommand(code: Int, failMessage: String?) {
            }
        }
    }
}

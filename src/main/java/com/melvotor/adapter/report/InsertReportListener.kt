/*
 * Handles the reply to a report insert request by logging the JSON body, parsing it with Gson into
 * a SearchResponse and routing it to a SearchResultListener. A resultCode of 0 goes to
 * handleSearch with the parsed response. A server error code, empty or unparsable JSON and a
 * transport failure each end in onResult with a code and message.
 */
package com.melvotor.adapter.report

import unnamed.SearchResultListener
import com.google.gson.Gson
import com.melvotor.activities.aircash.MessageSender
import com.melvotor.adapter.search.rsearch.SearchResponse
import com.melvotor.network.module.RequestProcessListener

class InsertReportListener(private val handler: SearchResultListener) :
    RequestProcessListener<String>() {

    override fun successCommand(json: String?) {
        MessageSender.sendMessage(" requestReportInsert - result : ", json, "report")
        if (!json.isNullOrEmpty()) {
            val response = try {
                Gson().fromJson(json, SearchResponse::class.java)
            } catch (e: Exception) {
                null
            }

            if (response != null) {
                if (response.resultCode == 0) {
                    handler.handleSearch(response)
                } else {
                    handler.onResult(response.resultCode, response.resultMessage)
                }
            } else {
                handler.onResult(-1, "object is null")
            }
        } else {
            handler.onResult(-1, "json is null")
        }
    }

    override fun failedCommand(code: Int, message: String?) {
        handler.onResult(code, message ?: "failedCommand")
    }
}

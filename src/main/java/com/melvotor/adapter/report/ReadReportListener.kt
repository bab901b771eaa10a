/*
 * Handles the reply to a report read request by logging the JSON, parsing it with Gson into a
 * ResReportRead and passing it to a ReportReadListener. A resultCode of 0 reaches handleReport.
 * Error codes, empty or unparsable JSON and transport failures go to onEntry with a code and
 * message.
 */
package com.melvotor.adapter.report

import unnamed.ReportReadListener
import com.google.gson.Gson
import com.melvotor.activities.aircash.MessageSender
import com.melvotor.network.module.RequestProcessListener

class ReadReportListener(private val handler: ReportReadListener) :
    RequestProcessListener<String>() {

    override fun successCommand(json: String?) {
        MessageSender.sendMessage(" requestReportRead - result : ", json, "report")
        if (!json.isNullOrEmpty()) {
            val response = try {
                Gson().fromJson(json, ResReportRead::class.java)
            } catch (e: Exception) {
                // Malformed JSON is not rethrown; it is reported below as code -1.
                null
            }

            if (response != null) {
                if (response.resultCode == 0) {
                    handler.handleReport(response)
                } else {
                    handler.onEntry(response.resultCode, response.resultMessage)
                }
            } else {
                handler.onEntry(-1, "object is null")
            }
        } else {
            handler.onEntry(-1, "json is null")
        }
    }

    override fun failedCommand(code: Int, message: String?) {
        handler.onEntry(code, message ?: "failedCommand")
    }
}

/*
 * Holds the read-report response: a list of history entries that may be null, and a notification
 * string.
 */
package com.melvotor.adapter.report

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResReportRead(
    var reportHistory_list: List<ReportHistoryInfo>? = null,
    var notification: String = "") : SearchResponse()

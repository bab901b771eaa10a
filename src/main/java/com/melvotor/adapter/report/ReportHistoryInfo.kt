/*
 * Holds one report history entry as strings that default to empty when no arguments are given.
 */
package com.melvotor.adapter.report

import androidx.annotation.Keep

@Keep
data class ReportHistoryInfo(
    var date: String = "",
    var progressType: String = "",
    var cashInfo: String = "",
    var mainCategory: String = "",
    var posName: String = "",
    var reportingPoint: String = "")

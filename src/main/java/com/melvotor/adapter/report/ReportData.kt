/*
 * One saved report entry, Serializable so that ReportManager can write whole lists of it to a file
 * with Java object streams.
 */
package com.melvotor.adapter.report

import java.io.Serializable

data class ReportData(
    val timeStamp: Long,
    val date: String,
    val cut_addr: String,
    val cut_road_addr: String,
    val bldnum: String = "",
    val jibun: String = "",
    val x: Int,
    val y: Int,
    val reportType: ReportType = ReportType.NONE
):Serializable

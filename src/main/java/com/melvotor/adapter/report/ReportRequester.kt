/*
 * Sends report requests through RequestEngine as string requests. insertReport packs its seven
 * text fields into a ReqReportInsert, and readReport sends a ReqReportRead. Each call creates a
 * new engine and wraps the caller's listener in InsertReportListener or ReadReportListener, which
 * parse the JSON reply and pass back either the result or an error code.
 */
package com.melvotor.adapter.report

import unnamed.ReportReadListener
import unnamed.SearchResultListener
import com.melvotor.network.module.RequestEngine

open class ReportRequester {

    fun insertReport(
        posx: String,
        posy: String,
        mainCategory: String,
        subCategory: String,
        reportingPoint: String,
        posName: String,
        detailsInfo: String,
        handler: SearchResultListener,
    ) {
        val insert = ReqReportInsert(
            posx = posx,
            posy = posy,
            mainCategory = mainCategory,
            subCategory = subCategory,
            reportingPoint = reportingPoint,
            posName = posName,
            detailsInfo = detailsInfo
        )
        RequestEngine<String>().requestForString(insert, InsertReportListener(handler))
    }

    fun readReport(handler: ReportReadListener) {
        RequestEngine<String>().requestForString(ReqReportRead(), ReadReportListener(handler))
    }
}

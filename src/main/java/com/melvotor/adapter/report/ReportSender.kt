/*
 * Runs ReportRequester's insertReport and readReport off the caller's thread; callers get results
 * only through the listener they pass in.
 */
package com.melvotor.adapter.report

import unnamed.ReportReadListener
import unnamed.SearchResultListener
import kotlin.concurrent.thread

class ReportSender: ReportRequester() {

    // Both requests run on a new background thread.
    fun insertReport2(
            posx: String,
            posy: String,
            mainCate: String,
            subCate: String,
            reportingPoint: String,
            posName: String,
            detailsInfo: String,
            handler: SearchResultListener) {
        // Each call starts its own thread, so two calls made in a row may finish in either order.
        thread {
            insertReport(posx, posy, mainCate, subCate, reportingPoint, posName, detailsInfo, handler)
        }

    }

    fun readReport2(handler: ReportReadListener) {
        thread {
            readReport(handler)
        }
    }
}

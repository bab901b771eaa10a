/*
 * Turns a coordinate-to-address lookup reply, which arrives as a Message on the given looper, into
 * a single onSubmit call on a ReportCallback.
 */
package com.melvotor.adapter.report

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.melvotor.adapter.coordsearch.ResSearchCoordAddr

class CoordSearchHandler(
    private val handler: ReportCallback,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        msg.obj?.let {
            val obj = it as ResSearchCoordAddr
            val cut_addr = obj.cut_address
            val cut_road_addr = obj.cut_road_address
            val bldnum = obj.bldnum
            val jibun = obj.jibun
            handler.onSubmit(cut_addr, cut_road_addr, bldnum, jibun)
        } ?: run {
            // A message with no object still answers the callback, with all four fields empty, so
            // the caller gets a reply even when the lookup supplied nothing.
            handler.onSubmit("", "", "", "")
        }
    }
}

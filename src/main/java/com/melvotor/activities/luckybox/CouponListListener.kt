/*
 * Turns the outcome of a coupon-list request into exactly one onSuccess or onFail call on the
 * handler of the given CouponListTask. A null or empty body gives -1, and a body that fails to
 * parse or parses to null gives -2. A parsed resultCode other than 0 is passed on, and only 0
 * reaches onSuccess. Transport failures are logged and forwarded with their own code.
 */
package com.melvotor.activities.luckybox

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.melvotor.network.module.RequestProcessListener

import unnamed.CouponListTask

class CouponListListener(private val receiverRef : CouponListTask) : RequestProcessListener<String>() {

    override fun successCommand(strResultJSON: String?) {

        if (strResultJSON.isNullOrEmpty()) {
            receiverRef.handler.onFail(-1, "")
            return
        }

        val resType: ResLuckyCouponList? = try {
            Gson().fromJson(strResultJSON, ResLuckyCouponList::class.java)
        } catch (e: JsonParseException) {
            null
        }

        if (resType == null) {
            receiverRef.handler.onFail(-2, "")
            return
        }

        if (resType.resultCode != 0) {
            receiverRef.handler.onFail(resType.resultCode, resType.resultMessage)
            return
        }

        receiverRef.handler.onSuccess(resType)
    }

    override fun failedCommand(nResult: Int, strErr: String?) {
        Log.e("lucky", "fail result : $nResult, msg : $strErr")
        receiverRef.handler.onFail(nResult, strErr ?: "")
    }

}

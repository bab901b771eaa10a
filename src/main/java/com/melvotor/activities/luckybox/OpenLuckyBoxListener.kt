/*
 * Turns the outcome of an open-box request into one onSuccess or onFail call on the handler of the
 * given OpenLuckyBoxTask.
 */
package com.melvotor.activities.luckybox

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.melvotor.network.module.RequestProcessListener

import unnamed.OpenLuckyBoxTask

class OpenLuckyBoxListener(private val receiverRef : OpenLuckyBoxTask) : RequestProcessListener<String>() {

    override fun successCommand(strResultJSON: String?) {

        if (strResultJSON.isNullOrEmpty()) {
            receiverRef.handler.onFail(-1, "")
            return
        }

        // Malformed JSON throws JsonParseException and some inputs parse to null; both end up as
        // null and fail with -2 below.
        val resType: ResLuckyBoxOpen? = try {
            Gson().fromJson(strResultJSON, ResLuckyBoxOpen::class.java)
        } catch (e: JsonParseException) {
            null
        }

        if (resType == null) {
            receiverRef.handler.onFail(-2, "")
            return
        }

        // Any resultCode other than 0 is passed on with the parsed message; only 0 reaches
        // onSuccess.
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

/*
 * Turns the outcome of a lucky-box status request into a single onSuccess or onFail call on the
 * handler held by the given LuckyBoxStatusTask.
 */
package com.melvotor.activities.luckybox

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.melvotor.network.module.RequestProcessListener

import unnamed.LuckyBoxStatusTask

class LuckyBoxStatusListener(private val receiverRef : LuckyBoxStatusTask) : RequestProcessListener<String>() {

    override fun successCommand(strResultJSON: String?) {

        // A null or empty body fails with -1 before Gson is involved.
        if (strResultJSON.isNullOrEmpty()) {
            receiverRef.handler.onFail(-1, "")
            return
        }

        val resType: ResLuckyBoxStatus? = try {
            Gson().fromJson(strResultJSON, ResLuckyBoxStatus::class.java)
        } catch (e: JsonParseException) {
            null
        }

        // -2 separates a body that parsed to null or failed to parse from a missing one.
        if (resType == null) {
            receiverRef.handler.onFail(-2, "")
            return
        }

        // Only resultCode 0 counts as success; any other value, say 5, becomes onFail(5,
        // resultMessage).
        if (resType.resultCode != 0) {
            receiverRef.handler.onFail(resType.resultCode, resType.resultMessage)
            return
        }

        receiverRef.handler.onSuccess(resType)
    }

    override fun failedCommand(nResult: Int, strErr: String?) {
        // Transport failures keep their own code, and a null error text becomes an empty string
        // because onFail takes a non-null String.
        Log.e("lucky", "fail result : $nResult, msg : $strErr")
        receiverRef.handler.onFail(nResult, strErr ?: "")
    }

}

/*
 * Turns the outcome of the nearby-stamp request into exactly one callback call carrying a code,
 * the parsed info or null, and a message.
 */
package com.melvotor.adapter.orda

import com.google.gson.Gson
import com.melvotor.network.module.RequestProcessListener

class NearbyStampListener(val cb: (respCode: Int, info: ResNearbyStampInfo?, errMsg: String?) -> Unit) : RequestProcessListener<String>() {
    override fun failedCommand(code: Int, message: String?) {
        cb.invoke(code, null, message)
    }

    override fun successCommand(json: String?) {
        // Local codes are -1 for a null or empty body and -2 when parsing gives nothing; every
        // other code comes from failedCommand or the response itself.
        if (json == null || json.isEmpty()) {
            cb.invoke(-1, null, "Json is Null")
            return
        }

        // Gson exceptions are caught here so that malformed JSON ends up in the -2 branch below.
        val response: ResNearbyStampInfo? = try {
            Gson().fromJson(json, ResNearbyStampInfo::class.java)
        } catch (e: Exception) {
            null
        }

        if (response == null) {
            cb.invoke(-2, null, "object is null")
        } else {
            // Only a successful result hands the parsed info on
            if (response.resultCode == 0)
                cb.invoke(response.resultCode, response, response.resultMessage)
            else
                cb.invoke(response.resultCode, null, response.resultMessage)
        }
    }
}

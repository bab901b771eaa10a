/*
 * Receives either the parsed box status or an error code with its message.
 */
package com.melvotor.activities.luckybox

interface OnLuckyBoxStatusReceiver {

    fun onSuccess(result: ResLuckyBoxStatus)
    fun onFail(errcode: Int, errMsg: String)
}

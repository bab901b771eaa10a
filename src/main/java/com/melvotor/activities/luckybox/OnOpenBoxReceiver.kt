/*
 * Receives either the parsed open-box result or an error code with its message.
 */
package com.melvotor.activities.luckybox

interface OnOpenBoxReceiver {

    fun onSuccess(result: ResLuckyBoxOpen)
    fun onFail(errcode: Int, errMsg: String)
}

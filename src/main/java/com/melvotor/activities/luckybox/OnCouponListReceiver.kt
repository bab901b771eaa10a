/*
 * Receives either the parsed coupon list or an error code with its message.
 */
package com.melvotor.activities.luckybox

interface OnCouponListReceiver {

    fun onSuccess(result: ResLuckyCouponList)
    fun onFail(errcode: Int, errMsg: String)
}

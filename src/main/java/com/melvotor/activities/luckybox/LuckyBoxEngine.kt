/*
 * Starts each lucky-box request on its own new thread, running the matching task built around the
 * caller's receiver. The calls return at once, and results arrive later through that receiver.
 */
package com.melvotor.activities.luckybox

import kotlin.concurrent.thread

import unnamed.CouponListTask
import unnamed.LuckyBoxStatusTask
import unnamed.OpenLuckyBoxTask

class LuckyBoxEngine {

    fun requestLuckyBoxStatus(handler: OnLuckyBoxStatusReceiver) {
        thread(block = LuckyBoxStatusTask(handler))
    }

    fun requestOpenLuckyBox(handler: OnOpenBoxReceiver) {
        thread(block = OpenLuckyBoxTask(handler))
    }

    fun requestCouponList(handler: OnCouponListReceiver) {
        thread(block = CouponListTask(handler))
    }
}

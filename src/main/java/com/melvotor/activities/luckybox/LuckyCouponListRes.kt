/*
 * Gson target for the coupon list reply; giftList stays empty when the JSON omits it.
 */
package com.melvotor.activities.luckybox

import com.melvotor.adapter.search.rsearch.SearchResponse

data class LuckyCouponListRes(
    var giftList: List<ResCouponItem> = ArrayList()
): SearchResponse() {
    override fun toString(): String {
        return "ResLuckyCouponList(giftList=$giftList)"
    }
}

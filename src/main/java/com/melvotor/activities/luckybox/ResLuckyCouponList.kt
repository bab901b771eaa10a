/*
 * Response data carrying a list of coupon gift items, which defaults to empty.
 */
package com.melvotor.activities.luckybox

import com.melvotor.adapter.search.rsearch.ResBase

data class ResLuckyCouponList(
    var giftList: List<ResCouponItem> = mutableListOf()
) : ResBase()

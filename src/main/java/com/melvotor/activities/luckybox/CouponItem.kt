/*
 * One row of the coupon list; listType holds a CouponViewType ordinal, ITEM by default, and every
 * field is mutable with a default.
 */
package com.melvotor.activities.luckybox

import android.graphics.Bitmap

data class CouponItem(
    var listType: Int = ActyCouponList.CouponViewType.ITEM.ordinal,
    var thumbnail: Bitmap? = null,
    var thumbnailUrl: String = "",
    var thumbnailEmpty: Int? = null,
    var brand: String = "",
    var name: String = "",
    var date: String = "",
    var isExpired: Boolean = false,
    var trId: String = "",
)

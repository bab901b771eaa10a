/*
 * Holds one product's detail fields, the same as ResProduct's without productCode plus a useNote
 * string; @Keep keeps the class and its member names through R8 or ProGuard shrinking.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep

@Keep
data class ResProductDetailInfo(var productName: String = "" ,
                                var imageUrl: String = "",
                                var company: String = "",
                                var sellPrice: Int = 0,
                                var discountPrice: Int = 0,
                                var discountFlag: Boolean = false,
                                var useNote: String = "")

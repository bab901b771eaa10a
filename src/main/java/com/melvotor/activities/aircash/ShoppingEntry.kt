/*
 * Models the two kinds of rows in the shopping list: a purchasable item with price, discount,
 * divider and thumbnail fields, and a notice. Because the class is sealed, a when over it needs no
 * else.
 */
package com.melvotor.activities.aircash

import android.graphics.Bitmap

sealed class ShoppingEntry {
    data class ShoppingItem(
        var thumbnail: Bitmap? = null,
        var thumbnailEmpty: Int? = null,
        var url: String = "",
        var code: String = "",
        var brand: String = "",
        var name: String = "",
        var price: Int = 0,
        var divider: Boolean = false,

        var discountPrice: Int = 0,
        var discountFlag: Boolean = false,
    ): ShoppingEntry()

    data class ShoppingNotice(
        var notice: String
    ): ShoppingEntry()
}

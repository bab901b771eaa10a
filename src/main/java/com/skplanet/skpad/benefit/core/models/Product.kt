/*
 * Holds price, discount, category and spotlight data for a product, mapped from JSON keys by Gson.
 * It is Serializable so it can be stored or passed as a whole.
 */
package com.skplanet.skpad.benefit.core.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Product(
    @SerializedName("price")
    val price: Float = 0F,
    @SerializedName("discounted_price")
    val discountedPrice: Float? = 0F,
    @SerializedName("category")
    val category: String = "",
    @SerializedName("is_spotlighted")
    val isSpotlighted: Boolean = false,
    @SerializedName("price_check_url")
    val priceCheckUrl: String? = ""
) : Serializable

/*
 * Holds one product's listing fields, with a sell price and a discount price beside a discount
 * flag; since every parameter has a default, Kotlin also generates a no-argument constructor.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep

@Keep
data class ResProduct(var productName: String = "" ,
                      var productCode: String = "",
                      var imageUrl: String = "",
                      var company: String = "",
                      var sellPrice: Int = 0,
                      var discountPrice: Int = 0,
                      var discountFlag: Boolean = false)

/*
 * Holds two optional ad ID strings, native and contents, both null by default.
 */
package com.zenrovel.cashblock.basement.model

data class FeedAdsMID(
    val nativeMID: String? = null,
    val contentsMID: String? = null,
)

/*
 * Gives two row kinds: an auto-suggest result that carries its ResAutoSuggestListInfo, or one
 * shared empty marker object.
 */
package com.melvotor.activities.search.w3w

sealed class W3wRecommendItem {

    data class W3wAutoRecommend(val data: ResAutoSuggestListInfo) : W3wRecommendItem()

    object W3wRecommendEmpty : W3wRecommendItem()
}

/*
 * Wraps one recent place as a normal card or an edit-mode card, and the subclass decides the view
 * type.
 */
package com.melvotor.activities.map.adapter

sealed class RecentPlaceItem {
    data class RecentPlace(
        val data: RecentPlaceListItem
    ) : RecentPlaceItem()

    data class RecentPlaceEdit(
        val data: RecentPlaceListItem
    ) : RecentPlaceItem()
}

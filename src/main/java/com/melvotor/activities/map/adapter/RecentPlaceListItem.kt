/*
 * One recent place point with a mutable selected flag, used by both card kinds.
 */
package com.melvotor.activities.map.adapter

import com.melvotor.adapter.recentpositions.data.PointData

data class RecentPlaceListItem(
    val point: PointData,
    var isSelected: Boolean = false
)

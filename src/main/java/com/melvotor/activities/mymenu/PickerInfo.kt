/*
 * Immutable description of one picker: its id, items, starting value and wrap flag.
 */
package com.melvotor.activities.mymenu

data class PickerInfo(
    val id: Int,
    val contents: List<PickerItem>,
    val initialValue: String,
    val wrapSelectorWheel: Boolean = false
)

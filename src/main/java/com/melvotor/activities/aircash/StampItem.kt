/*
 * Sealed set of stamp states; only StampItemExistAccumulate carries data, a date string.
 */
package com.melvotor.activities.aircash

sealed class StampItem {
    object StampItemEmpty : StampItem()
    data class StampItemExistAccumulate(var date: String) : StampItem()

    object StampItemPending : StampItem()
    object StampItemFailed : StampItem()
}

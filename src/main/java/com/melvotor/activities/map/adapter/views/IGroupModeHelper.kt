/*
 * Contract for objects that report whether their group view is in full mode.
 */
package com.melvotor.activities.map.adapter.views

interface IGroupModeHelper {
    fun isFullMode(): Boolean
}

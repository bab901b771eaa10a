/*
 * Two display modes for a group view. nextEnum toggles between them, and isFullMode is true only
 * for FULL_OVERLAY.
 */
package com.melvotor.activities.map.adapter.views

enum class GroupMode {
    MINI,
    FULL_OVERLAY;

    fun nextEnum(): GroupMode {
        return when (this) {
            MINI -> {
                FULL_OVERLAY
            }
            FULL_OVERLAY -> {
                MINI
            }
        }
    }

    fun isFullMode(): Boolean {
        return this == FULL_OVERLAY
    }
}

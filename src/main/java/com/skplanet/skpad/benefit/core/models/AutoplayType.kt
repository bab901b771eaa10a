package com.skplanet.skpad.benefit.core.models

/**
 * When a video ad starts playing by itself: always, never, or only on Wi-Fi.
 */
enum class AutoplayType {
    ENABLED,
    DISABLED,
    ON_WIFI
}

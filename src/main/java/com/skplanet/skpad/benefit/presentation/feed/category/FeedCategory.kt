package com.skplanet.skpad.benefit.presentation.feed.category

/**
 * Pairs a category tag with its shown text; data-class equality compares both.
 */
data class FeedCategory(
    val tag: String,
    val displayText: String,
)

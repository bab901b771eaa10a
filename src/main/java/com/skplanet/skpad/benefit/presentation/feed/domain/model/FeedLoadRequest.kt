/*
 * Holds the options for one feed load: whether to refresh, which revenue types and CPS category to
 * ask for, and whether to include articles. The data class's generated equality, hash and text
 * would treat the array by reference, so all three are overridden to use its contents instead.
 */
package com.skplanet.skpad.benefit.presentation.feed.domain.model

import com.skplanet.skpad.benefit.core.ad.AdRevenueType

data class FeedLoadRequest(
    val refresh: Boolean,
    val revenueTypes: Array<AdRevenueType>?,
    val cpsCategory: String?,
    val loadArticles: Boolean,
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FeedLoadRequest
        if (refresh != other.refresh) return false
        // A null revenueTypes equals only another null, so an empty array and null count as
        // different requests.
        if (revenueTypes != null) {
            if (other.revenueTypes == null) return false
            if (!revenueTypes.contentEquals(other.revenueTypes)) return false
        } else if (other.revenueTypes != null) {
            return false
        }
        if (cpsCategory != other.cpsCategory) return false
        return loadArticles == other.loadArticles
    }

    override fun hashCode(): Int {
        var result = refresh.hashCode()
        // contentHashCode matches contentEquals in equals, so equal requests hash alike; a null
        // array contributes 0.
        result = 31 * result + (revenueTypes?.contentHashCode() ?: 0)
        result = 31 * result + (cpsCategory?.hashCode() ?: 0)
        result = 31 * result + loadArticles.hashCode()
        return result
    }

    override fun toString(): String {
        // contentToString lists the array's elements, and prints null when revenueTypes is null.
        return "FeedLoadRequest(refresh=$refresh, revenueTypes=${revenueTypes.contentToString()}, cpsCategory=$cpsCategory, loadArticles=$loadArticles)"
    }
}

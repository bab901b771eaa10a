package com.skplanet.skpad.benefit.presentation.feed.category

import com.skplanet.skpad.benefit.core.ad.AdRevenueType
import com.skplanet.skpad.benefit.presentation.feed.R

/**
 * The tabs of the ad feed: each shows the ads of its revenue types (ALL shows every type). The name
 * is the category's tag.
 */
enum class CategoryType(val resourceId: Int, val revenueTypes: List<AdRevenueType>) {
    ALL(R.string.skpad_feed_category_all, AdRevenueType.values().toList()),
    PARTICIPATION(R.string.skpad_feed_category_participation, listOf(
        AdRevenueType.CPA, AdRevenueType.CPE, AdRevenueType.CPI, AdRevenueType.CPL,
        AdRevenueType.CPS, AdRevenueType.CPQ, AdRevenueType.CPK
    )),
    SNS(R.string.skpad_feed_category_sns, listOf(AdRevenueType.CPINSTA, AdRevenueType.CPYOUTUBE)),
    MISSION(R.string.skpad_feed_category_mission, listOf(AdRevenueType.CPQE, AdRevenueType.CPCA));

    companion object {
        @JvmStatic
        fun getCategoryTypeFromName(name: String?): CategoryType? = entries.firstOrNull { it.name == name }
    }
}

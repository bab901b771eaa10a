package com.zenrovel.cashblock.domain.model.ofw.entity

/**
 * The offerwall list: its offers grouped by category.
 */
data class OfwListData(
    val categories: List<OfwCategoryData> = emptyList(),
)

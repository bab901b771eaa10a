/*
 * Groups item data under one category with a sort order; its item list is mutable after
 * construction.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

data class OfwCategoryData(
    val categoryId: String = "",
    val categoryName: String = "",
    val categorySortOrder: Int = 0,
    val items: MutableList<OfwItemData> = mutableListOf(),
)

/*
 * Parses the Ofw list response into one OfwListData. The body is a JSON object whose categories
 * array holds category objects, and each category has its own items array. Categories and their
 * items keep response order. result is replaced only once the whole body has been read, so a parse
 * failure partway leaves the previous value in place.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwCategoryData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwItemData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwListData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject

class ResOfwList : BehaviorFactory() {

    var result: OfwListData = OfwListData()
        private set

    override fun mapper(responseValue: String) {
        val categories = mutableListOf<OfwCategoryData>()
        // When toJSONArrayValue yields null for categories, the block is skipped and result
        // becomes an OfwListData with no categories.
        JSONObject(responseValue).toJSONArrayValue("categories")?.until { category ->
            val categoryData = OfwCategoryData(
                categoryId = category.toStringValue("categoryID"),
                categoryName = category.toStringValue("categoryName"),
                categorySortOrder = category.toIntValue("sortOrder")
            )
            // Items are appended into the category's own items collection before the category
            // joins the list. A category whose items array yields null is still kept, with no
            // items.
            category.toJSONArrayValue("items")?.until { item ->
                categoryData.items.add(
                    OfwItemData(
                        advertiseId = item.toStringValue("advertiseID"),
                        title = item.toStringValue("title"),
                        description = item.toStringValue("description"),
                        iconUrl = item.toStringValue("iconUrl"),
                        reward = item.toIntValue("reward")
                    )
                )
            }
            categories.add(categoryData)
        }
        result = OfwListData(categories = categories)
    }
}

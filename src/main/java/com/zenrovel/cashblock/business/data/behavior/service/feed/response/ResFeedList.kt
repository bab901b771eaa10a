/*
 * Parses a feed list response body into FeedData. mapper reads a cursor string and an items array,
 * turns each item into a FeedItemsData with its optional nested creative block, and publishes the
 * whole list through result. Impression URLs are copied from a JSON array by a helper that accepts
 * a null array. Callers should read result only after mapper has run; before that it holds a
 * default FeedData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.feed.entity.FeedADType
import com.zenrovel.cashblock.domain.model.feed.entity.FeedCreativeData
import com.zenrovel.cashblock.domain.model.feed.entity.FeedData
import com.zenrovel.cashblock.domain.model.feed.entity.FeedItemsData
import com.zenrovel.cashblock.domain.model.feed.entity.FeedRewardConditionType
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toJSONObjectValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray
import org.json.JSONObject

internal class ResFeedList : BehaviorFactory() {

    /**
     * Holds a default FeedData until mapper finishes parsing, and is publicly settable.
     */
    var result = FeedData()

    private val itemsDataList = mutableListOf<FeedItemsData>()

    /**
     * Returns an empty list when the array is null; otherwise copies the entries in array order,
     * so index 0 of the JSON array stays first.
     */
    private fun makeImpressionUrls(impressionUrls: JSONArray?): List<String> {
        val impressionUrlList = mutableListOf<String>()

        impressionUrls?.let {
            for (i in 0 until it.length()) {
                impressionUrlList.add(it.getString(i))
            }
        }

        return impressionUrlList
    }

    override fun mapper(responseValue: String) {
        with(JSONObject(responseValue)) {
            val cursor = this.toStringValue("cursor")

            // org.json getJSONArray throws JSONException when items is missing or is not an array,
            // so a body without items fails to parse instead of producing an empty feed.
            val items = getJSONArray("items")
            items.until { item ->

                val itemsData = FeedItemsData(
                    itemId = item.toStringValue("id"),
                    name = item.toStringValue("name"),
                    impressionUrls = makeImpressionUrls(item.getJSONArray("impression_urls")),
                    reward = item.toIntValue("reward"),
                    rewardCondition = FeedRewardConditionType.from(item.toStringValue("reward_condition")),
                    checkParticipationUrl = item.toStringValue("check_participation_url"),
                    type = FeedADType.from(item.toStringValue("type")),
                    creative = item.toJSONObjectValue("creative")?.run {
                        // Built only when creative is present as an object; otherwise the item's
                        // creative stays null. defaultBrowser takes its value from the is_deeplink
                        // key.
                        FeedCreativeData(
                            title = this.toStringValue("title"),
                            description = this.toStringValue("description"),
                            clickUrl = this.toStringValue("click_url"),
                            callToAction = this.toStringValue("call_to_action"),
                            width = this.toIntValue("width"),
                            height = this.toIntValue("height"),
                            iconUrl = this.toStringValue("icon_url"),
                            imageUrl = this.toStringValue("image_url"),
                            defaultBrowser = this.toBooleanValue("is_deeplink")
                        )
                    },
                    payload = item.toStringValue("payload")
                )

                itemsDataList.add(itemsData)
            }

            // result is assigned only after every item has parsed, so an exception inside the loop
            // leaves the previous result in place.
            result = FeedData(
                cursor = cursor,
                itemsData = itemsDataList
            )
        }
    }
}

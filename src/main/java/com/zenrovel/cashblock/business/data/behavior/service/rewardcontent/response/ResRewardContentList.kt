/*
 * Parses the reward-content list response. Each element of the "RCList" array becomes one
 * RewardContentListData, with every field read as a string, and is added to result. The list stays
 * mutable and is filled only by mapper.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardContentListData
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject

class ResRewardContentList : BehaviorFactory() {
    /**
     * mapper appends to this list without clearing it, so every call adds entries to the ones
     * already there.
     */
    val result = mutableListOf<RewardContentListData>()

    override fun mapper(responseValue: String) {
        val dataJSON = JSONObject(responseValue)
        // When toJSONArrayValue yields null, the block is skipped and result stays empty instead
        // of an error being raised.
        dataJSON.toJSONArrayValue("RCList")?.let { listJSON ->
            listJSON.until {
                val responseJSON = it
                result.add(
                    RewardContentListData(
                        rewardContentId = responseJSON.toStringValue("rcID"),
                        title = responseJSON.toStringValue("title"),
                        link = responseJSON.toStringValue("link"),
                        image = responseJSON.toStringValue("image"),
                        amount = responseJSON.toStringValue("amount"),
                        author = responseJSON.toStringValue("author"),
                        pubDate = responseJSON.toStringValue("pubDate")
                    )
                )
            }
        }
    }
}

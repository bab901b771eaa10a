/*
 * Parses the contact-reward list body, a JSON array, into RewardContactRewardData items kept in
 * result, which only mapper can replace.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRewardData
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray

internal class ResContactRewardList : BehaviorFactory() {

    var result: List<RewardContactRewardData> = emptyList()
        private set

    override fun mapper(responseValue: String) {
        // The list is filled completely before it is assigned, so result never holds a half-built
        // list.
        val contactList = mutableListOf<RewardContactRewardData>()
        // For example, [{"contactID":"c1","state":2}, 5] gives one item: contactId "c1", state 2,
        // title "" and createDateTime null. The 5 is skipped because it is not an object.
        JSONArray(responseValue).until { item ->
            contactList.add(
                RewardContactRewardData(
                    contactId = item.toStringValue("contactID"),
                    advertiseId = item.toStringValue("advertiseID"),
                    title = item.toStringValue("title"),
                    contents = item.toStringValue("contents"),
                    state = item.toIntValue("state"),
                    createDateTime = item.toDateTimeValue("createDateTime")
                )
            )
        }
        result = contactList
    }
}

/*
 * Builds the list exposed as result from the history response. Each element becomes a
 * TicketHistoryData with its type and subType codes, amount, balance, three text fields and
 * creation time.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketHistoryData
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray

/**
 * The ticket history page: a JSON array, one entry per ticket movement.
 */
class ResHistory : BehaviorFactory() {

    var result: List<TicketHistoryData> = emptyList()
        private set

    override fun mapper(responseValue: String) {
        val historyList = mutableListOf<TicketHistoryData>()
        // Entries are added in array order, so the list keeps the order the server sent.
        // createDateTime goes through toDateTimeValue, while the other fields are plain int or
        // string reads.
        JSONArray(responseValue).until { item ->
            historyList.add(
                TicketHistoryData(
                    type = item.toIntValue("type"),
                    subType = item.toIntValue("subType"),
                    amount = item.toIntValue("amount"),
                    balance = item.toIntValue("balance"),
                    title = item.toStringValue("title"),
                    subject = item.toStringValue("subject"),
                    description = item.toStringValue("description"),
                    createDateTime = item.toDateTimeValue("createDateTime")
                )
            )
        }
        // Assigned after the loop, so a parse failure partway leaves the earlier result untouched.
        result = historyList
    }
}

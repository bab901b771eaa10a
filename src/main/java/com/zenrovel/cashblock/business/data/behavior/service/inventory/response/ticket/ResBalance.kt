/*
 * Reads the balance integer from a JSON object response into TicketBalanceData. Until mapper runs,
 * result holds a default-constructed TicketBalanceData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import org.json.JSONObject

class ResBalance : BehaviorFactory() {

    var result: TicketBalanceData = TicketBalanceData()
        private set

    override fun mapper(responseValue: String) {
        // Only balance is read; any other field in the body is ignored.
        result = TicketBalanceData(
            balance = JSONObject(responseValue).toIntValue("balance")
        )
    }
}

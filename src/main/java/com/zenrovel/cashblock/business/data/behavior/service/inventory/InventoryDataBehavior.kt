/*
 * Groups the ticket inventory calls so that both share one BehaviorContext.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket.RetrieveBalance
import com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket.RetrieveHistory

object InventoryDataBehavior {
    class Ticket(private val behaviorContext: BehaviorContext) {
        /**
         * lazy creates each call object on first access, then reuses that same instance for later
         * calls.
         */
        val retrieveBalance: RetrieveBalance by lazy { RetrieveBalance(behaviorContext) }
        val retrieveHistory: RetrieveHistory by lazy { RetrieveHistory(behaviorContext) }
    }
}

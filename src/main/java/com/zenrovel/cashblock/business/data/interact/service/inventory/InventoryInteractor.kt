/*
 * Wraps InventoryDataBehavior.Ticket to read a ticket balance and a page of ticket history. It
 * builds the behavior lazily from the base class's behaviorContext and routes each callback result
 * through sendResponse to the caller's listener.
 */
package com.zenrovel.cashblock.business.data.interact.service.inventory

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.inventory.InventoryDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketHistoryData
import org.joda.time.DateTime

object InventoryInteractor {

    class Ticket(
        private val context: Context,
        private val blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {
        private val behavior: InventoryDataBehavior.Ticket by lazy {
            InventoryDataBehavior.Ticket(behaviorContext)
        }

        fun retrieveBalance(
            response: (result: InteractDataResult<TicketBalanceData>) -> Unit,
        ) {
            // Takes no input; the trailing lambda is the only argument.
            behavior.retrieveBalance.invoke {
                sendResponse(it, response)
            }
        }

        /**
         * dateTime, pageNo and pageCount go to the behavior unchanged. The reply wraps a list of
         * TicketHistoryData entries in InteractDataResult.
         */
        fun retrieveHistory(
            dateTime: DateTime,
            pageNo: Int,
            pageCount: Int,
            response: (result: InteractDataResult<List<TicketHistoryData>>) -> Unit,
        ) {
            behavior.retrieveHistory.invoke(
                dateTime = dateTime,
                pageNo = pageNo,
                pageCount = pageCount,
            ) {
                sendResponse(it, response)
            }
        }
    }
}

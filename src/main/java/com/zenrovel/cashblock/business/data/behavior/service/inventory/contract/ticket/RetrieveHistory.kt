/*
 * Fetches one page of ticket history for a given day with a GET to inventory/item/ticket/history
 * and delivers a list of TicketHistoryData to a callback. invoke turns the date and paging
 * arguments into query fields. BehaviorExecutor then sends the request and parses the body into
 * ResHistory. Finally, invoke maps the executor's success or failure onto a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket.ResHistory
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketHistoryData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import org.joda.time.DateTime

class RetrieveHistory(private val behaviorContext: BehaviorContext) {

    /**
     * pageNo and pageCount are sent exactly as given; no range check happens here.
     */
    operator fun invoke(
        dateTime: DateTime,
        pageNo: Int,
        pageCount: Int,
        response: (BehaviorResult<List<TicketHistoryData>>) -> Unit
    ) {
        BehaviorExecutor(
            behaviorContext.context,
            behaviorContext.appId,
            BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "inventory/item/ticket/history",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = hashMapOf(
                "year" to dateTime.year,
                "month" to dateTime.monthOfYear,
                "date" to dateTime.dayOfMonth,
                "page" to pageNo,
                "count" to pageCount
            ),
            modelClass = ResHistory::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResHistory> {
                // Forwards the executor's failure unchanged inside a BehaviorResult.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(
                        BehaviorResult.postFailure(failure)
                    )
                }

                // Forwards ResHistory.result, the parsed list, as the success value.
                override fun onSuccess(success: ResHistory) {
                    response.invoke(
                        BehaviorResult.postSuccess(success.result)
                    )
                }
            }
        ).execute()
    }
}

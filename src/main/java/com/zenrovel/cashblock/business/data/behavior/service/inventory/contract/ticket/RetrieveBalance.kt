/*
 * Fetches the caller's ticket balance with a GET to inventory/item/ticket/count and hands the
 * parsed TicketBalanceData to a callback. invoke configures a BehaviorExecutor from the shared
 * BehaviorContext, names ResBalance as the class that parses the body, and starts it with execute.
 * The executor then reports through one of the two IResponse methods.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket.ResBalance
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

class RetrieveBalance(private val behaviorContext: BehaviorContext) {

    /**
     * Returns nothing; the outcome arrives only through response, wrapped as a BehaviorResult.
     */
    operator fun invoke(response: (BehaviorResult<TicketBalanceData>) -> Unit) {
        BehaviorExecutor(
            behaviorContext.context,
            behaviorContext.appId,
            BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "inventory/item/ticket/count",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            modelClass = ResBalance::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResBalance> {
                // Passes the executor's failure through unchanged, so callers see its original
                // details.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(
                        BehaviorResult.postFailure(failure)
                    )
                }

                // Unwraps ResBalance to its result field, so callers never handle the response
                // class itself.
                override fun onSuccess(success: ResBalance) {
                    response.invoke(
                        BehaviorResult.postSuccess(success.result)
                    )
                }
            }
        ).execute()
    }
}

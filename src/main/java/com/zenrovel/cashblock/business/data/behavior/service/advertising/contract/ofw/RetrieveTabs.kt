/*
 * Fetches the offerwall tab list for the current app with a GET to the tabs path, version 1.0.0.
 * It takes no per-call arguments other than the response lambda. It is the only retriever in these
 * files that uses the BLOCK_BASIC token type instead of BLOCK_BEARER. Failures and the success
 * result field both come back wrapped as BehaviorResult values.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwTabs
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwTabData

internal class RetrieveTabs(private val behaviorContext: BehaviorContext) {

    operator fun invoke(response: (BehaviorResult<out List<OfwTabData>>) -> Unit) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "advertising/offerwall/tabs",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                // appID is the only query field, and it comes from the context rather than from
                // the caller, so every call sends the same query.
                this["appID"] = behaviorContext.appId
            },
            modelClass = ResOfwTabs::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResOfwTabs> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResOfwTabs) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }).execute()
    }
}

/*
 * Requests the offerwall list for a block service, optionally narrowed to one tab, with a GET to
 * the offerwalls path at version 1.2.0. A new BehaviorExecutor is built for each call from the
 * shared BehaviorContext and uses the bearer token type. Its callback turns either outcome into a
 * BehaviorResult for the response lambda, unwrapping the result field on success.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwListData

internal class RetrieveList(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        blockServiceId: String,
        tabId: String? = null,
        response: (BehaviorResult<OfwListData>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "advertising/offerwalls",
            version = "1.2.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                this["blockServiceID"] = blockServiceId
                // When tabId is null, the tabID key is left out of the map rather than stored as
                // null. A call such as invoke("svc") therefore sends only blockServiceID.
                if (tabId != null) {
                    this["tabID"] = tabId
                }
            },
            modelClass = ResOfwList::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResOfwList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResOfwList) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }).execute()
    }
}

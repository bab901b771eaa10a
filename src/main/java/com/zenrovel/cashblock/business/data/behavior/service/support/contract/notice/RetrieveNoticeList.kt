/*
 * Fetches one page of notices with a GET on "support/notice/list", and ResNoticeList parses the
 * body. The caller chooses the page by offset and limit. Each page's notices reach response in the
 * order of the server's array, or the executor's Failure arrives instead.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.notice

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.response.ResNoticeList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData

internal class RetrieveNoticeList(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        offset: Int,
        limit: Int,
        response: (BehaviorResult<List<NoticeData>>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "support/notice/list",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                // Both values are sent as given, with no range check, so zero or negative numbers
                // go to the server unchanged.
                this["offset"] = offset
                this["limit"] = limit
            },
            modelClass = ResNoticeList::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResNoticeList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // An empty page arrives as a success with an empty list, not as a Failure.
                override fun onSuccess(success: ResNoticeList) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}

/*
 * Fetches one notice by id with a GET on "support/notice", and ResNotice parses it into a
 * NoticeData. The outcome reaches the caller only through response: the notice on success, or the
 * executor's Failure otherwise.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.notice

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.response.ResNotice
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData

internal class RetrieveNotice(private val behaviorContext: BehaviorContext) {

    /**
     * noticeId is sent unchanged, with no check for an empty id.
     */
    operator fun invoke(
        noticeId: String,
        response: (BehaviorResult<NoticeData>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "support/notice",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                // The id travels under the server's key "noticeID".
                this["noticeID"] = noticeId
            },
            modelClass = ResNotice::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResNotice> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // Missing fields of the notice arrive as empty strings, and a missing
                // createDateTime as null, as ResNotice.makeNotice reads them.
                override fun onSuccess(success: ResNotice) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}

/*
 * Fetches the popup notices with a GET on "support/popups", passing no query fields. On success,
 * response gets the list built by ResPopups, and on failure it gets the executor's Failure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.popup

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.response.ResPopups
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.support.entity.PopupNoticeData

internal class RetrievePopups(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        response: (BehaviorResult<List<PopupNoticeData>>) -> Unit
    ) {
        // Like the other support calls here, it uses the bearer token type and version "1.0.0".
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "support/popups",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            modelClass = ResPopups::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResPopups> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // Entries that are not JSON objects are skipped in parsing, and a missing field
                // such as imageUrl becomes an empty string, so a popup may come without an image
                // or link.
                override fun onSuccess(success: ResPopups) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}

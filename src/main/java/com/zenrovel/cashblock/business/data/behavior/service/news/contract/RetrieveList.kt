/*
 * Requests one page of news with a GET to content/news/list and hands back the list parsed by
 * ResNewsList. Besides the paging inputs, the device ids adid and androidId are sent on every
 * call. The result arrives only through the response lambda, as a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.news.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.news.response.ResNewsList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.news.entity.NewsMainData

/**
 * One page of news; lastID, when given, is the last item of the page before.
 */
internal class RetrieveList(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        limit: Int,
        lastID: String?,
        adid: String,
        androidId: String,
        response: (BehaviorResult<List<NewsMainData>>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "content/news/list",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                this["limit"] = limit
                // When lastID is null it is left out of the map entirely rather than sent as a
                // null value. For example, limit 20 with no lastID sends three fields; with lastID
                // set, four are sent.
                if (lastID != null) {
                    this["lastID"] = lastID
                }
                // Both device identifiers are sent under the key names deviceADID and androidID.
                this["deviceADID"] = adid
                this["androidID"] = androidId
            },
            modelClass = ResNewsList::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResNewsList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // The parsed list is passed through as is, so an empty page arrives as an empty
                // list.
                override fun onSuccess(success: ResNewsList) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}

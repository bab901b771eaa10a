/*
 * Fetches a list of news items for a device, identified by adid and androidId, through a lazily
 * built NewsBehavior.News. The result reaches the caller's callback through sendResponse,
 * inherited from InteractDataContract.
 */
package com.zenrovel.cashblock.business.data.interact.service.news

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.news.NewsBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.news.entity.NewsMainData

object NewsInteractor {

    class News(
        blockContext: Context,
        val blockConfig: IBlockConfig,
    ) : InteractDataContract(blockContext = blockContext, blockConfig = blockConfig) {

        private val behavior: NewsBehavior.News by lazy {
            NewsBehavior.News(behaviorContext = behaviorContext)
        }

        /**
         * limit defaults to 50 and lastID to null, so a caller may pass only adid, androidId and
         * response; how lastID affects the list is left to the behavior.
         */
        fun retrieveList(
            limit: Int = 50,
            adid: String,
            androidId: String,
            lastID: String? = null,
            response: (InteractDataResult<List<NewsMainData>>) -> Unit
        ) {
            // The behavior takes lastID second, ahead of adid and androidId, which differs from
            // this method's parameter order; keep this mapping when editing either signature.
            behavior.retrieveList.invoke(limit, lastID, adid, androidId) { result ->
                sendResponse(result, response)
            }
        }

    }
}

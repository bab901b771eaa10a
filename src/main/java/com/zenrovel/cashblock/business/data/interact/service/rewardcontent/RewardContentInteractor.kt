/*
 * Forwards reward content list and reward completion requests to a behavior object, then hands
 * each behavior result, together with the caller's callback, to sendResponse. The behavior is
 * built from behaviorContext on first use, so constructing the interactor creates no behavior.
 */
package com.zenrovel.cashblock.business.data.interact.service.rewardcontent

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.RewardContentDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardCompletedData
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardContentListData

object RewardContentInteractor {
    class RewardContent(
        private val context: Context,
        private val blockConfig: IBlockConfig
    ) : InteractDataContract(context, blockConfig) {

        /**
         * Created once, on the first request made through this instance; later requests reuse the
         * same behavior.
         */
        private val behavior: RewardContentDataBehavior.RewardContent by lazy {
            RewardContentDataBehavior.RewardContent(behaviorContext)
        }

        fun requestContentList(
            userId: String,
            deviceAdId: String,
            lastId: String,
            limit: Int,
            rewardContentType: String,
            response: (result: InteractDataResult<List<RewardContentListData>>) -> Unit
        ) {
            // Arguments reach the behavior unchanged and in the same order; the result goes to
            // sendResponse with the callback rather than straight to it.
            this.behavior.requestContentList(userId, deviceAdId, lastId, limit, rewardContentType) { result ->
                this.sendResponse(result, response)
            }
        }


        fun requestRewardCompleted(
            userId: String,
            rewardContentId: String,
            response: (result: InteractDataResult<RewardCompletedData>) -> Unit
        ) {
            // Same forwarding pattern, with only userId and rewardContentId passed on.
            this.behavior.requestRewardCompleted(userId, rewardContentId) { result ->
                this.sendResponse(result, response)
            }
        }
    }
}

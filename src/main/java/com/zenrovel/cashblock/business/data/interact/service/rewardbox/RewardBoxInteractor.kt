/*
 * Covers three reward box operations: opening a box for a user, fetching one box for display and
 * fetching a list of boxes. Each method forwards its arguments unchanged to one operation of a
 * lazily built RewardBoxDataBehavior.RewardBox. The typed result is then routed through
 * sendResponse, inherited from InteractDataContract, to the caller's callback.
 */
package com.zenrovel.cashblock.business.data.interact.service.rewardbox

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.RewardBoxDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxListData
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxReward
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxViewData

object RewardBoxInteractor {

    class RewardBox(
        private val context: Context,
        private val blockConfig: IBlockConfig,
    ) : InteractDataContract(blockContext = context, blockConfig = blockConfig) {

        /**
         * Built from the inherited behaviorContext on the first call to any method below and
         * shared by all three.
         */
        private val behavior: RewardBoxDataBehavior.RewardBox by lazy {
            RewardBoxDataBehavior.RewardBox(behaviorContext = behaviorContext)
        }

        /**
         * Opens boxId for userId through the behavior's postOpen and relays the resulting
         * RewardBoxReward.
         */
        fun postOpen(
            userId: String,
            boxId: String,
            response: (result: InteractDataResult<RewardBoxReward>) -> Unit
        ) = behavior.postOpen.invoke(
            userId,
            boxId,
        ) { result ->
            sendResponse(result, response)
        }

        /**
         * Fetches the view data for a single box by its id.
         */
        fun retrieveBox(
            boxId: String,
            response: (result: InteractDataResult<RewardBoxViewData>) -> Unit
        ) = behavior.retrieveBox.invoke(
            boxId,
        ) { result ->
            sendResponse(result, response)
        }

        /**
         * boxList defaults to null and is passed through as given, so null and an empty list reach
         * the behavior as different inputs and are handled there.
         */
        fun retrieveBoxList(
            boxList: List<String>? = null,
            response: (result: InteractDataResult<List<RewardBoxListData>>) -> Unit
        ) = behavior.retrieveBoxList.invoke(
            boxList,
        ) { result ->
            sendResponse(result, response)
        }

    }
}

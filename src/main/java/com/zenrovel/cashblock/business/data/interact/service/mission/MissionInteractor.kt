/*
 * Gives callers holding a Context and an IBlockConfig two mission operations: posting an action
 * value for a mission and fetching one mission. Each method forwards its arguments to a lazily
 * built MissionDataBehavior.Mission. The behavior's result is then handed to sendResponse,
 * inherited from InteractDataContract, along with the caller's callback, so results reach callers
 * only through that base-class step.
 */
package com.zenrovel.cashblock.business.data.interact.service.mission

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.mission.MissionDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData

object MissionInteractor {

    class Mission(
        private val blockContext: Context,
        private val blockConfig: IBlockConfig,
    ) : InteractDataContract(blockContext = blockContext, blockConfig = blockConfig) {

        /**
         * Built from the inherited behaviorContext on first use, so constructing the interactor
         * creates no behavior; every later call reuses this one instance.
         */
        private val behavior: MissionDataBehavior.Mission by lazy {
            MissionDataBehavior.Mission(behaviorContext = behaviorContext)
        }

        /**
         * Forwards missionId and actionValue unchanged to the behavior's postAction and relays its
         * MissionData result to response through sendResponse.
         */
        fun postAction(
            missionId: String,
            actionValue: Int,
            response: (result: InteractDataResult<MissionData>) -> Unit
        ) = behavior.postAction.invoke(
            missionId,
            actionValue,
        ) { result ->
            sendResponse(result, response)
        }

        /**
         * Fetches one mission by passing missionId to the behavior's retrieveUser operation and
         * relays the result the same way as postAction.
         */
        fun retrieveMission(
            missionId: String,
            response: (result: InteractDataResult<MissionData>) -> Unit
        ) = behavior.retrieveUser.invoke(missionId) { result ->
            sendResponse(result, response)
        }

    }
}

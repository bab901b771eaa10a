/*
 * Groups the mission contracts behind one Mission holder, which hands each contract the same
 * BehaviorContext.
 */
package com.zenrovel.cashblock.business.data.behavior.service.mission

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.mission.contract.PostAction
import com.zenrovel.cashblock.business.data.behavior.service.mission.contract.RetrieveUser

internal object MissionDataBehavior {
    class Mission(private val behaviorContext: BehaviorContext) {
        /**
         * Each contract is created on first access and then reused. Kotlin's lazy uses its default
         * synchronized mode here.
         */
        val postAction: PostAction by lazy { PostAction(behaviorContext) }
        val retrieveUser: RetrieveUser by lazy { RetrieveUser(behaviorContext) }
    }
}

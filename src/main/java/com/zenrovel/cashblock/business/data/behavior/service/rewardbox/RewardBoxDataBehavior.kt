/*
 * Groups the three reward box requests behind one holder that shares a single BehaviorContext.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract.PostOpen
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract.RetrieveBox
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract.RetrieveBoxList

internal object RewardBoxDataBehavior {

    class RewardBox(private val behaviorContext: BehaviorContext) {
        /**
         * Each contract is created on first access and reused afterwards by this RewardBox
         * instance. Kotlin's default lazy is synchronized, so concurrent first reads get the same
         * object.
         */
        val postOpen: PostOpen by lazy {
            PostOpen(behaviorContext)
        }
        val retrieveBox: RetrieveBox by lazy {
            RetrieveBox(behaviorContext)
        }
        val retrieveBoxList: RetrieveBoxList by lazy {
            RetrieveBoxList(behaviorContext)
        }
    }
}

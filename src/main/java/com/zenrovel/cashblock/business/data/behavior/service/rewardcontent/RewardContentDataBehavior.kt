/*
 * Groups the reward-content requests behind one holder: a RewardContent built from a
 * BehaviorContext creates each request object on first access and then reuses it, so both requests
 * share that one context.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardcontent

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.contract.ReqRewardCompleted
import com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.contract.ReqRewardContent

object RewardContentDataBehavior {
    class RewardContent(private val behaviorContext: BehaviorContext) {
        val requestContentList: ReqRewardContent by lazy {
            ReqRewardContent(behaviorContext)
        }
        val requestRewardCompleted: ReqRewardCompleted by lazy {
            ReqRewardCompleted(behaviorContext)
        }
    }
}

/*
 * Holds the advertising contracts in four holders, one per ad kind, each built from a
 * BehaviorContext. A holder creates a contract the first time its property is read and returns
 * that same instance afterwards. Kotlin's default lazy is synchronized, so first reads from
 * several threads still build only one instance. Each shown contract keeps only the context and
 * makes a new BehaviorExecutor per call, so sharing one instance carries no state between calls.
 * Two holders built from the same context still hold separate instances.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.adunit.RetrieveAdsUnit
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.banner.PostDirectReward
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.banner.RetrieveDirectReward
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.PostClick
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.PostClose
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.PostConversion
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.PostImpression
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.RetrieveAvailableReward
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.RetrieveList
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.RetrieveMain
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw.RetrieveTabs
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc.PostParticipate
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc.PutComplete
import com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc.RetrieveCampaign

/**
 * Groups the advertising contracts by kind; each is built on first use and then reused.
 */
internal object AdvertisingBehavior {
    /**
     * Holds a single contract, which looks up the network units of a placement.
     */
    class AdUnit(private val behaviorContext: BehaviorContext) {
        val retrieveAdsUnit: RetrieveAdsUnit by lazy { RetrieveAdsUnit(behaviorContext) }
    }

    /**
     * Both contracts use the same path and differ only by method, POST against GET, so by default
     * they share a queue tag.
     */
    class Banner(private val behaviorContext: BehaviorContext) {
        val postDirectReward: PostDirectReward by lazy { PostDirectReward(behaviorContext) }
        val retrieveDirectReward: RetrieveDirectReward by lazy { RetrieveDirectReward(behaviorContext) }
    }

    /**
     * PostClick sends an impressionID, PostConversion sends a clickID, and PostClose needs only
     * the advertise id.
     */
    class Ofw(private val behaviorContext: BehaviorContext) {
        val postClick: PostClick by lazy { PostClick(behaviorContext) }
        val postClose: PostClose by lazy { PostClose(behaviorContext) }
        val postConversion: PostConversion by lazy { PostConversion(behaviorContext) }
        val postImpression: PostImpression by lazy { PostImpression(behaviorContext) }
        val retrieveAvailableReward: RetrieveAvailableReward by lazy { RetrieveAvailableReward(behaviorContext) }
        val retrieveList: RetrieveList by lazy { RetrieveList(behaviorContext) }
        val retrieveMain: RetrieveMain by lazy { RetrieveMain(behaviorContext) }
        val retrieveTabs: RetrieveTabs by lazy { RetrieveTabs(behaviorContext) }
    }

    /**
     * PostParticipate takes a cpcID and the device ADID, PutComplete takes only a clickID, and
     * RetrieveCampaign needs only the ADID.
     */
    class RewardCPC(private val behaviorContext: BehaviorContext) {
        val postParticipate: PostParticipate by lazy { PostParticipate(behaviorContext) }
        val putComplete: PutComplete by lazy { PutComplete(behaviorContext) }
        val retrieveCampaign: RetrieveCampaign by lazy { RetrieveCampaign(behaviorContext) }
    }
}

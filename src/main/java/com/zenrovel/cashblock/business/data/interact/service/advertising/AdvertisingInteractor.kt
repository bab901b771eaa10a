/*
 * Wraps advertising requests (ad units, banner direct rewards, offerwall events and lists, reward
 * CPC campaigns) in small interactor classes that share one pattern. Each class extends
 * InteractDataContract, lazily builds its matching AdvertisingBehavior from the inherited
 * behaviorContext, and forwards each call's arguments to a behavior member through invoke. The
 * result reaches the caller only by passing through the inherited sendResponse together with the
 * caller's response callback. Because every method is expression-bodied, it returns whatever the
 * behavior's invoke returns.
 */
package com.zenrovel.cashblock.business.data.interact.service.advertising

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.advertising.AdvertisingBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitData
import com.zenrovel.cashblock.domain.model.banner.entity.BannerDirectRewardData
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCCampaignData
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCParticipateData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwAvailableRewardData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwClickData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwImpressionItemData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwListData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwMainData
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwTabData

object AdvertisingInteractor {
    class ADUnit(blockContext: Context, blockConfig: IBlockConfig) : InteractDataContract(blockContext, blockConfig) {
        /**
         * Built on the first request, not at construction, so behaviorContext is read only then;
         * Kotlin's default lazy is synchronized, so concurrent first calls share one instance.
         */
        private val behavior: AdvertisingBehavior.AdUnit by lazy { AdvertisingBehavior.AdUnit(behaviorContext) }

        /**
         * The placement id is forwarded unchanged and no block service id is added, unlike most
         * offerwall calls.
         */
        fun retrieveADUnit(placementId: String, response: (InteractDataResult<AdsUnitData>) -> Unit) = behavior.retrieveAdsUnit.invoke(placementId) { sendResponse(it, response) }
    }

    class Banner(blockContext: Context, blockConfig: IBlockConfig) : InteractDataContract(blockContext, blockConfig) {
        private val behavior: AdvertisingBehavior.Banner by lazy { AdvertisingBehavior.Banner(behaviorContext) }

        /**
         * Neither banner call takes arguments or passes behaviorBlockServiceId; each only routes
         * the behavior's result through sendResponse.
         */
        fun postDirectReward(response: (InteractDataResult<Unit>) -> Unit) = behavior.postDirectReward.invoke { sendResponse(it, response) }

        fun retrieveDirectReward(response: (InteractDataResult<BannerDirectRewardData>) -> Unit) = behavior.retrieveDirectReward.invoke { sendResponse(it, response) }
    }

    class Ofw(blockContext: Context, blockConfig: IBlockConfig) : InteractDataContract(blockContext, blockConfig) {
        /**
         * Except for postClose and retrieveTabs, every offerwall call puts behaviorBlockServiceId
         * first in front of the caller's arguments.
         */
        private val behavior: AdvertisingBehavior.Ofw by lazy { AdvertisingBehavior.Ofw(behaviorContext) }

        /**
         * Arguments are passed by position, so this order must match the behavior's postClick
         * parameters. The five optional device fields default to null, so a caller giving only the
         * three ids forwards five nulls.
         */
        fun postClick(
            deviceAdid: String,
            advertiseId: String,
            impressionId: String,
            deviceId: String? = null,
            deviceModel: String? = null,
            deviceNetwork: String? = null,
            deviceOS: String? = null,
            deviceCarrier: String? = null,
            response: (InteractDataResult<OfwClickData>) -> Unit
        ) = behavior.postClick.invoke(behaviorBlockServiceId, deviceAdid, advertiseId, impressionId, deviceId, deviceModel, deviceNetwork, deviceOS, deviceCarrier) { sendResponse(it, response) }

        /**
         * Only the advertise id is sent, without behaviorBlockServiceId.
         */
        fun postClose(advertiseId: String, response: (InteractDataResult<Unit>) -> Unit) =
            behavior.postClose.invoke(advertiseId) { sendResponse(it, response) }

        /**
         * Positional order is service id, adid, advertise id, click id, then the two optional
         * device fields, which are forwarded as null when omitted.
         */
        fun postConversion(
            deviceAdid: String,
            advertiseId: String,
            clickId: String,
            deviceId: String? = null,
            deviceNetwork: String? = null,
            response: (InteractDataResult<Unit>) -> Unit
        ) = behavior.postConversion.invoke(behaviorBlockServiceId, deviceAdid, advertiseId, clickId, deviceId, deviceNetwork) { sendResponse(it, response) }

        fun postImpression(advertiseId: String, response: (InteractDataResult<OfwImpressionItemData>) -> Unit) =
            behavior.postImpression.invoke(behaviorBlockServiceId, advertiseId) { sendResponse(it, response) }

        fun retrieveAvailableReward(
            deviceAdid: String,
            response: (InteractDataResult<OfwAvailableRewardData>) -> Unit
        ) = behavior.retrieveAvailableReward.invoke(behaviorBlockServiceId, deviceAdid) { sendResponse(it, response) }

        /**
         * With tabId left out, null is forwarded to the behavior as the tab argument.
         */
        fun retrieveList(tabId: String? = null, response: (InteractDataResult<OfwListData>) -> Unit) =
            behavior.retrieveList.invoke(behaviorBlockServiceId, tabId) { sendResponse(it, response) }

        fun retrieveMain(response: (InteractDataResult<List<OfwMainData>>) -> Unit) = behavior.retrieveMain.invoke(behaviorBlockServiceId) { sendResponse(it, response) }

        /**
         * Unlike retrieveMain, no behaviorBlockServiceId is passed here.
         */
        fun retrieveTabs(response: (InteractDataResult<List<OfwTabData>>) -> Unit) = behavior.retrieveTabs.invoke { sendResponse(it, response) }
    }

    class RewardCPC(blockContext: Context, blockConfig: IBlockConfig) : InteractDataContract(blockContext, blockConfig) {
        /**
         * None of the reward CPC calls pass behaviorBlockServiceId; each forwards only its own
         * arguments, in the order shown, to the behavior.
         */
        private val behavior: AdvertisingBehavior.RewardCPC by lazy { AdvertisingBehavior.RewardCPC(behaviorContext) }

        fun postRewardParticipate(
            deviceAdid: String,
            cpcId: String,
            response: (InteractDataResult<RewardCPCParticipateData>) -> Unit
        ) = behavior.postParticipate.invoke(deviceAdid, cpcId) { sendResponse(it, response) }

        /**
         * The click id is the only input, and on success the callback carries only Unit.
         */
        fun putRewardComplete(clickId: String, response: (InteractDataResult<Unit>) -> Unit) =
            behavior.putComplete.invoke(clickId) { sendResponse(it, response) }

        fun retrieveRewardCampaign(deviceAdid: String, response: (InteractDataResult<RewardCPCCampaignData>) -> Unit) =
            behavior.retrieveCampaign.invoke(deviceAdid) { sendResponse(it, response) }
    }
}

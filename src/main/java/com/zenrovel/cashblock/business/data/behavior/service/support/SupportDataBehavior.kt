/*
 * Groups the support contracts into three holders, Contact, Notice and Popups, each built around
 * one BehaviorContext. Every property creates its contract lazily on first read, passing that
 * context, and later reads on the same holder return the same instance. No call order between the
 * properties is required.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact.PostContactReward
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact.RetrieveContactRequireMessage
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact.RetrieveContactRewardList
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.notice.RetrieveNotice
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.notice.RetrieveNoticeList
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.popup.RetrievePopups

object SupportDataBehavior {

    /**
     * Creating a holder builds none of its contracts. Each one is constructed on first access
     * through Kotlin's default synchronized lazy, so concurrent first reads still share one
     * instance.
     */
    internal class Contact(
        private val behaviorContext: BehaviorContext,
    ) {
        // region [RetrieveContactRequireMessage]
        val retrieveContactRequireMessage by lazy {
            RetrieveContactRequireMessage(
                behaviorContext = behaviorContext
            )
        }
        // endregion

        // region [RetrieveContactRewardList]
        val retrieveContactRewardList by lazy {
            RetrieveContactRewardList(
                behaviorContext = behaviorContext
            )
        }
        // endregion

        // region [PostContactReward]
        val postContactReward by lazy {
            PostContactReward(
                behaviorContext = behaviorContext
            )
        }
        // endregion
    }

    /**
     * Holders share no contracts: two Notice objects made from the same context each create their
     * own RetrieveNoticeList and RetrieveNotice.
     */
    internal class Notice(
        private val behaviorContext: BehaviorContext,
    ) {
        // region [RetrieveNoticeList]
        val retrieveNoticeList by lazy {
            RetrieveNoticeList(
                behaviorContext = behaviorContext
            )
        }
        // endregion

        val retrieveNotice by lazy {
            RetrieveNotice(
                behaviorContext = behaviorContext
            )
        }
    }

    internal class Popups(
        private val behaviorContext: BehaviorContext,
    ) {
        /**
         * Popups has a single lazily built contract that follows the same rule: one instance per
         * holder, created on first read.
         */
        val retrievePopups by lazy {
            RetrievePopups(
                behaviorContext = behaviorContext
            )
        }
    }
}

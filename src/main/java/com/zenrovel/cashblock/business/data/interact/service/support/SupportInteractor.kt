/*
 * Groups three support interactors for contact rewards, notices and popup notices, each built on
 * InteractDataContract with a context and block configuration. Each class keeps its own
 * SupportDataBehavior counterpart in a Lazy reached through value, so the behavior exists only
 * after the first request. Each method forwards its arguments to that behavior and sends the
 * behavior's result, together with the caller's callback, through sendResponse.
 */
package com.zenrovel.cashblock.business.data.interact.service.support

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.support.SupportDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData
import com.zenrovel.cashblock.domain.model.support.entity.PopupNoticeData
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRequireMessageData
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRewardData

object SupportInteractor {

    class Contact(
        blockContext: Context,
        blockConfig: IBlockConfig
    ) : InteractDataContract(blockContext, blockConfig) {

        /**
         * Held as a Lazy rather than a delegated property, so calls go through value; the first
         * access builds the Contact behavior from behaviorContext and later accesses reuse it.
         */
        private val behavior = lazy { SupportDataBehavior.Contact(behaviorContext) }

        /**
         * Only advertiseId, deviceAdid and response must be given; every other field defaults to
         * null and is forwarded as null. For example, postContactReward(advertiseId = a,
         * deviceAdid = d) { } sends a and d with eight null fields.
         */
        fun postContactReward(
            contactId: String? = null,
            advertiseId: String,
            title: String? = null,
            contents: String? = null,
            state: Int? = null,
            resultMsgType: Int? = null,
            deviceId: String? = null,
            deviceAdid: String,
            phone: String? = null,
            userName: String? = null,
            response: (InteractDataResult<Unit>) -> Unit
        ) {
            // Forwarding is positional, so this order must match the behavior's parameters;
            // several neighbours share the type String?, and a swap would still compile.
            this.behavior.value.postContactReward(
                contactId,
                advertiseId,
                title,
                contents,
                state,
                resultMsgType,
                deviceId,
                deviceAdid,
                phone,
                userName,
            ) { result ->
                this.sendResponse(result, response)
            }
        }

        /**
         * The behavior method used is retrieveContactRequireMessage, and its result arrives as
         * RewardContactRequireMessageData.
         */
        fun retrieveContactRewardInfo(
            advertiseId: String,
            response: (InteractDataResult<RewardContactRequireMessageData>) -> Unit
        ) {
            this.behavior.value.retrieveContactRequireMessage(advertiseId) { result ->
                this.sendResponse(result, response)
            }
        }

        fun retrieveContactRewardList(
            response: (InteractDataResult<List<RewardContactRewardData>>) -> Unit
        ) {
            this.behavior.value.retrieveContactRewardList { result ->
                this.sendResponse(result, response)
            }
        }
    }

    class Notice(
        blockContext: Context,
        blockConfig: IBlockConfig
    ) : InteractDataContract(blockContext, blockConfig) {

        /**
         * Same lazy pattern as Contact, building a Notice behavior on the first call.
         */
        private val behavior = lazy { SupportDataBehavior.Notice(behaviorContext) }

        fun retrieveNotice(
            noticeId: String,
            response: (InteractDataResult<NoticeData>) -> Unit
        ) {
            this.behavior.value.retrieveNotice(noticeId) { result ->
                this.sendResponse(result, response)
            }
        }

        /**
         * With only a callback this passes offset 0 and limit 50; retrieveNoticeList(offset = 50)
         * { } passes offset 50 with the same limit of 50.
         */
        fun retrieveNoticeList(
            offset: Int = 0,
            limit: Int = 50,
            response: (InteractDataResult<List<NoticeData>>) -> Unit
        ) {
            // Offset and limit are forwarded as given, with no range check here.
            this.behavior.value.retrieveNoticeList(offset, limit) { result ->
                this.sendResponse(result, response)
            }
        }
    }

    class Popups(
        blockContext: Context,
        blockConfig: IBlockConfig
    ) : InteractDataContract(blockContext, blockConfig) {

        /**
         * The Popups behavior is built on the first retrievePopups call and reused after.
         */
        private val behavior = lazy { SupportDataBehavior.Popups(behaviorContext) }

        fun retrievePopups(
            response: (InteractDataResult<List<PopupNoticeData>>) -> Unit
        ) {
            this.behavior.value.retrievePopups { result ->
                this.sendResponse(result, response)
            }
        }
    }
}

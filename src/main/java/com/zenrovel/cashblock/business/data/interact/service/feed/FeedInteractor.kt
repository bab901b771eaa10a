/*
 * Wraps FeedDataBehavior.Feed for two feed calls: reporting participation in an ad and fetching a
 * page of feed items. Each method forwards its arguments by name to the behavior. The behavior's
 * callback result is handed to sendResponse together with the caller's listener. The behavior is
 * built lazily from the base class's behaviorContext.
 */
package com.zenrovel.cashblock.business.data.interact.service.feed

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.feed.FeedDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.feed.entity.FeedData
import com.zenrovel.cashblock.domain.model.feed.entity.FeedParticipateData
import com.zenrovel.cashblock.domain.model.user.entity.UserGender

object FeedInteractor {
    class Feed(
        private val context: Context,
        private val blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {
        /**
         * Not built until postParticipate or retrieveList first runs.
         */
        private val behavior: FeedDataBehavior.Feed by lazy {
            FeedDataBehavior.Feed(behaviorContext)
        }

        fun postParticipate(
            adId: String,
            deviceAdid: String,
            payload: String,
            placementID: String,
            response: (result: InteractDataResult<FeedParticipateData>) -> Unit,
        ) {
            // Arguments are passed by name, so the same-typed String ids such as adId and
            // deviceAdid cannot be swapped by position.
            behavior.postParticipate.invoke(
                adId = adId,
                deviceAdid = deviceAdid,
                payload = payload,
                placementID = placementID,
            ) {
                sendResponse(it, response)
            }
        }

        /**
         * Only deviceAdid, placementID and response are required. The rest have defaults that are
         * forwarded unchanged when omitted, such as a targetFill of 10 and the value of
         * UserGender.FEMALE for gender.
         */
        fun retrieveList(
            deviceAdid: String,
            targetFill: Int = 10,

            cursor: String = "",
            placementID: String,

            birthday: String = "",
            gender: String = UserGender.FEMALE.value,
            ifv: String = "",
            carrier: String = "",
            deviceName: String = "",
            latitude: String = "",
            longitude: String = "",

            userAgent: String = "",

            response: (result: InteractDataResult<FeedData>) -> Unit,
        ) {
            behavior.retrieveList.invoke(
                deviceAdid = deviceAdid,
                targetFill = targetFill,
                cursor = cursor,
                placementID = placementID,
                birthday = birthday,
                gender = gender,
                ifv = ifv,
                carrier = carrier,
                deviceName = deviceName,
                latitude = latitude,
                longitude = longitude,
                userAgent = userAgent,
            ) {
                sendResponse(it, response)
            }
        }
    }
}

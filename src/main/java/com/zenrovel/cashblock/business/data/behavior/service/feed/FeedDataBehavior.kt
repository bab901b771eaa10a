/*
 * Groups the feed calls under Feed, which hands one shared BehaviorContext to each call object.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.feed.contract.PostParticipate
import com.zenrovel.cashblock.business.data.behavior.service.feed.contract.RetrieveList

internal object FeedDataBehavior {

    class Feed(private val behaviorContext: BehaviorContext) {

        /**
         * lazy builds each call object on first access and reuses it afterwards, so both objects
         * use the context given to Feed.
         */
        val postParticipate: PostParticipate by lazy {
            PostParticipate(
                behaviorContext = behaviorContext
            )
        }

        val retrieveList: RetrieveList by lazy {
            RetrieveList(
                behaviorContext = behaviorContext
            )
        }
    }
}

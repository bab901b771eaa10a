/*
 * Exposes RetrieveInitializer for a BehaviorContext. The contract is created lazily on first
 * access and then reused for every later call through this Publisher.
 */
package com.zenrovel.cashblock.business.data.behavior.service.publisher

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.publisher.contract.RetrieveInitializer

internal object PublisherDataBehavior {
    class Publisher(private val behaviorContext: BehaviorContext) {
        val retrieveInitializer: RetrieveInitializer by lazy { RetrieveInitializer(behaviorContext) }
    }
}

/*
 * Holds the single news contract, RetrieveList, which is built lazily from the shared
 * BehaviorContext on first use and reused after that.
 */
package com.zenrovel.cashblock.business.data.behavior.service.news

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.news.contract.RetrieveList

internal object NewsBehavior {
    class News(private val behaviorContext: BehaviorContext) {
        val retrieveList: RetrieveList by lazy { RetrieveList(behaviorContext) }
    }
}

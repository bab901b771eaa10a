/*
 * Bundles the five roulette contracts behind one Roulette holder so that they share a single
 * BehaviorContext. Each property builds its contract on first access via lazy and keeps that
 * instance. Repeated calls therefore reuse the same instance rather than creating new ones.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.PostParticipate
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.PostRankingMessage
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.RetrieveRankingList
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.RetrieveRoulette
import com.zenrovel.cashblock.business.data.behavior.service.roulette.contract.RetrieveRouletteList

internal object RouletteDataBehavior {
    class Roulette(private val behaviorContext: BehaviorContext) {
        /**
         * retrieve and retrieveList use different model classes, ResRouletteView and
         * ResRouletteList, though both yield RouletteData.
         */
        val retrieve: RetrieveRoulette by lazy { RetrieveRoulette(behaviorContext) }
        val retrieveList: RetrieveRouletteList by lazy { RetrieveRouletteList(behaviorContext) }
        val postParticipate: PostParticipate by lazy { PostParticipate(behaviorContext) }
        val postRankingMessage: PostRankingMessage by lazy { PostRankingMessage(behaviorContext) }
        val retrieveRankingList: RetrieveRankingList by lazy { RetrieveRankingList(behaviorContext) }
    }
}

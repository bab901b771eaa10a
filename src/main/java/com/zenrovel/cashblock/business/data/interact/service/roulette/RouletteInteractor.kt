/*
 * Wraps roulette requests: fetching one roulette or the whole list, joining a roulette, posting a
 * ranking message and fetching the ranking list. Each method gives its arguments to a lazily built
 * behavior and passes the behavior's result, with the caller's callback, to sendResponse instead
 * of calling the callback itself.
 */
package com.zenrovel.cashblock.business.data.interact.service.roulette

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.roulette.RouletteDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.roulette.entity.RankingMessageData
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteParticipateData

object RouletteInteractor {

    class Roulette(
        private val context: Context,
        private val blockConfig: IBlockConfig
    ) : InteractDataContract(context, blockConfig) {

        /**
         * Built from behaviorContext only when the first of the five methods runs, then shared by
         * all of them for the life of this instance.
         */
        private val behavior: RouletteDataBehavior.Roulette by lazy {
            RouletteDataBehavior.Roulette(behaviorContext)
        }

        fun retrieve(
            rouletteId: String,
            response: (InteractDataResult<RouletteData>) -> Unit
        ) {
            // Routing through sendResponse keeps every method here delivering results the same
            // way.
            behavior.retrieve(rouletteId) { result ->
                this.sendResponse(result, response)
            }
        }

        fun retrieveList(
            response: (InteractDataResult<List<RouletteData>>) -> Unit
        ) {
            behavior.retrieveList { result ->
                this.sendResponse(result, response)
            }
        }

        fun postParticipate(
            rouletteId: String,
            response: (InteractDataResult<RouletteParticipateData>) -> Unit
        ) {
            behavior.postParticipate(rouletteId) { result ->
                this.sendResponse(result, response)
            }
        }

        /**
         * The callback's result type holds Unit, so no payload comes back beyond what
         * InteractDataResult itself carries.
         */
        fun postRankingMessage(
            participateId: String,
            message: String,
            response: (InteractDataResult<Unit>) -> Unit
        ) {
            behavior.postRankingMessage(participateId, message) { result ->
                this.sendResponse(result, response)
            }
        }

        fun retrieveRankingList(
            response: (InteractDataResult<List<RankingMessageData>>) -> Unit,
        ) {
            // No arguments are forwarded; the trailing lambda is the behavior's callback.
            behavior.retrieveRankingList() { result ->
                this.sendResponse(result, response)
            }
        }
    }
}

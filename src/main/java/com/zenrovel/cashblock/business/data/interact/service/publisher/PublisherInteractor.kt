/*
 * Requests publisher initialization data from a publisher ID, an app key and an AAID. The request
 * goes through a lazily built PublisherDataBehavior.Publisher, and the resulting PublisherData is
 * passed to the caller's callback through sendResponse, inherited from InteractDataContract.
 */
package com.zenrovel.cashblock.business.data.interact.service.publisher

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.service.publisher.PublisherDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.publisher.entity.PublisherData

object PublisherInteractor {

    class Publisher(
        private val context: Context,
        private val blockConfig: IBlockConfig,
    ) : InteractDataContract(blockContext = context, blockConfig = blockConfig) {

        /**
         * Created from the inherited behaviorContext only when retrieveInitialize first runs, then
         * reused.
         */
        private val behavior: PublisherDataBehavior.Publisher by lazy {
            PublisherDataBehavior.Publisher(behaviorContext = behaviorContext)
        }

        /**
         * Passes the three identifiers to the behavior's retrieveInitializer in the order received
         * and relays the result through sendResponse.
         */
        fun retrieveInitialize(
            publisherID: String,
            publisherAppKey: String,
            publisherAAID: String,
            response: (result: InteractDataResult<PublisherData>) -> Unit
        ) = behavior.retrieveInitializer.invoke(
            publisherID,
            publisherAppKey,
            publisherAAID
        ) { result ->
            sendResponse(result, response)
        }

    }
}

/*
 * Serves as the base for data-layer interactors: it builds a BehaviorContext from an IBlockConfig
 * for request classes such as PutLogin, and converts their BehaviorResult into InteractDataResult.
 * The verifier reads each config value through a getter on every access, so later changes to the
 * config are seen. It maps forbidden, unauthorized, service-closed and inspection states to
 * InteractEventBus events.
 */
package com.zenrovel.cashblock.business.data.interact.basement

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.basement.entity.BlockDataBehaviorVerifier

abstract class InteractDataContract(
    private val blockContext: Context,
    private val blockConfig: IBlockConfig,
) {
    /**
     * Lazy, so the bus instance is fetched only when a verifier action first fires.
     */
    private val interactEventBus: InteractEventBus by lazy {
        InteractEventBus.instance(blockContext)
    }
    private val blockDataBehaviorVerifier: BlockDataBehaviorVerifier = object : BlockDataBehaviorVerifier() {
        override val sessionType: BlockSessionType get() = blockConfig.blockSessionType
        override val appId: String get() = blockConfig.appId
        override val appSecret: String get() = blockConfig.appSecret
        override val token: String get() = blockConfig.accessToken
        override val metaData: String get() = blockConfig.metaData
        override fun actionForbidden() {
            interactEventBus.postForbidden()
        }

        override fun actionUnauthorized() {
            // The unauthorized event is posted from the clearBlockSession callback, not directly,
            // so it is sent only if that callback runs. The same holds for service closed below.
            blockConfig.clearBlockSession(callback = { interactEventBus.postUnauthorized() })
        }

        override fun actionServiceClosed() {
            blockConfig.clearBlockSession(callback = { interactEventBus.postServiceClosed() })
        }

        override fun actionInspection() {
            interactEventBus.postInspection()
        }
    }
    /**
     * Unlike the verifier's getters, this is read once at construction, so a later change of
     * session type does not show here.
     */
    val behaviorBlockServiceId: String = blockConfig.blockSessionType.value
    /**
     * The getter builds a new BehaviorContext on each read, but all of them share the one verifier
     * above.
     */
    val behaviorContext: BehaviorContext
        get() = BehaviorContext(
            context = blockContext,
            appId = blockConfig.appId,
            behaviorVerifier = blockDataBehaviorVerifier
        )

    /**
     * A failure carries no payload, so it can be retyped to any T. statusCode, errorCode and
     * message are copied unchanged.
     */
    fun <T, R> sendFailure(failure: BehaviorResult.Failure<out R>): InteractDataResult.Failure<T> {
        return InteractDataResult.postFailure(status = failure.statusCode, error = failure.errorCode, message = failure.message)
    }

    fun <T> sendSuccess(success: BehaviorResult.Success<out T>): InteractDataResult.Success<T> {
        return InteractDataResult.postSuccess(success = success.contract)
    }

    /**
     * Dispatches by subtype to sendSuccess or sendFailure, and invokes responseResult once for
     * either of those two.
     */
    fun <T> sendResponse(behaviorResult: BehaviorResult<out T>, responseResult: ((result: InteractDataResult<T>) -> Unit)) {
        when (behaviorResult) {
            is BehaviorResult.Success -> responseResult(sendSuccess(success = behaviorResult))
            is BehaviorResult.Failure -> responseResult(sendFailure(failure = behaviorResult))
        }
    }
}

package com.zenrovel.cashblock.business.data.behavior.basement

/**
 * A response model: BehaviorExecutor creates one per response and hands it the body to parse.
 */
abstract class BehaviorFactory {
    abstract fun mapper(responseValue: String)
}

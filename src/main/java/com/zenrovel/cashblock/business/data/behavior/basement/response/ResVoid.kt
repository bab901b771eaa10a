package com.zenrovel.cashblock.business.data.behavior.basement.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory

/**
 * For calls whose answer carries nothing: the body is not read.
 */
class ResVoid : BehaviorFactory() {
    override fun mapper(responseValue: String) {
    }
}

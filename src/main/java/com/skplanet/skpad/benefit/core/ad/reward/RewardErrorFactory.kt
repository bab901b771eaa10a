/*
 * Wraps the two RewardError constructors behind an injectable instance, so callers can obtain
 * errors through dependency injection.
 */
package com.skplanet.skpad.benefit.core.ad.reward

import javax.inject.Inject

class RewardErrorFactory @Inject constructor(){
    fun createWithStatusCode(statusCode: Int): RewardError {
        return RewardError(statusCode)
    }

    fun createWithThrowable(throwable: Throwable): RewardError {
        return RewardError(throwable)
    }
}

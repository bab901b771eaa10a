package com.skplanet.video.redux

/**
 * One link of a store's dispatch chain.
 */
interface DispatchFunction {
    fun dispatch(action: Action)
}

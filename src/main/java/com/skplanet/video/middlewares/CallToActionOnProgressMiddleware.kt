/*
 * Mirrors controller visibility onto the call-to-action progress indicator: each
 * SetControllerVisibility action causes a SetCallToActionOnProgressVisibility dispatch with the
 * same shown flag.
 */
package com.skplanet.video.middlewares

import com.skplanet.video.redux.Action
import com.skplanet.video.redux.CallToActionOnProgressAction
import com.skplanet.video.redux.ControllerAction
import com.skplanet.video.redux.DispatchFunction
import com.skplanet.video.redux.Middleware
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.Store

class CallToActionOnProgressMiddleware<T : SKPAdVideoAppStateContainer> : Middleware<T> {
    override fun invoke(store: Store<T>, action: Action, next: DispatchFunction) {
        when (action) {
            is ControllerAction.SetControllerVisibility -> {
                store.dispatch(CallToActionOnProgressAction.SetCallToActionOnProgressVisibility(action.shown))
            }
            else -> {
                // no op
            }
        }
        // Every action, matched or not, is forwarded to next after any extra dispatch.
        next.dispatch(action)
    }
}

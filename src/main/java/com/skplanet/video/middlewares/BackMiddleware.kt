/*
 * Handles back-button clicks. An expanded fullscreen view is collapsed first; otherwise the
 * hosting activity is finished. The click action is forwarded to next in both cases.
 */
package com.skplanet.video.middlewares

import android.app.Activity
import android.content.Context
import com.skplanet.video.redux.Action
import com.skplanet.video.redux.DispatchFunction
import com.skplanet.video.redux.FullscreenAction
import com.skplanet.video.redux.Middleware
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.Store
import javax.inject.Inject

class BackMiddleware<T : SKPAdVideoAppStateContainer> @Inject constructor() :
    Middleware<T> {

    override fun invoke(store: Store<T>, action: Action, next: DispatchFunction) {
        if (action is ScreenAction.ClickBackBtn) {
            if (store.state.skpAdVideoState().fullscreenState.isExpanded) {
                store.dispatch(FullscreenAction.Collapse)
            } else {
                finishActivity(action.context)
            }
        }
        next.dispatch(action)
    }

    /**
     * Finishing happens only when the context carried by the action is an Activity. Any other
     * Context leaves the back press without effect here.
     */
    private fun finishActivity(context: Context) {
        if (context is Activity) {
            context.finish()
        }
    }
}

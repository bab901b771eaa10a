/*
 * Plugs the app's VideoPlayerOverlayView into the video player. The provider gives the player a
 * component that moves the view into the player's root, and a middleware that forwards each action
 * untouched. The component ignores the store, so the overlay shows only what the app puts in it.
 */
package com.skplanet.skpad.benefit.presentation.video.custom

import android.view.View
import android.view.ViewGroup
import com.skplanet.video.CustomOverlayProvider
import com.skplanet.video.components.UiComponent
import com.skplanet.video.redux.Action
import com.skplanet.video.redux.DispatchFunction
import com.skplanet.video.redux.Middleware
import com.skplanet.video.redux.SKPAdVideoAppState
import com.skplanet.video.redux.Store

/**
 * Puts the app's overlay view over the player in place of the default overlay.
 */
internal class CustomOverlayComponent(
    container: ViewGroup,
    overlayView: VideoPlayerOverlayView,
) : UiComponent {

    override val containerId: Int

    init {
        // containerId is taken from the view's id, so a view without an id gets a fresh one first.
        if (overlayView.id == View.NO_ID) {
            overlayView.id = View.generateViewId()
        }
        containerId = overlayView.id
        (overlayView.parent as? ViewGroup)?.removeView(overlayView)
        // The view was detached from any earlier parent just above, since addView throws for a
        // view that still has a parent.
        container.addView(overlayView)
    }

    // The app's view does not follow the player's state.
    override fun registerStore() {
    }

    override fun releaseStore() {
    }

    class BenefitCustomOverlayProvider(
        private val overlayView: VideoPlayerOverlayView,
    ) : CustomOverlayProvider<SKPAdVideoAppState> {
        /**
         * Each call builds a new component around the same view, moving it out of any earlier
         * root.
         */
        override fun provideComponent(rootView: ViewGroup, store: Store<SKPAdVideoAppState>): UiComponent =
            CustomOverlayComponent(rootView, overlayView)

        // Passes every action on unchanged.
        override fun provideMiddleware(): Middleware<SKPAdVideoAppState> =
            object : Middleware<SKPAdVideoAppState> {
                override fun invoke(store: Store<SKPAdVideoAppState>, action: Action, next: DispatchFunction) {
                    next.dispatch(action)
                }
            }
    }
}

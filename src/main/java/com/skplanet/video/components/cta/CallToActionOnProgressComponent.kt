/*
 * Adds a progress-time call-to-action layout to the container and turns taps on its button and its
 * adchoice image into store actions. The button's action carries the container's context, while
 * the adchoice action carries none. Store states are received after registerStore but ignored.
 */
package com.skplanet.video.components.cta

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.skplanet.video.R
import com.skplanet.video.components.UiComponent
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.ScreenAction
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber

class CallToActionOnProgressComponent<T: SKPAdVideoAppStateContainer>(
    container: ViewGroup,
    private val store: Store<T>
) : UiComponent, StoreSubscriber<T> {

    private val rootLayout: ConstraintLayout

    private val callToActionButton: Button
    private val adChoiceView: ImageView

    init {
        // The layout's root must be a ConstraintLayout, or this cast throws.
        rootLayout = LayoutInflater
            .from(container.context)
            .inflate(R.layout.skpad_video_call_to_action_on_progress, container, false) as ConstraintLayout

        // Both ids must resolve to a Button and an ImageView respectively, or the casts fail.
        callToActionButton = rootLayout.findViewById<View>(R.id.callToAction) as Button
        adChoiceView = rootLayout.findViewById<View>(R.id.adchoice) as ImageView

        container.addView(rootLayout)

        callToActionButton.setOnClickListener {
            dispatchCallToActionClick(container, it)
        }

        adChoiceView.setOnClickListener { dispatchAdChoiceClick(it) }
    }

    private fun dispatchAdChoiceClick(view: View) {
        store.dispatch(ScreenAction.ClickAdChoiceOnProgress)
    }

    private fun dispatchCallToActionClick(
        container: ViewGroup,
        view: View
    ) {
        store.dispatch(ScreenAction.ClickCallToActionOnProgress(container.context))
    }

    /**
     * No state field changes this layout.
     */
    override fun newState(state: T) {
    }

    override fun registerStore() {
        store.subscribe(this)
    }

    override fun releaseStore() {
        store.unsubscribe(this)
    }

    /**
     * The inflated root's id stands for the whole component.
     */
    override val containerId: Int
        get() = rootLayout.id
}

/*
 * Inflates a clickable sound toggle into the container and keeps it in step with the store. A
 * click reads the current volume from the store and dispatches a SetVolume action, but it never
 * changes the view itself. Each new state then repaints the selector background and the selected
 * flag. Clicks therefore only become visible once registerStore has subscribed this component.
 */
package com.skplanet.video.components.sound

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.skplanet.video.R
import com.skplanet.video.components.UiComponent
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber
import com.skplanet.video.redux.VideoAction

class SoundComponent<T : SKPAdVideoAppStateContainer>(
    container: ViewGroup,
    private val store: Store<T>
) : UiComponent, StoreSubscriber<T> {

    private val soundView = LayoutInflater.from(container.context)
        .inflate(R.layout.skpad_video_sound, container, false).apply {
            // Inside apply, this is the inflated view, so the component is passed as
            // this@SoundComponent and the clicked view as it.
            setOnClickListener {
                toggleVolume(this@SoundComponent, it)
            }
        }

    init {
        container.addView(soundView)
    }

    override val containerId: Int get() = soundView.id

    override fun registerStore() {
        store.subscribe(this)
    }

    override fun releaseStore() {
        store.unsubscribe(this)
    }

    override fun newState(state: T) {
        val skpAdVideoState = state.skpAdVideoState()
        soundView.setBackgroundResource(skpAdVideoState
            .uiResourceState
            .videoUiConfig
            .soundVolumeSelectorResId
        )
        // Selected means audible: any non-zero volume, such as 0.5f, marks the view selected, and
        // only exactly 0f leaves it unselected.
        soundView.isSelected = skpAdVideoState.videoState.volume != 0f
    }

    companion object {
        // Switches between muted and full volume.
        fun <T : SKPAdVideoAppStateContainer> toggleVolume(soundComponent: SoundComponent<T>, view: View) {
            // Only exactly 0f counts as muted, so a partial volume such as 0.3f toggles to 0f, and
            // 0f toggles to 1f.
            val volume = if (soundComponent.store.state.skpAdVideoState().videoState.volume == 0f)
                1f else 0f

            soundComponent.store.dispatch(
                VideoAction.SetVolume(volume)
            )
        }
    }
}

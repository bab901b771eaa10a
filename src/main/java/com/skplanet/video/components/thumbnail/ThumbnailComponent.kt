/*
 * Inflates a thumbnail image with a shadow overlay and redraws both from each store state. The
 * image shows before playback starts and hides once playback has started. After playback finishes,
 * it reappears only when shownAfterFinish is set. Images load through the image loader, and the
 * last requested URL is kept in thumbnailUrl so repeated states with the same URL do not reload.
 * The shadow follows configState.shadowEnabled.
 */
package com.skplanet.video.components.thumbnail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.presentation.SKPAdImageLoader
import com.skplanet.video.R
import com.skplanet.video.components.UiComponent
import com.skplanet.video.redux.SKPAdVideoAppStateContainer
import com.skplanet.video.redux.Store
import com.skplanet.video.redux.StoreSubscriber
import com.squareup.picasso.Picasso

class ThumbnailComponent<T : SKPAdVideoAppStateContainer>(
    container: ViewGroup,
    private val store: Store<T>
) : UiComponent, StoreSubscriber<T> {

    private val rootView = LayoutInflater.from(container.context)
        .inflate(R.layout.skpad_video_thumbnail, container, false)
    private val thumbnailView: ImageView = rootView.findViewById(R.id.thumbnailView)
    private val shadowView: View = rootView.findViewById(R.id.shadowView)
    private val picasso: Picasso by lazy { Picasso.Builder(container.context).build() }
    /**
     * Last URL handed to the loader; an empty string means nothing was requested or the image was
     * cleared.
     */
    private var thumbnailUrl: String = ""


    init {
        container.addView(rootView)
    }

    override val containerId: Int get() = rootView.id

    override fun registerStore() {
        SKPAdLog.d(TAG, "registerStore() called")
        store.subscribe(this)
    }

    override fun releaseStore() {
        SKPAdLog.d(TAG, "releaseStore() called")
        store.unsubscribe(this)
    }

    override fun newState(state: T) {
        val skpAdVideoState = state.skpAdVideoState()

        when {
            // Cases: started but not finished gives GONE, finished with shownAfterFinish gives
            // VISIBLE, finished without it gives GONE, and neither started nor finished gives
            // VISIBLE.
            skpAdVideoState.videoState.isStarted || skpAdVideoState.videoState.isFinished -> {
                if (!skpAdVideoState.thumbnailState.shownAfterFinish || !skpAdVideoState.videoState.isFinished) {
                    thumbnailView.visibility = View.GONE
                } else {
                    thumbnailView.visibility = View.VISIBLE
                }
            }
            else -> thumbnailView.visibility = View.VISIBLE
        }
        // Runs on every state, even while the image is hidden, so the picture is already in place
        // when it is shown.
        loadThumbnail(skpAdVideoState.thumbnailState.thumbnailUrl)

        if (skpAdVideoState.configState.shadowEnabled) {
            shadowView.visibility = View.VISIBLE
        } else {
            shadowView.visibility = View.GONE
        }
    }

    private fun loadThumbnail(thumbnailUrl: String) {
        if (thumbnailUrl.isEmpty()) {
            // Clearing the remembered URL makes a later non-empty URL load again, even if it
            // matches the earlier one.
            thumbnailView.setImageDrawable(null)
            this.thumbnailUrl = ""
            return
        }

        // Also reloads an unchanged URL when the view holds no drawable, for example when an
        // earlier request has not yet put an image in place.
        if (thumbnailView.drawable == null || (thumbnailUrl != this.thumbnailUrl)) {
            SKPAdImageLoader(thumbnailView.context).displayImage(thumbnailUrl, thumbnailView)
            this.thumbnailUrl = thumbnailUrl
        }
    }

    companion object {
        const val TAG = "ThumbnailComponent"
    }
}

/*
 * Drives a map overlay of on-air controls: a play button, a pause button, and two Lottie
 * animations, one for playback progress and one for a completion effect. onGuideCheck runs on each
 * guide update and reads two preferences and the guide data. It then either arms the play button,
 * starts the progress run by itself, or hides everything and resets. The click listeners and the
 * two ValueAnimators, wired in onAttachedToWindow, move the view through started, paused,
 * progressFinished and ended, and report each change to eventHandler as a MapEvent.
 * getGuideVisibility picks the view's visibility from a config flag and the map mode.
 */
package com.melvotor.activities.map.adapter.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.guide.GuideMode
import com.melvotor.adapter.onair.OnAirManager
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R

class TWOnAirView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TWMapConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * started, paused and progressFinished are shared by the click listeners, the animator
     * callbacks and onGuideCheck. Both animator end callbacks return early when started is false,
     * so clearing it before a cancel skips their follow-up steps.
     */
    private var started = false
    private var progressFinished = false
    private var paused = false
    /**
     * Set when the completion effect finishes. onGuideCheck then returns true without re-arming
     * until isAdReady turns false, which clears it.
     */
    private var ended = false

    private val progressAnimationFile = "airre_onair_btn_progressbar.json"
    private val accumulateAnimationFile = "airre_onair_btn_progressbar_full_effect.json"

    /**
     * Copied from playTime. A progress run lasts durationSeconds * 1000 + 2000 ms, so 30 gives
     * 32000 ms.
     */
    private var durationSeconds = 0
    /**
     * Both animators run from 0 to 1, and their values are copied into the Lottie progress. The
     * animator's duration, not the Lottie file's own timing, sets how fast each animation plays.
     */
    private val progressAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    private val accumulateAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    /**
     * The lazy lookups resolve on first use, which is in onAttachedToWindow, after the layout's
     * children exist.
     */
    private val onAirPlayView: ImageView by lazy { findViewById<ImageView>(R.id.iv_on_air_play) }
    private val onAirPauseView: ImageView by lazy { findViewById<ImageView>(R.id.iv_on_air_pause) }

    private val onAirProgressView: LottieAnimationView by lazy { findViewById<LottieAnimationView>(R.id.lottie_on_air_progress) }
    private val onAirAccumulateView: LottieAnimationView by lazy { findViewById<LottieAnimationView>(R.id.lottie_on_air_accumulate) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        onAirProgressView.setAnimation(progressAnimationFile)
        onAirAccumulateView.setAnimation(accumulateAnimationFile)

        progressAnimator.interpolator = LinearInterpolator()
        accumulateAnimator.interpolator = LinearInterpolator()

        // Clearing old listeners first means attaching again does not stack duplicate callbacks,
        // which would run the end handling more than once.
        accumulateAnimator.removeAllUpdateListeners()
        accumulateAnimator.removeAllListeners()
        progressAnimator.removeAllUpdateListeners()
        progressAnimator.removeAllListeners()

        accumulateAnimator.addUpdateListener {
            val progress = it.animatedValue as Float
            onAirAccumulateView.progress = progress
        }

        // After the completion effect: hides all four views, marks the run ended and clears the
        // shared OnAirManager voice and guide-type fields before reporting
        // ON_AIR_MEDIA_ACCUMULATE.
        accumulateAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!started) return
                onAirAccumulateView.visibility = GONE
                onAirPauseView.visibility = GONE
                onAirProgressView.visibility = GONE
                onAirPlayView.visibility = GONE

                ended = true
                started = false
                progressFinished = false

                OnAirManager.sharedVoiceStarted = false
                OnAirManager.sharedGuideType = GuideMode.NONE

                eventHandler?.attachLayer(
                    this@TWOnAirView,
                    MapEvent.ON_AIR_MEDIA_ACCUMULATE,
                )
            }
        })

        progressAnimator.addUpdateListener {
            val progress = it.animatedValue as Float
            onAirProgressView.progress = progress
        }

        progressAnimator.addListener(object : AnimatorListenerAdapter() {
            // After the progress run: hides play, sets progressFinished (which blocks pause from
            // then on) and shows the completion view. The effect starts 1000 ms later and runs for
            // 1300 ms. The delayed start checks started again, so a reset during the wait skips
            // it.
            override fun onAnimationEnd(animation: Animator) {
                if (!started) return
                onAirPlayView.visibility = GONE
                progressFinished = true
                onAirAccumulateView.visibility = VISIBLE

                accumulateAnimator.duration = 1300
                postDelayed({
                    if (started) accumulateAnimator.start()
                }, 1000)
            }
        })

        // When paused is set, the click resumes the frozen animator from where it stopped and
        // reports restart. Otherwise it starts a fresh run from durationSeconds and reports start.
        onAirPlayView.setDebouncedClickListenerLambda {
            onAirPlayView.visibility = GONE
            onAirPauseView.visibility = VISIBLE

            if (paused) {
                eventHandler?.attachLayer(
                    this,
                    MapEvent.ON_AIR_MEDIA_RESTART,
                )

                onAirProgressView.visibility = VISIBLE
                progressAnimator.resume()
            } else {
                eventHandler?.attachLayer(
                    this,
                    MapEvent.ON_AIR_MEDIA_START,
                )

                onAirProgressView.visibility = VISIBLE
                progressAnimator.duration = (durationSeconds * 1000) + 2000L
                progressAnimator.start()
            }

            started = true
            paused = false
        }

        onAirPauseView.setDebouncedClickListenerLambda {
            // Pause is ignored unless OnAirManager reports guideBusy, and ignored once progress
            // has finished. The animator is paused, not cancelled, so play can resume it.
            if (OnAirManager.instance.guideBusy.not()) return@setDebouncedClickListenerLambda
            if (progressFinished) return@setDebouncedClickListenerLambda

            paused = true

            onAirPlayView.visibility = VISIBLE
            onAirPauseView.visibility = GONE

            progressAnimator.pause()

            eventHandler?.attachLayer(
                this,
                MapEvent.ON_AIR_MEDIA_PAUSE,
            )
        }
    }

    /**
     * Returns true while the controls are in use for this update. It returns false when the ad is
     * not ready, when the guide mode is NONE, when a manual run is already started, and on the
     * reset path.
     */
    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        // The on-air controls are only used while on-air is started and its guide info is enabled
        val onAirGuideInfo = PreferenceManager2.getInstance()
            .getBoolean("keyOnAirGuideInfo", true)
        val onAirStart = PreferenceManager2.getInstance()
            .getBoolean("keyOnAirStart", false)
        if (onAirStart && onAirGuideInfo) {
            // An ad that is not ready clears ended, so the next ready guide can arm the controls
            // again.
            if (uiGuideData.isAdReady.not()) {
                ended = false

                return false
            }

            if (ended) return true

            when (uiGuideData.adStartType) {
                GuideMode.NONE -> {
                    return false
                }

                GuideMode.MANUAL -> {
                    // A manual run only zeroes both animations, stores the play time and shows the
                    // play button. The click listener starts the run.
                    if (started) return false

                    onAirProgressView.progress = 0F
                    onAirAccumulateView.progress = 0F

                    durationSeconds = uiGuideData.playTime

                    onAirPlayView.visibility = VISIBLE
                    return true
                }

                GuideMode.AUTO -> {
                    // Skipping while paused or started stops repeated guide checks from restarting
                    // the run. Only a nonzero playTime starts the progress animator and reports
                    // ON_AIR_MEDIA_START.
                    if (paused) return false
                    if (started) return false

                    onAirProgressView.progress = 0F
                    onAirAccumulateView.progress = 0F

                    started = true

                    durationSeconds = uiGuideData.playTime

                    onAirPlayView.visibility = GONE
                    onAirPauseView.visibility = VISIBLE

                    if (uiGuideData.playTime != 0) {
                        onAirProgressView.visibility = VISIBLE
                        progressAnimator.duration = (uiGuideData.playTime * 1000) + 2000L
                        progressAnimator.start()

                        eventHandler?.attachLayer(
                            this,
                            MapEvent.ON_AIR_MEDIA_START,
                        )
                    }
                }
            }

            return true
        } else {
            // Reset path: hides every control and clears the flags. started is cleared before the
            // cancels, so the animator end callbacks return early.
            onAirPlayView.visibility = GONE
            onAirPauseView.visibility = GONE
            onAirProgressView.visibility = GONE
            onAirAccumulateView.visibility = GONE

            onAirProgressView.clearAnimation()
            onAirAccumulateView.clearAnimation()

            started = false
            paused = false
            progressAnimator.cancel()
            accumulateAnimator.cancel()

            ended = false
        }

        return false
    }

    override fun getGuideVisibility(
        uiGuideData: GuideUiData,
    ): Int {
        // The result is GONE when config entry 331 is false. Otherwise only MODE_GUIDE shows the
        // view, or MODE_SIMUL_ONE_TAP while the navigation status is not MAP_MOVE. For example,
        // MODE_SIMUL_ONE_TAP during MAP_MOVE stays GONE.
        var result = GONE
        if (ConfigCache.getInstance()
                .get(331, false) == false
        ) {
            return result
        }

        when (uiGuideData.mapUiMode.toMapMode()) {
            MapMode.MODE_GUIDE -> {
                result = VISIBLE
            }

            MapMode.MODE_SIMUL_GUIDE -> {
                result = GONE
            }

            MapMode.MODE_SIMUL_MAP_MOVE -> {
                result = GONE
            }

            MapMode.MODE_SIMUL_ONE_TAP -> {
                if (NaviStatusManager.getInstance().currentStatus != AppState.MAP_MOVE) {
                    result = VISIBLE
                }
            }

            MapMode.MODE_ONE_TAP -> {
                result = GONE
            }

            MapMode.MODE_MAP_MOVE -> {
                result = GONE
            }
        }

        if (result != VISIBLE) return result
        return VISIBLE
    }
}

package com.skplanet.video.player.exo

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.d0
import com.google.android.exoplayer2.d3
import com.google.android.exoplayer2.ext.ima.d
import com.google.android.exoplayer2.n2
import com.google.android.exoplayer2.s1
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.h
import com.google.android.exoplayer2.source.b1
import com.google.android.exoplayer2.source.j0
import com.google.android.exoplayer2.trackselection.m
import com.google.android.exoplayer2.ui.a
import com.google.android.exoplayer2.upstream.r
import com.google.android.exoplayer2.upstream.u
import com.google.android.exoplayer2.upstream.w
import com.google.android.exoplayer2.util.e1
import com.google.android.exoplayer2.video.p
import com.google.android.exoplayer2.y
import com.skplanet.lib.SKPAdLog
import com.skplanet.video.model.PlayerError
import com.skplanet.video.player.VideoPlayer
import com.skplanet.video.redux.PlayerEvents

import io.reactivex.b0
import io.reactivex.disposables.c
import io.reactivex.subjects.f
import io.reactivex.subjects.i

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.text.g

@Suppress("unused")
class ExoVideoPlayer(
    context: Context,
    private val logTag: String = TAG,
    private val adViewProvider: AdViewProvider? = null
) : VideoPlayer {

    companion object {
        const val TAG = "ExoVideoPlayer"

        const val MIN_BUFFER_MS = 5_000

        /*
            Maximum duration of media that the player will attempt to buffer, in milliseconds.
         */
        const val MAX_BUFFER_MS = 10000

        /**
         * Also the tolerance used in onTracksChanged to treat the last tick as the end.
         */
        const val PROGRESS_TICK_INTERVAL_MS = 100L
        /**
         * A gap to the end smaller than this is published as full progress.
         */
        const val FINAL_PROGRESS_THRESHOLD_MS = 500L
    }

    interface AdViewProvider {

        fun getAdOverlayViews(): List<a>

        fun getAdViewGroup(): ViewGroup
    }

    private val appContext: Context = context

    private val playerEventsSubject: i<PlayerEvents> = f.o8()

    override val playerEvents: i<PlayerEvents>
        get() = playerEventsSubject

    override val playerView: View?
        get() = surfaceView

    // region VisibleForTesting
    @VisibleForTesting
    var exoPlayer: d3? = null

    @VisibleForTesting
    var adsLoader: d? = null

    @VisibleForTesting
    var surfaceView: SurfaceView? = null

    @VisibleForTesting
    var isStarted = false

    @VisibleForTesting
    var finished = false

    @VisibleForTesting
    var mediaSource: j0? = null

    @VisibleForTesting
    var currentTag: String? = null

    @VisibleForTesting
    var progressDisposable: c? = null

    /**
     * The value -1 means nothing has been published since the last reset.
     */
    @VisibleForTesting
    var lastPublishedPosition = -1L

    @VisibleForTesting
    var lastPublishedDuration = -1L
    // endregion VisibleForTesting

    override fun init() {
        // Re-init releases the old player first, which also clears flags, tag, source and the last
        // published progress.
        if (exoPlayer != null) {
            release()
        }

        exoPlayer = d3.b(appContext).G(
            y.a().e(
                MIN_BUFFER_MS,
                MAX_BUFFER_MS,
                2500,
                5000
            ).a()
        ).x()
        exoPlayer!!.M(object : n2.f {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                SKPAdLog.d(logTag, "onIsPlayingChanged($isPlaying)")
                playerEventsSubject.onNext(
                    PlayerEvents.Playing(isPlaying = isPlaying)
                )
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                SKPAdLog.d(logTag, "onLoadingChanged($isLoading)")
                playerEventsSubject.onNext(
                    PlayerEvents.Loading(isLoading = isLoading)
                )
            }

            // Codes outside 0 to 3 emit nothing.
            override fun onPlayerError(error: d0) {
                // error type: 0 source, 1 renderer, 2 unexpected, 3 remote
                when (error.a_4) {
                    0 ->
                        playerEventsSubject.onNext(
                            PlayerEvents.Error(error = PlayerError.SOURCE, exoPlaybackException = error)
                        )
                    1 ->
                        playerEventsSubject.onNext(
                            PlayerEvents.Error(error = PlayerError.RENDERER, exoPlaybackException = error)
                        )
                    2 ->
                        playerEventsSubject.onNext(
                            PlayerEvents.Error(error = PlayerError.UNEXPECTED, exoPlaybackException = error)
                        )
                    3 ->
                        playerEventsSubject.onNext(
                            PlayerEvents.Error(error = PlayerError.REMOTE, exoPlaybackException = error)
                        )
                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                SKPAdLog.d(
                    "$logTag[${hashCode()}][$exoPlayer]",
                    "onPlayerStateChanged(playWhenReady[$playWhenReady], playbackState[$playbackState])"
                )

                // PlayerReady goes out first, then polling, finished and started handling, for the
                // same state change.
                handlePlayerReady(playbackState)
                updateProgressPolling(playWhenReady, playbackState)
                handleFinishedEvent(playbackState)
                handleStartedState(playWhenReady, playbackState)
            }

            override fun onTracksChanged(
                trackGroup: TrackGroupArray,
                trackSelections: m
            ) {
                SKPAdLog.d(logTag, "onTracksChanged(trackGroup: $trackGroup)")
                SKPAdLog.d(logTag, "onTracksChanged(trackSelections: $trackSelections)")

                SKPAdLog.d(logTag, "onTracksChanged(lastPublishedProgressPosition: $lastPublishedPosition)")
                SKPAdLog.d(logTag, "onTracksChanged(lastPublishedProgressTotalDuration: $lastPublishedDuration)")
                // Snaps progress to 100% when the last tick landed within
                // FINAL_PROGRESS_THRESHOLD_MS of the end. For example, 9,600 of 10,000 leaves 400
                // < 500, so 10,000 of 10,000 is published.
                if ((lastPublishedPosition > 0 && (lastPublishedDuration > 0 && lastPublishedPosition < lastPublishedDuration)) &&
                    (lastPublishedDuration - lastPublishedPosition < FINAL_PROGRESS_THRESHOLD_MS)
                ) {
                    playerEventsSubject.onNext(
                        PlayerEvents.ProgressChanged(position = lastPublishedDuration, total = lastPublishedDuration)
                    )
                }
                // Counts as ended when the last tick is within one PROGRESS_TICK_INTERVAL_MS of
                // the duration. For example, 9,950 + 100 >= 10,000. The finished flag keeps a
                // later state 4 from emitting again.
                if ((lastPublishedDuration > 0 && lastPublishedPosition > 0) &&
                    (lastPublishedDuration <= lastPublishedPosition + (PROGRESS_TICK_INTERVAL_MS))
                ) {
                    SKPAdLog.d(logTag, "onTracksChanged(trackGroup: $trackGroup) handleFinishedEvent(Player.STATE_ENDED)")
                    handleFinishedEvent(4)
                }
                // Reset so the next track change cannot reuse old ticks. The value -1 fails every
                // > 0 check above.
                lastPublishedPosition = -1L
                lastPublishedDuration = -1L
            }
        })

        exoPlayer!!.P(object : p {
            override fun onRenderedFirstFrame() {
                SKPAdLog.d(logTag, "onRenderedFirstFrame()")
                playerEventsSubject.onNext(PlayerEvents.RenderedFirstFrame)
            }
        })
    }

    override fun setVideoView(textureView: TextureView) {
        exoPlayer?.setVideoTextureView(textureView)
    }

    override fun loadVideoFromUrl(url: String) {
        TODO("not implemented")
    }

    override fun loadVideoFromTag(tag: String) {
        SKPAdLog.d(logTag, "loadVideoFromTag() called")

        mediaSource = buildMediaSource(adTag = tag)
        currentTag = tag
    }

    override fun play() {
        prepareIfNotLoaded()
        exoPlayer?.playWhenReady = true
    }

    override fun pause() {
        exoPlayer?.playWhenReady = false
    }

    override fun stop() {
        exoPlayer?.stop(/* reset = */ true)
    }

    override fun replay(emitReplayed: Boolean) {
        SKPAdLog.d(logTag, "replay() called")
        // Without a player or a remembered tag nothing happens and Replayed is not emitted.
        if (exoPlayer != null && currentTag != null) {
            exoPlayer!!.stop(/* reset = */ true)
            // Rebuilding the source also replaces adsLoader, because buildMediaSource releases the
            // previous one.
            loadVideoFromTag(currentTag!!)
            exoPlayer?.m0(mediaSource!!)
            exoPlayer?.playWhenReady = true

            if (emitReplayed) {
                playerEventsSubject.onNext(PlayerEvents.Replayed)
            }
        }
    }

    override fun finish() {
        SKPAdLog.d(logTag, "finish() called")
        // Goes through the same path as state 4, so a real end afterwards adds no second finished
        // event.
        pause()
        handleFinishedEvent(/* playbackState = */ 4)
    }

    override fun setVolume(volume: Float) {
        exoPlayer?.volume = volume
    }

    override fun release() {
        // The ticker is disposed before the player goes, so no further ticks run against it.
        progressDisposable?.dispose()
        progressDisposable = null

        exoPlayer?.release()
        exoPlayer = null

        // Given null before release, the same order buildMediaSource uses for a replaced loader.
        adsLoader?.q(null)
        adsLoader?.release()
        adsLoader = null

        surfaceView = null

        isStarted = false
        finished = false
        mediaSource = null
        currentTag = null

        lastPublishedPosition = -1L
        lastPublishedDuration = -1L
    }

    override fun getDurationInMs(): Long {
        // Returns -1 when there is no player.
        return exoPlayer?.duration ?: -1
    }

    override fun prepareIfNotLoaded() {
        // 1: idle
        if (exoPlayer?.playbackState == 1 && mediaSource != null) {
            exoPlayer?.m0(mediaSource!!)
        }
    }

    private fun handleStartedState(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // The first ready-while-playing emits StartedStateChanged(true), later ones emit
            // Resumed, and ready-while-paused emits Paused.
            3 -> if (playWhenReady) {
                if (!isStarted) {
                    isStarted = true
                    playerEventsSubject.onNext(
                        PlayerEvents.StartedStateChanged(isStarted)
                    )
                } else {
                    playerEventsSubject.onNext(PlayerEvents.Resumed)
                }
            } else {
                playerEventsSubject.onNext(PlayerEvents.Paused)
            }
            // Returning to idle after a start emits StartedStateChanged(false), so the next
            // ready-while-playing counts as a new start.
            1 -> if (isStarted) {
                isStarted = false
                playerEventsSubject.onNext(
                    PlayerEvents.StartedStateChanged(isStarted)
                )
            }
        }
    }

    private fun handleFinishedEvent(playbackState: Int) {
        SKPAdLog.d(logTag, "handleFinishedEvent() called! playbackState:$playbackState")
        // Emits only when finished flips, so repeated state 4 callbacks produce one event, and any
        // other state after it produces one reset event.
        if (playbackState == 4) {
            if (!finished) {
                finished = true
                SKPAdLog.d(logTag, "handleFinishedEvent() PlayerEvents.FinishedStateChanged:$finished")
                playerEventsSubject.onNext(PlayerEvents.FinishedStateChanged(finished))
            }
        } else {
            if (finished) {
                finished = false
                SKPAdLog.d(logTag, "handleFinishedEvent() PlayerEvents.FinishedStateChanged:$finished 2")
                playerEventsSubject.onNext(PlayerEvents.FinishedStateChanged(finished))
            }
        }
    }

    private fun handlePlayerReady(playbackState: Int) {
        // Fires on every callback reporting state 3, including play and pause toggles.
        if (playbackState == 3) {
            playerEventsSubject.onNext(PlayerEvents.PlayerReady)
        }
    }

    private fun updateProgressPolling(
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        // 3: ready, 4: ended
        val isNowPlaying = playbackState == 3 && playWhenReady
        val isEnded = playbackState == 4

        if (isNowPlaying) {
            // Returns early while a subscription exists and its g() check is false, so repeated
            // ready-and-playing callbacks keep a single ticker.
            if (progressDisposable != null && !progressDisposable!!.g()) {
                return
            }

            // Ticks without a positive position and duration are dropped, so ProgressChanged never
            // carries 0 or -1.
            progressDisposable = b0
                .f3(
                    PROGRESS_TICK_INTERVAL_MS,
                    TimeUnit.MILLISECONDS
                )
                .I5(io.reactivex.android.schedulers.a.c())
                .a4(io.reactivex.android.plugins.a.g(io.reactivex.android.schedulers.a.a_4))
                .g2 { (exoPlayer?.currentPosition ?: -1L) > 0 }
                .g2 { (exoPlayer?.duration ?: -1L) > 0 }
                .z3 { Pair(exoPlayer?.currentPosition, exoPlayer?.duration) }
                .K1()
                .E5(
                    {
                        val position = it.first
                        val total = it.second

                        // Position and duration are read again after the filters, so they can be
                        // null if exoPlayer was released meanwhile; such ticks are skipped.
                        if (position != null && total != null) {
                            playerEventsSubject.onNext(
                                PlayerEvents.ProgressChanged(position = position, total = total)
                            )
                            // Kept only after publishing; onTracksChanged uses them to close out
                            // the previous item.
                            lastPublishedPosition = position
                            lastPublishedDuration = total
                        }
                    },
                    { SKPAdLog.e(logTag, it!!) }
                )
        } else if (isEnded) {
            // Only the ended state stops the ticker; pausing or buffering leaves it running, and
            // the filters drop unusable ticks.
            progressDisposable?.dispose()
            progressDisposable = null
        }
    }

    @VisibleForTesting
    fun buildMediaSource(adTag: String): j0 {
        val bandwidthMeter = u.b(appContext).a()
        val userAgent = e1.t0(appContext, appContext.packageName)
        val defaultDataSourceFactory = w(
            /* context = */ appContext,
            /* userAgent = */ userAgent,
            /* listener = */ bandwidthMeter
        )

        // Only one loader is held; the old one is detached and released before a new one is built.
        if (adsLoader != null) {
            adsLoader!!.q(null)
            adsLoader?.release()
        }
        val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        adsLoader = d.b(appContext)
            .apply { b = imaSdkSettings }.a()

        SKPAdLog.d(logTag, "imaAdsLoader.build. player[$exoPlayer]")
        // Receives exoPlayer as it is now, so loading a tag before init passes null here.
        adsLoader!!.q(exoPlayer)

        // These listeners only log, so they are registered only while logging is enabled.
        if (SKPAdLog.isEnabled()) {
            adsLoader!!.C()?.addAdsLoadedListener { adsManagerLoadedEvent ->
                SKPAdLog.d(logTag, "[buildMediaSource] onAdsManagerLoaded() called")
                adsManagerLoadedEvent.adsManager.addAdEventListener { adEvent ->
                    SKPAdLog.d(logTag, "[onAdEvent] ${adEvent.type.name}")
                }
                adsManagerLoadedEvent.adsManager.addAdErrorListener { adErrorEvent ->
                    SKPAdLog.d(logTag, "[addAdErrorListener] $adErrorEvent")
                }
            }
        }

        val file = File("//android_asset/skpad-exoplayer-videos/skpad-vast-fadeout.mp4")
        val dataSpec = s1.d(Uri.fromFile(file))

        val cacheDataSource = VideoCacheUtils.makeCacheDataSourceFactory(appContext)

        val contentSource = b1.b(defaultDataSourceFactory)
            .e(dataSpec)

        // The tag text itself is carried in a base64 data URI. For example, "abc" becomes
        // "data:text/plain;base64,YWJj" followed by a newline, because Base64.DEFAULT appends one.
        val dataSourcePath = "data:text/plain;base64," +
                Base64.encodeToString(adTag.toByteArray(g.b), Base64.DEFAULT)

        val adsDataSpec = r(Uri.parse(dataSourcePath))

        // Ad media is read through the cache factory, while content uses the plain default
        // factory.
        val adsMediaSourceFactory = b1.b(cacheDataSource)

        val adsMediaSource = h(
            contentSource, adsDataSpec, "", adsMediaSourceFactory, adsLoader!!,
            object : com.google.android.exoplayer2.ui.c {
                override fun getAdViewGroup(): ViewGroup {
                    val viewGroup = adViewProvider?.getAdViewGroup()
                    SKPAdLog.d(logTag, "getAdViewGroup() viewGroup:$viewGroup")

                    return FrameLayout(appContext)
                }

                override fun getAdOverlayInfos(): List<a> {
                    val view = adViewProvider?.getAdOverlayViews()
                    SKPAdLog.d(logTag, "getAdOverlayInfos() view:$view")
                    // When there is no provider, an empty list is returned.
                    adViewProvider?.getAdOverlayViews()?.let {
                        return it
                    }

                    return ArrayList()
                }
            }
        )

        return adsMediaSource
    }
}

/*
 * Wraps an ExoPlayer instance with IMA ad insertion behind the VideoPlayer interface and turns its
 * callbacks into PlayerEvents on one subject. init builds the player and attaches the listeners.
 * loadVideoFromTag builds an AdsMediaSource around a fixed content file, with the tag sent to the
 * ads loader as a base64 data URI. play then prepares that source if the player is still idle. The
 * flags isStarted and finished make started and finished events fire only on changes. A 100 ms Rx
 * ticker publishes progress while playing and records the last values, so onTracksChanged can push
 * a final progress and finished event. release resets every field, so init can run again.
 */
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
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import com.google.android.exoplayer2.DefaultLoadControl
import com.skplanet.lib.SKPAdLog
import com.skplanet.video.model.PlayerError
import com.skplanet.video.player.VideoPlayer
import com.skplanet.video.redux.PlayerEvents

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.text.Charsets

/**
 * Keeps the given context as appContext for building the player, data sources and ads loader. When
 * adViewProvider is null, ads render into a new FrameLayout with no overlays.
 */
@Suppress("unused")
class ExoVideoPlayer(
    context: Context,
    private val logTag: String = TAG,
    private val adViewProvider: AdViewProvider? = null
) : VideoPlayer {

    companion object {
        const val TAG = "ExoVideoPlayer"

        /**
         * Passed as minBufferMs to DefaultLoadControl, the amount of media the player tries to
         * keep buffered before it loads more.
         */
        const val MIN_BUFFER_MS = 5_000

        /*
            Maximum duration of media that the player will attempt to buffer, in milliseconds.
         */
        const val MAX_BUFFER_MS = 10000

        /**
         * Period of the progress ticker. onTracksChanged also uses it as slack: with duration
         * 30000 and last position 29950, 30000 <= 30050 counts as finished.
         */
        const val PROGRESS_TICK_INTERVAL_MS = 100L
        /**
         * At a track change, a remaining gap below this yields a final progress at full duration.
         * For example, 29600 of 30000 leaves 400 < 500, so ProgressChanged(30000, 30000) is
         * emitted.
         */
        const val FINAL_PROGRESS_THRESHOLD_MS = 500L
    }

    /**
     * Supplies the container and overlay views for the ad UI. The adapter in buildMediaSource
     * queries it each time ExoPlayer asks.
     */
    interface AdViewProvider {

        fun getAdOverlayViews(): List<AdOverlayInfo>

        fun getAdViewGroup(): ViewGroup
    }

    private val appContext: Context = context

    /**
     * PublishSubject does not replay, so a subscriber only sees events emitted after it
     * subscribes.
     */
    private val playerEventsSubject: Subject<PlayerEvents> = PublishSubject.create()

    override val playerEvents: Subject<PlayerEvents>
        get() = playerEventsSubject

    override val playerView: View?
        get() = surfaceView

    // region VisibleForTesting
    @VisibleForTesting
    var exoPlayer: SimpleExoPlayer? = null

    @VisibleForTesting
    var adsLoader: ImaAdsLoader? = null

    @VisibleForTesting
    var surfaceView: SurfaceView? = null

    /**
     * Set on the first ready-and-playing callback and cleared on idle. A later ready-and-playing
     * callback then emits Resumed instead of StartedStateChanged.
     */
    @VisibleForTesting
    var isStarted = false

    /**
     * Remembers the last published finished value, so FinishedStateChanged is emitted only when
     * that value flips.
     */
    @VisibleForTesting
    var finished = false

    @VisibleForTesting
    var mediaSource: MediaSource? = null

    /**
     * Kept so replay can rebuild a fresh media source from the same tag.
     */
    @VisibleForTesting
    var currentTag: String? = null

    @VisibleForTesting
    var progressDisposable: Disposable? = null

    /**
     * -1 means no progress has been published since the last track change or release. The same
     * holds for lastPublishedDuration.
     */
    @VisibleForTesting
    var lastPublishedPosition = -1L

    @VisibleForTesting
    var lastPublishedDuration = -1L
    // endregion VisibleForTesting

    override fun init() {
        // Releasing first frees the previous player and ads loader and resets all flags before a
        // new player is built.
        if (exoPlayer != null) {
            release()
        }

        // The last two arguments are bufferForPlaybackMs and bufferForPlaybackAfterRebufferMs: the
        // media needed to start playing and to resume after a rebuffer.
        exoPlayer = SimpleExoPlayer.Builder(appContext).setLoadControl(
            DefaultLoadControl.Builder().setBufferDurationsMs(
                MIN_BUFFER_MS,
                MAX_BUFFER_MS,
                2500,
                5000
            ).build()
        ).build()
        exoPlayer!!.addListener(object : Player.EventListener {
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

            // Only types 0 to 3 are mapped to a PlayerError. Any other type emits nothing.
            override fun onPlayerError(error: ExoPlaybackException) {
                // error type: 0 source, 1 renderer, 2 unexpected, 3 remote
                when (error.type) {
                    0 ->
                        playerEventsSubject.onNext(
                            PlayerEvents.Error(playerError = PlayerError.SOURCE, cause = error)
                        )
                    1 ->
                        playerEventsSubject.onNext(
                            PlayerEvents.Error(playerError = PlayerError.RENDERER, cause = error)
                        )
                    2 ->
                        playerEventsSubject.onNext(
                            PlayerEvents.Error(playerError = PlayerError.UNEXPECTED, cause = error)
                        )
                    3 ->
                        playerEventsSubject.onNext(
                            PlayerEvents.Error(playerError = PlayerError.REMOTE, cause = error)
                        )
                }
            }

            // The handlers run in this order, so on reaching ready PlayerReady is emitted before
            // any StartedStateChanged, Resumed or Paused from the same callback.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                SKPAdLog.d(
                    "$logTag[${hashCode()}][$exoPlayer]",
                    "onPlayerStateChanged(playWhenReady[$playWhenReady], playbackState[$playbackState])"
                )

                handlePlayerReady(playbackState)
                updateProgressPolling(playWhenReady, playbackState)
                handleFinishedEvent(playbackState)
                handleStartedState(playWhenReady, playbackState)
            }

            override fun onTracksChanged(
                trackGroup: TrackGroupArray,
                trackSelections: TrackSelectionArray
            ) {
                SKPAdLog.d(logTag, "onTracksChanged(trackGroup: $trackGroup)")
                SKPAdLog.d(logTag, "onTracksChanged(trackSelections: $trackSelections)")

                SKPAdLog.d(logTag, "onTracksChanged(lastPublishedProgressPosition: $lastPublishedPosition)")
                SKPAdLog.d(logTag, "onTracksChanged(lastPublishedProgressTotalDuration: $lastPublishedDuration)")
                // All of these must hold: a positive position still short of a positive duration,
                // and the gap under FINAL_PROGRESS_THRESHOLD_MS. Subscribers then see progress
                // reach 100% even if the last tick fell just short.
                if ((lastPublishedPosition > 0 && (lastPublishedDuration > 0 && lastPublishedPosition < lastPublishedDuration)) &&
                    (lastPublishedDuration - lastPublishedPosition < FINAL_PROGRESS_THRESHOLD_MS)
                ) {
                    playerEventsSubject.onNext(
                        PlayerEvents.ProgressChanged(currentPosition = lastPublishedDuration, totalDuration = lastPublishedDuration)
                    )
                }
                // If the last tick was within one tick interval of the end, the track change is
                // treated as the media ending. handleFinishedEvent(4) emits the finished event
                // unless one was already sent.
                if ((lastPublishedDuration > 0 && lastPublishedPosition > 0) &&
                    (lastPublishedDuration <= lastPublishedPosition + (PROGRESS_TICK_INTERVAL_MS))
                ) {
                    SKPAdLog.d(logTag, "onTracksChanged(trackGroup: $trackGroup) handleFinishedEvent(Player.STATE_ENDED)")
                    handleFinishedEvent(4)
                }
                // Clearing both values means a later track change cannot reuse them to emit a
                // second final progress or finish.
                lastPublishedPosition = -1L
                lastPublishedDuration = -1L
            }
        })

        exoPlayer!!.addVideoListener(object : VideoListener {
            override fun onRenderedFirstFrame() {
                SKPAdLog.d(logTag, "onRenderedFirstFrame()")
                playerEventsSubject.onNext(PlayerEvents.RenderedFirstFrame)
            }
        })
    }

    /**
     * Does nothing if init has not created the player yet.
     */
    override fun setVideoView(textureView: TextureView) {
        exoPlayer?.setVideoTextureView(textureView)
    }

    override fun loadVideoFromUrl(url: String) {
        TODO("not implemented")
    }

    /**
     * Only builds the source, which also replaces the ads loader. Preparation waits for play or
     * prepareIfNotLoaded.
     */
    override fun loadVideoFromTag(tag: String) {
        SKPAdLog.d(logTag, "loadVideoFromTag() called")

        mediaSource = buildMediaSource(adTag = tag)
        currentTag = tag
    }

    /**
     * Prepares first if the player is idle. Setting playWhenReady then starts playback once the
     * state reaches ready.
     */
    override fun play() {
        prepareIfNotLoaded()
        exoPlayer?.playWhenReady = true
    }

    override fun pause() {
        exoPlayer?.playWhenReady = false
    }

    /**
     * With reset true the player drops its media and returns to idle, so handleStartedState clears
     * isStarted.
     */
    override fun stop() {
        exoPlayer?.stop(/* reset = */ true)
    }

    /**
     * Stopping with reset discards the prepared source. loadVideoFromTag therefore builds a fresh
     * source and ads loader before prepare. mediaSource is non-null at that point because
     * buildMediaSource always returns a source.
     */
    override fun replay(emitReplayed: Boolean) {
        SKPAdLog.d(logTag, "replay() called")
        if (exoPlayer != null && currentTag != null) {
            exoPlayer!!.stop(/* reset = */ true)
            loadVideoFromTag(currentTag!!)
            exoPlayer?.prepare(mediaSource!!)
            exoPlayer?.playWhenReady = true

            if (emitReplayed) {
                playerEventsSubject.onNext(PlayerEvents.Replayed)
            }
        }
    }

    /**
     * Forces the finished event without the player reaching the ended state. If finished is
     * already true, nothing is emitted again.
     */
    override fun finish() {
        SKPAdLog.d(logTag, "finish() called")
        pause()
        handleFinishedEvent(/* playbackState = */ 4)
    }

    override fun setVolume(volume: Float) {
        exoPlayer?.volume = volume
    }

    /**
     * The ticker is disposed before the player is released, so no further tick reads a released
     * player. The ads loader is detached from the player before its own release.
     */
    override fun release() {
        progressDisposable?.dispose()
        progressDisposable = null

        exoPlayer?.release()
        exoPlayer = null

        adsLoader?.setPlayer(null)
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

    /**
     * Falls back to -1 when no player exists.
     */
    override val durationInMs: Long get() {
        return exoPlayer?.duration ?: -1
    }

    /**
     * Prepares only in the idle state with a source loaded. Repeated calls do nothing once
     * preparation has moved the state past idle.
     */
    override fun prepareIfNotLoaded() {
        // 1: idle
        if (exoPlayer?.playbackState == 1 && mediaSource != null) {
            exoPlayer?.prepare(mediaSource!!)
        }
    }

    private fun handleStartedState(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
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
                // Emitted on every ready callback while playWhenReady is false, including a source
                // that is prepared but not yet played.
                playerEventsSubject.onNext(PlayerEvents.Paused)
            }
            1 -> if (isStarted) {
                isStarted = false
                playerEventsSubject.onNext(
                    PlayerEvents.StartedStateChanged(isStarted)
                )
            }
        }
    }

    /**
     * Any state other than 4 clears the flag. For example, replay moving the player to buffering
     * emits FinishedStateChanged(false) when it was true.
     */
    private fun handleFinishedEvent(playbackState: Int) {
        SKPAdLog.d(logTag, "handleFinishedEvent() called! playbackState:$playbackState")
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
        if (playbackState == 3) {
            playerEventsSubject.onNext(PlayerEvents.PlayerReady)
        }
    }

    /**
     * Starts the ticker when ready and playing, and stops it only on ended. Paused or buffering
     * states leave it running.
     */
    private fun updateProgressPolling(
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        // 3: ready, 4: ended
        val isNowPlaying = playbackState == 3 && playWhenReady
        val isEnded = playbackState == 4

        if (isNowPlaying) {
            // Returns early while a subscription exists and its isDisposed() check is false, so repeated
            // ready-and-playing callbacks keep a single ticker.
            if (progressDisposable != null && !progressDisposable!!.isDisposed()) {
                return
            }

            // The interval's ticks are observed on the main thread, so the player is read there.
            // Ticks are dropped until both position and duration are positive.
            progressDisposable = Observable
                .interval(
                    PROGRESS_TICK_INTERVAL_MS,
                    TimeUnit.MILLISECONDS
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { (exoPlayer?.currentPosition ?: -1L) > 0 }
                .filter { (exoPlayer?.duration ?: -1L) > 0 }
                .map { Pair(exoPlayer?.currentPosition, exoPlayer?.duration) }
                .distinctUntilChanged()
                .subscribe(
                    {
                        val position = it.first
                        val total = it.second

                        if (position != null && total != null) {
                            playerEventsSubject.onNext(
                                PlayerEvents.ProgressChanged(currentPosition = position, totalDuration = total)
                            )
                            // Recorded for the end-of-track checks in onTracksChanged.
                            lastPublishedPosition = position
                            lastPublishedDuration = total
                        }
                    },
                    { SKPAdLog.e(logTag, it!!) }
                )
        } else if (isEnded) {
            // Disposing and nulling the ticker lets the next ready-and-playing callback start a
            // new one.
            progressDisposable?.dispose()
            progressDisposable = null
        }
    }

    /**
     * Each call replaces the ads loader and binds it to the current exoPlayer. init must therefore
     * run first, or the loader gets a null player.
     */
    @VisibleForTesting
    fun buildMediaSource(adTag: String): MediaSource {
        val bandwidthMeter = DefaultBandwidthMeter.Builder(appContext).build()
        val userAgent = Util.getUserAgent(appContext, appContext.packageName)
        val defaultDataSourceFactory = DefaultDataSourceFactory(
            /* context = */ appContext,
            /* userAgent = */ userAgent,
            /* listener = */ bandwidthMeter
        )

        // The previous loader is detached and released before it is replaced, so only one loader
        // stays bound to the player.
        if (adsLoader != null) {
            adsLoader!!.setPlayer(null)
            adsLoader?.release()
        }
        val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        adsLoader = ImaAdsLoader.Builder(appContext)
            .setImaSdkSettings(imaSdkSettings).build()

        SKPAdLog.d(logTag, "imaAdsLoader.build. player[$exoPlayer]")
        adsLoader!!.setPlayer(exoPlayer)

        // These listeners only log ad events and errors. They are added only when logging is
        // enabled.
        if (SKPAdLog.isEnabled()) {
            adsLoader!!.getAdsLoader()?.addAdsLoadedListener { adsManagerLoadedEvent ->
                SKPAdLog.d(logTag, "[buildMediaSource] onAdsManagerLoaded() called")
                adsManagerLoadedEvent.adsManager.addAdEventListener { adEvent ->
                    SKPAdLog.d(logTag, "[onAdEvent] ${adEvent.type.name}")
                }
                adsManagerLoadedEvent.adsManager.addAdErrorListener { adErrorEvent ->
                    SKPAdLog.d(logTag, "[addAdErrorListener] $adErrorEvent")
                }
            }
        }

        // The content under the ads is built from this fixed file URI, whatever tag is given.
        val file = File("//android_asset/skpad-exoplayer-videos/skpad-vast-fadeout.mp4")
        val dataSpec = MediaItem.fromUri(Uri.fromFile(file))

        // The cache-backed factory is used only for ad media. The content source reads through the
        // plain default factory.
        val cacheDataSource = VideoCacheUtils.makeCacheDataSourceFactory(appContext)

        val contentSource = ProgressiveMediaSource.Factory(defaultDataSourceFactory)
            .createMediaSource(dataSpec)

        // The tag string is given to the ads loader as the body of a data URI, not as a URL to
        // fetch.
        val dataSourcePath = "data:text/plain;base64," +
                Base64.encodeToString(adTag.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

        val adsDataSpec = DataSpec(Uri.parse(dataSourcePath))

        val adsMediaSourceFactory = ProgressiveMediaSource.Factory(cacheDataSource)

        val adsMediaSource = AdsMediaSource(
            contentSource, adsDataSpec, "", adsMediaSourceFactory, adsLoader!!,
            object : com.google.android.exoplayer2.ui.AdViewProvider {
                override fun getAdViewGroup(): ViewGroup {
                    val viewGroup = adViewProvider?.getAdViewGroup()
                    SKPAdLog.d(logTag, "getAdViewGroup() viewGroup:$viewGroup")

                    // Without a provider, ads get a new FrameLayout that belongs to no layout.
                    return viewGroup ?: FrameLayout(appContext)
                }

                // Returns the provider's overlays, or an empty list when there is no provider.
                override fun getAdOverlayInfos(): List<AdOverlayInfo> {
                    val view = adViewProvider?.getAdOverlayViews()
                    SKPAdLog.d(logTag, "getAdOverlayInfos() view:$view")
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

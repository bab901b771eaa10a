package com.skplanet.skpad.benefit.presentation.video

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.core.ad.reward.RewardError
import com.skplanet.skpad.benefit.core.auth.AuthManager
import com.skplanet.skpad.benefit.core.models.Creative
import com.skplanet.skpad.benefit.core.models.CreativeVastVideo
import com.skplanet.skpad.benefit.nativead.R
import com.skplanet.skpad.benefit.presentation.NativeCampaign
import com.skplanet.skpad.benefit.presentation.common.CampaignInteractor
import com.skplanet.skpad.benefit.presentation.common.VisibilityTracker
import com.skplanet.skpad.benefit.presentation.media.MediaViewComponent
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.reward.RewardEventListener
import com.skplanet.skpad.benefit.presentation.reward.RewardResult
import com.skplanet.skpad.benefit.presentation.video.custom.CustomOverlayComponent
import com.skplanet.skpad.benefit.presentation.video.custom.VideoPlayerOverlayView
import com.skplanet.skpad.benefit.presentation.video.data.BenefitVideoAuthManager
import com.skplanet.skpad.benefit.presentation.video.data.mapper.VideoErrorMapper
import com.skplanet.skpad.benefit.presentation.video.data.mapper.VideoUiConfigMapper
import com.skplanet.skpad.benefit.presentation.video.usecase.LandingBrowserUsecase
import com.skplanet.skpad.benefit.presentation.video.usecase.RequestClickAndFetchVideoItemUsecase
import com.skplanet.skpad.benefit.presentation.video.usecase.RequestClickBeaconUsecase
import com.skplanet.skpad.benefit.presentation.video.usecase.RequestRewardPostbackUsecase
import com.skplanet.video.CustomOverlayProvider
import com.skplanet.video.SKPAdVideoView
import com.skplanet.video.VideoClickChecker
import com.skplanet.video.VideoRewardEventListener
import com.skplanet.video.auth.VideoAuthManager
import com.skplanet.video.model.VideoError
import com.skplanet.video.redux.SKPAdVideoAppState

/* ** \~korean
 * 동영상 Creative를 재생하기 위한 API들의 인터페이스 및 내부 구현 로직을 포함한 클래스입니다.
 */
/**
 * Creative that contains a video ad.
 */
@SuppressLint("ViewConstructor")
class VideoMediaViewComponent internal constructor(
    context: Context,
    creativeVideo: CreativeVastVideo,
    val videoUIConfig: VideoUIConfig?,
    val requestClickAndFetchVideoItemUsecase: RequestClickAndFetchVideoItemUsecase,
    val requestRewardPostbackUsecase: RequestRewardPostbackUsecase,
    val requestClickBeaconUsecase: RequestClickBeaconUsecase,
    val landingUsecase: LandingBrowserUsecase,
    val videoEventListener: VideoEventListener,
    val customVideoPlayerOverlayView: VideoPlayerOverlayView?,
    val videoClickChecker: VideoClickChecker,
    val authManager: AuthManager,
) : LinearLayout(context), MediaViewComponent, VideoPlayManager.VideoController {

    companion object {
        const val TAG = "VideoMediaViewComponent"
    }

    private var nativeAd: NativeAd? = null

    var creativeVideo: CreativeVastVideo = creativeVideo

    private val videoView: SKPAdVideoView

    var isVertical: Boolean = false

    private var aspectRatio: Double = 0.5224999785423279
    private var defaultAspectRatio: Double = 1.9138755798339844

    private var aspectRatioType: MediaViewComponent.AspectRatioType = MediaViewComponent.AspectRatioType.WIDTH_FIXED
    private var scaleX: Float = 1.0f
    private var scaleY: Float = 1.0f

    /* ** \~korean
     * 광고 캠페인 정보.
     */
    /**
     * Ad campaign information.
     */
    private var campaignInteractor: CampaignInteractor? = null

    private var rewardEventListener: RewardEventListener? = null

    /**
     * These flags are one-shot for the life of this component. onVideoStarted and onVideoEnded
     * reach the listener once, not on replay or resume, and updateCreative does not reset them.
     */
    private var videoStartPending = true
    private var videoEndPending = true
    private val videoAuthManager: VideoAuthManager = BenefitVideoAuthManager(authManager)
    private val visibilityTracker = createVisibilityTracker()
    /**
     * This runs as a property initializer, before the init block assigns videoView. The listener
     * reads videoView only when it fires, so it must not fire during construction. The 0.5f
     * threshold and the View's own scale at this moment set what counts as visible.
     */
    private fun createVisibilityTracker(): VisibilityTracker {
        // 노출 판단에는 View 자체의 scale 값을 사용한다.
        val visibilityTracker = VisibilityTracker(
            this,
            0.5f,
            getScaleX(),
            getScaleY()
        )
        visibilityTracker.addOnVisibilityChangeListener {
            // 영상 재생 컨트롤은 Visibility 가 비지시블 한지 여부에 따라 결정한다.
            videoView.updateVisibilityIfNotLanded(visibilityTracker.isVisible())
            VideoPlayManager.instance.onVideoControllerVisibilityChanged(
                visibilityTracker.isVisible(),
                this
            )
        }
        return visibilityTracker
    }

    init {
        val appState = buildAppState(creativeVideo, videoUIConfig, VideoStatus())
        val customOverlayProvider = createCustomOverlayProvider(customVideoPlayerOverlayView)
        videoView = SKPAdVideoView(
            context,
            appState,
            requestRewardPostbackUsecase,
            requestClickAndFetchVideoItemUsecase,
            requestClickBeaconUsecase,
            landingUsecase,
            customOverlayProvider,
            videoClickChecker,
            videoAuthManager
        )

        getOrCreateVideoStatus(nativeAd)

        this.addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        videoView.videoEventListener = object : com.skplanet.video.VideoEventListener {
            override fun onStarted() {
                if (videoStartPending) {
                    videoStartPending = false
                    videoEventListener.onVideoStarted()
                }
                // not finished.
                getOrCreateVideoStatus(nativeAd).isFinished = false

                // The controller is recorded as the last one played before others are paused, so
                // the manager knows which controller to keep playing.
                VideoPlayManager.instance.updateLastPlayController(this@VideoMediaViewComponent)
                VideoPlayManager.instance.pauseOthers(this@VideoMediaViewComponent)
            }

            override fun onPause() {
                videoEventListener.onPause()
            }

            override fun onResume() {
                videoEventListener.onResume()
                VideoPlayManager.instance.updateLastPlayController(this@VideoMediaViewComponent)
                VideoPlayManager.instance.pauseOthers(this@VideoMediaViewComponent)
            }

            override fun onFinished() {
                if (videoEndPending) {
                    videoEndPending = false
                    videoEventListener.onVideoEnded()
                }
                // is finished.
                getOrCreateVideoStatus(nativeAd).isFinished = true
            }

            override fun onReplay() {
                videoEventListener.onReplay()
            }

            override fun onVolumeChanged(volume: Float) {
                // video mute status 를 유지한다. 마지막 user action.
                getOrCreateVideoStatus(nativeAd).isMuted = (volume == 0.0F)
            }

            override fun onError(videoError: VideoError) {
                // oom 발생 여부를 마킹한다.
                if (videoError is VideoError.OutOfMemory) {
                    SKPAdBenefitBase.getInstance().core.versionContext.markThisVersionOomOccurred()
                }
                val videoErrorStatus = VideoErrorMapper.transform(videoError)

                SKPAdLog.d("VideoMediaViewComponent", "VideoEventListener:onError() videoErrorStatus:${videoErrorStatus}")

                // Any status not listed here, including ones added to the mapper later, gets the
                // generic unknown-error message.
                val message = when (videoErrorStatus) {
                    VideoErrorStatus.PLAY_ERROR_NETWORK_RECOVERABLE -> context.getString(R.string.skpad_video_play_error_network_recoverable)
                    VideoErrorStatus.PLAY_ERROR_NETWORK_UNRECOVERABLE -> context.getString(R.string.skpad_video_play_error_network_unrecoverable)
                    VideoErrorStatus.SERVER_ERROR_ALREADY_PARTICIPATED -> context.getString(R.string.skpad_notiplus_reward_fail_already_participated)
                    else -> context.getString(R.string.skpad_video_play_error_unknown)
                }
                SKPAdLog.d("VideoMediaViewComponent", "[VideoEventListener.onError] videoErrorStatus:${videoErrorStatus} message:${message}")
                videoEventListener.onError(
                    videoErrorStatus,
                    message,
                )
            }

            override fun onLanding() {
                videoEventListener.onLanding()
            }
        }

        videoView.videoRewardEventListener = object : VideoRewardEventListener {
            override fun onRequested() {
                rewardEventListener?.onRequested()
            }

            override fun onSuccess() {
                rewardEventListener?.onSuccess()
            }

            // Throwables are wrapped in a RewardError and mapped to a RewardResult. If no listener
            // is set, reward events are dropped.
            override fun onFailure(e: Throwable) {
                rewardEventListener?.onFailure(RewardResult.getNativeAdRewardResultFromException(RewardError(e)))
            }

            override fun onMissingReward() {
                // A missing reward is reported as a failure with its own result rather than as an
                // exception.
                rewardEventListener?.onFailure(RewardResult.MISSING_REWARD)
            }
        }
    }

    /* ** \~korean
     * 클릭 이벤트 처리 로직.
     */
    /**
     * Calls to process the click event.
     */
    fun click(landingFullscreenVideoPlayImmediately: Boolean) {
        // The reward listener hears about every click, even when the click does not open
        // fullscreen playback.
        rewardEventListener?.onClicked()

        if (landingFullscreenVideoPlayImmediately == false) {
            return
        }

        videoView.landingToFullscreenVideo()
    }

    private fun createCustomOverlayProvider(customVideoPlayerOverlayView: VideoPlayerOverlayView?): CustomOverlayProvider<SKPAdVideoAppState>? {
        // Without a custom overlay view, null is passed to SKPAdVideoView.
        return if (customVideoPlayerOverlayView != null) {
            CustomOverlayComponent.BenefitCustomOverlayProvider(customVideoPlayerOverlayView)
        } else {
            null
        }
    }

    private fun buildAppState(
        creativeVideo: CreativeVastVideo,
        videoUIConfig: VideoUIConfig?,
        videoStatus: VideoStatus
    ): SKPAdVideoAppState {
        // autoplayType is null when user preferences are unavailable, and it is passed on as null.
        val autoplayType = SKPAdBenefitBase.getInstance().core.userPreferences?.getAutoplayType()

        val skpAdVideoAppState = StateBuilder.buildFromVastCreative(
            creativeVideo,
            videoUIConfig,
            videoStatus,
            autoplayType
        )

        return skpAdVideoAppState
    }

    /* ** \~korean
     * 영상 종료 여부.
     *   - true: 영상 재생 종료.
     *   - false: 영상 재생되지 않음 또는 재생 중.
     */
    /**
     * If the video ends or not.
     */
    override fun isFinished(): Boolean {
        return videoView.isVideoFinished()
    }

    /* ** \~korean
     * 영상 재생 중 여부.
     *   - true: 영상 재생 중.
     *   - false: 영상이 재생되지 않음.
     */
    /**
     * If the video playing or not.
     */
    override fun isPlaying(): Boolean {
        return videoView.isVideoPlaying()
    }

    override fun onAttachedToWindow() {
        SKPAdLog.d(TAG, "[onDetachedFromWindow] called")
        super.onAttachedToWindow()

        // This pairs with unregisterController in onDetachedFromWindow, so the manager only tracks
        // controllers that are attached.
        VideoPlayManager.instance.registerController(this@VideoMediaViewComponent)
    }

    /**
     * Call this when you get the click event to handle the click event.
     */
    fun onClicked(landingFullscreenVideoPlayImmediately: Boolean) {
        click(landingFullscreenVideoPlayImmediately)
    }

    override fun onDetachedFromWindow() {
        SKPAdLog.d(TAG, "[onDetachedFromWindow] called")
        super.onDetachedFromWindow()

        VideoPlayManager.instance.unregisterController(this@VideoMediaViewComponent)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Vertical layouts skip the aspect ratio and use the parent's specs unchanged.
        if (isVertical) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // A ratio of zero or less falls back to the parent's specs. Otherwise both dimensions
            // become EXACTLY, whatever mode the parent asked for. With WIDTH_FIXED and the default
            // ratio, a width of 1080 gives a height of (1080 * 0.5225).toInt() = 564.
            if (aspectRatio > 0) {
                var measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
                var measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
                if (MediaViewComponent.AspectRatioType.WIDTH_FIXED == aspectRatioType) {
                    measuredHeight = (measuredWidth * aspectRatio).toInt()
                } else if (MediaViewComponent.AspectRatioType.HEIGHT_FIXED == aspectRatioType) {
                    // The same ratio is multiplied here, so a height of 600 with ratio 0.5 gives a
                    // width of 300. The result is truncated toward zero.
                    measuredWidth = (measuredHeight * aspectRatio).toInt()
                }
                super.onMeasure(
                    MeasureSpec.makeMeasureSpec(
                        measuredWidth,
                        MeasureSpec.EXACTLY,
                    ),
                    MeasureSpec.makeMeasureSpec(
                        measuredHeight,
                        MeasureSpec.EXACTLY
                    ),
                )
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    /* ** \~korean
     * 광고 영상 재생 중지.
     */
    /**
     * Pause the ad video.
     */
    override fun pause() {
        videoView.pauseVideoIfNotLanded()
    }

    /* ** \~korean
     * 광고 영상 재생.
     *
     * @return boolean - true: 재생시작
     */
    /**
     * Play the ad video.
     *
     * @return boolean - true: start to play ad video.
     */
    override fun play(): Boolean {
        return videoView.autoPlayVideoIfNotLanded()
    }

    /* ** \~korean
     * 비디오 영역의 가로세로 비율 설정.
     *
     * @param ratio 가로세로 비율
     */
    /**
     * Set the aspect ratio of the video region.
     *
     * @param ratio Width and height ratio
     */
    override fun setAspectRatio(ratio: Double) {
        aspectRatio = ratio
        requestLayout()
    }

    override fun setAspectRatioType(aspectRatioType: MediaViewComponent.AspectRatioType) {
        // No requestLayout here; the new type applies on the next measure pass, for example after
        // setAspectRatio.
        this.aspectRatioType = aspectRatioType
    }

    override fun setCreativeType(creativeType: Creative.Type?) {
        // do nothing.
    }

    /* ** \~korean
     * 자동재생 설정.
     *
     * @param isAutoPlayEnabled 자동재생 여부
     */
    /**
     * Enable autoplay.
     *
     * @param isAutoPlayEnabled autoplay or not
     */
    override fun setAutoPlayEnabled(isAutoPlayEnabled: Boolean) {
        videoView.updateAutoPlayEnabled(isAutoPlayEnabled)
    }


    /* ** \~korean
     * 광고 이미지 로드
     *
     * @param url 이미지 파일 URL
     */
    /**
     * Load ad image.
     *
     * @param url Image file URL
     */
    override fun loadMediaImage(url: String?) {
        // 영상 소재.
    }

    /* ** \~korean
     * View의 노출 기준점을 설정한다.
     * 상하좌우 네 방향의 경우 0.0(미 노출)에서 1.0(전체 노출)까지의 값을 사용한다.
     *
     * @param scaleX  x의 축
     * @param scaleY  y의 축
     */
    /**
     * Set the exposure reference point of the View.
     * For the four directions up, down, left, and right, use a value ranging from 0.0 (not exposed) to 1.0 (fully exposed).
     *
     * @param scaleX axis
     * @param scaleY axis
     */
    fun setScaleValue(scaleX: Float, scaleY: Float) {
        // These are visibility thresholds for the tracker, from 0.0 to 1.0 per axis, not the
        // View's drawing scale.
        this.scaleX = scaleX
        this.scaleY = scaleY
        visibilityTracker.updateScale(scaleX, scaleY)
    }

    /* ** \~korean
     * 광고 campaign 정보 출력.
     */
    /**
     * Update ad campaign info.
     */
    override fun update() {
        updateNativeCampaign(nativeAd)
    }

    /* ** \~korean
     * 광고 campaign 설정.
     *
     * @param campaignInteractor campaign 객체
     */
    /**
     * Set ad campaign.
     *
     * @param campaignInteractor campaign object.
     */
    override fun updateCampaignInteractor(campaignInteractor: CampaignInteractor?) {
        this.campaignInteractor = campaignInteractor
    }

    fun updateCreative(creative: CreativeVastVideo) {
        // An equal creative returns early, so the video is not reset and playback is not
        // interrupted.
        if (this.creativeVideo == creative) {
            return
        }
        // The previous ad's status is passed into the new state, so mute and finished state carry
        // over to the new creative.
        val prevVideoStatus = getOrCreateVideoStatus(nativeAd)
        this.creativeVideo = creative

        val appState = buildAppState(this.creativeVideo, videoUIConfig, prevVideoStatus)

        videoView.resetByState(appState.skpAdVideoState)
    }

    /* ** \~korean
     * 광고 campaign 설정.
     *
     * @param nativeAd Campaign model.
     */
    /**
     * Set ad campaign information.
     *
     * @param nativeAd Campaign model.
     */
    override fun updateNativeCampaign(nativeAd: NativeAd?) {
        // A null ad is ignored and the previous ad stays bound.
        if (nativeAd != null) {
            this@VideoMediaViewComponent.nativeAd = nativeAd;
            // This throws if the ad has no extra. A missing payload becomes an empty string
            // instead.
            val extra = nativeAd.getAd().getExtra()!!;
            val payload = nativeAd.getAd().getPayload() ?: "";

            // The status is created and stored on the ad here if it is absent, so later player
            // callbacks write into the ad's extras.
            val videoStatus = getOrCreateVideoStatus(nativeAd)

            videoView.updateCampaign(
                nativeAd.getId().toLong(),
                nativeAd.isParticipated(),
                nativeAd.getClickBeacons(),
                extra.mapValues { it.value.toString() },
                payload,
                if (videoStatus.isMuted) 0.0f else 1.0f,
                videoStatus.isFinished,
                nativeAd.getReward()
            )
        }
    }

    /* ** \~korean
     * 리워드 콜백 설정.
     *
     * @param listener 리워드 콜백 리스너
     */
    /**
     * Set a reward callback.
     *
     * @param  listener reward callback listener.
     */
    override fun updateRewardEventListener(rewardEventListener: RewardEventListener?) {
        this.rewardEventListener = rewardEventListener
    }

    fun updateVideoUiConfig(videoUIConfig: com.skplanet.skpad.benefit.presentation.video.VideoUIConfig) {

        videoView.updateVideoUiConfig(
            VideoUiConfigMapper.transform(
                videoUIConfig
            )
        );
    }

    /**
     * The status lives in the ad's extras under "EXTRA_KEY_VIDEO_STATUS", so mute and finished
     * state stay with the ad when this view is rebuilt. With a null ad, each call returns a new
     * status that is not stored, so changes to it are not kept. The cast throws if that key holds
     * another type.
     */
    private fun getOrCreateVideoStatus(lastNativeAd: NativeCampaign?): VideoStatus {
        lateinit var videoStatus: VideoStatus

        if ((lastNativeAd != null) && lastNativeAd.hasExtra("EXTRA_KEY_VIDEO_STATUS")) {
            videoStatus = lastNativeAd.getExtra("EXTRA_KEY_VIDEO_STATUS") as VideoStatus
        } else {
            videoStatus = VideoStatus()
            if (lastNativeAd != null) {
                lastNativeAd.setExtra("EXTRA_KEY_VIDEO_STATUS", videoStatus)
            }
        }
        return videoStatus
    }
}

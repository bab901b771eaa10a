package com.skplanet.video.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.skplanet.video.R
import kotlinx.parcelize.Parcelize

/**
 * Data class to customize video player UI
 */
@Parcelize
data class VideoUiConfig(
    /**
     * 전체화면 버튼 리소스 지정
     */
    @DrawableRes var fullscreenBtnResId: Int = R.drawable.skpad_video_ico_video_fullscreen,
    /**
     * 사운드 버튼 리소스 지정
     */
    @DrawableRes var soundVolumeSelectorResId: Int = R.drawable.skpad_video_sound_volume_selector,
    /**
     * 보상형 재생 버튼 리소스 지정
     */
    @DrawableRes var playBtnResId: Int = R.drawable.skpad_video_btn_video_play,
    @DrawableRes var pauseBtnResId: Int = R.drawable.skpad_video_btn_video_pause,
    @DrawableRes var moreBtnResId: Int = R.drawable.skpad_video_btn_video_more,
    @DrawableRes var replayBtnResId: Int = R.drawable.skpad_video_btn_video_restart,
    /**
     * 원형 프로그레스 가운데 인너 부분 사용자가 선언한 드로어블로 변경
     */
    @DrawableRes var rewardProgressInnerTextResId: Int = R.drawable.skpad_video_bg_circle_gray
) : Parcelable

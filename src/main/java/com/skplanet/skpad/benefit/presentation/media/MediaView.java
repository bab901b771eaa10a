package com.skplanet.skpad.benefit.presentation.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.core.models.Creative;
import com.skplanet.skpad.benefit.core.models.CreativeWeb;
import com.skplanet.skpad.benefit.presentation.common.CampaignInteractor;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;
import com.skplanet.skpad.benefit.presentation.reward.RewardEventListener;
import com.skplanet.skpad.benefit.presentation.video.VideoEventListener;
import com.skplanet.video.VideoClickChecker;

/**
 * Shows a native ad's creative: an image creative through a MediaImageView, and hands clicks to the
 * media presenter. Other creative types are shown empty.
 */
public class MediaView extends FrameLayout implements MediaContract.View {

    /**
     * Told the background colour the media picked for its surroundings.
     */
    public interface BackgroundColorListener {
        void onBackgroundColor(int color);
    }

    private MediaViewComponent component;
    private Creative creative;
    private MediaContract.Presenter presenter;
    private VideoEventListener videoEventListener;
    private BackgroundColorListener backgroundColorListener;
    private VideoClickChecker videoClickChecker;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private boolean vertical;
    @Nullable
    private ImageView.ScaleType imageScaleType;

    public MediaView(@NonNull Context context) {
        this(context, null);
    }

    public MediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onClicked(false);
            }
        });
    }

    @Nullable
    public Creative getCreative() {
        return creative;
    }

    public void setCreative(@Nullable Creative creative) {
        this.creative = creative;
        removeAllViews();
        component = null;
        if (creative instanceof CreativeWeb) {
            MediaImageView imageView = new MediaImageView(getContext());
            imageView.setCreativeType(creative.getType() != null ? creative.getType() : Creative.Type.IMAGE);
            imageView.setVertical(vertical);
            if (imageScaleType != null) {
                imageView.setScaleType(imageScaleType);
            }
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            imageView.loadMediaImage(((CreativeWeb) creative).getBackground());
            component = imageView;
        }
    }

    /**
     * Whether the creative is laid out for a vertical (portrait) slot; applies to creatives set
     * afterwards.
     */
    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    @Nullable
    public ImageView.ScaleType getImageScaleType() {
        return imageScaleType;
    }

    /**
     * How an image creative set afterwards is scaled; unset keeps the image view's own.
     */
    public void setImageScaleType(@Nullable ImageView.ScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    @Override
    public void setPresenter(MediaContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setScaleValue(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public VideoEventListener getVideoEventListener() {
        return videoEventListener;
    }

    public void setVideoEventListener(VideoEventListener videoEventListener) {
        this.videoEventListener = videoEventListener;
    }

    public void setBackgroundColorListener(BackgroundColorListener backgroundColorListener) {
        this.backgroundColorListener = backgroundColorListener;
    }

    public void updateVideoClickChecker(VideoClickChecker videoClickChecker) {
        this.videoClickChecker = videoClickChecker;
    }

    public void updateRewardEventListener(RewardEventListener rewardEventListener) {
        if (component != null) component.updateRewardEventListener(rewardEventListener);
    }

    public void updateNativeCampaign(NativeAd nativeAd) {
        if (component != null) component.updateNativeCampaign(nativeAd);
    }

    public void updateCampaignInteractor(CampaignInteractor campaignInteractor) {
        if (component != null) component.updateCampaignInteractor(campaignInteractor);
    }

    /**
     * A click on the media (fromSdk: the click came from an SDK-rendered ad).
     */
    public void onClicked(boolean fromSdk) {
        if (presenter != null) {
            presenter.onClicked(fromSdk);
        }
    }

    /**
     * Whether a click may go on to the landing; only a video component could hold it back, and this
     * view shows no video.
     */
    public boolean onVideoPlayEvent() {
        return true;
    }
}

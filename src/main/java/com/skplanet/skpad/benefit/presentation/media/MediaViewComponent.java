package com.skplanet.skpad.benefit.presentation.media;

import com.skplanet.skpad.benefit.core.models.Creative;
import com.skplanet.skpad.benefit.presentation.common.CampaignInteractor;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;
import com.skplanet.skpad.benefit.presentation.reward.RewardEventListener;

/**
 * One way of showing an ad's media inside a MediaView: an image, an HTML page or a video.
 */
public interface MediaViewComponent {

    /**
     * Which side keeps its size when the media's aspect ratio is applied.
     */
    enum AspectRatioType {
        WIDTH_FIXED,
        HEIGHT_FIXED
    }

    void loadMediaImage(String url);

    void setAutoPlayEnabled(boolean autoPlayEnabled);

    void setAspectRatio(double aspectRatio);

    void setAspectRatioType(AspectRatioType aspectRatioType);

    void setCreativeType(Creative.Type creativeType);

    void updateCampaignInteractor(CampaignInteractor campaignInteractor);

    void updateNativeCampaign(NativeAd nativeAd);

    void updateRewardEventListener(RewardEventListener rewardEventListener);
}

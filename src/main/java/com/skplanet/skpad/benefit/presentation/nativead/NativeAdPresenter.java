package com.skplanet.skpad.benefit.presentation.nativead;

import androidx.annotation.NonNull;

import com.skplanet.skpad.benefit.presentation.common.CampaignInteractor;

/**
 * The first impression of an ad sends its impression URLs and tells the view; participation marks
 * the ad rewarded and tells the view.
 */
public class NativeAdPresenter implements NativeAdContract.Presenter {

    private final NativeAdContract.View view;
    private final NativeAd nativeAd;
    private final CampaignInteractor interactor;

    public NativeAdPresenter(@NonNull NativeAdContract.View view, @NonNull NativeAd nativeAd,
                             @NonNull CampaignInteractor interactor) {
        this.view = view;
        this.nativeAd = nativeAd;
        this.interactor = interactor;
    }

    @Override
    public void onImpressed() {
        if (!nativeAd.isImpressed()) {
            nativeAd.markAsImpressed();
            interactor.impress(nativeAd.getAd().getImpressionUrls());
        }
        view.onImpressed();
    }

    @Override
    public void onParticipated() {
        nativeAd.markAsRewarded();
        view.onParticipated();
    }
}

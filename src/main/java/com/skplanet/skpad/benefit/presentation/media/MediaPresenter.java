/*
 * Handles a click on a native ad's media: it checks that the ad's creative has a click URL and an
 * interactor is present, marks the ad as clicked, then has the interactor open the URL with the
 * ad's click beacons and the reward listener. The view, auth manager, package name, conversion
 * listener and session id are only kept from the constructor; the click path reads the ad, the
 * interactor and the reward listener.
 */
package com.skplanet.skpad.benefit.presentation.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.core.auth.AuthManager;
import com.skplanet.skpad.benefit.core.models.Creative;
import com.skplanet.skpad.benefit.presentation.common.CampaignInteractor;
import com.skplanet.skpad.benefit.presentation.common.ConversionTracker;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;
import com.skplanet.skpad.benefit.presentation.reward.RewardEventListener;

/**
 * Opens the ad's landing through the campaign interactor when its media is clicked (with the click
 * beacons and the reward listener of the ad view).
 */
public class MediaPresenter implements MediaContract.Presenter {

    private final MediaContract.View view;
    private final NativeAd nativeAd;
    private final CampaignInteractor interactor;
    private final AuthManager authManager;
    private final String packageName;
    private final RewardEventListener rewardEventListener;
    private final ConversionTracker.OnConversionEventListener conversionListener;
    private final String sessionId;

    /**
     * A presenter built with a null interactor ignores every click, as onClicked returns before
     * doing anything.
     */
    public MediaPresenter(@Nullable MediaContract.View view, @NonNull NativeAd nativeAd,
                          @Nullable CampaignInteractor interactor, @Nullable AuthManager authManager,
                          @NonNull String packageName, @Nullable RewardEventListener rewardEventListener,
                          @Nullable ConversionTracker.OnConversionEventListener conversionListener,
                          @Nullable String sessionId) {
        this.view = view;
        this.nativeAd = nativeAd;
        this.interactor = interactor;
        this.authManager = authManager;
        this.packageName = packageName;
        this.rewardEventListener = rewardEventListener;
        this.conversionListener = conversionListener;
        this.sessionId = sessionId;
    }

    @Override
    public void onClicked(boolean fromSdk) {
        // getAd is never null, but the creative may be, which the next check covers.
        Creative creative = nativeAd.getAd().getCreative();
        // Any of these missing ends the click silently; the ad is then not marked as clicked and
        // nothing is opened.
        if (interactor == null || creative == null || creative.getClickUrl() == null) {
            return;
        }
        // Marked before the interactor runs, so isClicked already reads true while the landing is
        // being opened.
        nativeAd.markAsClicked();
        // fromSdk does not change this path: a click from the view and one from an SDK-rendered ad
        // open the same URL with the same beacons.
        interactor.open(creative.getClickUrl(), nativeAd, nativeAd.getClickBeacons(), rewardEventListener);
    }
}

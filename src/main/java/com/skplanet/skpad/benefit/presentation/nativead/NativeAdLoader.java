/*
 * Turns caller choices into an ad request, runs it through an AdsLoader bound to one unit id, and
 * returns the results as NativeAd objects. Every loadAd and loadAds overload ends in
 * loadAds(listener, params). The shorter forms build a NativeAdLoaderParams with fixed defaults.
 * The single-ad forms wrap the listener so it gets only the first result. Each loaded ad is
 * registered in the shared NativeAdPool before any listener sees it, so later pool lookups by ad
 * id can reach it.
 */
package com.skplanet.skpad.benefit.presentation.nativead;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.dagger.base.qualifier.UnitId;
import com.skplanet.skpad.benefit.core.ad.AdError;
import com.skplanet.skpad.benefit.core.ad.AdRequestConfig;
import com.skplanet.skpad.benefit.core.ad.AdType;
import com.skplanet.skpad.benefit.core.ad.AdsLoader;
import com.skplanet.skpad.benefit.core.models.Ad;
import com.skplanet.skpad.benefit.core.network.ApiException;
import com.skplanet.skpad.benefit.presentation.common.CompatibilityChecker;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

public class NativeAdLoader {

    /**
     * Callback for single-ad loads, fed by the wrapper in loadAd(listener, params) with the first
     * ad of a batch.
     */
    public interface OnAdLoadedListener {
        void onAdLoaded(@NonNull NativeAd nativeAd);
        void onLoadError(@NonNull AdError adError);
    }

    /**
     * Callback for batch loads; onLoadError also fires when the server answers with zero ads.
     */
    public interface OnAdsLoadedListener {
        void onAdsLoaded(@NonNull Collection<NativeAd> nativeAds);
        void onLoadError(@NonNull AdError adError);
    }

    public final AdsLoader adsLoader;
    public final String unitId;
    public final CompatibilityChecker compatibilityChecker;

    /**
     * The unit id is shared by the AdsLoader and by every NativeAd built from its results, so each
     * ad stays tied to the unit that fetched it.
     */
    @Inject
    public NativeAdLoader(@UnitId String unitId) {
        this.unitId = unitId;
        adsLoader = new AdsLoader(unitId);
        compatibilityChecker = new CompatibilityChecker();
    }

    /**
     * Maps the params flags onto an ordered list of AdType values, keeping only the enabled ones
     * in the fixed order NATIVE, VAST, IMAGE, SDK, SDK_BANNER_LARGE, WEB_BANNER, TOPDA, HTML. For
     * the defaults of loadAd(listener) the list is NATIVE, then VAST if video is available, then
     * WEB_BANNER, TOPDA, HTML, with count 1 and refresh on. Count, revenue types and CPS category
     * pass through unchanged and may be null.
     */
    public final AdRequestConfig buildRequestConfig(NativeAdLoaderParams params) {

        ArrayList<AdType> types = new ArrayList<>();

        if (params.isNativeTypesEnabled()) {
            types.add(AdType.NATIVE);
        }

        // VAST is the only type not driven by params: it is added whenever the device check
        // reports video support, whatever the caller's flags say.
        if (compatibilityChecker.isVideoAvailable()) {
            types.add(AdType.VAST);
        }

        if (params.isImageTypeEnabled()) {
            types.add(AdType.IMAGE);
        }

        if (params.isSdkTypeEnabled()) {
            types.add(AdType.SDK);
        }

        if (params.isSdkBannerLargeTypeEnabled()) {
            types.add(AdType.SDK_BANNER_LARGE);
        }

        if (params.isWebBannerTypeEnabled()) {
            types.add(AdType.WEB_BANNER);
        }

        if(params.isTopDATypeEnabled()) {
            types.add(AdType.TOPDA);
        }

        if(params.isHtmlTypeEnabled()) {
            types.add(AdType.HTML);
        }

        return new AdRequestConfig.Builder()
                .count(params.getCount())
                .supportedTypes(types)
                .refresh(params.shouldRefresh())
                .revenueTypes(params.getRevenueTypes())
                .cpsCategory(params.getCpsCategory())
                .build();
    }


    /**
     * Loads one ad with image types off; same as loadAd(listener, false).
     */
    public void loadAd(@NonNull final OnAdLoadedListener listener) {
        loadAd(listener, false);
    }

    /**
     * Fixed request for one ad with refresh on; SDK and SDK_BANNER_LARGE stay off because the
     * builder leaves them false.
     */
    public void loadAd(@NonNull final OnAdLoadedListener listener, boolean imageTypeEnabled) {
        loadAd(
            listener,
            new NativeAdLoaderParams.Builder()
                    .count(1)
                    .nativeTypesEnabled(true)
                    .imageTypesEnabled(imageTypeEnabled)
                    .refresh(true)
                    .webBannerTypeEnabled(true)
                    .htmlTypeEnabled(true)
                    .topDATypeEnabled(true)
                    .build()
        );
    }

    @Deprecated
    public void loadAd(@NonNull final OnAdLoadedListener listener,
                       @Nullable NativeAdLoaderParams params) {

        // Adapts the batch callback to the single-ad listener.
        loadAds(new OnAdsLoadedListener() {
            @Override
            public void onAdsLoaded(Collection<NativeAd> nativeAds) {
                // get(0) relies on loadAds reporting success only for a non-empty list; further
                // ads in the batch are still pooled but not passed on.
                NativeAd nativeAd = new ArrayList<>(nativeAds).get(0);
                listener.onAdLoaded(nativeAd);
            }

            @Override
            public void onLoadError(AdError adError) {
                listener.onLoadError(adError);
            }
        }, params);
    }

    /**
     * Batch load with image and SDK types off and refresh on; a null count goes to the request as
     * null.
     */
    public void loadAds(@NonNull final OnAdsLoadedListener listener,
                        @Nullable final Integer count) {
        loadAds(listener, count, false, false, true);
    }


    public void loadAds(@NonNull final OnAdsLoadedListener listener,
                        @Nullable final Integer count,
                        @Nullable final Boolean imageTypeEnabled) {
        // A null imageTypeEnabled is treated as false.
        loadAds(listener, count, imageTypeEnabled != null && imageTypeEnabled, false, true);
    }

    @Deprecated
    public void loadAds(@NonNull final OnAdsLoadedListener listener,
                        @Nullable final Integer count,
                        final boolean imageTypeEnabled,
                        final boolean sdkTypeEnabled,
                        final boolean refresh) {

        NativeAdLoaderParams params = new NativeAdLoaderParams.Builder()
                .count(count)
                .nativeTypesEnabled(true)
                .imageTypesEnabled(imageTypeEnabled)
                .sdkTypeEnabled(sdkTypeEnabled)
                .refresh(refresh)
                .webBannerTypeEnabled(true)
                .htmlTypeEnabled(true)
                .topDATypeEnabled(true)
                .build();

        loadAds(listener, params);
    }

    @Deprecated
    public void loadAds(@NonNull final OnAdsLoadedListener listener,
                        @Nullable NativeAdLoaderParams params) {

        // With null params every flag defaults to false and count and strings to null, so the
        // request lists only VAST, and only when video is available.
        NativeAdLoaderParams taskParams =
                params == null ? new NativeAdLoaderParams.Builder().build() : params;

        adsLoader.load(new AdsLoader.OnAdsLoadedListener() {
            @Override
            public void onAdsLoaded(Collection<Ad> ads) {

                ArrayList<NativeAd> nativeAds = new ArrayList<>();

                // Each Ad is wrapped with this loader's unit id and added to the pool as a weak
                // reference, so the pool does not keep it alive once the caller drops it.
                for (Ad ad : ads) {
                    NativeAd nativeAd = new NativeAd(ad, unitId);
                    NativeAdPool.getInstance().add(nativeAd);
                    nativeAds.add(nativeAd);
                }

                // An empty result is reported as an EMPTY_RESPONSE error rather than an empty
                // success, which the single-ad wrapper depends on.
                if (!nativeAds.isEmpty()) {
                    listener.onAdsLoaded(nativeAds);
                } else {
                    listener.onLoadError(new AdError(ApiException.ErrorType.EMPTY_RESPONSE));
                }
            }

            @Override
            public void onError(AdError adError) {
                listener.onLoadError(adError);
            }
        }, buildRequestConfig(taskParams));
    }
}

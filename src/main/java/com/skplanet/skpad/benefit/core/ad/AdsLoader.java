package com.skplanet.skpad.benefit.core.ad;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.skplanet.dagger.base.qualifier.AppId;
import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.SKPAdBenefitBase;
import com.skplanet.skpad.benefit.core.ad.domain.model.AdResult;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.FetchAdUseCase;
import com.skplanet.skpad.benefit.core.auth.SKPAdSessionRepository;
import com.skplanet.skpad.benefit.core.models.Ad;
import com.skplanet.skpad.benefit.di.SKPAdBenefitBaseComponent;

import java.util.Collection;

import javax.inject.Inject;

/**
 * Loads the ads of one unit page by page, keeping the next page's key between calls. A load with
 * refresh starts again from the first page.
 */
public class AdsLoader {

    static final String LOG_TAG = "AdsLoader";

    public final String unitId;

    // Key of the next page; null before the first page and after the last one
    public String pagingKey;

    @Inject
    public Context context;

    @Inject
    @AppId
    public String appId;

    @Inject
    public SKPAdSessionRepository skpAdSessionRepository;

    @Inject
    public FetchAdUseCase fetchAdUseCase;

    public interface OnAdsLoadedListener {
        void onAdsLoaded(@NonNull Collection<Ad> ads);

        void onError(@NonNull AdError adError);
    }

    public AdsLoader(String unitId) {
        this(unitId, SKPAdBenefitBase.getInstance().getBenefitBaseComponent());
    }

    public AdsLoader(String unitId, SKPAdBenefitBaseComponent benefitBaseComponent) {
        this.unitId = unitId;
        benefitBaseComponent.inject(this);
    }

    /**
     * An empty page is reported as EMPTY_RESPONSE and leaves the paging key as it was.
     */
    @SuppressLint("CheckResult")
    public void load(@NonNull OnAdsLoadedListener listener, @NonNull AdRequestConfig config) {
        AdRequestParams params = new AdRequestParams(
                unitId,
                config.getSupportedTypes(),
                config.getCount(),
                config.isRefresh() ? null : pagingKey,
                config.getRevenueTypes(),
                config.getCpsCategory());
        fetchAdUseCase.fetchAds(params).subscribe((AdResult result) -> {
            if (result.getAds() == null || result.getAds().isEmpty()) {
                listener.onError(new AdError(com.skplanet.skpad.benefit.core.network.ApiException.ErrorType.EMPTY_RESPONSE));
                return;
            }
            pagingKey = result.getPagingKey();
            listener.onAdsLoaded(result.getAds());
        }, throwable -> {
            SKPAdLog.d(LOG_TAG, "load() failed", throwable);
            listener.onError(new AdError(throwable));
        });
    }
}

package com.skplanet.skpad.benefit.core.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.dagger.base.qualifier.AppId;
import com.skplanet.lib.apiclient.feature.ad.Settings;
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
            saveAutoLoadingSettings(context, unitId, result.getSettings());
            listener.onAdsLoaded(result.getAds());
        }, throwable -> {
            SKPAdLog.d(LOG_TAG, "load() failed", throwable);
            listener.onError(new AdError(throwable));
        });
    }

    private static final String SETTINGS_PREFERENCES = "com.skplanet.skpad.benefit.core.ad.AdsLoader";

    /**
     * Keeps the unit's auto-loading settings from the last ad reply, for the feed's view models.
     */
    private static void saveAutoLoadingSettings(Context context, String unitId, @Nullable Settings settings) {
        if (context == null || settings == null) {
            return;
        }
        context.getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(unitId + ".auto_loading_enabled", settings.getAutoLoadingEnabled())
                .putBoolean(unitId + ".auto_loading_is_last", settings.getAutoLoadingIsLast())
                .apply();
    }

    /**
     * Null until an ad reply for the unit carried settings.
     */
    @Nullable
    public static Boolean getAutoLoadingEnabled(@NonNull Context context, @NonNull String unitId) {
        return readBoolean(context, unitId + ".auto_loading_enabled");
    }

    @Nullable
    public static Boolean getAutoLoadingIsLast(@NonNull Context context, @NonNull String unitId) {
        return readBoolean(context, unitId + ".auto_loading_is_last");
    }

    @Nullable
    private static Boolean readBoolean(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE);
        return preferences.contains(key) ? preferences.getBoolean(key, false) : null;
    }
}

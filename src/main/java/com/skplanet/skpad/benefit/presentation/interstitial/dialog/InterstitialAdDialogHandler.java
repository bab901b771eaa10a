/*
 * Shows an interstitial ad for one unit id as a dialog screen. Each call loads one native ad, and
 * only after it loads does the code store the ad, config and listener in the shared
 * InterstitialAdDataManager and start InterstitialAdDialog. The shorter show overloads pass null
 * for the missing arguments, so all three end in the same load. A load failure is reported only to
 * the listener, and nothing is shown.
 */
package com.skplanet.skpad.benefit.presentation.interstitial.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.core.ad.AdError;
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialAdConfig;
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialAdDataManager;
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialAdHandler;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdDialogHandler extends InterstitialAdHandler {

    /**
     * Key for the config and ad list in the data manager, and the only value passed to the dialog
     * in its intent.
     */
    public final String unitId;

    public InterstitialAdDialogHandler(@NonNull String unitId) {
        this.unitId = unitId;
    }

    @Override
    public void show(@NonNull Context context) {
        show(context, null, null);
    }

    @Override
    public void show(@NonNull Context context, @Nullable InterstitialAdConfig config) {
        show(context, config, null);
    }

    @Override
    public void show(@NonNull Context context, @Nullable InterstitialAdConfig config, @Nullable OnInterstitialAdEventListener eventListener) {
        final NativeAdLoader nativeAdLoader = new NativeAdLoader(unitId);
        if (config != null) {
            config.getAdCount();
        }
        nativeAdLoader.loadAd(new NativeAdLoader.OnAdLoadedListener() {
            @Override
            public void onAdLoaded(@NonNull NativeAd nativeAd) {
                if (eventListener != null) {
                    eventListener.onAdLoaded();
                    // The listener is stored only when one is given; with null, whatever listener
                    // the manager already holds is left in place.
                    InterstitialAdDataManager.getInstance().setOnInterstitialAdEventListener(eventListener);
                }

                InterstitialAdDataManager.getInstance().setConfig(unitId, config);

                List<NativeAd> nativeAds = new ArrayList<>();
                nativeAds.add(nativeAd);
                // The list holds exactly the one loaded ad and is stored under this unit id. The
                // intent carries only the unit id, so the config and ads are stored before
                // startActivity is called.
                InterstitialAdDataManager.getInstance().setNativeAds(unitId, nativeAds);

                Intent intent = new Intent(context, InterstitialAdDialog.class);
                intent.putExtra("com.skplanet.skpad.benefit.presentation.interstitial.dialog.InterstitialAdDialog.EXTRA_UNIT_ID", unitId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
            }

            @Override
            public void onLoadError(@NonNull AdError adError) {
                if (eventListener != null) {
                    eventListener.onAdLoadFailed(adError);
                }
            }
        }, true);
    }
}

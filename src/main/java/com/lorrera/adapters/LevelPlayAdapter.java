/*
 * Adapts the LevelPlay mediation SDK to the app's AdapterObject contract. Each instance loads and
 * shows one interstitial, rewarded video or banner unit and relays SDK callbacks to a
 * MediationAdListener. initSDK must run first: it starts SDK initialization and sets static flags
 * that every instance's load reads. load polls those flags every 500 ms until the SDK is ready or
 * eleven calls have passed, then builds the ad object and its listener for the requested type.
 * show later displays interstitial or rewarded ads and reports an impression, and callbacks that
 * arrive while no listener is set are dropped by null checks.
 */
package com.lorrera.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.lorrera.LabeledValue;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.sdk.CommonUtils;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class LevelPlayAdapter extends AdapterObject {
    /**
     * Static and shared by all instances: true from the start of initSDK until the SDK reports
     * success or failure.
     */
    private static boolean isInInitialize = false;
    /**
     * Set only by the init callbacks; with isInInitialize it gives load three states:
     * initializing, ready, or neither (never started or failed), and load retries in the first and
     * last.
     */
    private static boolean isInitialized = false;
    private static String appKey = "";
    private final String mUnitId;
    private final Context mContext;
    private final String mScriptNo;
    private MediationAdListener mediationAdListener;

    private LevelPlayInterstitialAd mInterstitialAd;
    /**
     * Counts load calls since the last reset; it is reset when the SDK is found ready or when the
     * limit of 10 is passed.
     */
    private final AtomicInteger RetryCount = new AtomicInteger(0);
    /**
     * Current banner view, replaced on each banner load and paused or resumed with the host
     * lifecycle.
     */
    private LevelPlayBannerAdView mAdView = null;

    @Override
    public void destroy() {
        super.destroy();
        // The banner view is destroyed and released, while the interstitial reference is only
        // cleared; exceptions during teardown are logged instead of propagating.
        try {
            if (mAdView != null) {
                mAdView.destroy();
                mAdView = null;
            }
            mInterstitialAd = null;
        } catch (Exception e) {
            LabeledValue.logException(e, new StringBuilder("[UnityAdapter] "));
        }
    }

    public static void initSDK(Context context, String key) {
        appKey = key;
        isInInitialize = true;
        // Registers a rewarded-video listener whose callbacks do nothing; setUpRewardVideoListener
        // installs the forwarding listener right before each rewarded load.
        IronSource.setLevelPlayRewardedVideoManualListener(new LevelPlayRewardedVideoManualListener() {
            @Override
            public void a(Placement placement, AdInfo adInfo) {

            }

            @Override
            public void b(AdInfo adInfo) {

            }

            @Override
            public void c(IronSourceError ironSourceError) {

            }

            @Override
            public void d(AdInfo adInfo) {

            }

            @Override
            public void e(AdInfo adInfo) {

            }

            @Override
            public void f(Placement placement, AdInfo adInfo) {

            }

            @Override
            public void g(IronSourceError ironSourceError, AdInfo adInfo) {

            }
        });
        // All three formats this adapter serves are passed to the init request as legacy formats.
        List<LevelPlay.AdFormat> legacyAdFormats = Arrays.asList(LevelPlay.AdFormat.BANNER, LevelPlay.AdFormat.INTERSTITIAL, LevelPlay.AdFormat.REWARDED);
        LevelPlay.init(context, new LevelPlayInitRequest.Builder(key).withLegacyAdFormats(legacyAdFormats).build(), new LevelPlayInitListener() {
            @Override
            public void a(LevelPlayInitError levelPlayInitError) {
                // Failure clears both flags, so pending loads keep retrying until the counter
                // passes 10 and then report failure.
                isInitialized = false;
                isInInitialize = false;
                LogPrint.d("[LevelPlayAdapter] init fail with -----\n" + levelPlayInitError.getErrorMessage());
            }

            @Override
            public void b(LevelPlayConfiguration levelPlayConfiguration) {
                // Success marks the SDK ready, so the next scheduled load attempt goes on to
                // request an ad.
                isInitialized = true;
                isInInitialize = false;
                LogPrint.d("[LevelPlayAdapter] init success\n");
            }
        });
    }

    public LevelPlayAdapter(Context context, String packageStr, String id, String unit_id, String ad_type, String clickUrl, boolean loadPer, boolean load2Add, String script_no) {
        // null is passed where clickUrl could go, and clickUrl is not kept anywhere in this class.
        super(packageStr, id, unit_id, ad_type, null, loadPer, load2Add);

        mUnitId = unit_id;
        mContext = context;
        mScriptNo = script_no;

        // Maps ad_type to the numeric code that isLoaded and show test: 300 interstitial, 200 for
        // both small banners, 202 medium rectangle, 400 rewarded; any other string leaves mAdType
        // as the base class set it, and a null ad_type throws here.
        if (ad_type.equals("INTERSTITIAL"))
            mAdType = 300;
        else if (ad_type.equals("BANNER_320x50") || ad_type.equals("BANNER_320x100"))
            mAdType = 200;
        else if (ad_type.equals("BANNER_300x250"))
            mAdType = 202;
        else if (ad_type.equals("REWARD_VIDEO")) {
            mAdType = 400;
        }
    }

    private void setUpRewardVideoListener() {
        LogPrint.d("setUpRewardVideoListener");

        // Each callback reads mediationAdListener when it fires, so a listener set after this call
        // still gets events; error callbacks pass the SDK message, and the open-failure one also
        // passes getName().
        IronSource.setLevelPlayRewardedVideoManualListener(new LevelPlayRewardedVideoManualListener() {
            @Override
            public void a(Placement placement, AdInfo adInfo) {
                if (mediationAdListener != null) {
                    mediationAdListener.onAdClicked();
                }
            }

            @Override
            public void b(AdInfo adInfo) {
                if (mediationAdListener != null) {
                    mediationAdListener.onAdClosed();
                }
            }

            @Override
            public void c(IronSourceError ironSourceError) {
                if (mediationAdListener != null) {
                    mediationAdListener.onAdFailedToLoad(ironSourceError.getErrorMessage());
                }
            }

            @Override
            public void d(AdInfo adInfo) {
                if (mediationAdListener != null) {
                    mediationAdListener.onAdDisplayed();
                }
            }

            @Override
            public void e(AdInfo adInfo) {
                if (mediationAdListener != null) {
                    mediationAdListener.onAdLoaded();
                }
            }

            @Override
            public void f(Placement placement, AdInfo adInfo) {
                if (mediationAdListener != null) {
                    mediationAdListener.onAdComplete();
                }
            }

            @Override
            public void g(IronSourceError ironSourceError, AdInfo adInfo) {
                if (mediationAdListener != null) {
                    mediationAdListener.onAdFailedToOpen(ironSourceError.getErrorMessage(), getName());
                }
            }
        });
    }

    private void loadRewardAd() {
        IronSource.loadRewardedVideo();
    }

    @Override
    public Object getAdView() {
        return mAdView;
    }

    @Override
    public boolean isLoaded() {
        // An interstitial counts as loaded only when the ad object exists and reports ready;
        // rewarded readiness is asked of the SDK as a whole, not per unit; banners always return
        // false because they are shown as views through getAdView.
        if (mAdType == 300)
            return mInterstitialAd != null && mInterstitialAd.isAdReady();
        if (mAdType == 400) {
            return IronSource.isRewardedVideoAvailable();
        }
        return false;
    }

    @Override
    public void load(String type) {
        super.load(type);
        // Worked example: if the SDK never becomes ready, calls 1 to 10 each schedule a retry 500
        // ms later, and the 11th call (about 5 s after the first) resets the counter and reports
        // failure instead of scheduling again.
        if (RetryCount.incrementAndGet() > 10) {
            RetryCount.set(0);
            if (mediationAdListener != null) {
                mediationAdListener.onAdFailedToLoad("LevelPlay SDK 초기화 실패");
            }
            return;
        }

        // True while initialization is running or after it has succeeded; the else branch covers
        // initSDK not called or init failed.
        if (isInInitialize || isInitialized) {
            if (!isInInitialize) {
                // The SDK is ready here, so the counter resets and the next load gets a fresh
                // retry budget.
                RetryCount.set(0);
                if (!isInitialized) {
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdFailedToLoad("LevelPlay SDK 초기화 실패");
                    }

                    return;
                }

                // Native ads and ENDING are reported as unsupported through onAdFailedToLoad, and
                // do nothing when no listener is set.
                if (TextUtils.equals(type, "NATIVE_AD")) {
                    if (mediationAdListener == null) {
                        return;
                    }

                    mediationAdListener.onAdFailedToLoad("해당 DSP에서는 지원하지 않는 기능 입니다.");
                } else if (TextUtils.equals(type, "INTERSTITIAL") || TextUtils.equals(type, "INTERSTITIAL_POPUP")) {
                    // A new interstitial object is built on every load; the previous one is
                    // dropped without being destroyed.
                    mInterstitialAd = new LevelPlayInterstitialAd(mUnitId);
                    mInterstitialAd.setListener(new LevelPlayInterstitialAdListener() {
                        @Override
                        public void a(LevelPlayAdInfo levelPlayAdInfo) {
                            if(mediationAdListener != null) {
                                mediationAdListener.onAdClicked();
                            }
                        }

                        @Override
                        public void b(LevelPlayAdInfo levelPlayAdInfo) {
                            if(mediationAdListener != null) {
                                mediationAdListener.onAdClosed();
                            }
                        }

                        @Override
                        public void c(LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo) {
                            if(mediationAdListener != null) {
                                mediationAdListener.onAdFailedToOpen(levelPlayAdError.getErrorMessage(), getName());
                            }
                        }

                        @Override
                        public void d(LevelPlayAdInfo levelPlayAdInfo) {
                            if(mediationAdListener != null) {
                                mediationAdListener.onAdDisplayed();
                            }
                        }

                        @Override
                        public void e(LevelPlayAdInfo levelPlayAdInfo) {

                        }

                        @Override
                        public void f(LevelPlayAdError levelPlayAdError) {
                            if(mediationAdListener != null) {
                                mediationAdListener.onAdFailedToLoad(levelPlayAdError.getErrorMessage());
                            }
                        }

                        @Override
                        public void g(LevelPlayAdInfo levelPlayAdInfo) {
                            if(mediationAdListener != null) {
                                mediationAdListener.onAdLoaded();
                            }
                        }
                    });
                    // Loading starts only after the listener is attached, so the load result
                    // callbacks reach it.
                    mInterstitialAd.loadAd();
                } else if (TextUtils.equals(type, "REWARD_VIDEO")) {
                    // The rewarded listener is registered before loadRewardedVideo so the load
                    // result is forwarded to this instance's listener.
                    setUpRewardVideoListener();
                    loadRewardAd();
                } else if (TextUtils.equals(type, "ENDING")) {
                    if (mediationAdListener == null) {
                        return;
                    }

                    mediationAdListener.onAdFailedToLoad("해당 DSP에서는 지원하지 않는 기능 입니다.");
                } else {
                    // Every type not matched above is treated as a banner; any earlier view is
                    // destroyed before a new one is created.
                    if (mAdView != null) {
                        mAdView.destroy();
                    }
                    mAdView = new LevelPlayBannerAdView(mContext, mUnitId);

                    // 300x250 selects MEDIUM_RECTANGLE, 320x100 selects LARGE, and everything
                    // else, including 320x50, falls back to BANNER.
                    if (TextUtils.equals(type, "BANNER_300x250")) {
                        mAdView.setAdSize(LevelPlayAdSize.MEDIUM_RECTANGLE);
                    } else if (TextUtils.equals(type, "BANNER_320x100")) {
                        mAdView.setAdSize(LevelPlayAdSize.LARGE);
                    } else {
                        mAdView.setAdSize(LevelPlayAdSize.BANNER);
                    }

                    mAdView.setBannerListener(new LevelPlayBannerAdViewListener() {
                        @Override
                        public void a(LevelPlayAdInfo levelPlayAdInfo) {
                            if(mediationAdListener != null) {
                                mediationAdListener.onAdClicked();
                            }
                        }

                        @Override
                        public void b(LevelPlayAdError levelPlayAdError) {
                            if(mediationAdListener != null) {
                                mediationAdListener.onAdFailedToLoad(levelPlayAdError.getErrorMessage());
                            }
                        }

                        @Override
                        public void c(LevelPlayAdInfo levelPlayAdInfo) {
                            if(mediationAdListener != null) {
                                mediationAdListener.onAdLoaded();
                            }

                            // Banners have no show step, so their impression is reported from the
                            // loaded callback instead of from show.
                            CommonUtils.sendAdSDKImpression(mContext, mScriptNo, "UNITYLPL");
                        }
                    });
                    mAdView.loadAd();
                }
            } else {
                // SDK is still initializing: try again shortly
                Handler handler = new Handler(Looper.getMainLooper());
                // Still initializing: the same load is re-run with the same type 500 ms later on
                // the main thread, and the counter keeps growing.
                handler.postDelayed(() -> load(type), 500);
            }
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            // Same retry as while initializing; with init failed or never started, the counter
            // limit turns this into a failure report after 10 retries.
            handler.postDelayed(() -> load(type), 500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Banner auto-refresh follows the host lifecycle, pausing here and resuming in onResume.
        if (mAdView != null) {
            mAdView.pauseAutoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdView != null) {
            mAdView.resumeAutoRefresh();
        }
    }

    @Override
    public void setAdListner(MediationAdListener listener) {
        this.mediationAdListener = listener;
    }

    @Override
    public boolean show() {
        // Showing an interstitial requires mContext to be an Activity, since the cast throws
        // otherwise.
        if (mAdType == 300 && mInterstitialAd != null && mInterstitialAd.isAdReady()) {
            mInterstitialAd.showAd((Activity) mContext);
        } else if (mAdType == 400 && IronSource.isRewardedVideoAvailable()) {
            // Rewarded display goes through the SDK-wide call, so it shows whatever rewarded ad
            // the SDK reports available.
            IronSource.showRewardedVideo();
        } else
            return false;

        // An impression is reported only when a display was actually started; otherwise show
        // returns false without reporting.
        CommonUtils.sendAdSDKImpression(mContext, mScriptNo, "UNITYLPL");
        return true;
    }
}

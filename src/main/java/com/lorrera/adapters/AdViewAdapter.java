/*
 * Adapts the AdView banner, interstitial and video managers to the mediation layer behind
 * AdapterObject. The constructor maps the ad type string to a numeric code. load checks the static
 * app id set by initSDK and builds the manager for the requested type, and that manager's listener
 * callbacks update the loaded flags and forward events to the MediationAdListener. show presents
 * the interstitial or video that load built and reports an impression through CommonUtils, while
 * banners report theirs from a listener callback. initSDK must run before load, and setAdListner
 * must run before load if failures are to be reported.
 */
package com.lorrera.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.advg.loader.AdViewBannerManager;
import com.advg.loader.AdViewInstlManager;
import com.advg.loader.AdViewVideoManager;
import com.advg.loader.loaderInterface.AdViewBannerListener;
import com.advg.loader.loaderInterface.AdViewInstlListener;
import com.advg.loader.loaderInterface.AdViewVideoListener;
import com.lorrera.VastParser.adsplay.VastLog;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.sdk.CommonUtils;
import com.lorrera.sdk.loader.MMAdData;

public class AdViewAdapter extends AdapterObject {
    private String mUnitId;
    private String mScriptNo;
    private Context mContext;
    private LinearLayout adViewContainer;
    private MediationAdListener mediationAdListener;
    /**
     * Set by the manager callbacks; isLoaded reads these flags only for codes 300 and 400.
     */
    private Boolean isRewardedVideoAdLoaded = false;
    private Boolean isInterstitialAdLoaded = false;
    private AdViewBannerManager adViewBIDView = null;
    private AdViewInstlManager adInstlBIDView = null;
    private AdViewVideoManager videoManager		= null;

    /**
     * Static, so one app id is shared by every adapter; it stays empty until initSDK runs, and
     * load fails while it is empty.
     */
    public static String adViewAppId = "";

    public static void initSDK(String adViewApp) {
        adViewAppId = adViewApp;
    }

    /**
     * mediaCode is kept as the script number sent with each impression. An adType outside the five
     * listed strings leaves mAdType untouched here.
     */
    public AdViewAdapter(Context context, String placementID, String adCode, String unitID, String adType, MMAdData adData, boolean impressionDelay, boolean isBanner, String mediaCode) {
        super(placementID, adCode, unitID, adType, adData, impressionDelay, isBanner);
        this.mContext = context;
        this.mUnitId = unitID;
        this.mScriptNo = mediaCode;
        // 광고 유형 코드: 300 전면, 200~202 배너, 400 리워드 동영상
        if (adType.equals("INTERSTITIAL")) {
            this.mAdType = 300;
        } else  if (adType.equals("BANNER_320x50")) {
            this.mAdType = 200;
        } else if (adType.equals("BANNER_320x100")) {
            this.mAdType = 201;
        } else if (adType.equals("BANNER_300x250")) {
            this.mAdType = 202;
        } else if (adType.equals("REWARD_VIDEO")) {
            this.mAdType = 400;
        }
    }

    @Override
    public Object getAdView() {
        return adViewContainer;
    }

    @Override
    public boolean isLoaded() {
        // Banners always report false, because only the interstitial (300) and rewarded video
        // (400) codes track a loaded state.
        return mAdType == 300 ? isInterstitialAdLoaded: mAdType == 400? isRewardedVideoAdLoaded: false;
    }

    @Override
    public void load(String adType) {
        super.load(adType);
        // Checked before any manager is created; if no listener is set, the failure goes
        // unreported.
        if(this.adViewAppId.isEmpty()) {
            if(this.mediationAdListener != null) {
                this.mediationAdListener.onAdFailedToLoad("AdView SDK 초기화 실패(AppId 누락)");
            }

            return;
        }

        // Dispatches on the adType argument, not on mAdType: any string other than the native,
        // interstitial and reward types, including unknown ones, builds a banner.
        if(TextUtils.equals(adType, "NATIVE_AD")) {
            if(this.mediationAdListener != null) {
                this.mediationAdListener.onAdFailedToLoad("현재 지원하지 않는 유형입니다.");
            }
        } else if(TextUtils.equals(adType, "INTERSTITIAL") || TextUtils.equals(adType, "INTERSTITIAL_POPUP")) {
            loadAdInterstitial();
        } else if(TextUtils.equals(adType, "REWARD_VIDEO")) {
            loadAdRewardedVideo();
        } else {
            loadAdBanner();
        }
    }

    private void loadAdBanner() {
        try {
            LogPrint.d("adViewAppId : " + adViewAppId);
            LogPrint.d("mUnitId : " + mUnitId);

            // Code 200 and any code without a case, such as 201, keep the auto-fill size; only 202
            // selects the MREC size.
            int adSizeType = AdViewBannerManager.BANNER_AUTO_FILL;
            switch(this.mAdType) {
                case 200: {
                    adSizeType = AdViewBannerManager.BANNER_AUTO_FILL;
                }
                break;
                case 202: {
                    adSizeType = AdViewBannerManager.BANNER_MREC;
                }
                break;
            }

            // The manager and its container are rebuilt on every load; getAdView returns this
            // container, which holds the manager's layout.
            adViewBIDView = new AdViewBannerManager(this.mContext, adViewAppId, mUnitId, adSizeType, false);
            adViewContainer = new LinearLayout(this.mContext);
            adViewBIDView.setOnAdViewListener(new AdViewBannerListener() {

                @Override
                public void a() {
                    LogPrint.d("onAdClicked");
                    if(mediationAdListener != null) {
                        mediationAdListener.onAdClicked();
                    }
                }

                @Override
                public void b() {
                    LogPrint.d("onAdClosed");
                }

                @Override
                public void c() {
                    LogPrint.d("onAdDisplayed");
                    if(mediationAdListener != null) {
                        mediationAdListener.onAdDisplayed();
                    }
                }

                // This body drops the manager reference and forwards the error text to the
                // listener unchanged.
                @Override
                public void d(String errorMessage) {
                    VastLog.log("onAdFailedReceived : ", errorMessage);
                    adViewBIDView = null;
                    if(mediationAdListener != null) {
                        mediationAdListener.onAdFailedToLoad(errorMessage);
                    }
                }

                // Besides reporting a load, this body sends the banner impression, because show
                // sends impressions only for codes 300 and 400.
                @Override
                public void e() {
                    LogPrint.d("onAdReady");
                    if(mediationAdListener != null) {
                        mediationAdListener.onAdLoaded();
                    }

                    CommonUtils.sendAdSDKImpression(mContext, mScriptNo, "ADVIEW");
                }

                @Override
                public void f() {
                    LogPrint.d("onAdReceived");
                }
            });

            if(adViewContainer != null) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adViewContainer.setLayoutParams(layoutParams);
                adViewContainer.setGravity(Gravity.CENTER);
                adViewContainer.addView(adViewBIDView.getAdViewLayout());
            } else {
                LogPrint.d("adViewContainer is null");
            }
        } catch(Exception e) {
            adViewContainer = null;
            e.printStackTrace();
        }
    }

    private void loadAdInterstitial() {
        // Only creates the manager and registers its callbacks; isInterstitialAdLoaded turns true
        // in e(), and show later calls showInstl.
        adInstlBIDView = new AdViewInstlManager(this.mContext, adViewAppId, mUnitId, true);
        adInstlBIDView.enableFullScreen(true);
        adInstlBIDView.setOnAdViewListener(new AdViewInstlListener() {

            @Override
            public void a() {
                LogPrint.d("onAdClicked");
                if(mediationAdListener != null) {
                    mediationAdListener.onAdClicked();
                }
            }

            // Clears the loaded flag and drops the manager, so show returns false until load runs
            // again.
            @Override
            public void b() {
                LogPrint.d("onAdClosed");
                isInterstitialAdLoaded = false;
                if(mediationAdListener != null) {
                    mediationAdListener.onAdClosed();
                }

                adInstlBIDView = null;
            }

            @Override
            public void c() {
                LogPrint.d("onAdDisplayed");
                if(mediationAdListener != null) {
                    mediationAdListener.onAdDisplayed();
                }
            }

            // Prefixes the failure text with onAdFailedReceived, whereas the banner path forwards
            // the text as is.
            @Override
            public void d(String errorMessage) {
                VastLog.log("onAdFailedReceived : ", errorMessage);
                isInterstitialAdLoaded = false;

                if(mediationAdListener != null) {
                    mediationAdListener.onAdFailedToLoad("onAdFailedReceived : " + errorMessage);
                }
                adInstlBIDView = null;
            }

            @Override
            public void e() {
                LogPrint.d("onAdReady");
                isInterstitialAdLoaded = true;

                if(mediationAdListener != null) {
                    mediationAdListener.onAdLoaded();
                }
            }

            @Override
            public void f() {
                LogPrint.d("onAdReceived");

            }

        });
    }

    private void loadAdRewardedVideo() {
        // The listener is passed to the constructor rather than set afterwards; the bodies of a, b
        // and e each clear the loaded flag and drop the manager.
        videoManager = new AdViewVideoManager(this.mContext, adViewAppId, mUnitId, new AdViewVideoListener() {

            @Override
            public void a(String errorMessage) {
                isRewardedVideoAdLoaded = false;
                if(mediationAdListener != null) {
                    mediationAdListener.onAdFailedToLoad("onAdFailedReceived : " + errorMessage);
                }
                videoManager = null;
            }

            @Override
            public void b(String errorMessage) {
                isRewardedVideoAdLoaded = false;
                if(mediationAdListener != null) {
                    mediationAdListener.onAdFailedToLoad("onPlayedError : " + errorMessage);
                }
                videoManager = null;
            }

            @Override
            public void c(String message) {
                LogPrint.d("onReceivedVideo");
            }

            @Override
            public void d(int x, int y) {
                LogPrint.d("onVideoClicked");
                if(mediationAdListener != null) {
                    mediationAdListener.onAdClicked();
                }
            }

            @Override
            public void e() {
                isRewardedVideoAdLoaded = false;
                LogPrint.d("onVideoClosed");
                if(mediationAdListener != null) {
                    mediationAdListener.onAdClosed();
                }
                videoManager = null;
            }

            @Override
            public void f() {
                LogPrint.d("onVideoFinished");
                if(mediationAdListener != null) {
                    mediationAdListener.onAdComplete();
                }
            }

            // This body is the only place isRewardedVideoAdLoaded becomes true.
            @Override
            public void g() {
                LogPrint.d("onVideoReady");
                isRewardedVideoAdLoaded = true;
                if(mediationAdListener != null) {
                    mediationAdListener.onAdLoaded();
                }
            }

            @Override
            public void h() {
                LogPrint.d("onVideoStartPlayed");
            }

        });

        videoManager.setVideoOrientation(1);
    }

    @Override
    public void setAdListner(MediationAdListener listener) {
        this.mediationAdListener = listener;
    }

    /**
     * Presents only codes 300 and 400, and only when load left a manager in place; it checks the
     * manager reference, not the loaded flag. The impression is sent after the show call returns,
     * so a banner or an unknown code returns false without sending one.
     */
    @Override
    public boolean show() {
        switch(this.mAdType) {
            case 300: {
                if(adInstlBIDView == null) {
                    return false;
                }
                adInstlBIDView.showInstl(this.mContext);

                break;
            }
            case 400: {
                if(videoManager == null) {
                    return false;
                }
                videoManager.showVideo(this.mContext);
            }
            break;

            default: return false;
        }
        CommonUtils.sendAdSDKImpression(mContext, mScriptNo, "ADVIEW");
        return true;
    }
}

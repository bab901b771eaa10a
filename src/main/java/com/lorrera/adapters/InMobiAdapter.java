/*
 * Adapts InMobi banner, interstitial, rewarded and native ads to the mediation layer's
 * MediationAdListener callbacks. The constructor turns the ad type string into mAdType and, for
 * banners, a size in dp, then starts SDK init with the static app key that initSDK must set
 * beforehand. load waits for the asynchronous init result by re-posting itself on a main-thread
 * Handler, then picks a loader from the string it is given. Each loader builds an SDK ad object
 * whose listener forwards impressions, clicks, load success and load failure. Interstitial and
 * rewarded ads are shown later through show, banners are handed out through getAdView, and native
 * ads are inflated straight into the caller's container view.
 */
package com.lorrera.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.bumptech.glide.Glide;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.sdk.CommonUtils;
import com.lorrera.sdk.loader.MMAdData;

import java.util.Map;

public class InMobiAdapter extends AdapterObject {

    /**
     * Used to build every SDK ad object and view, and for density and impression reporting; the
     * native path also casts it to Activity.
     */
    private Context mContext = null;
    /**
     * Passed to Long.parseLong by every loader, so it must be a decimal long or the load throws
     * NumberFormatException before any request is made.
     */
    private String mUnitId = null;
    private String mScriptNo = null;

    /**
     * May stay null; every callback checks it before forwarding, so events raised before
     * setAdListner are dropped.
     */
    private MediationAdListener mediationAdListener;
    //배너광고
    private RelativeLayout inMobiBannerView;
    /**
     * Created anew by each banner load and placed inside inMobiBannerView, which is what callers
     * receive.
     */
    private InMobiBanner bannerAd;

    private InMobiNative nativeAd;
    /**
     * Both use the SDK interstitial class; which field is filled depends only on which loader ran.
     */
    private InMobiInterstitial interstitialAd, rewardAd;

    /**
     * Static, so one app key is shared by every instance; it is empty until initSDK runs, and load
     * refuses to proceed while it is empty.
     */
    private static String appKey = "";
    /**
     * Per instance, and set only from the asynchronous init callback. A failed init leaves it
     * false and sets isInitFailed, so the pending load reports the failure.
     */
    private boolean isInitialized = false;
    /**
     * Set only by a failed init callback and cleared by the next load that sees it, so each
     * failure is reported to the listener once.
     */
    private boolean isInitFailed = false;

    /**
     * Must be called before any load; instances built earlier still read the new key on their next
     * init attempt, because the field is static.
     */
    public static void initSDK(String appKey) {
        InMobiAdapter.appKey = appKey;
    }

    /**
     * Set true only by the matching load-success callback and false by load failure; show does not
     * clear them.
     */
    private boolean isInterstitialAdLoaded = false;
    private boolean isRewardedVideoAdLoaded = false;

    /**
     * In dp, converted by toPixelUnits; both stay 0 for non-banner types.
     */
    private int bannerWidth = 0;
    private int bannerHeight = 0;

    public InMobiAdapter(Context context, String sdkName, String version, String unitId, String adType, MMAdData mmAdData, boolean isViewAd, boolean isNativeAd, String scriptNo) {
        super(sdkName, version, unitId, adType, null, isViewAd, isNativeAd);
        this.mContext = context;
        this.mUnitId = unitId;
        this.mScriptNo = scriptNo;
        // Maps the type string to the code that isLoaded and show test: "BANNER_320x100" gives 200
        // with a 320x100 banner, and "BANNER_300x250" gives 202 with 300x250. Any other string
        // leaves mAdType as the superclass set it.
        if (adType.equals("INTERSTITIAL")) {
            mAdType = 300;
        } else if (adType.equals("BANNER_320x50") || adType.equals("BANNER_320x100")) {
            mAdType = 200;
            bannerWidth = 320;
            bannerHeight = adType.equals("BANNER_320x100") ? 100 : 50;
        } else if (adType.equals("BANNER_300x250")) {
            mAdType = 202;
            bannerWidth = 300;
            bannerHeight = 250;
        } else if (adType.equals("REWARD_VIDEO")) {
            mAdType = 400;
        }
        // Init starts at construction, so by the first load the callback may already have set
        // isInitialized.
        initialize();
    }

    /**
     * Returns at once after a successful init, but runs InMobiSdk.init again on every call while
     * init is pending or has failed, which is how load's retries re-attempt it.
     */
    private void initialize() {
        if (isInitialized) return;
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        // The callback only sets flags; the waiting load picks them up on its next 500 ms retry.
        InMobiSdk.init(mContext, appKey, null, new SdkInitializationListener() {
            @Override
            public void onInitializationComplete(Error error) {
                if (error != null) {
                    LogPrint.d("InMobi Init failed -" + error.getMessage());
                    isInitialized = false;
                    isInitFailed = true;
                } else {
                    LogPrint.d("InMobi Init Successful");
                    isInitialized = true;
                }
            }
        });
    }

    /**
     * Rounds dp times screen density, e.g. 320 dp at density 2.625 gives 840 px, and 50 dp gives
     * 131.25, rounded to 131.
     */
    private int toPixelUnits(int dipUnit){
        float density = mContext.getResources().getDisplayMetrics().density;
        return Math.round(dipUnit * density);
    }
    /**
     * Each call replaces bannerAd and the wrapper layout, so a view obtained from an earlier
     * getAdView call is no longer updated.
     */
    private void loadAdBanner() {
        LogPrint.d("loadAdBanner");
        bannerAd = new InMobiBanner(mContext, Long.parseLong(mUnitId));
        inMobiBannerView = new RelativeLayout(mContext);
        bannerAd.setListener(new BannerAdEventListener() {
            @Override
            public void onAdImpression(InMobiBanner ad) {
                super.onAdImpression(ad);
                LogPrint.d("onAdImpression");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdImpression();
                }
            }
            @Override
            public void onAdFetchSuccessful(InMobiBanner ad, AdMetaInfo info) {
                super.onAdFetchSuccessful(ad, info);
                LogPrint.d("onAdFetchSuccessful");
            }

            @Override
            public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
                super.onAdLoadFailed(ad, status);
                LogPrint.d("onAdLoadFailed : " + status.getMessage() + "(" + status.getStatusCode() + ")");
                // Destroys the banner and drops the wrapper, so getAdView returns null after a
                // failed load.
                bannerAd.destroy();
                inMobiBannerView = null;
                if (mediationAdListener != null) {
                    mediationAdListener.onAdFailedToLoad("InMobi 배너 광고 로드 실패");
                }
            }

            @Override
            public void onAdClicked(InMobiBanner ad, Map map) {
                super.onAdClicked(ad, map);
                LogPrint.d("onAdClicked");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdClicked();
                }
            }

            @Override
            public void onAdLoadSucceeded(InMobiBanner ad, AdMetaInfo info) {
                super.onAdLoadSucceeded(ad, info);
                LogPrint.d("onAdLoadSucceeded");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdLoaded();
                }
                // The impression report to CommonUtils is sent on load success, not in
                // onAdImpression.
                CommonUtils.sendAdSDKImpression(mContext, mScriptNo, "InMobi");
            }

            @Override
            public void onRequestPayloadCreated(byte[] payload) {
                super.onRequestPayloadCreated(payload);
                LogPrint.d("onRequestPayloadCreated");
            }

            @Override
            public void onRequestPayloadCreationFailed(InMobiAdRequestStatus status) {
                super.onRequestPayloadCreationFailed(status);
                LogPrint.d("onRequestPayloadCreationFailed");
            }
        });
        // The banner gets fixed pixel dimensions from the constructor's dp size; for a non-banner
        // type routed here both are 0.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(toPixelUnits(bannerWidth), toPixelUnits(bannerHeight));
        inMobiBannerView.addView(bannerAd, params);
        // Load starts only after the listener is set and the banner is attached to its wrapper.
        bannerAd.load();
    }

    /**
     * The listener given here covers only load-time events; show replaces it with one that also
     * reports display and dismissal.
     */
    private void loadAdInterstitial() {
        interstitialAd = new InMobiInterstitial(mContext, Long.parseLong(mUnitId), new InterstitialAdEventListener() {
            @Override
            public void onAdImpression(InMobiInterstitial ad) {
                super.onAdImpression(ad);
                LogPrint.d("onAdImpression");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdImpression();
                }
            }

            @Override
            public void onAdFetchSuccessful(InMobiInterstitial ad, AdMetaInfo info) {
                super.onAdFetchSuccessful(ad, info);
                LogPrint.d("onAdFetchSuccessful");
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                super.onAdLoadFailed(ad, status);
                LogPrint.d("onAdLoadFailed : " + status.getMessage() + "(" + status.getStatusCode() + ")");
                // Drops the failed object so show returns false instead of trying it.
                interstitialAd = null;
                isInterstitialAdLoaded = false;
                if (mediationAdListener != null) {
                    mediationAdListener.onAdFailedToLoad("InMobi 전면 광고 로드 실패 : " + status.getMessage() + "(" + status.getStatusCode());
                }
            }

            @Override
            public void onAdClicked(InMobiInterstitial ad, Map map) {
                super.onAdClicked(ad, map);
                LogPrint.d("onAdClicked");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdClicked();
                }
            }

            @Override
            public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {
                super.onAdLoadSucceeded(ad, info);
                LogPrint.d("onAdLoadSucceeded");
                // Only this flag makes isLoaded true for mAdType 300.
                isInterstitialAdLoaded = true;
                if (mediationAdListener != null) {
                    mediationAdListener.onAdLoaded();
                }
                CommonUtils.sendAdSDKImpression(mContext, mScriptNo, "InMobi");
            }

            @Override
            public void onRequestPayloadCreated(byte[] payload) {
                super.onRequestPayloadCreated(payload);
                LogPrint.d("onRequestPayloadCreated");
            }

            @Override
            public void onRequestPayloadCreationFailed(InMobiAdRequestStatus status) {
                super.onRequestPayloadCreationFailed(status);
                LogPrint.d("onRequestPayloadCreationFailed");
            }
        });
        interstitialAd.load();
    }

    /**
     * Uses the same SDK interstitial class as loadAdInterstitial; rewards are reported only by the
     * listener that show installs.
     */
    private void loadAdReward() {
        rewardAd = new InMobiInterstitial(mContext, Long.parseLong(mUnitId), new InterstitialAdEventListener() {
            @Override
            public void onAdImpression(InMobiInterstitial ad) {
                super.onAdImpression(ad);
                LogPrint.d("onAdImpression");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdImpression();
                }
            }

            @Override
            public void onAdFetchSuccessful(InMobiInterstitial ad, AdMetaInfo info) {
                super.onAdFetchSuccessful(ad, info);
                LogPrint.d("onAdFetchSuccessful");
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                super.onAdLoadFailed(ad, status);
                LogPrint.d("onAdLoadFailed : " + status.getMessage() + "(" + status.getStatusCode() + ")");
                // Drops the failed object so show returns false for mAdType 400.
                rewardAd = null;
                isRewardedVideoAdLoaded = false;
                if (mediationAdListener != null) {
                    mediationAdListener.onAdFailedToLoad("InMobi 리워드 광고 로드 실패 : " + status.getMessage() + "(" + status.getStatusCode());
                }
            }

            @Override
            public void onAdClicked(InMobiInterstitial ad, Map map) {
                super.onAdClicked(ad, map);
                LogPrint.d("onAdClicked");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdClicked();
                }
            }

            @Override
            public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {
                super.onAdLoadSucceeded(ad, info);
                LogPrint.d("onAdLoadSucceeded");
                isRewardedVideoAdLoaded = true;
                if (mediationAdListener != null) {
                    mediationAdListener.onAdLoaded();
                }
                CommonUtils.sendAdSDKImpression(mContext, mScriptNo, "InMobi");
            }

            @Override
            public void onRequestPayloadCreated(byte[] payload) {
                super.onRequestPayloadCreated(payload);
                LogPrint.d("onRequestPayloadCreated");
            }

            @Override
            public void onRequestPayloadCreationFailed(InMobiAdRequestStatus status) {
                super.onRequestPayloadCreationFailed(status);
                LogPrint.d("onRequestPayloadCreationFailed");
            }
        });
        rewardAd.load();
    }

    @Override
    public boolean canUseNativeAdView() {
        return true;
    }

    @Override
    public void destroy() {
        // Only the pending native timeout and init retries are cancelled here. The SDK ad objects
        // and their listeners are not released.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The RelativeLayout wrapper holding the banner; null until a banner load has run, and again
     * after a banner load failure.
     */
    @Override
    public Object getAdView() {
        return inMobiBannerView;
    }

    /**
     * Follows mAdType from the constructor, not the string given to load; banners and native ads
     * always report false.
     */
    @Override
    public boolean isLoaded() {
        if (mAdType == 300) {
            return isInterstitialAdLoaded;
        } else if (mAdType == 400) {
            return isRewardedVideoAdLoaded;
        }
        return false;
    }

    /**
     * Dispatch follows adTypeNm, so e.g. "INTERSTITIAL_POPUP" loads an interstitial even though
     * the constructor gave it no mAdType of 300.
     */
    @Override
    public void load(String adTypeNm) {
        super.load(adTypeNm);
        final String adType = adTypeNm;
        // Without an app key init cannot succeed, so this fails fast instead of retrying.
        if (appKey.isEmpty()) {
            if (mediationAdListener != null) mediationAdListener.onAdFailedToLoad("InMobi SDK 초기화 실패(AppId 누락)");
            return;
        }
        // Until the SDK init callback reports success, the load is retried on the main thread
        // every 500 ms with the same ad type. Retries stop when init reports failure, which is
        // passed to the listener. super.load runs again on every attempt.
        if (!isInitialized) {
            // The flag is cleared before reporting, so a later load starts a fresh init attempt
            // instead of failing immediately.
            if (isInitFailed) {
                isInitFailed = false;
                if (mediationAdListener != null) mediationAdListener.onAdFailedToLoad("InMobi SDK 초기화 실패");
                return;
            }
            initialize();
            // Example: built at t=0 and loaded at once with init completing at t=700 ms, the load
            // retries at 500 ms and 1000 ms and dispatches on the second retry. With no callback
            // at all, it keeps retrying until destroy() clears the handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    load(adType);
                }
            }, 500);
            return;
        }
        LogPrint.d("AdType : " + adType);
        // "NATIVE_AD" and the two interstitial strings are matched exactly; every other string,
        // including unknown ones, falls through to the banner loader.
        if (TextUtils.equals(adType, "NATIVE_AD")) {
            loadNativeAd();
        } else if (TextUtils.equals(adType, "INTERSTITIAL") || TextUtils.equals(adType, "INTERSTITIAL_POPUP")) {
            loadAdInterstitial();
        } else if (TextUtils.equals(adType, "REWARD_VIDEO")) {
            loadAdReward();
        } else {
            loadAdBanner();
        }
    }

    /**
     * True while a native request is in flight; it blocks overlapping native loads and tells
     * checkLoadAd whether a timeout is still due.
     */
    private boolean isActive = false;
    /**
     * Main-looper handler shared by the init retries and the native timeout, so destroy() cancels
     * both.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Native-load timeout. If the request is still in flight 3000 ms after loadNativeAd, this
     * reports a timeout, destroys nativeAd and clears isActive.
     */
    private final Runnable checkLoadAd = new Runnable() {
        @Override
        public void run() {
            // A request that already succeeded or failed has cleared isActive, so this fires only
            // for one still pending.
            if ( isActive ) {
                isActive = false;
                if (mediationAdListener != null) mediationAdListener.onAdFailedToLoad("AD 요청 시간 초과");
                // nativeAd is the request that timed out, since a new one cannot start while
                // isActive is true.
                nativeAd.destroy();
            }
        }
    };


    /**
     * Also reached through load with "NATIVE_AD". A call made while a request is pending is
     * ignored without any callback.
     */
    @Override
    public void loadNativeAd() {
        LogPrint.d("loadNativeAd");
        if (isActive) return;
        isActive = true;
        // The timeout is posted before the request is created. Later success or failure leaves it
        // queued, but it does nothing once isActive is false. The next native load or destroy()
        // removes it.
        handler.removeCallbacks(checkLoadAd);
        handler.postDelayed(checkLoadAd, 3000);

        // Each load builds a new native object; a later success fills the caller's container
        // instead of returning a view.
        nativeAd = new InMobiNative(mContext, Long.parseLong(mUnitId), new NativeAdEventListener() {
            @Override
            public void onAdImpression(InMobiNative inMobiNative) {
                super.onAdImpression(inMobiNative);
                LogPrint.d("onAdImpression");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdImpression();
                }
            }

            @Override
            public void onAdFetchSuccessful(InMobiNative inMobiNative, AdMetaInfo info) {
                super.onAdFetchSuccessful(inMobiNative, info);
                LogPrint.d("onAdFetchSuccessful");
            }

            @Override
            public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus status) {
                super.onAdLoadFailed(inMobiNative, status);
                LogPrint.d("onAdLoadFailed : " + status.getMessage() + "(" + status.getStatusCode() + ")");
                // Clearing isActive here lets the pending timeout run as a no-op and allows
                // another native load.
                isActive = false;
                if (mediationAdListener != null) {
                    mediationAdListener.onAdFailedToLoad("광고를 불러오는데 실패하였습니다 - 광고뷰가 설정되지 않았습니다.");
                }
            }

            @Override
            public void onAdClicked(InMobiNative inMobiNative, Map<Object, Object> map) {
                LogPrint.d("onAdClicked");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdClicked();
                }
            }

            @Override
            public void onAdLoadSucceeded(InMobiNative inMobiNative, AdMetaInfo info) {

                super.onAdLoadSucceeded(inMobiNative, info);
                LogPrint.d("onAdLoadSucceeded");
                // Cleared before the view is built, so the timeout is disarmed even if rendering
                // below throws.
                isActive = false;
                // mAdViewItem comes from the superclass and describes the caller's layout; without
                // it the ad loads but is reported as a failure.
                if (mAdViewItem == null) {
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdFailedToLoad("광고를 불러오는데 실패하였습니다 - 광고뷰가 설정되지 않았습니다.");
                    }
                } else {
                    // onAdLoaded and the impression report are sent before the layout is built, so
                    // a later exception in the try block is reported to the listener through
                    // onAdFailedToLoad after onAdLoaded.
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdLoaded();
                    }
                    CommonUtils.sendAdSDKImpression(mContext, mScriptNo, "InMobi");
                    try {
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        // Inflated without a parent; the view is attached to mContainerView
                        // further down.
                        View layoutView = inflater.inflate(mAdViewItem.mViewLayoutID, null);

                        // Any of these ids may be absent from the layout; each null view is
                        // skipped below, except the media frame, which still goes to
                        // getPrimaryViewOfWidth.
                        ImageView ADLogoImageView = (ImageView) layoutView.findViewById(mAdViewItem.mADLogoImageViewID);
                        TextView titleTextView = layoutView.findViewById(mAdViewItem.mTitleViewID);
                        TextView descTextView = layoutView.findViewById(mAdViewItem.mDescViewID);
                        FrameLayout mediaViewFrameLayout = layoutView.findViewById(mAdViewItem.mMediaViewContainerID);
                        View gotoSiteView = layoutView.findViewById(mAdViewItem.mGotoSiteViewID);

                        if (titleTextView != null && inMobiNative.getAdTitle() != null) {
                            titleTextView.setText(inMobiNative.getAdTitle());
                        }
                        if (descTextView != null && inMobiNative.getAdDescription() != null) {
                            descTextView.setText(inMobiNative.getAdDescription());
                        }
                        if (ADLogoImageView != null && inMobiNative.getAdIconUrl() != null) {
                            // Glide loads the icon asynchronously, so the image may appear after
                            // the layout is attached.
                            Glide.with(mContext).load(inMobiNative.getAdIconUrl()).centerCrop().into(ADLogoImageView);
                        }

                        if (gotoSiteView != null && inMobiNative.getAdCtaText() != null) {
                            // Button is tested first, though it is also a TextView, so both
                            // branches set the same call-to-action text.
                            if (gotoSiteView instanceof Button) {
                                Button button = (Button) gotoSiteView;
                                button.setText(inMobiNative.getAdCtaText());
                            } else if (gotoSiteView instanceof TextView) {
                                TextView textView = (TextView) gotoSiteView;
                                textView.setText(inMobiNative.getAdCtaText());
                            }
                        }

                        // The cast needs mContext to be an Activity; any other Context throws
                        // ClassCastException, which the catch block reports as a load failure.
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                        // The primary media view is sized to the full screen width in pixels, not
                        // to the frame's width.
                        View newView = inMobiNative.getPrimaryViewOfWidth(mContext, mediaViewFrameLayout, mAdViewItem.mContainerView, displayMetrics.widthPixels);
                        if (mediaViewFrameLayout != null && newView != null) {
                            mediaViewFrameLayout.addView(newView);
                        }

                        LogPrint.d("inMobiNative.getCustomAdContent() : " + inMobiNative.getCustomAdContent());
                        // Removing the container's children first means each successful native
                        // load replaces the previous ad instead of stacking on it.
                        mAdViewItem.mContainerView.removeAllViews();
                        mAdViewItem.mContainerView.addView(layoutView);
                        if (mediationAdListener != null) {
                            mediationAdListener.onAdDisplayed();
                        }
                    } catch (Exception e) {
                        // Any exception while building or attaching the view ends here, including
                        // missing resources, a null container or a non-Activity context.
                        isActive = false;
                        if (mediationAdListener != null) {
                            mediationAdListener.onAdFailedToLoad("광고를 불러오는데 실패하였습니다 - 광고뷰가 설정되지 않았습니다. - " + e.getLocalizedMessage());
                        }
                    }
                }
            }

            @Override
            public void onRequestPayloadCreated(byte[] payload) {
                super.onRequestPayloadCreated(payload);
                LogPrint.d("onRequestPayloadCreated");
            }

            @Override
            public void onRequestPayloadCreationFailed(InMobiAdRequestStatus status) {
                super.onRequestPayloadCreationFailed(status);
                LogPrint.d("onRequestPayloadCreationFailed");
            }
        });
        nativeAd.load();
    }

    /**
     * Replaces the listener for all later callbacks, including those of requests already in
     * flight.
     */
    @Override
    public void setAdListner(MediationAdListener adListener) {
        this.mediationAdListener = adListener;
    }

    /**
     * Returns true once the SDK's show is called, not when the ad is displayed; false when mAdType
     * is neither 300 nor 400, or the ad is missing or not ready.
     */
    @Override
    public boolean show() {
        if ( mAdType == 300 ) {
            if (interstitialAd == null) return false;
            if(!interstitialAd.isReady()) return false;

            // Replaces the load-time listener with one that forwards display, dismissal and
            // display failure; it has no load callbacks, as the ad is already ready.
            interstitialAd.setListener(new InterstitialAdEventListener() {
                @Override
                public void onAdImpression(InMobiInterstitial ad) {
                    super.onAdImpression(ad);
                    LogPrint.d("onAdImpression");
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdImpression();
                    }
                }

                @Override
                public void onAdClicked(InMobiInterstitial ad, Map map) {
                    super.onAdClicked(ad, map);
                    LogPrint.d("onAdClicked");
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdClicked();
                    }
                }

                @Override
                public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDismissed(inMobiInterstitial);
                    LogPrint.d("onAdDismissed");
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdClosed();
                    }
                }

                @Override
                public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDisplayFailed(inMobiInterstitial);
                    LogPrint.d("onAdDisplayFailed");
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdFailedToOpen("InMobi Ad Display Failed", "InMobiAdapter");
                    }
                }

                @Override
                public void onAdDisplayed(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
                    super.onAdDisplayed(inMobiInterstitial, adMetaInfo);
                    LogPrint.d("onAdDisplayed");
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdDisplayed();
                    }
                }

                @Override
                public void onAdFetchFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdFetchFailed(inMobiInterstitial, inMobiAdRequestStatus);
                    LogPrint.d("onAdFetchFailed");
                }

                @Override
                public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                    super.onAdWillDisplay(inMobiInterstitial);
                    LogPrint.d("onAdWillDisplay");
                }

                @Override
                public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
                    super.onUserLeftApplication(inMobiInterstitial);
                    LogPrint.d("onUserLeftApplication");
                }
            });
            // Neither isInterstitialAdLoaded nor interstitialAd is reset here, so isLoaded stays
            // true after the ad is shown.
            interstitialAd.show();
        } else if ( mAdType == 400 ) {
            // Same checks as the interstitial branch; isReady gates showing even when the loaded
            // flag is still true.
            if (rewardAd == null) return false;
            if(!rewardAd.isReady()) return false;
            rewardAd.setListener(new InterstitialAdEventListener() {
                @Override
                public void onAdImpression(InMobiInterstitial ad) {
                    super.onAdImpression(ad);
                    LogPrint.d("onAdImpression");
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdImpression();
                    }
                }

                @Override
                public void onAdClicked(InMobiInterstitial ad, Map map) {
                    super.onAdClicked(ad, map);
                    LogPrint.d("onAdClicked");
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdClicked();
                    }
                }

                @Override
                public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDismissed(inMobiInterstitial);
                    LogPrint.d("onAdDismissed");
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdClosed();
                    }
                }

                @Override
                public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDisplayFailed(inMobiInterstitial);
                    LogPrint.d("onAdDisplayFailed");
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdFailedToOpen("InMobi Ad Display Failed", "InMobiAdapter");
                    }
                }

                @Override
                public void onAdDisplayed(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
                    super.onAdDisplayed(inMobiInterstitial, adMetaInfo);
                    LogPrint.d("onAdDisplayed");
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdDisplayed();
                    }
                }

                @Override
                public void onAdFetchFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdFetchFailed(inMobiInterstitial, inMobiAdRequestStatus);
                    LogPrint.d("onAdFetchFailed");
                }

                @Override
                public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                    super.onAdWillDisplay(inMobiInterstitial);
                    LogPrint.d("onAdWillDisplay");
                }

                @Override
                public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                    super.onRewardsUnlocked(inMobiInterstitial, map);
                    LogPrint.d("onRewardsUnlocked : " + map);
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdComplete();
                    }
                }

                @Override
                public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
                    super.onUserLeftApplication(inMobiInterstitial);
                    LogPrint.d("onUserLeftApplication");
                }
            });
            // isRewardedVideoAdLoaded is not cleared here either.
            rewardAd.show();
        } else {
            return false;
        }
        return true;
    }

}

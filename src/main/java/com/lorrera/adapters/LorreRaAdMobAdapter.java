/*
 * Wraps the Google Mobile Ads SDK behind the AdapterObject interface, so a mediation layer can
 * load and show banner, interstitial, rewarded and native ads and hear back through one
 * MediationAdListener. The constructor starts SDK initialization, and load() records the requested
 * type; if initialization has not finished, the load is deferred until the completion callback
 * replays it with the last stored type. Interstitial and rewarded loads keep the ad in
 * mInterstitial or mRewardedAd with a shared full-screen callback, show() presents whichever is
 * set, and dismissal clears both. Banners live in mAdView, which the lifecycle methods pause,
 * resume and destroy, while native ads are inflated into the layout described by mAdViewItem.
 */
package com.lorrera.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lorrera.LabeledValue;
import com.bumptech.glide.Glide;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.manager.nativeadview.NativeAdViewItem;
import com.lorrera.sdk.CommonUtils;
import com.lorrera.sdk.api.MWRequestImpression;

public class LorreRaAdMobAdapter extends AdapterObject {

    /**
     * Used for every SDK load and for show(); the interstitial, rewarded and show paths also
     * require it to be an Activity.
     */
    private Context mContext = null;
    /**
     * Single receiver for load, display, click, close and reward events, set through setAdListner;
     * every call site checks it for null, so events raised before it is set are dropped.
     */
    private MediationAdListener mediationAdListener = null;
    /**
     * Non-null means a loaded interstitial is ready for show() and makes isLoaded() return true.
     */
    private InterstitialAd mInterstitial = null;
    private RewardedAd mRewardedAd = null;
    /**
     * The current banner, replaced on each banner load and returned by getAdView().
     */
    private AdView mAdView  = null;
    private boolean isInitialized = false;
    /**
     * needLoadAd and loadAdType remember a load that arrived before initialization completed, so
     * the init callback can replay it.
     */
    private boolean needLoadAd = false;
    private String loadAdType = "";
    /**
     * Assigned by callers; the native path needs it non-null when the ad arrives, not when the
     * load starts.
     */
    public NativeAdViewItem mAdViewItem;
    /**
     * mScriptNo is passed along with every impression report.
     */
    private String mUnitId,mScriptNo;


    /**
     * One instance is attached to both interstitial and rewarded ads, so whichever full-screen ad
     * is showing routes its events here.
     */
    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override public void onAdShowedFullScreenContent() {
            if (mediationAdListener != null) {
                mediationAdListener.onAdDisplayed();
            }
        }

        @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Dropping the interstitial and rewarded ad makes isLoaded() and show() stop using an
            // ad that has already been consumed.
            mInterstitial = null;
            mRewardedAd = null;
            if (mediationAdListener != null) {
                // A failure to show is reported through the same failure callback as a load
                // failure, carrying the SDK's message.
                mediationAdListener.onAdFailedToLoad(adError.getMessage());
            }
        }

        @Override public void onAdDismissedFullScreenContent() {
            // Both references are cleared because a shown ad cannot be presented again; isLoaded()
            // then stays false until the next successful load.
            mInterstitial = null;
            mRewardedAd = null;
            if (mediationAdListener != null) {
                mediationAdListener.onAdClosed();
            }
        }

        // Nothing is forwarded here; load() and the native path send their own impression reports.
        @Override public void onAdImpression() {

        }

        @Override public void onAdClicked() {
            if (mediationAdListener != null) {
                mediationAdListener.onAdClicked();
            }
        }
    };

    @Override
    public void destroy() {
        super.destroy();
        try {
            // The banner is destroyed before the references are dropped, and any exception is
            // logged rather than thrown to the caller.
            if(mAdView!=null)mAdView.destroy();
            mAdView =null;
            mInterstitial = null;
            mRewardedAd = null;
        } catch (Exception e) {
            LabeledValue.logError(e, new StringBuilder("[LorreRaAdmobAdapter] "));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Only the banner has pause and resume hooks; full-screen ads are not affected by
            // these lifecycle calls.
            if(mAdView!=null)mAdView.pause();
        } catch (Exception e) {
            LabeledValue.logError(e, new StringBuilder("[LorreRaAdmobAdapter] "));
        }
    }

    @Override
    public void onResume() { super.onResume();
        if(mAdView!=null)mAdView.resume();
    }

    public LorreRaAdMobAdapter(Context ctx,String name, String version, String unitid, String type, String style, boolean test, boolean useCache, String scriptNo) {
        super(name, version, unitid, type, null, test, useCache);
        mUnitId = unitid;
        mContext = ctx;
        mScriptNo = scriptNo;
        // Maps the type string to an ad type code; a type that matches none of these, such as
        // "NATIVE_AD", leaves mAdType unchanged here.
        if(type.equals("INTERSTITIAL")){
            mAdType = 300;
        }else if(type.equals("REWARD_VIDEO")) {
            mAdType = 400;
        }else if(type.equals("BANNER_320x50") || type.equals("BANNER_320x100")) {
            mAdType = 200;
        }else if(type.equals("BANNER_300x250")) {
            mAdType = 202;
        }

        // a load requested before initialization finishes is run once it completes
        MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The flag is set before the replay so that load() passes its initialization guard
                // instead of deferring again.
                isInitialized = true;
                if(needLoadAd){
                    load(loadAdType);
                }
            }
        });

    }


    private void loadRewardAd(){
        // The Activity check runs before any request, so a non-Activity context fails at once
        // through the listener without contacting the SDK.
        if (!(mContext instanceof Activity)) {
            if (mediationAdListener != null) {
                mediationAdListener.onAdFailedToLoad("Need Activity Context");
            }
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(mContext, mUnitId,
                adRequest, new RewardedAdLoadCallback(){
                    @Override public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        // Attaching the shared callback lets a dismissal or a show failure clear
                        // mRewardedAd.
                        if(mRewardedAd!=null) mRewardedAd.setFullScreenContentCallback(fullScreenCallback);

                        if (mediationAdListener != null) {
                            mediationAdListener.onAdLoaded();
                        }
                    }

                    @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mRewardedAd = null;
                        if (mediationAdListener != null) {
                            mediationAdListener.onAdFailedToLoad(loadAdError.getMessage());
                        }
                    }
                });
    }

    @Override
    public boolean canUseNativeAdView() {
        return true;
    }

    @Override
    public boolean isLoaded() {
        // Counts only full-screen ads; a loaded banner or native ad does not make this true.
        return (null != mInterstitial || null != mRewardedAd);
    }

    @Override
    public Object getAdView() {
        return mAdView;
    }

    @Override
    public void load(String type) {
        super.load(type);
        // Each call overwrites loadAdType, so only the most recent deferred type is replayed:
        // load("BANNER_320x50") followed by load("REWARD_VIDEO") before initialization ends loads
        // only the rewarded ad.
        loadAdType = type;
        if(isInitialized == false){
            needLoadAd = true;
            return;
        }

        // Dispatches on the type string; any type not named below falls through to the banner
        // branch.
        if (TextUtils.equals(type, "NATIVE_AD")) {
            loadNativeAd();
        } else if(TextUtils.equals(type, "INTERSTITIAL") || TextUtils.equals(type, "INTERSTITIAL_POPUP")) {
            if (!(mContext instanceof Activity)) {
                if (mediationAdListener != null) {
                    mediationAdListener.onAdFailedToLoad("Need Activity Context");
                }
                return;
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(mContext, mUnitId,
                    adRequest,new InterstitialAdLoadCallback(){
                        @Override public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitial = interstitialAd;
                            // Without this callback, dismissal would not clear mInterstitial and
                            // isLoaded() would keep reporting the consumed ad.
                            mInterstitial.setFullScreenContentCallback(fullScreenCallback);

                            if (mediationAdListener != null) {
                                mediationAdListener.onAdLoaded();
                            }
                        }

                        @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitial = null;
                            if (mediationAdListener != null) {
                                mediationAdListener.onAdFailedToLoad(loadAdError.getMessage());
                            }
                        }
                    });
        }  else if(TextUtils.equals(type, "ENDING")) {
            // This type is not served by this network, so it is reported as a load failure with a
            // fixed message.
            if (mediationAdListener != null) {
                mediationAdListener.onAdFailedToLoad("해당 DSP에서는 지원하지 않는 기능 입니다.");
            }
        }  else if(TextUtils.equals(type, "REWARD_VIDEO")) {
            loadRewardAd();
        } else {
            // The previous banner is destroyed before its replacement is created, so at most one
            // AdView is held at a time.
            if(mAdView!=null)mAdView.destroy();
            mAdView = new AdView(mContext);
            mAdView.setAdUnitId(mUnitId);

            // Size mapping: "BANNER_320x100" gives LARGE_BANNER, "BANNER_300x250" gives
            // MEDIUM_RECTANGLE, and anything else, including "BANNER_320x50" and unknown types,
            // gives the standard BANNER.
            if(TextUtils.equals(type, "BANNER_320x100")){
                mAdView.setAdSize(AdSize.LARGE_BANNER);
            }else if(TextUtils.equals(type, "BANNER_300x250")){
                mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            }else {
                mAdView.setAdSize(AdSize.BANNER);
            }
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdLoaded();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdFailedToLoad(loadAdError.getMessage());
                    }
                }

                @Override
                public void onAdImpression() {}

                @Override
                public void onAdOpened() {}
                @Override
                public void onAdClicked() {
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdClicked();
                    }
                }

                @Override
                public void onAdClosed() {

                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            // The AdView is not attached to any layout here; callers obtain it through getAdView()
            // and place it themselves.
            mAdView.loadAd(adRequest);
        }

        //임프레션
        sendImpression();
    }

    @Override
    public void loadNativeAd() {

        // The AdLoader is built and started on a new thread; results come back only through the
        // listeners registered below.
        new Thread(
                () -> {

                    AdLoader adLoader = new AdLoader.Builder(mContext, mUnitId)
                            .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {
                                    // Without a configured view item there is nowhere to render
                                    // the ad, so it is reported as a failure.
                                    if (mAdViewItem == null) {
                                        if (mediationAdListener != null) {
                                            mediationAdListener.onAdFailedToLoad("광고를 불러오는데 실패하였습니다 - 광고뷰가 설정되지 않았습니다.");
                                        }
                                    } else {
                                        try {
                                            // The layout is inflated without a parent, and each
                                            // child is looked up by ID; a missing view comes back
                                            // null and its field is skipped below.
                                            View view = LayoutInflater.from(mContext).inflate(mAdViewItem.mViewLayoutID, null);
                                            ImageView adLogo = (ImageView) view.findViewById(mAdViewItem.mADLogoImageViewID);
                                            TextView title = (TextView) view.findViewById(mAdViewItem.mTitleViewID);
                                            TextView desc = (TextView) view.findViewById(mAdViewItem.mDescViewID);
                                            FrameLayout mediaview = (FrameLayout) view.findViewById(mAdViewItem.mMediaViewContainerID);
                                            View cta = (View) view.findViewById(mAdViewItem.mGotoSiteViewID);

                                            if (title != null && nativeAd.getHeadline() != null) {
                                                title.setText(nativeAd.getHeadline());
                                            }
                                            if (desc != null && nativeAd.getBody() != null) {
                                                desc.setText(nativeAd.getBody());
                                            }
                                            // The icon drawable is preferred, and the URI is used
                                            // only when no drawable is present; both are loaded
                                            // through Glide with center cropping.
                                            if (adLogo != null && nativeAd.getIcon()!=null) {
                                                if(nativeAd.getIcon().getDrawable()!=null){
                                                    Glide.with(mContext)
                                                            .load(nativeAd.getIcon().getDrawable())
                                                            .centerCrop()
                                                            .into(adLogo);
                                                }else if(nativeAd.getIcon().getUri()!=null){
                                                    Glide.with(mContext)
                                                            .load(nativeAd.getIcon().getUri())
                                                            .centerCrop()
                                                            .into(adLogo);
                                                }
                                            }
                                            if(cta!=null && nativeAd.getCallToAction()!=null){
                                                // Button is checked first, but since Button extends
                                                // TextView both branches set the text the same way;
                                                // a view of any other type gets no text.
                                                if(cta instanceof Button){
                                                    ((Button)cta).setText(nativeAd.getCallToAction());
                                                }else if(cta instanceof TextView){
                                                    ((TextView)cta).setText(nativeAd.getCallToAction());
                                                }
                                            }

                                            // Video content gets a MediaView, otherwise the main
                                            // image goes into a new ImageView; the child is added
                                            // to the container without clearing it first.
                                            if(mediaview!=null && nativeAd.getMediaContent()!=null){
                                                if(nativeAd.getMediaContent().hasVideoContent()){
                                                    MediaView mediaView = new MediaView(mContext);
                                                    mediaView.setMediaContent(nativeAd.getMediaContent());
                                                    mediaview.addView(mediaView);
                                                }
                                                else if(nativeAd.getMediaContent().getMainImage()!=null){
                                                    ImageView image = new ImageView(mContext);
                                                    image.setImageDrawable(nativeAd.getMediaContent().getMainImage());
                                                    mediaview.addView(image);
                                                }
                                            }

                                            // Clearing the container removes any previously shown
                                            // native ad, and wrapping the inflated view in a
                                            // NativeAdView bound with setNativeAd lets the SDK
                                            // track it.
                                            mAdViewItem.mContainerView.removeAllViews();
                                            NativeAdView nativeAdView = new NativeAdView(mContext);
                                            nativeAdView.setNativeAd(nativeAd);
                                            nativeAdView.addView(view);
                                            mAdViewItem.mContainerView.addView(nativeAdView);

                                            if (mediationAdListener != null) {
                                                mediationAdListener.onAdLoaded();
                                            }

                                            // This extra impression is sent only after the ad has
                                            // been placed and the listener notified.
                                            CommonUtils.sendAdSDKImpression(mContext, mScriptNo, "ADMOB");

                                        } catch (Exception e) {
                                            // Any exception while binding views is reported as a
                                            // load failure, with the exception message appended.
                                            if (mediationAdListener != null) {
                                                mediationAdListener.onAdFailedToLoad("광고를 불러오는데 실패하였습니다 - 광고뷰가 설정되지 않았습니다. - "+e.getMessage());
                                            }
                                        }
                                    }
                                }
                            })
                            .withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    // SDK-side load failures are forwarded with the SDK message
                                    // appended to a fixed prefix.
                                    if (mediationAdListener != null) {
                                        mediationAdListener.onAdFailedToLoad("광고를 불러오는데 실패하였습니다 - "+adError.getMessage());
                                    }
                                }
                            })
                            .withNativeAdOptions(new NativeAdOptions.Builder()
                                    .build())
                            .build();

                    adLoader.loadAd(new AdRequest.Builder().build());
                }
        ).start();
    }

    @Override
    public void setAdListner(MediationAdListener listener) {
        // Replaces any earlier listener; the fields are read at event time, so the change applies
        // to loads already in flight.
        mediationAdListener = listener;
    }

    @Override
    public boolean show() {
        // The interstitial wins if both ads are loaded; the method returns false when neither is
        // loaded or the context is not an Activity.
        if(mInterstitial!=null && mContext instanceof Activity) {
            mInterstitial.show((Activity)mContext);
            return true;
        }
        else if(mRewardedAd!=null && mContext instanceof Activity) {
            mRewardedAd.show((Activity)mContext, new OnUserEarnedRewardListener() {
                @Override public void onUserEarnedReward(RewardItem rewardItem) {
                    // Completion is signalled only for a positive reward amount, so a reward item
                    // with amount 0 produces no onAdComplete.
                    if(mediationAdListener!=null && rewardItem.getAmount()>0) {
                        mediationAdListener.onAdComplete();
                    }
                }
            });

            return true;
        }else return false;
    }

    /**
     * Reports under the fixed "ADMOB" network label with the script number, passing null as the
     * last argument.
     */
    private void sendImpression() {
        // 사용자 임프레션
        MWRequestImpression.requestWith(mContext, mScriptNo, "ADMOB", null);
    }

}

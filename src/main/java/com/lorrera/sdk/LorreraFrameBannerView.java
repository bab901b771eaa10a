/*
 * Hosts a native banner ad. loadAd checks connectivity and the unit id, then requests a sort list
 * through MWRequestSortList. When the response code is "01", the list data goes to a
 * MediationManager whose callbacks drive the rest of the load. An adapter delivers either JSON or
 * a ready view. JSON is parsed by updateUIWith on the main thread into adDataModel, pUrl and
 * logoUrl and rendered in one of two NativeAdView instances. A ready view replaces the parent
 * container's children. Impressions go to ImpressionSender through the MWCommonRequestInterface
 * methods with the shared mSessionId, and clicks go through performAdClicked.
 */
package com.lorrera.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lorrera.LorreraSDK;
import com.lorrera.VastParser.adsplay.VastLog;
import com.lorrera.adapters.AdapterObject;
import com.lorrera.adapters.JsonAdapter;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationManager;
import com.lorrera.manager.Utils;
import com.lorrera.manager.iFenneraMediationCallback;
import com.lorrera.manager.nativeadview.NativeAdView;
import com.lorrera.manager.nativeadview.NativeAdViewItem;
import com.lorrera.manager.nativeadview.NativeAdViewItemModel;
import com.lorrera.sdk.api.MWRequestSortList;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.ImpressionSender;
import com.lorrera.sdk.api.common.MWCommonRequestInterface;
import com.lorrera.sdk.callback.iBannerCallback;
import com.lorrera.sdk.loader.MMAdData;
import com.lorrera.sdk.models.AdDataModel;

import java.io.IOException;

import org.json.JSONObject;

public class LorreraFrameBannerView extends FrameLayout implements MWCommonRequestInterface {
//==========================================================================

    private Context mContext;
    /**
     * When this is null, loadAd reports "No UnitId" and sends no request.
     */
    private String mBannerUnitID;
    /**
     * Replaced by a new instance on each successful sort-list response.
     */
    private MediationManager mediationManager;

    private iBannerCallback mIBannerAdCallback = null;
    /**
     * This is the item handed to MediationManager. The first constructor builds it from the
     * caller's ids, and the second builds it from the network layout model.
     */
    private NativeAdViewItem nativeAdViewItem;
    private NativeAdView nativeAdView;
    /**
     * Only the second constructor creates this view. With the first constructor it stays null, so
     * every JSON ad renders in nativeAdView.
     */
    private NativeAdView networkAdnativeAdView;

    /**
     * adDataModel, pUrl and logoUrl are all filled by updateUIWith, and the click handlers read
     * them.
     */
    private AdDataModel adDataModel;
    private String pUrl;
    private String logoUrl;

    /**
     * The caller's container: layouts are inflated into it, and adapter-supplied views replace its
     * children.
     */
    private FrameLayout containerView;

    /**
     * Reset to an empty string at the start of each loadAd and filled from the response, so every
     * impression for one load carries the same session id.
     */
    private String mSessionId;

//==========================================================================

    public LorreraFrameBannerView(@NonNull Context context, String unitId, FrameLayout parent, int viewLayoutID, int mediaViewContainerID, int adImageViewID, int adLogoImageViewID, int titleViewID, int descriptionViewID, int gotoSiteButtonID, int infoLogoImageViewContainerID, int infoLogoImageViewID) {
        super(context);

        mContext = context;
        containerView = parent;
        setUnitID(unitId);

        // In this constructor a single layout item serves both in-house and network ads.
        nativeAdViewItem = new NativeAdViewItem(mContext, containerView, viewLayoutID, mediaViewContainerID, adImageViewID, adLogoImageViewID,
                titleViewID, descriptionViewID, gotoSiteButtonID, infoLogoImageViewContainerID, infoLogoImageViewID);
        nativeAdView = new NativeAdView(context, nativeAdViewItem);
        // The call-to-action button and the whole ad view both route to performAdClicked.
        nativeAdView.setCtaButtonOnClickListener((v) -> {
            performAdClicked();
        });

        nativeAdView.setOnClickListener((v) -> {
            performAdClicked();
        });

        // Here the info logo only opens logoUrl and sends no click trackers, unlike in the custom
        // constructor.
        nativeAdView.setInfoLogoViewOnClickListener((v) -> {
            if (logoUrl != null && logoUrl.isEmpty() == false) {
                Utils.getBrowserPackageName(mContext, logoUrl, false);
            }
        });

        LorreraSDK.initSDK(mContext);
    }

/**==========================================================================

 커스텀 네이티브 요청시에 사용하는 생성자

 ==========================================================================**/
    public LorreraFrameBannerView(Context context, String unitId, FrameLayout parent, NativeAdViewItemModel nativeAdViewItemModel, NativeAdViewItemModel networkAdViewItemModel) {
        super(context);
        mContext = context;
        containerView = parent;
        setUnitID(unitId);

        // The ids for the in-house layout are read from the first model.
        int viewLayoutID = nativeAdViewItemModel.getViewLayoutID();
        int mediaViewContainerID = nativeAdViewItemModel.getMediaViewContainerID();
        int adImageViewID = nativeAdViewItemModel.getAdImageViewID();
        int adLogoImageViewID = nativeAdViewItemModel.getAdLogoImageViewID();
        int titleViewID = nativeAdViewItemModel.getTitleViewID();
        int descriptionViewID = nativeAdViewItemModel.getDescriptionViewID();
        int gotoSiteButtonID = nativeAdViewItemModel.getGotoSiteButtonID();
        int infoLogoImageViewContainerID = nativeAdViewItemModel.getInfoLogoImageViewContainerID();
        int infoLogoImageViewID = nativeAdViewItemModel.getInfoLogoImageViewID();

        NativeAdViewItem inHouseAdViewItem = new NativeAdViewItem(mContext, containerView, viewLayoutID, mediaViewContainerID, adImageViewID, adLogoImageViewID,
                titleViewID, descriptionViewID, gotoSiteButtonID, infoLogoImageViewContainerID, infoLogoImageViewID);

        nativeAdView = new NativeAdView(context, inHouseAdViewItem);

        // The network layout ids come from the second model and are used to build a separate view.
        int networkViewLayoutID = networkAdViewItemModel.getViewLayoutID();
        int networkAdLayoutMediaViewContainerID = networkAdViewItemModel.getMediaViewContainerID();
        int networkAdImageViewID = networkAdViewItemModel.getAdImageViewID();
        int networkAdLogoImageViewID = networkAdViewItemModel.getAdLogoImageViewID();
        int networkTtitleViewID = networkAdViewItemModel.getTitleViewID();
        int networkDescriptionViewID = networkAdViewItemModel.getDescriptionViewID();
        int networkGotoSiteButtonID = networkAdViewItemModel.getGotoSiteButtonID();
        int networkInfoLogoImageViewContainerID = networkAdViewItemModel.getInfoLogoImageViewContainerID();
        int networkInfoLogoImageViewID = networkAdViewItemModel.getInfoLogoImageViewID();

        // nativeAdViewItem is assigned the network layout here, so MediationManager receives this
        // item rather than the in-house one.
        nativeAdViewItem = new NativeAdViewItem(mContext, containerView, networkViewLayoutID, networkAdLayoutMediaViewContainerID, networkAdImageViewID, networkAdLogoImageViewID,
                networkTtitleViewID, networkDescriptionViewID, networkGotoSiteButtonID, networkInfoLogoImageViewContainerID, networkInfoLogoImageViewID);

        networkAdnativeAdView = new NativeAdView(mContext, nativeAdViewItem);

        nativeAdView.setCtaButtonOnClickListener((v) -> {
            performAdClicked();
        });

        nativeAdView.setOnClickListener((v) -> {
            performAdClicked();
        });

        // In both views of this constructor, an info-logo tap opens logoUrl and also sends click
        // trackers once ad data exists.
        nativeAdView.setInfoLogoViewOnClickListener((v) -> {
            LogPrint.d("!!!2");
            if (logoUrl != null && logoUrl.isEmpty() == false) {
                Utils.getBrowserPackageName(mContext, logoUrl, false);
            }

            if (adDataModel != null) {
                CommonUtils.sendClickTrackersEvent(mContext, adDataModel);
            }
        });

        networkAdnativeAdView.setCtaButtonOnClickListener((v) -> {
            performAdClicked();
        });

        networkAdnativeAdView.setOnClickListener((v) -> {
            performAdClicked();
        });

        networkAdnativeAdView.setInfoLogoViewOnClickListener((v) -> {
            LogPrint.d("!!!3");
            if (logoUrl != null && logoUrl.isEmpty() == false) {
                Utils.getBrowserPackageName(mContext, logoUrl, false);
            }

            if (adDataModel != null) {
                CommonUtils.sendClickTrackersEvent(mContext, adDataModel);
            }

        });


        LorreraSDK.initSDK(mContext);
    }

//==========================================================================

    private void updateUIWith(String jsonData, boolean needShowLogoView, String exId) {
        // The parsing and view updates run in a task posted to the main looper, because callers
        // may be on other threads.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            try {
                LogPrint.d("updateUIWith", jsonData);

                JSONObject jsonObject = new JSONObject(jsonData);
                // Expects {"data":{"data":[{...}],"logoUrl":"..."}}. A missing level throws, the
                // exception is only printed, and then no view is updated.
                JSONObject json = jsonObject.getJSONObject("data").getJSONArray("data").getJSONObject(0);

                adDataModel = new AdDataModel(json);
                // optString yields an empty string when pUrl is absent, so performAdClicked then
                // opens no browser.
                pUrl = json.optString("pUrl");

                logoUrl = jsonObject.getJSONObject("data").optString("logoUrl");

                LogPrint.d("exId : " + exId);
                // The network view is chosen only when it exists and exId starts with neither
                // listed prefix. For example, exId "ABC" under the custom constructor renders in
                // networkAdnativeAdView, while an exId with either prefix renders in nativeAdView.
                if (networkAdnativeAdView != null && (exId.startsWith("MOBWADS") == false && exId.startsWith("MOBWITHAD") == false)) {
                    networkAdnativeAdView.updateUIWith(jsonData, needShowLogoView);
                } else {
                    nativeAdView.updateUIWith(jsonData, needShowLogoView);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

//==========================================================================

    /**
     * 자체 네트워크 광고 호출 함수
     */
    @Override
    public void sendSortListImpression(final Context c, String unitID, String prdtCode, String sessionId) {
        // Sent once per "01" response, with the list's product code and the new session id.
        ImpressionSender.sendSortListImpression(this, c, unitID, prdtCode, sessionId);
    }

    /**===========================================================================

     광고 호출 알림 전송 함수

     ==========================================================================**/
    @Override
    public void sendDspImpression(final Context c, String sessionID, String unitID, String prdtCode, String useServer) {
        // Sent from onAdRequest, with the string that mediation passes for the adapter being
        // requested.
        ImpressionSender.sendDspImpression(this, c, sessionID, unitID, prdtCode, useServer);
    }

    /**===========================================================================

     광고 converting 알림 전송 함수

     ==========================================================================**/
    @Override
    public void sendImpressionWith(final Context c, String sessionId, String unitID) {
        ImpressionSender.sendImpressionWith(this, c, sessionId, unitID);
    }

    /**===========================================================================

     실패한 어댑터 알림 전송 함수

     ==========================================================================**/
    @Override
    public void sendPassBackImpression(Context c, String sessionID, String unitID, String prdtCode, String adapString) {
        // Sent from onAdFailedAdapterName with the name of the adapter that failed, so each failed
        // adapter is reported under the current session.
        ImpressionSender.sendPassBackImpression(this, c, sessionID, unitID, prdtCode, adapString);
    }

//==========================================================================

    /**
     * 이 배너함수는 광고를 가져오는 함수입니다.
     */
    public void loadAd() {

        // Cleared first, so a request that fails before a response arrives leaves no session id
        // from an earlier load.
        mSessionId = "";

        // A missing network is reported and the load stops here.
        if (Utils.isConnectNetwork(mContext) == false) {
            if (mIBannerAdCallback != null) {
                LogPrint.d("banner loadAd noConnectNetwork");
                mIBannerAdCallback.onLoadedAdInfo(false, "noConnectNetwork");
            }
            return;
        }

        // Likewise, a null unit id is reported and no request is made.
        if (mBannerUnitID == null) {
            if (mIBannerAdCallback != null) {
                mIBannerAdCallback.onLoadedAdInfo(false, "No UnitId");
            }
            return;
        }

        new MWRequestSortList(mContext, mBannerUnitID).execute(new LorreRaApiCallback() {
            @Override
            public void onSuccess(String jsonResult) {
                VastLog.log("onResponse : ", jsonResult);

                try {
                    JSONObject resultObject = new JSONObject(jsonResult);
                    // 성공은 01
                    if (TextUtils.equals(resultObject.optString("code"), "01") == true) {

                        // Stored before any impression is sent, because every mediation callback
                        // below reads this field.
                        mSessionId = resultObject.optString("sessionId");
                        final JSONObject data = resultObject.getJSONObject("data");

                        // The product code is read again from data on each callback instead of
                        // being cached.
                        sendSortListImpression(mContext, mBannerUnitID, data.optString("advrtsPrdtCode"), mSessionId);

                        mediationManager = new MediationManager(mContext, data, "NATIVE_AD", null, nativeAdViewItem, true);
                        mediationManager.LoadMediation(new iFenneraMediationCallback() {
                            @Override
                            public void onAdFailedAdapterName(String adapterName) {
                                sendPassBackImpression(mContext, mSessionId, mBannerUnitID, data.optString("advrtsPrdtCode"), adapterName);
                            }

                            @Override
                            public void onAdRequest(String string) {
                                sendDspImpression(mContext, mSessionId, mBannerUnitID, data.optString("advrtsPrdtCode"), string);
                            }

                            @Override
                            public void onAdAdapter(AdapterObject adapterObject) {
                                try {
                                    MMAdData adData = adapterObject.getAdData();
                                    // A JSON payload takes priority: it is rendered, reported as
                                    // success, and the method returns.
                                    if (adData != null && adData.jsonData != null && adData.jsonData.isEmpty() == false) {
                                        updateUIWith(adData.jsonData, adData.needShowInfoLogo(), adData.exid);

                                        if (mIBannerAdCallback != null) {
                                            mIBannerAdCallback.onLoadedAdInfo(true, "");
                                        }

                                        return;
                                    } else if (adapterObject instanceof JsonAdapter) {
                                        onAdFailedToLoad(adapterObject, "No fill");
                                        return;
                                    }

                                    LogPrint.d(mBannerUnitID + " : onAdAdapter : " + adapterObject.getName());

                                    boolean isLoaded = false;
                                    String errorMsg = "";

                                    // Other adapters supply their own view, which replaces
                                    // everything in the container.
                                    if (adapterObject.getAdView() == null) {
                                        errorMsg = "NO AD View";
                                    } else {
                                        containerView.removeAllViews();

                                        if (adapterObject.getAdView() != null) {
                                            containerView.addView((View) adapterObject.getAdView());
                                            isLoaded = true;
                                        } else {
                                            isLoaded = false;
                                            errorMsg = "NO AD View";
                                        }
                                    }

                                    if (mIBannerAdCallback != null) {
                                        mIBannerAdCallback.onLoadedAdInfo(isLoaded, errorMsg);
                                    }
                                } catch (Exception e) {
                                    LogPrint.d("onAdAdapter Exception : " + e.getMessage());
                                    // 여기서 런타임 에러 잡아버림..
                                    if (mIBannerAdCallback != null) {
                                        // Any runtime error while attaching the view is reported
                                        // as a failed load, with the message appended.
                                        mIBannerAdCallback.onLoadedAdInfo(false, "NO AD View - " + e.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onAdCancel() {
                            }

                            @Override
                            public void onAdSkip() {
                            }

                            @Override
                            public void onAdComplete() {
                            }

                            @Override
                            public void onAdClosed() {
                            }

                            @Override
                            public void onAdClicked() {
                                // Clicks reported by mediation notify the listener and send
                                // trackers, but unlike performAdClicked they open no URL.
                                if (mIBannerAdCallback != null) {
                                    mIBannerAdCallback.onAdClicked();
                                }

                                if (adDataModel != null) {
                                    CommonUtils.sendClickTrackersEvent(mContext, adDataModel);
                                }
                            }

                            @Override
                            public void onAdImpression() {
                            }

                            @Override
                            public void onAdDisplayed() {
                            }

                            @Override
                            public void onLoadedAdData(String adData, AdapterObject adapterObject) {
                                LogPrint.d("onLoadedAdData : " + adapterObject.getName() + " : " + adData);
                            }

                            @Override
                            public void onAdFailedToLoad(AdapterObject adapterObject, String errorCode) {
                                if (adapterObject != null) {
                                    LogPrint.d("onAdFailedToLoad : " + adapterObject.getName());
                                } else {
                                    VastLog.log("onAdFailedToLoad : [Null Adapter] ", errorCode);
                                }

                                if (mIBannerAdCallback != null) {
                                    mIBannerAdCallback.onLoadedAdInfo(false, "No fill");
                                }

                            }

                            @Override
                            public void onAdFailedToOpen() {
                            }

                            @Override
                            public void onAppFinish() {
                            }
                        });

                    } else {
                        // A code other than "01" is reported with the server's message, and no
                        // mediation starts.
                        if (mIBannerAdCallback != null) {
                            mIBannerAdCallback.onLoadedAdInfo(false, resultObject.optString("message"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    // Any exception while parsing the response or setting up mediation is reported
                    // as a failed load.
                    if (mIBannerAdCallback != null) {
                        mIBannerAdCallback.onLoadedAdInfo(false, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                LogPrint.d("sendCallTime api error : " + e.getLocalizedMessage());

                // Transport failures are posted to the main looper before the listener is called.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    if (mIBannerAdCallback != null)
                        mIBannerAdCallback.onLoadedAdInfo(false, e.getLocalizedMessage());
                });
            }
        });
    }

    public void performAdClicked() {
        // The listener hears onAdClicked only when pUrl is non-empty, but click trackers are sent
        // whenever adDataModel exists.
        if (pUrl != null && pUrl.isEmpty() == false) {
            Utils.getBrowserPackageName(mContext, pUrl, false);

            if (mIBannerAdCallback != null) {
                LogPrint.d("onAdClicked");
                mIBannerAdCallback.onAdClicked();
            }
        }

        if (adDataModel != null) {
            CommonUtils.sendClickTrackersEvent(mContext, adDataModel);
        }
    }

    /**
     * Set this before loadAd so that the network and unit-id failures, which end the load at once,
     * reach the listener.
     */
    public void setAdListener(iBannerCallback bannerAdCallback) {
        try {
            mIBannerAdCallback = bannerAdCallback;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect at the next loadAd; passing null makes that call report "No UnitId".
     */
    public void setUnitID(String unitId) {
        mBannerUnitID = unitId;
    }
}

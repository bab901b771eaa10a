/*
 * Loads one interstitial ad through server-driven mediation and shows it on request. load() checks
 * connectivity and requests a sort list keyed by the unit id. On code "01" it hands the response's
 * data object to a MediationManager, which reports back the adapter that filled; show() later
 * displays that stored adapter. setUnitId and setAdListener must run before load(), because the
 * unit id is read while building the request and every report is skipped when no listener is set.
 * mSessionId and the data object are shared across the mediation callbacks and go into each
 * impression report.
 */
package com.lorrera.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorrera.LorreraSDK;
import com.lorrera.VastParser.adsplay.VastLog;
import com.lorrera.adapters.AdapterObject;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationManager;
import com.lorrera.manager.FenneraHttpService;
import com.lorrera.manager.Utils;
import com.lorrera.manager.iFenneraMediationCallback;
import com.lorrera.sdk.api.common.MWCommonRequestInterface;
import com.lorrera.sdk.callback.iInterstitialCallback;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class TransitionDialog implements MWCommonRequestInterface {

    /**
     * Used for the connectivity check, the HTTP request, impression reports and the mediation
     * manager.
     */
    private Context mContext;
    /**
     * Whatever value is set when load() runs is sent as mediaScriptNo and included in the
     * impression reports.
     */
    private String mUnitId = "";
    /**
     * Read afresh at each report rather than captured, so replacing it mid-load sends later
     * reports to the new listener.
     */
    private iInterstitialCallback mInterstitialAdCallback = null;
    private MediationManager mediationManager;
    /**
     * Cleared at the start of each load and filled from the sessionId of a "01" response. Passback
     * and DSP reports read it at the moment they fire.
     */
    private String mSessionId;
    /**
     * Set only when mediation reports a non-null adapter; isLoaded() and show() both depend on it.
     */
    private AdapterObject mInterstitialAdapter;

    public TransitionDialog(Context context) {
        this.mContext = context;
        // LorreraSDK.initSDK runs with this context for every new instance.
        LorreraSDK.initSDK(mContext);
    }

    public boolean isLoaded() {
        // Stays false until a load has stored an adapter and that adapter reports itself loaded.
        return mInterstitialAdapter != null && mInterstitialAdapter.isLoaded();
    }

    public void load() {
        // With no network, the listener receives (false, "noConnectNetwork") and no request is
        // sent.
        if(!Utils.isConnectNetwork(mContext)) {
            if (mInterstitialAdCallback != null) {
                LogPrint.d("Interstitial loadAd noConnectNetwork");
                mInterstitialAdCallback.onLoadedAdInfo(false, "noConnectNetwork");
            }
            return;
        }
        mSessionId = "";
        if(!Utils.isConnectNetwork(mContext)) {
            if(mInterstitialAdCallback != null) {
                LogPrint.d("banner loadAd noConnectNetwork");
                mInterstitialAdCallback.onLoadedAdInfo(false,"noConnectNetwork");
            }
        }
        // The query carries the unit id as mediaScriptNo, and osType is fixed to android.
        HashMap<String, String> params = new HashMap<>();
        params.put("mediaScriptNo", mUnitId);
        params.put("osType", "android");

        // Only the fill notification is posted to the main looper. onLoadedAdInfo(false, ...) from
        // onFailure, an error status, a non-"01" code or a parse error runs on the thread that
        // delivers this callback.
        FenneraHttpService.get(mContext, "https://sele.adplatform.example/sortlist/v3/sdk", params).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors such as timeouts or an unreachable host arrive here, and the
                // exception's localized message becomes the error text.
                LogPrint.d("sendCallTime api error : "+e.getLocalizedMessage());
                if(mInterstitialAdCallback != null) {
                    mInterstitialAdCallback.onLoadedAdInfo(false,e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only a 2xx status with a body is parsed; every other response goes to the HTTP
                // status branch.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // string() reads the whole body into memory and closes it, so this path
                        // needs no explicit close.
                        String bodyString = response.body().string();
                        JSONObject jsonObject = new JSONObject(bodyString);
                        // optString returns "" for a missing code, and TextUtils.equals is
                        // null-safe. For example, {"code":"02","message":"busy"} ends as
                        // onLoadedAdInfo(false, "busy").
                        if (TextUtils.equals(jsonObject.optString("code"), "01")) {
                            mSessionId = jsonObject.optString("sessionId");
                            // getJSONObject throws JSONException when data is absent, and the
                            // catch below reports that as a load failure.
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The sort-list impression is sent before mediation starts, using
                            // advrtsPrdtCode from data and the session id just read.
                            sendSortListImpression(mContext, mUnitId, data.optString("advrtsPrdtCode"), mSessionId);
                            // Each successful load builds a new manager and overwrites the
                            // previous reference.
                            mediationManager = new MediationManager(mContext, data, "TRANSITION", null, null, false);
                            mediationManager.LoadMediation(new iFenneraMediationCallback() {

                                @Override
                                public void onAdAdapter(AdapterObject adapterObject) {
                                    // A null adapter means mediation ended without a fill.
                                    if(adapterObject == null) {
                                        if(mInterstitialAdCallback != null) {
                                            mInterstitialAdCallback.onLoadedAdInfo(false,"No fill");
                                        }
                                    } else {
                                        LogPrint.d("onAdAdapter : "+adapterObject.getName());
                                        // The adapter is stored before the notification is posted,
                                        // so isLoaded() and show() can see it when the listener
                                        // reacts.
                                        mInterstitialAdapter = adapterObject;
                                        if(mInterstitialAdCallback != null) {
                                            // Posting to the main looper runs the success report
                                            // on the UI thread. The post only happens if a
                                            // listener is set at this moment.
                                            new Handler(Looper.getMainLooper()).post(() -> notifyAdLoaded());
                                        }
                                    }
                                }
                                // Reads the listener field when the posted task runs, not when it
                                // was posted.
                                private void notifyAdLoaded() {
                                    mInterstitialAdCallback.onLoadedAdInfo(true, "");
                                }
                                @Override
                                public void onAdFailedToLoad(AdapterObject adapterObject, String errorCode) {
                                    // A failed adapter is destroyed before the listener hears "No
                                    // fill"; a null adapter skips the destroy step.
                                    if(adapterObject != null) {
                                        LogPrint.d("onAdFailedToLoad : "+adapterObject.getName());
                                        adapterObject.destroy();
                                    }
                                    if(mInterstitialAdCallback != null) {
                                        mInterstitialAdCallback.onLoadedAdInfo(false,"No fill");
                                    }
                                }

                                @Override
                                public void onAdFailedAdapterName(String adapterName) {
                                    // Reports each adapter that mediation gave up on as a
                                    // passback, using the current session id and the data's
                                    // advrtsPrdtCode.
                                    sendPassBackImpression(mContext,mSessionId,mUnitId,data.optString("advrtsPrdtCode"),adapterName);
                                }

                                @Override
                                public void onAdRequest(String adapterName) {
                                    // Reports each adapter request as a DSP impression, using the
                                    // same session and product code.
                                    sendDspImpression(mContext,mSessionId,mUnitId,data.optString("advrtsPrdtCode"),adapterName);
                                }
                                // Impression, display, cancel, complete and app-finish events are
                                // not forwarded to the listener.
                                @Override
                                public void onAdImpression() {}

                                @Override
                                public void onAdDisplayed() {}

                                // Clicks, closes and skips map to ADCLICK, CLOSE_AD and SKIP_AD on
                                // the listener's onClickEvent.
                                @Override
                                public void onAdClicked() {
                                    if(mInterstitialAdCallback != null) {
                                        mInterstitialAdCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.ADCLICK);
                                    }
                                }
                                @Override
                                public void onAdCancel() {}

                                @Override
                                public void onAdClosed() {
                                    if(mInterstitialAdCallback != null) {
                                        mInterstitialAdCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.CLOSE_AD);
                                    }
                                }
                                @Override
                                public void onAdComplete() {}
                                @Override
                                public void onAdSkip() {
                                    if(mInterstitialAdCallback != null) {
                                        mInterstitialAdCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.SKIP_AD);
                                    }
                                }
                                @Override
                                public void onAppFinish() {

                                }
                                // Only logs the data: through LogPrint with the adapter name when
                                // there is an adapter, otherwise through VastLog.
                                @Override
                                public void onLoadedAdData(String data1, AdapterObject adapterObject) {
                                    if(adapterObject != null) {
                                        LogPrint.d("onLoadedAdData : "+adapterObject.getName()+" : "+data1);
                                    } else {
                                        VastLog.log("onLoadedAdData : NoAdapter : ",data1);
                                    }
                                }

                                // Forwards an adapter's failure to open to the listener's
                                // onFailOpened.
                                @Override
                                public void onAdFailedToOpen() {
                                    if(mInterstitialAdCallback != null) {
                                        mInterstitialAdCallback.onFailOpened();
                                    }
                                }
                            });
                        } else {
                            // A non-"01" code reports the server's message field, or "" when that
                            // field is absent.
                            if(mInterstitialAdCallback != null) {
                                mInterstitialAdCallback.onLoadedAdInfo(false,jsonObject.optString("message"));
                            }
                        }
                    } catch (Exception e) {
                        // Catches body-read IOExceptions, JSON errors and anything thrown while
                        // setting up mediation on this thread, reporting the exception's localized
                        // message.
                        if(mInterstitialAdCallback != null) {
                            mInterstitialAdCallback.onLoadedAdInfo(false,e.getLocalizedMessage());
                        }
                    }
                } else {
                    // Closing the response releases its connection on the non-success path. For
                    // example, a 503 status is then reported as "HTTP 503".
                    if (response.body() != null) {
                        response.close();
                    }
                    if(mInterstitialAdCallback != null) {
                        mInterstitialAdCallback.onLoadedAdInfo(false,"HTTP " + response.code());
                    }
                }
            }
        });

    }

    /**
     * Must be called before load() for results to reach the listener.
     */
    public void setAdListener(iInterstitialCallback interstitialCallback) {
        this.mInterstitialAdCallback = interstitialCallback;
    }

    /**
     * Must be called before load(); the value is read when the request is built and again in each
     * impression report.
     */
    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void show() {

        // Call only once isLoaded() is true, because mInterstitialAdapter is null until an adapter
        // is stored and dereferencing it then throws NullPointerException. The listener gets
        // onOpened when show() returns true and onFailOpened when it returns false.
        if(mInterstitialAdapter.show()) {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onOpened();
            }
        } else {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onFailOpened();
            }

        }
    }
}

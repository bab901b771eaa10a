/*
 * Receives mediation results for a load started by MediationRunnable and reaches the dialog
 * through runnable.handler.owner. onAdAdapter adopts a ready adapter. onLoadedAdData caches the
 * served JSON and routes by adapter name: bacon data to loadBaconData, the two web adapters to a
 * WebView build, and everything else to a length check and showAd if the dialog is already
 * showing. The remaining methods pass clicks, closes and failures on to the app listener.
 */
package com.fennera.sdk;

import android.os.Handler;
import android.text.TextUtils;

import com.fennera.manager.AdapterObject;
import com.fennera.manager.LogPrint;
import com.fennera.manager.SpManager;
import com.fennera.sdk.callback.iFenneraMediationCallback;

import org.json.JSONObject;

/**
 * 미디에이션 콜백 처리 클래스
 *
 * 네트워크 어댑터 광고 로드 성공 시 adapterObject를 전달받아 광고를 show() 처리한다.
 * mbadapter / mbmixadapter 광고인 경우 웹뷰 화면을 따로 구성한다.
 */
class MediationCallback implements iFenneraMediationCallback {
    final MediationRunnable runnable;

    public MediationCallback(MediationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAdAdapter(AdapterObject adapterObject) {
        // The cache is cleared so that show(), isLoaded() and later loads rely on the adapter
        // rather than on older JSON.
        SpManager.setString(InterstitialDialog.getContext(runnable.handler.owner), "Key.INTERSTITIAL_CACHE_DATA", "");
        runnable.handler.owner.adapter = adapterObject;
        if (runnable.handler.owner.adCallback != null && !runnable.handler.owner.adCallbackSent) {
            runnable.handler.owner.adCallbackSent = true;
            runnable.handler.owner.adCallback.onLoadedAdInfo(true, "");
        }
        // If the dialog is already on screen, the adapter is shown at once and AdShowRunnable
        // reports onClosed 200 ms later.
        if (runnable.handler.owner.isShowing()) {
            runnable.handler.owner.adapter.show();
            new Handler().postDelayed(new AdShowRunnable(this), 200);
        }
        // onOpened is sent only when the dialog is showing; otherwise it comes from show() when
        // the app calls it.
        if (runnable.handler.owner.adCallback != null && runnable.handler.owner.isShowing()) {
            runnable.handler.owner.adCallback.onOpened();
        }
    }

    @Override
    public void onLoadedAdData(String adDataString, AdapterObject adapterObject) {
        if (InterstitialDialog.getAdCallback(runnable.handler.owner) == null) {
            LogPrint.d("Interstitial mInterstitialAdCallback null");
        }
        // Data containing that userid marker takes the same No fill branch as empty data.
        if (!TextUtils.isEmpty(adDataString) && !adDataString.contains("userid=sampleuser01")) {
            try {
                // Stored with a timestamp so show() can use it and the six-minute expiry in
                // loadFromCacheOrNetwork applies.
                SpManager.setString(runnable.handler.owner.context,
                        "Key.INTERSTITIAL_CACHE_DATA",
                        adDataString);
                SpManager.setLong(runnable.handler.owner.context,
                        "Key.INTERSTITIAL_CACHE_DATA_TIME",
                        System.currentTimeMillis());
                LogPrint.d("Interstitial getFenneraAdData adapter : " + adapterObject.getName());
                // For bacon data, success is reported right after loadBaconData starts, and the
                // return skips clearing the adapter below.
                if (adapterObject.getName().toLowerCase().equals("appbacon")) {
                    runnable.handler.owner.baconUnitId = adapterObject.getUnitId();
                    runnable.handler.owner.loadBaconData(adDataString);
                    if (runnable.handler.owner.adCallback != null && !runnable.handler.owner.adCallbackSent) {
                        runnable.handler.owner.adCallbackSent = true;
                        runnable.handler.owner.adCallback.onLoadedAdInfo(true, "");
                    }
                    return;
                }

                if (adapterObject.getName().toLowerCase().equals("mbadapter")
                        || adapterObject.getName().toLowerCase().equals("mbmixadapter")) {
                    final String unitId = adapterObject.getUnitId();
                    // The web page is built 10 ms later by AdapterLoadRunnable; this path sends no
                    // success report itself and leaves that to the web callbacks.
                    new Handler().postDelayed(new AdapterLoadRunnable(this, adapterObject, unitId), 10);
                } else {
                    final JSONObject result = new JSONObject(adDataString);
                    // optInt returns 0 when "length" is missing, so a response without it counts
                    // as no fill and clears the cache.
                    int length = result.getJSONArray("client").getJSONObject(0).optInt("length");
                    if (length == 0) {
                        LogPrint.d("Interstitial getFenneraAdData nofill");
                        SpManager.setString(runnable.handler.owner.context, "Key.INTERSTITIAL_CACHE_DATA", "");
                        if (runnable.handler.owner.adCallback != null && !runnable.handler.owner.dismissed) {
                            runnable.handler.owner.adCallback.onLoadedAdInfo(false, "No fill");
                            runnable.handler.owner.setDismissed(true);
                        }
                        return;
                    }
                    LogPrint.d("Interstitial getFenneraAdData onLoadedAdInfo");
                    if (runnable.handler.owner.adCallback != null && !runnable.handler.owner.adCallbackSent) {
                        runnable.handler.owner.adCallbackSent = true;
                        runnable.handler.owner.adCallback.onLoadedAdInfo(true, "");
                    }
                    // The ad is drawn now only if the app already called show(); otherwise show()
                    // later reads the cached JSON.
                    if (runnable.handler.owner.isShowing()) {
                        runnable.handler.owner.showAd(result, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after the web and plain paths, and after an exception, so show() falls back
            // to the cached JSON instead of an older adapter.
            runnable.handler.owner.adapter = null;
        } else {
            // Empty data or the sample marker is reported as No fill once, then the dialog is
            // closed.
            if (runnable.handler.owner.adCallback != null && !runnable.handler.owner.dismissed) {
                if (!runnable.handler.owner.dismissed) {
                    runnable.handler.owner.adCallback.onLoadedAdInfo(false, "No fill");
                }
                runnable.handler.owner.setDismissed(true);
            }
        }
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdClicked() {
        if (InterstitialDialog.getAdCallback(runnable.handler.owner) != null) {
            InterstitialDialog.getAdCallback(runnable.handler.owner).onClickEvent(Key.INTERSTITIAL_KEYCODE.ADCLICK);
        }
    }

    @Override
    public void onAdFailedToLoad(String msg) {
        // An adapter failure reports No fill once and closes the dialog; there is no move to the
        // next source here.
        if (InterstitialDialog.getAdCallback(runnable.handler.owner) != null && !runnable.handler.owner.dismissed) {
            if (!runnable.handler.owner.dismissed) {
                runnable.handler.owner.adCallback.onLoadedAdInfo(false, "No fill");
            }
            runnable.handler.owner.setDismissed(true);
        }
    }

    @Override
    public void onAdClosed() {
        // An adapter close is reported as a CLOSE click followed by onClosed.
        if (InterstitialDialog.getAdCallback(runnable.handler.owner) != null) {
            InterstitialDialog.getAdCallback(runnable.handler.owner).onClickEvent(Key.INTERSTITIAL_KEYCODE.CLOSE);
            runnable.handler.owner.adCallback.onClosed();
        }
    }

    @Override
    public void onAppFinish() {
    }

    @Override
    public void onAdCancel() {
        // A cancel reports only onClosed, without a click event.
        if (InterstitialDialog.getAdCallback(runnable.handler.owner) != null) {
            InterstitialDialog.getAdCallback(runnable.handler.owner).onClosed();
        }
    }
}

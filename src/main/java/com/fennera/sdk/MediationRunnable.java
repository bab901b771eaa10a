/*
 * Runs on the main looper with a successful ad response from FenneraCallbackHandler. With
 * directLoad it either starts mediation with a MediationManager built from the response and popup
 * type, or, when mediation is off, caches the JSON with a timestamp and reports success once.
 * Without directLoad it shows the response at once and then clears the cache.
 */
package com.fennera.sdk;

import android.text.TextUtils;

import com.fennera.manager.LogPrint;
import com.fennera.manager.MediationManager;
import com.fennera.manager.SpManager;

import org.json.JSONObject;

class MediationRunnable implements Runnable {
    final FenneraCallbackHandler handler;
    final JSONObject data;

    public MediationRunnable(FenneraCallbackHandler handler, JSONObject data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        if (handler.directLoad) {
            // Key.USE_MEDIATION is a static switch, so every dialog takes the same branch.
            if (Key.USE_MEDIATION) {
                InterstitialDialog.setMediationManager(
                        this.handler.owner,
                        new MediationManager(InterstitialDialog.getContext(this.handler.owner),
                                this.data,
                                this.handler.owner.popupType
                        ));

                // MediationCallback keeps this runnable, which is how its callbacks reach the
                // dialog through handler.owner.
                this.handler.owner.mediationManager.LoadMediation(new MediationCallback(this));
            } else {
                // An object with no keys counts as no fill and is reported once, then the dialog
                // is closed.
                if (TextUtils.isEmpty(data.toString()) || data.length() == 0) {
                    LogPrint.d("Interstitial getFenneraAdData1 nofill");
                    if (InterstitialDialog.getAdCallback(handler.owner) != null && !handler.owner.dismissed) {
                        if (!handler.owner.dismissed) {
                            handler.owner.adCallback.onLoadedAdInfo(false, "No fill");
                        }
                        handler.owner.setDismissed(true);
                    }
                    return;
                }

                SpManager.setString(InterstitialDialog.getContext(handler.owner), "Key.INTERSTITIAL_CACHE_DATA", data.toString());
                SpManager.setLong(handler.owner.context, "Key.INTERSTITIAL_CACHE_DATA_TIME", System.currentTimeMillis());
                // Clearing the adapter makes show() read this cached JSON instead of an adapter
                // from an earlier load.
                handler.owner.adapter = null;
                LogPrint.d("Interstitial getFenneraAdData1 onLoadedAdInfo");
                if (handler.owner.adCallback != null && !handler.owner.adCallbackSent) {
                    handler.owner.adCallbackSent = true;
                    handler.owner.adCallback.onLoadedAdInfo(true, "");
                }
            }
        } else {
            InterstitialDialog.showAdData(handler.owner, data, false);
            // The cache is cleared after showing so the same response is not shown again by a
            // later show().
            SpManager.setString(handler.owner.context, "Key.INTERSTITIAL_CACHE_DATA", "");
        }
    }
}

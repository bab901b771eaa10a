/*
 * Receives the server reply for one reward request and relays it to the ad's listener while
 * updating the manager's shared flags. A failure while the app window has no focus is deferred for
 * retry rather than reported. Success ends focus observation for the stored view.
 */
package com.skplanet.skpad.benefit.presentation.reward;

import android.view.View;

import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.core.ad.EventRequestListener;
import com.skplanet.skpad.benefit.core.ad.reward.RewardError;

public class RewardEventRequestListener implements EventRequestListener {

    private final NativeAdRewardManager manager;
    private final RewardEventListener listener;

    public RewardEventRequestListener(NativeAdRewardManager manager, RewardEventListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onFailure(RewardError e) {
        SKPAdLog.d("NativeAdRewardManager", "EventRequestListener:onFailure(), error:" + e.getErrorType() + " hasFocus:" + manager.focused);
        // If the user is still on the landing page, the failure is held back, and the focus
        // listener resends the request on return.
        if (manager.focused == true) {
            if (listener != null) {
                listener.onFailure(RewardResult.getNativeAdRewardResultFromException(e));
            }
        } else {
            manager.rewardDeferred = true;
        }
        // Cleared on both paths so that requestReward can start again.
        manager.rewardInProgress = false;
    }

    @Override
    public void onSuccess() {
        SKPAdLog.d("NativeAdRewardManager", "EventRequestListener:onSuccess()");
        if (listener != null) {
            listener.onSuccess();
        }
        manager.rewardInProgress = false;
        View adView = manager.rewardView;
        // Detaches the focus listener through the stored view in case the old observer is no
        // longer alive.
        if (adView != null) {
            if (manager.viewTreeObserver != null && manager.focusChangeListener != null) {
                manager.removeFocusChangeListener(adView);
            }
        }
    }
}

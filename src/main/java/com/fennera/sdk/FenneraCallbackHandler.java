package com.fennera.sdk;

import android.os.Handler;
import android.os.Looper;

import com.fennera.sdk.callback.iFenneraCommonAdCallback;

import org.json.JSONObject;

/**
 * 광고 데이터 수신 콜백 처리 클래스
 *
 * directLoad가 true이면 미디에이션을 시작하거나 받은 데이터를 캐시한다.
 * directLoad가 false이면 즉시 화면에 광고를 표시한다.
 */
class FenneraCallbackHandler implements iFenneraCommonAdCallback {
    final boolean directLoad;
    final InterstitialDialog owner;

    public FenneraCallbackHandler(InterstitialDialog owner, boolean directLoad) {
        this.owner = owner;
        this.directLoad = directLoad;
    }

    @Override
    public void onLoadedFenneraAdData(boolean isSuccess, JSONObject json, String errorMessage) {
        if (isSuccess) {
            new Handler(Looper.getMainLooper()).post(new MediationRunnable(this, json));
        } else {
            // 광고 요청 실패
            if (InterstitialDialog.getAdCallback(owner) != null && !owner.dismissed) {
                owner.setDismissed(true);
                owner.adCallback.onLoadedAdInfo(false, errorMessage);
            }
        }
    }
}

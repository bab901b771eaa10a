/*
 * Connects a WebView-hosted reward banner with the app. Setup enables JavaScript, registers this
 * object under Name so page script can call lorreraAdClicked and lorreraAdLoaded, and onPageLoaded
 * injects an iframe into a page element. A click stores the reward details and, when
 * Utils.getBrowserPackageName returns true for the landing URL, a click timestamp; the next resume
 * of the same activity then sends a reward request, and on success marks that slot as on inside
 * the iframe through postMessage. A resume without a click asks the server for its time and
 * refreshes every slot from reward history once the stored check interval has passed. Lifecycle
 * callbacks run destroy when the owning activity is destroyed.
 */
package com.lorrera.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.lorrera.LorreraSDK;
import com.lorrera.VastParser.adsplay.VastLog;
import com.lorrera.manager.DateManager;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.SpManager;
import com.lorrera.manager.Utils;
import com.lorrera.sdk.api.MWRequestGetCurrentTime;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.reward.MWRequestReward;
import com.lorrera.sdk.api.reward.MWRequestRewardHistory;
import com.lorrera.sdk.models.MWCurrentTimeResponseModel;
import com.lorrera.sdk.models.reward.MWRewardHistoryResponseModel;
import com.lorrera.sdk.models.reward.MWRewardResponseModel;
import com.lorrera.sdk.utils.MainThreadHandler;

@SuppressLint("JavascriptInterface")
public class LorreraWhoWhoPointBannerBridge {
    /**
     * Global name the page script uses to reach the bridge; destroy removes the interface under
     * the same name.
     */
    public static String Name = "lorreraPointBannerBridge"; //브릿지 명
    private final String mediaCode = "whowho";

    /**
     * Set by lorreraAdClicked and cleared on the next resume of mActivity, so one click leads to
     * at most one reward request.
     */
    private boolean isClicked = false;
    private int rewardPoint;
    /**
     * -1 means no slot has been clicked yet.
     */
    private int rewardIndex;
    private String rewardUnitId;
    private String rewardUnitName;
    private String rewardUUID;
    private String elementId;
    private String userId;

    private final Context mContext;
    private WebView webView;
    private Activity mActivity;

    /**
     * setUp runs before setUserID or setFrameElementId can be called, so the page can reach the
     * bridge while userId and elementId are still empty strings.
     */
    public LorreraWhoWhoPointBannerBridge(@NonNull Activity activity, @NonNull WebView webView){
        this.elementId = "";
        this.userId = "";
        this.rewardUnitId = "";
        this.rewardUUID = "";
        this.rewardPoint = 0;
        this.rewardIndex = -1;
        this.rewardUnitName = "";
        mActivity = activity;
        mContext = activity;
        this.webView = webView;
        setUp();
    }

    /**
     * Registered on the Application, so it receives events for every activity; each handler
     * compares the activity with mActivity by identity and ignores the others.
     */
    android.app.Application.ActivityLifecycleCallbacks lifecycleCallbacks = new android.app.Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            LogPrint.d("[LorreraPointBannerBridge] onActivityDestroyed: " + activity.getLocalClassName());
            // 나와 액티비티가 다르면 무시
            if(activity != mActivity) return;

            LogPrint.d("[LorreraPointBannerBridge] onActivityDestroyed: call destroy()");
            // 액티비티가 destroy되면 직접 destroy 호출
            destroy();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            LogPrint.d("[LorreraPointBannerBridge] onActivityPaused: " + activity.getLocalClassName());
            // 나와 액티비티가 다르면 무시
            if(activity != mActivity) return;

            LogPrint.d("[LorreraPointBannerBridge] onActivityPaused: birdge excute");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogPrint.d("[LorreraPointBannerBridge] onActivityResumed: " + activity.getLocalClassName());
            // 나와 액티비티가 다르면 무시
            if(activity != mActivity) return;

            LogPrint.d("[LorreraPointBannerBridge] onActivityResumed: bridge execute");
            // Example: the user clicks slot 2 worth 10 points and the landing page opens; on
            // return this branch sends unit, user, "10", the formatted click time and the slot's
            // UUID, and on success calls updatePointInfo(2, true).
            if (isClicked) {
                // Timestamp written by lorreraAdClicked when the click was counted.
                long clickTime = SpManager.getPointBridgeInBackgroundTime(mContext);
                String formatedClickTime = DateManager.getDateForPointBanner(clickTime);
                MWRequestReward.requestWith(mContext, mediaCode, rewardUnitId, userId, String.valueOf(rewardPoint), formatedClickTime, rewardUUID, rewardUnitName,
                        new LorreRaApiResponseCallback<MWRewardResponseModel>(){
                            @Override
                            public void onSuccess(MWRewardResponseModel data) {
                                LogPrint.d("onSuccess: "+ data.toString());
                                // A failed or unsuccessful response is only logged, so the slot
                                // stays as the page last showed it. The callback reads rewardIndex
                                // when it runs, not when the request was sent.
                                if(data.data != null && data.data.isSuccess()){
                                    updatePointInfo(rewardIndex, true);
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                LogPrint.e("onFailure: "+e.getMessage());
                            }
                        });
            } else {
                // With no pending click, a resume refreshes slot states only if the server-side
                // check interval has elapsed.
                requestChcekResetPointInfo();
            }
            isClicked = false;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    private void setUp() {
        if(webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // Exposes every public @JavascriptInterface method of this object to page script.
            webView.addJavascriptInterface(this, Name);
        }

        // 액티비티 생명주기 콜백 등록
        if(mActivity != null){
            ((Application)mActivity.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }

        // initSDK runs only when no ADID is stored; onPageLoaded reads the same key to build the
        // iframe URL.
        String deviceId = SpManager.getString(mContext, "Key.ADID");
        if(deviceId == null || deviceId.isEmpty()) {
            LorreraSDK.initSDK(mContext);
        }
    }

    private void updatePointInfo(int index, boolean data) {
        // WebView methods must be called on the main thread, and this method is reached from
        // network callbacks.
        MainThreadHandler.post(() -> {
            // Finds the iframe by the fixed id that addIframeToElement gives it and posts the slot
            // state; for index 3 and data false the message is { index : 3, isOn: false }.
            String javaScript = "document.getElementById('lorrera_whowho_iframe').contentWindow.postMessage( { index : "+index+", isOn: "+data+" }, \"https:/www.adserver.example\" );";
            VastLog.log("updatePointInfo: ", javaScript);

            try {
                // After destroy, webView is null; the resulting exception is caught and logged
                // here.
                webView.evaluateJavascript(javaScript, null);
            }
            catch (Exception e) {
                LogPrint.e("포인트 정보 업데이트 에러 : " + e.getLocalizedMessage());
            }
        });
    }

    private void updatePointInfoAll() {
        // Fetches reward history for userId and sends one postMessage per entry, using the entry's
        // slot and its rewarded flag.
        MWRequestRewardHistory.requestWith(mContext, mediaCode, userId, -1,
                new LorreRaApiResponseCallback<MWRewardHistoryResponseModel>(){
                    @Override
                    public void onSuccess(MWRewardHistoryResponseModel data) {
                        LogPrint.d("onSuccess: "+ data.toString());
                        data.datas.forEach(rewardHistoryModel -> {
                            int slot = rewardHistoryModel.slot;
                            boolean isRewarded = rewardHistoryModel.isRewarded();
                            updatePointInfo(slot, isRewarded);
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        LogPrint.e("onFailure: "+e.getMessage());
                    }
                });
    }

    /**
     * targetId and iframeUrl are concatenated directly into the script text. The element's whole
     * content is replaced by the iframe, and a missing element only produces a console error in
     * the page.
     */
    private void addIframeToElement(String targetId, String iframeUrl) {
        String javascript = "javascript:(function() { " +
                "  var element = document.getElementById('" + targetId + "'); " +
                "  if (element) { " +
                "      element.innerHTML = " +
                "           '<iframe id=\"lorrera_whowho_iframe\" style=\"width: 100%; height: 100%; border: none;\" src=\"" + iframeUrl + "\"></iframe>'; " +
                "  } else { " +
                "      console.error('Element with id " + targetId + " not found'); " +
                "  }" +
                "})();";


        if(webView != null) {
            // Does nothing after destroy, because webView is then null.
            webView.evaluateJavascript(javascript, result -> LorreraWhoWhoPointBannerBridge.logJsResult(result));
        }
    }

    // 결과를 로그로 출력하는 함수
    private static void logJsResult(String result) {
        VastLog.log("JavaScript Execution Result: ", result);
    }

    public void setUserID(String userID) {
        userId = userID;
    }
    public void setFrameElementId(String targetId) {
        this.elementId = targetId;
    }

    /**
     * Needs the page to be loaded and setFrameElementId to have been called; otherwise the lookup
     * uses an empty id, the element is not found and no iframe is added.
     */
    public void onPageLoaded() {
        // 현재 시각 기준 UUID 슬롯(0~4)을 로그로 출력
        int currentIndex = (int) (System.currentTimeMillis() % 5);
        // This UUID is only logged; reward requests take their UUID by the clicked index in
        // lorreraAdClicked.
        String currentUUID = SpManager.getPointBridgeBannerUUID(mContext, currentIndex);
        LogPrint.d("fetched uuid at " + currentIndex + " : " + currentUUID);

        String AdId = SpManager.getString(mContext, "Key.ADID");
        String frameContentUrl = "https://www.adserver.example/api/banner/app/vp/v1/whowho/simpleRewardFrame?advertId=" + AdId;
        addIframeToElement(elementId, frameContentUrl);
    }

    private void requestChcekResetPointInfo() {
        requestChcekResetPointInfo(true);
    }

    /**
     * When the check interval has passed, isNeedUpdateInfo chooses between only saving the new
     * refresh time and also reloading every slot.
     */
    private void requestChcekResetPointInfo(boolean isNeedUpdateInfo) {
        /*
         * 서버로부터 시간초기화 시간을 조회
         */
        MWRequestGetCurrentTime.request(mContext, new LorreRaApiResponseCallback<MWCurrentTimeResponseModel>() {
            private void handleTimeResponse(MWCurrentTimeResponseModel data) {
                try {
                    long lastRefreshedTime = SpManager.getPointBannerRefreshedTime(mContext);

                    long currentTimeInMillis = data.timeModel.getDateTimeMillis();
                    // The server gives the interval in minutes; for example, 30 becomes 1,800,000
                    // ms.
                    long pointCheckInterval = (long) data.timeModel.getPointCheckTime() * 60 * 1000;

                    // 마지막 초기화 기록 + 포인트 체크 간격이 현재 시간보다 작거나 같을 경우
                    // 초기화 및 isNeedUpdateInfo가 true이면 업데이트
                    if(lastRefreshedTime + pointCheckInterval <= currentTimeInMillis) {
                        // Example: last refresh at 10:00 with a 30-minute interval; a server time
                        // of 10:29 does nothing, and 10:30 or later saves the server time and
                        // interval and then refreshes. Server time is used rather than the device
                        // clock.
                        MainThreadHandler.post(() -> {
                            SpManager.setPointBannerRefreshedTime(mContext, currentTimeInMillis);
                            SpManager.setPointBannerIntervalTime(mContext, pointCheckInterval);
                            if (isNeedUpdateInfo) {
                                updatePointInfoAll();
                            }
                        });
                    }
                }
                catch (Exception e) {
                    // Any exception while reading the response, such as a missing time model,
                    // falls back to a full refresh when one was requested.
                    LogPrint.e("onSuccess: " + e.getMessage());
                    if (isNeedUpdateInfo) {
                        updatePointInfoAll();
                    }
                }
            }

            @Override
            public void onSuccess(MWCurrentTimeResponseModel data) {
                handleTimeResponse(data);
            }

            @Override
            public void onFailure(Exception e) {
                LogPrint.e("onFailure: "+e.getMessage());
                // A failed time request refreshes all slots even when isNeedUpdateInfo is false.
                updatePointInfoAll();
            }
        });
    }

    /**
     * Called by onActivityDestroyed or by the owner. A second call skips both removals because the
     * references are already null.
     */
    public void destroy() {
        LogPrint.d("[LorreraPointBannerBridge] destroy: " + (mActivity != null ? mActivity.getLocalClassName() : "Activity is already null"));
        if(webView != null) {
            webView.removeJavascriptInterface(Name);
        }
        if(mActivity != null) {
            LogPrint.d("[LorreraPointBannerBridge] destroy: remove ActivityLifeCycleCallback");
            ((Application)mActivity.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        mActivity = null;
        webView = null;
    }

    @JavascriptInterface
    public void lorreraAdClicked(int index, String unitId, String unitName, int point, String landingUrl){
        LogPrint.d("lorreraAdClicked: "+index+", Unit ID : " + unitId + ", Point : " + point + ", LandingUrl : " + landingUrl);

        rewardUnitId = unitId;
        rewardIndex = index;
        rewardPoint = point;
        // The UUID is looked up per clicked slot, so every slot keeps its own stored identifier.
        rewardUUID = SpManager.getPointBridgeBannerUUID(mContext, index);
        rewardUnitName = unitName;

        // The click counts only when this call returns true; otherwise the next resume takes the
        // interval-check path instead.
        isClicked = Utils.getBrowserPackageName(mContext, landingUrl, false);

        // 클릭 시간을 기록
        if (isClicked) {
            SpManager.setPointBridgeInBackgroundTime(mContext, System.currentTimeMillis());
        }
    }

    @JavascriptInterface
    public void lorreraAdLoaded() {
        updatePointInfoAll();
    }
}

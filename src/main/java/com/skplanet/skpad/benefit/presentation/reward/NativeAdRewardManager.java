/*
 * Runs the reward flow for a native ad that the user has opened. requestReward chooses between
 * posting a reward request at once (for action-type ads or ads with no reward delay) and watching
 * window focus to measure how long the user stays away. When focus is lost, a request is scheduled
 * for the reward delay. Coming back too early cancels it with TOO_SHORT_TO_PARTICIPATE, and coming
 * back after a deferred request retries it immediately. A fallback check runs after the delay plus
 * five seconds if focus was never lost. All runnables go through one handler and share the mutable
 * fields below with RewardEventRequestListener.
 */
package com.skplanet.skpad.benefit.presentation.reward;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.SKPAdBenefitBase;
import com.skplanet.skpad.benefit.core.ad.CampaignEventDispatcher;
import com.skplanet.skpad.benefit.core.ad.ClickUrlBuilder;
import com.skplanet.skpad.benefit.core.ad.EventRequestListener;
import com.skplanet.skpad.benefit.core.ad.domain.model.RewardRequest;
import com.skplanet.skpad.benefit.core.models.Ad;
import com.skplanet.skpad.benefit.core.models.Creative;
import com.skplanet.skpad.benefit.core.models.Event;
import com.skplanet.skpad.benefit.core.models.UserProfile;
import com.skplanet.skpad.benefit.core.utils.PlatformUtils;
import com.skplanet.skpad.benefit.presentation.Launcher;
import com.skplanet.skpad.benefit.presentation.common.VisibilityTracker;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;
import com.skplanet.skpad.benefit.presentation.os.NetworkStatus;

/**
 * Fields are public so RewardEventRequestListener can read the focus state and reset the progress
 * and deferral flags.
 */
public class NativeAdRewardManager {

    public final CampaignEventDispatcher eventDispatcher;
    /**
     * Every runnable is posted to and removed from this single handler, so removeCallbacks only
     * finds runnables posted through it.
     */
    public final Handler handler;

    /**
     * Pending reward runnable, or null when none is scheduled; the runnables and
     * cancelRewardRequest clear it.
     */
    public Runnable rewardRequestRunnable;
    /**
     * If this is set and still reports the ad as visible when a reward runnable runs, the request
     * is dropped with TOO_SHORT_TO_PARTICIPATE.
     */
    public VisibilityTracker visibilityTracker;
    public final Launcher launcher;
    /**
     * Last hasFocus value seen by the focus listener; RewardEventRequestListener uses it to choose
     * between reporting a failure and deferring it.
     */
    public boolean focused;
    /**
     * Becomes true once the window loses focus after a request, so a later gain of focus counts as
     * the user returning; requestReward resets it to false.
     */
    public boolean awaitingFocus;
    /**
     * Observer that holds focusChangeListener, kept so that the same listener can be removed
     * later.
     */
    public ViewTreeObserver viewTreeObserver;
    public ViewTreeObserver.OnWindowFocusChangeListener focusChangeListener;
    /**
     * Wall-clock milliseconds when requestReward started; compared with the reward delay when
     * focus returns and reset to 0 afterwards.
     */
    public long requestStartTime;
    /**
     * Set when a request was skipped because background network is restricted, or failed while
     * unfocused; the next gain of focus retries it immediately.
     */
    public boolean rewardDeferred;
    /**
     * While true, requestReward ignores new calls; it is set when a request is scheduled and
     * cleared when it runs, fails or completes.
     */
    public boolean rewardInProgress;
    public Runnable focusCheckRunnable;

    /**
     * View from the most recent requestReward, used on success to detach the focus listener.
     */
    public View rewardView;

    public NativeAdRewardManager(@NonNull CampaignEventDispatcher eventDispatcher,
                                 @NonNull Launcher launcher,
                                 @NonNull Handler handler) {
        this.eventDispatcher = eventDispatcher;
        this.handler = handler;
        this.launcher = launcher;
    }

    /**
     * 캠페인의 PB URL을 획득한다.
     * @param ad Ad 객체
     * @return 생성된 Landing Reward 를 포함한 PB URL
     */
    public final String buildPbUrl(Ad ad, int landingReward) {
        // Returns null when there is no creative or no PB URL; the schedulers treat an empty URL
        // as a reason not to send anything.
        Creative creative = ad.getCreative();

        if (creative == null) {
            return null;
        }

        String orgPbUrl = creative.getPbUrl();
        if (TextUtils.isEmpty(orgPbUrl)) {
            return null;
        }

        UserProfile profile = SKPAdBenefitBase.getInstance()
                .getCore()
                .getUserProfile();

        // A missing profile falls back to device id 0 in the URL.
        int deviceId = profile == null ? 0 : profile.getUserDeviceId();

        String vdid = SKPAdBenefitBase.getInstance()
                .getCore()
                .getAuthManager()
                .getVDID();

        // The landing reward passed in is written into the URL; callers pass 0 when the ad was
        // already participated.
        ClickUrlBuilder clickUrlBuilder = new ClickUrlBuilder(orgPbUrl)
                .campaignExtra(ad.getExtraByJsonString())
                .campaignPayload(ad.getPayload())
                .vdid(vdid)
                .setReward(landingReward)
                .deviceId(deviceId);

        String sessionId = SKPAdBenefitBase.getInstance()
                .getCore()
                .getAuthManager()
                .getUserProfile()
                .getSessionKey();
        // The session key is added only when it is present and non-empty.
        if (sessionId != null && !sessionId.isEmpty()) {
            clickUrlBuilder.sessionId(sessionId);
        }

        // Any __pub_id__ placeholder left in the built URL is replaced with the profile's user id.
        String pbUrl = clickUrlBuilder.build()
                .replace("__pub_id__", profile.getUserId());

        // 생성된 URL 에는 세션 키가 포함되므로 원본 URL 만 기록한다.
        SKPAdLog.d("NativeAdRewardManager", "[buildPBUrl] org:" + orgPbUrl);

        return pbUrl;
    }

    /**
     * 스케줄된 FocusChange 체크 로직을 취소한다.
     */
    public final void cancelFocusCheck() {
        SKPAdLog.d("NativeAdRewardManager", "requestReward() cancelFocusChangeCheck() called!");
        handler.removeCallbacks(focusCheckRunnable);
        // Clearing the field lets scheduleFocusChangeCheck tell whether a check is still pending.
        focusCheckRunnable = null;
    }

    /**
     * FocusChange 관찰을 종료한다.
     */
    public final void removeFocusChangeListener(View adView) {
        SKPAdLog.d("NativeAdRewardManager", "removeOnWindowFocusChangedListener() called");
        // Does nothing when no observer is held, so repeated calls are no-ops.
        if (viewTreeObserver != null) {
            try {
                // A listener cannot be removed through an observer that is no longer alive, so the
                // view's current observer is fetched first.
                if (!viewTreeObserver.isAlive() && adView != null) {
                    viewTreeObserver = adView.getViewTreeObserver();
                }
                viewTreeObserver.removeOnWindowFocusChangeListener(focusChangeListener);
            } catch (Exception e) {
                SKPAdLog.d("NativeAdRewardManager", "removeOnWindowFocusChangedListener() Exception", e);
            }
            // Clearing both fields makes prepareFocusChangeListener build a fresh listener next
            // time, and stops later checks from seeing a registered listener.
            viewTreeObserver = null;
            focusChangeListener = null;
        }
    }

    /**
     * 리워드 조건인 노출시간에 따른 FocusChange 체크 로직을 스케줄 한다.
     * @param adView 광고를 표기하는 View 객체
     * @param listener {@link RewardEventListener} 객체
     * @param focusChangeCheckDelay FocusChange 체크 로직 스케줄에 필요한 딜레이 시간
     */
    public final void scheduleFocusChangeCheck(View adView, RewardEventListener listener,
                                                long focusChangeCheckDelay) {
        SKPAdLog.d("NativeAdRewardManager", "scheduleFocusChangeCheck()");
        // Only one fallback check is pending at a time; an older one is cancelled first.
        if (focusCheckRunnable != null) {
            cancelFocusCheck();
        }

        focusCheckRunnable = new Runnable() {
            @Override
            public void run() {
                SKPAdLog.d("NativeAdRewardManager", "scheduleFocusChangeCheck() focusChangeCheckRunnable.run()");
                // The check is cancelled when focus is lost or when no focus tracking is used, so
                // reaching here means focus never left; without a scheduled request this is
                // reported as the browser not launching.
                if (!rewardInProgress) {
                    if (listener != null) {
                        listener.onFailure(RewardResult.BROWSER_NOT_LAUNCHED);
                    }
                }
                // Cleanup runs whether or not a failure was reported.
                focusCheckRunnable = null;
                destroyVisibilityTracker();
                removeFocusChangeListener(adView);
            }
        };
        handler.postDelayed(focusCheckRunnable, focusChangeCheckDelay);
    }

    /**
     * 리워드 조건인 노출시간에 따른 FocusChange 관찰 로직을 준비한다.
     * @param nativeAd {@link NativeAd} 객체
     * @param adView 광고를 표기하는 View 객체
     * @param listener {@link RewardEventListener} 객체
     * @param ad {@link Ad} 객체
     * @param appId 리워드 지급에 대한 어플리케이션 키
     * @param unitId 리워드 지급에 대한 광고 유닛 ID
     * @param userProfile 디비이스 사용자 정보
     * @param creative {@link Creative} 객체
     */
    public final void prepareFocusChangeListener(final NativeAd nativeAd, final View adView, final RewardEventListener listener, final Ad ad, final String appId, final String unitId, final UserProfile userProfile, final Creative creative) {
        SKPAdLog.d("NativeAdRewardManager", "prepareOnWindowFocusChangeListener() called");
        // A listener is built only when none is held; requestReward removes the previous one
        // first, so each request's listener captures that request's arguments.
        if (focusChangeListener == null) {
            focusChangeListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    SKPAdLog.d("NativeAdRewardManager", "prepareOnWindowFocusChangeListener:onWindowFocusChanged() called!! hasFocus:" + hasFocus);
                    focused = hasFocus;
                    // Focus returning after it was lost means the user came back from the landing
                    // page.
                    if (hasFocus && awaitingFocus) {
                        long elapsedMs = System.currentTimeMillis() - requestStartTime;

                        // Example: reward delay 10 s gives 10000 ms, so returning after 7000 ms
                        // cancels the pending delayed request and reports
                        // TOO_SHORT_TO_PARTICIPATE.
                        if (elapsedMs < nativeAd.getAd().getRewardDelay() * 1000) {
                            cancelRewardRequest();

                            if (listener != null) {
                                listener.onFailure(RewardResult.TOO_SHORT_TO_PARTICIPATE);
                            }
                        } else if (rewardDeferred) {
                            // An ad that was already participated sends 0 as the landing reward in
                            // the PB URL; otherwise the ad's reward is sent.
                            int landingReward = nativeAd.isParticipated()? 0
                                    : nativeAd.getAd().getReward();
                            String pbUrl = buildPbUrl(ad, landingReward);
                            scheduleRewardRequestImmediately(
                                    appId,
                                    unitId,
                                    creative.getClickUrl(),
                                    userProfile.getUserId(),
                                    userProfile.getUserDeviceId(),
                                    ad.getLandingReward(),
                                    ad.getId(),
                                    pbUrl,
                                    listener);
                        }
                        // Observation ends and the flags are reset, so the next requestReward call
                        // is not blocked.
                        removeFocusChangeListener(adView);

                        requestStartTime = 0L;
                        rewardInProgress = false;
                        rewardDeferred = false;

                    } else if(!hasFocus) {
                        // Losing focus shows the landing page opened, so the fallback check is
                        // cancelled.
                        awaitingFocus = true;
                        cancelFocusCheck();
                        int landingReward = nativeAd.isParticipated()? 0
                                : nativeAd.getAd().getReward();

                        String pbUrl = buildPbUrl(ad, landingReward);
                        // The request waits the full reward delay; a new loss of focus schedules
                        // it again, and scheduleRewardRequest drops any pending one first.
                        scheduleRewardRequest(
                                appId,
                                unitId,
                                creative.getClickUrl(),
                                userProfile.getUserId(),
                                userProfile.getUserDeviceId(),
                                ad.getLandingReward(),
                                ad.getId(),
                                pbUrl,
                                listener,
                                nativeAd.getAd().getRewardDelay());
                    }
                }
            };
        }
    }

    /**
     * 리워드 조건에서 노출시간을 만족한 경우 리워드를 지급하기 위한 준비 로직을 즉시 진행한다.
     * @param appId 리워드 지급에 대한 어플리케이션 키
     * @param unitId 리워드 지급에 대한 광고 유닛 ID
     * @param clickUrl 접근 URL 주소
     * @param userId Pub ID 값
     * @param userDeviceId Pub ID에 대한 디비이스 ID
     * @param landingReward 랜딩에 설정된 리워드 값
     * @param eventId 리워드 지급을 위한 이벤트 ID 값
     * @param pbUrl PB URL
     * @param listener {@link RewardEventListener} 객체
     */
    public final void scheduleRewardRequestImmediately(String appId, String unitId, String clickUrl,
                                                        String userId, Integer userDeviceId, int landingReward,
                                                        long eventId, final String pbUrl,
                                                        final RewardEventListener listener) {
        SKPAdLog.d("NativeAdRewardManager", "[scheduleRewardRequestImmediately] called");
        // The deferral flag is cleared before posting, so only a new failure or restriction can
        // set it again.
        rewardInProgress = true;
        rewardDeferred = false;

        if (rewardRequestRunnable != null) {
            cancelRewardRequest();
        }

        // An empty PB URL returns without posting anything.
        if (TextUtils.isEmpty(pbUrl)) {
            SKPAdLog.d("NativeAdRewardManager","[scheduleRewardRequestImmediately] pbUrl is empty");
            return;
        }

        rewardRequestRunnable = new Runnable() {
            @Override
            public void run() {
                // An ad that is still visible means the user has not left, so no reward is
                // requested.
                if (visibilityTracker != null && visibilityTracker.isVisible()) {
                    if (listener != null) {
                        listener.onFailure(RewardResult.TOO_SHORT_TO_PARTICIPATE);
                    }
                    destroyVisibilityTracker();
                    rewardInProgress = false;
                    return;
                }
                final RewardRequest rewardRequest = new RewardRequest(unitId,
                        clickUrl, userId, userDeviceId, landingReward, null);
                SKPAdLog.d("NativeAdRewardManager", "scheduleRewardRequestImmediately() rewardRequestRunnable:run() called");
                // The reply goes to a RewardEventRequestListener, which may set rewardDeferred
                // again if the request fails while the window has no focus.
                eventDispatcher.requestReward(rewardRequest, pbUrl, createEventRequestListener(eventId, listener));

                rewardRequestRunnable = null;
                destroyVisibilityTracker();
                rewardInProgress = false;
            }
        };

        // Posted with no delay, but it still runs later on the handler's thread rather than inside
        // this call.
        handler.post(rewardRequestRunnable);
    }

    /**
     * 리워드 조건에서 노출시간을 만족했는지 확인하기 위해 Delay를 설정하여 리워드를 지급하기 위한 준비 로직을 스케줄 한다.
     * @param appId 리워드 지급에 대한 어플리케이션 키
     * @param unitId 리워드 지급에 대한 광고 유닛 ID
     * @param clickUrl 접근 URL 주소
     * @param userId Pub ID 값
     * @param userDeviceId Pub ID에 대한 디비이스 ID
     * @param landingReward 랜딩에 설정된 리워드 값
     * @param eventId 리워드 지급을 위한 이벤트 ID 값
     * @param pbUrl PB URL
     * @param listener {@link RewardEventListener} 객체
     * @param rewardDelaySecond 설정된 노출시간
     */
    public final void scheduleRewardRequest(String appId, String unitId, String clickUrl,
                                            String userId, Integer userDeviceId, int landingReward,
                                            long eventId, final String pbUrl,
                                            final RewardEventListener listener, float rewardDelaySecond) {
        SKPAdLog.d("NativeAdRewardManager", "[scheduleRewardRequest] called! unitId:" + unitId + " rewardDelay:" + rewardDelaySecond);
        // Set before the checks so requestReward is blocked while this request is pending.
        rewardInProgress = true;
        if (rewardRequestRunnable != null) {
            cancelRewardRequest();
        }

        if (TextUtils.isEmpty(pbUrl)) {
            SKPAdLog.d("NativeAdRewardManager","[scheduleRewardRequest] pbUrl is empty");
            // On an empty URL the flag is cleared again so later requestReward calls can proceed.
            rewardInProgress = false;
            return;
        }

        rewardRequestRunnable = new Runnable() {
            @Override
            public void run() {

                SKPAdLog.d("NativeAdRewardManager", "rewardRequestRunnable:run() called");

                if (visibilityTracker != null && visibilityTracker.isVisible()) {
                    if (listener != null) {
                        listener.onFailure(RewardResult.TOO_SHORT_TO_PARTICIPATE);
                    }
                    destroyVisibilityTracker();
                    rewardInProgress = false;
                    return;
                }

                final RewardRequest rewardRequest = new RewardRequest(unitId,
                        clickUrl, userId, userDeviceId, landingReward, null);

                // Both values are read when the runnable runs, not when it is scheduled; only the
                // network restriction changes behaviour, and power-save mode is only logged.
                boolean isBackgroundNetworkRestricted = new NetworkStatus(SKPAdBenefitBase.getInstance().core.getApplicationContext()).isBackgroundNetworkRestricted();
                boolean isPowerSaveMode = PlatformUtils.isPowerSaveMode(SKPAdBenefitBase.getInstance().core.getApplicationContext());

                SKPAdLog.d("NativeAdRewardManager", "rewardRequestRunnable:run() isBackgroundNetworkRestricted:"
                        + isBackgroundNetworkRestricted + " powerSaveMode:" + isPowerSaveMode + " hasFocus:" + focused);

                // onRequested is reported before the restriction check, so it is reported even
                // when the request is then deferred.
                if (listener != null) {
                    listener.onRequested();
                }

                if (isBackgroundNetworkRestricted != true) {
                    eventDispatcher.requestReward(rewardRequest, pbUrl, createEventRequestListener(eventId, listener));
                } else {
                    SKPAdLog.d("NativeAdRewardManager", "rewardRequestRunnable:run() skiped to requestReward! isBackgroundNetworkRestricted:"
                            + isBackgroundNetworkRestricted + " powerSaveMode:" + isPowerSaveMode);
                    // No request is sent; the focus listener retries it when the user returns.
                    rewardDeferred = true;
                }

                rewardRequestRunnable = null;
                destroyVisibilityTracker();
                rewardInProgress = false;
            }
        };

        // Example: a delay of 2.5 s posts with 2500 ms; a delay of 0 or less posts at once.
        if (rewardDelaySecond > 0) {
            handler.postDelayed(rewardRequestRunnable, (long) (rewardDelaySecond * 1000));
        } else {
            handler.post(rewardRequestRunnable);
        }
    }

    /**
     * 리워드 지급에 대한 준비 로직을 Delay를 설정하여 스케줄 했던 것을 취소함으로써 리워드 지급을 하지 않는다.
     */
    public final void cancelRewardRequest() {
        SKPAdLog.d("NativeAdRewardManager", "cancelRewardRequest() called");
        // Clearing the field tells both schedulers that no request is pending.
        handler.removeCallbacks(rewardRequestRunnable);
        rewardRequestRunnable = null;
    }

    /**
     * VisibilityTracker 객체를 해제한다.
     */
    public final void destroyVisibilityTracker() {
        // The Throwable puts the caller's stack trace in the log.
        SKPAdLog.d("NativeAdRewardManager", "destroyVisibilityTracker()", new Throwable());
        if (visibilityTracker != null) {
            visibilityTracker.destroy();
            visibilityTracker = null;
        }
    }

    /**
     * 리워드 지급에 대해 요청한다.
     * @param adView 광고를 표기하는 View 객체
     * @param nativeAd NativeAd 객체
     * @param listener {@link RewardEventListener} 객체
     */
    public void requestReward(@NonNull View adView,
                              @NonNull final NativeAd nativeAd,
                              @Nullable final RewardEventListener listener) {
        SKPAdLog.d("NativeAdRewardManager", "requestReward() called");
        // Calls are ignored while a request is in progress or once the ad is rewarded.
        if (!rewardInProgress && !nativeAd.isRewarded()) {
            rewardView = adView;

            // check reward
            Ad ad = nativeAd.getAd();

            // Returns with no callback when the landing event has a reward and the available
            // reward equals that event's receivable amount.
            if (ad.hasRewardForEventType(Event.Type.LANDING)
                    && nativeAd.getAvailableReward() == ad.getEvent(Event.Type.LANDING).getReward().getReceivableAmount()){
                return;
            }

            String appId = SKPAdBenefitBase.getInstance()
                    .getConfig()
                    .getAppId();
            String unitId = nativeAd.getUnitId();
            UserProfile userProfile = SKPAdBenefitBase.getInstance()
                    .getCore()
                    .getUserProfile();

            Creative creative = ad.getCreative();

            // 리워드 정보가 없으면 비정상
            if (ad.getLandingReward() > 0 || ad.getActionReward() > 0) {

                if (userProfile != null && creative != null) {
                    // Start time for the too-short check made when focus returns.
                    requestStartTime = System.currentTimeMillis() ;
                    awaitingFocus = false;
                    final float EPSILON_DELAY = 5000F;
                    // Example: reward delay 10 s plus the 5000 ms margin schedules the fallback
                    // check after 15000 ms.
                    long delay = (long)(ad.getRewardDelay() * 1000 + EPSILON_DELAY);
                    scheduleFocusChangeCheck(adView, listener, delay);

                    SKPAdLog.d("NativeAdRewardManager", "requestReward() launcher : " + launcher.getClass().getName());

                    SKPAdLog.d("NativeAdRewardManager", "[requestReward] called! unitId:" + unitId + " rewardDelay:" + nativeAd.getAd().getRewardDelay()
                            + " actionType:" + nativeAd.getAd().isActionType());

                    // 노출시간 조건이 있으면 FocusChange 로 체류 시간을 확인한다
                    if (nativeAd.getAd().getRewardDelay() > 0 && !nativeAd.getAd().isActionType()) {
                        // Detaches the listener left from an earlier request so that a new one is
                        // built with this request's values.
                        if  (viewTreeObserver != null && focusChangeListener != null) {
                            removeFocusChangeListener(adView);
                        }
                        prepareFocusChangeListener(nativeAd, adView, listener, ad, appId, unitId, userProfile, creative);
                        SKPAdLog.d("NativeAdRewardManager", "addOnWindowFocusChangeListener() called");
                        // The observer is stored so the listener can be removed later through the
                        // same observer.
                        viewTreeObserver = adView.getViewTreeObserver();
                        viewTreeObserver.addOnWindowFocusChangeListener(focusChangeListener);

                    } else {
                        // No focus tracking is needed here, so the fallback check is cancelled and
                        // the request is posted with zero delay.
                        cancelFocusCheck();
                        int landingReward = !nativeAd.isParticipated() ?  nativeAd.getAd().getReward(): 0 ;
                        String pbUrl = buildPbUrl(ad, landingReward);
                        scheduleRewardRequest(
                                appId,
                                unitId,
                                creative.getClickUrl(),
                                userProfile.getUserId(),
                                userProfile.getUserDeviceId(),
                                ad.getLandingReward(),
                                ad.getId(),
                                pbUrl,
                                listener,
                                0F);
                    }

                } else {
                    // A missing profile or creative is reported as a client error.
                    if (listener != null) {
                        listener.onFailure(RewardResult.UNKNOWN_CLIENT_ERROR);
                    }
                }

            } else {
                // A landing event without a positive reward ends silently; other ads report
                // MISSING_REWARD.
                if (ad.hasRewardForEventType(Event.Type.LANDING)) {
                    //no reward
                } else {
                    if (listener != null) {
                        listener.onFailure(RewardResult.MISSING_REWARD);
                    }
                }
            }

        }
    }

    /**
     * Each request gets its own listener bound to this manager, so the server reply can update the
     * shared flags.
     */
    public final EventRequestListener createEventRequestListener(final Long eventId, final RewardEventListener listener) {
        return new RewardEventRequestListener(this, listener);
    }
}

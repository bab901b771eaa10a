/*
 * Handles the reward step of a CPQE ad once the landing page posts back. requestReward stores the
 * ad, listener and request key in fields and registers this object with CPQEEventManager.
 * onSuccess then asks ConversionTracker about the conversion URL. On a Failure result it builds a
 * postback URL and sends a reward request through the dispatcher; any other result reports
 * ALREADY_PARTICIPATED. onFailed reports UNKNOWN_CLIENT_ERROR. Every outcome unregisters this
 * object, so a registration serves one result.
 */
package com.skplanet.skpad.benefit.presentation.cpqe;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.SKPAdBenefitBase;
import com.skplanet.skpad.benefit.core.ad.CampaignEventDispatcher;
import com.skplanet.skpad.benefit.core.ad.ClickUrlBuilder;
import com.skplanet.skpad.benefit.core.ad.EventRequestListener;
import com.skplanet.skpad.benefit.core.ad.domain.model.RewardRequest;
import com.skplanet.skpad.benefit.core.ad.reward.RewardError;
import com.skplanet.skpad.benefit.core.models.Ad;
import com.skplanet.skpad.benefit.core.models.Creative;
import com.skplanet.skpad.benefit.core.models.UserProfile;
import com.skplanet.skpad.benefit.presentation.common.ConversionTracker;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;
import com.skplanet.skpad.benefit.presentation.reward.RewardEventListener;
import com.skplanet.skpad.benefit.presentation.reward.RewardResult;

/**
 * CPQE 광고에 대한 리워드 처리.
 * JSInterface로 전달 받은 PB URL에 __pub_id__값 등을 채워 리워드를 요청한다.
 */
public class CPQERewardManager extends CPQEEventManager.OnCPQEEventListener {
    public final CampaignEventDispatcher dispatcher;
    /**
     * Set by requestReward and read later by the event callbacks, so requestReward must run before
     * any event arrives.
     */
    public NativeAd nativeAd;
    public RewardEventListener rewardListener;
    public String requestKey;
    public boolean rewardInProgress;


    public CPQERewardManager(@NonNull CampaignEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void requestReward(@NonNull final NativeAd nativeAd, @Nullable RewardEventListener rewardListener, @Nullable final ConversionTracker.OnConversionEventListener conversionEventListener, @NonNull String requestKey) {
        this.nativeAd = nativeAd;
        this.rewardListener = rewardListener;
        this.requestKey = requestKey;

        // Drops any earlier registration of this object before registering it again, so repeated
        // calls do not stack.
        CPQEEventManager.unregisterBrowserEventListener(this);
        CPQEEventManager.registerEventListener(this);
    }

    @Override
    public void onSuccess(@NonNull String conversionUrl, @NonNull String pbUrl) {
        super.onSuccess(conversionUrl, pbUrl);

        SKPAdLog.d("CPQERewardManager", "CPQEEventManager.registerEventListener:onSuccess() called! conversionUrl:" + conversionUrl + " pbUrl:" + pbUrl);

        new ConversionTracker(nativeAd, new ConversionTracker.OnConversionEventListener() {
            @Override
            public void onConversionEvent(@NonNull ConversionTracker.ConversionEvent conversionEvent) {
                SKPAdLog.d("CPQERewardManager", "[requestReward] onConversionEvent() called! event:" + conversionEvent);
                // A Failure from the tracker is the path that goes on to request the reward; any
                // other event is reported as already participated.
                if (ConversionTracker.ConversionEvent.Failure == conversionEvent) {
                    SKPAdBenefitBase.getInstance().getConfig().getAppId();
                    String unitId = nativeAd.getUnitId();
                    UserProfile profile = SKPAdBenefitBase.getInstance().getCore().getUserProfile();
                    Creative creative = nativeAd.getAd().getCreative();

                    // Without a profile, the request carries device id 0.
                    int userDeviceId = profile == null ? 0 : profile.getUserDeviceId();
                    RewardRequest action = new RewardRequest(unitId, creative.getClickUrl(), requestKey, userDeviceId, nativeAd.getAd().getLandingReward(), null);
                    // The URL reward is 0 when the ad was already participated and the ad's reward
                    // otherwise; for example, reward 50 on an ad not yet participated gives 50.
                    String newPbUrl = buildPbUrl(nativeAd.getAd(), nativeAd.isParticipated() ? 0 : nativeAd.getAd().getReward(), pbUrl);

                    if (rewardListener != null) {
                        // onRequested fires before dispatch, so the listener sees it even when the
                        // request later fails.
                        rewardListener.onRequested();
                    }
                    dispatcher.requestReward(action, newPbUrl, createEventRequestListener((long) nativeAd.getAd().getId(), rewardListener));
                    CPQEEventManager.unregisterBrowserEventListener(CPQERewardManager.this);
                } else {
                    if (rewardListener != null) {
                        rewardListener.onFailure(RewardResult.ALREADY_PARTICIPATED);
                    }
                    CPQEEventManager.unregisterBrowserEventListener(CPQERewardManager.this);
                }
            }
        }, requestKey, conversionUrl);
    }

    @Override
    public void onFailed() {
        super.onFailed();

        CPQEEventManager.unregisterBrowserEventListener(this);

        if (rewardListener != null) {
            rewardListener.onFailure(RewardResult.UNKNOWN_CLIENT_ERROR);
        }
    }

    /**
     * Maps dispatcher outcomes onto the given reward listener; failures are converted through
     * getNativeAdRewardResultFromException, and only success clears rewardInProgress.
     */
    public final EventRequestListener createEventRequestListener(final Long adId, @Nullable final RewardEventListener rewardEventListener) {
        return new EventRequestListener() {
            @Override
            public void onSuccess() {
                SKPAdLog.d("CPQERewardManager", "EventRequestListener:onSuccess()");

                if (rewardEventListener != null) {
                    rewardEventListener.onSuccess();
                }
                rewardInProgress = false;
            }

            @Override
            public void onFailure(@NonNull RewardError e) {
                SKPAdLog.d("CPQERewardManager", "EventRequestListener:onFailure(), error:" + e.getErrorType());

                if (rewardEventListener != null) {
                    rewardEventListener.onFailure(RewardResult.getNativeAdRewardResultFromException(e));
                }
            }
        };
    }

    /**
     * Returns null when the ad has no creative or the postback URL is null or empty. Otherwise it
     * fills in the campaign extra, payload, VDID, reward and device id, and then replaces the
     * __pub_id__ placeholder with the user id when there is one.
     */
    public final String buildPbUrl(Ad ad, int landingReward, String pbUrl) {
        if (ad.getCreative() == null) {
            return null;
        }

        if (TextUtils.isEmpty(pbUrl))
            return null;

        UserProfile userProfile = SKPAdBenefitBase.getInstance().getCore().getUserProfile();
        int userDeviceId = userProfile == null ? 0 : userProfile.getUserDeviceId();
        String vdid = SKPAdBenefitBase.getInstance().getCore().getAuthManager().getVDID();
        ClickUrlBuilder urlBuilder = new ClickUrlBuilder(pbUrl)
                .campaignExtra(ad.getExtraByJsonString())
                .campaignPayload(ad.getPayload())
                .vdid(vdid)
                .setReward(landingReward)
                .deviceId(userDeviceId);

        // The session id is added only when the auth manager's profile has a non-empty session
        // key.
        String sessionKey = SKPAdBenefitBase.getInstance().getCore().getAuthManager().getUserProfile().getSessionKey();

        if (sessionKey != null && !sessionKey.isEmpty()) {
            urlBuilder.sessionId(sessionKey);
        }

        String newClickUrl = urlBuilder.build();

        // A profile without a user id leaves the placeholder for the reward request to fill.
        if (userProfile.getUserId() != null) {
            // String.replace swaps every occurrence of the placeholder, not just the first.
            newClickUrl = newClickUrl.replace("__pub_id__", userProfile.getUserId());
        }

        // 생성된 URL에는 세션 키가 포함되므로 로그에 남기지 않는다.
        SKPAdLog.d("CPQERewardManager", "[buildPBUrl] org:" + pbUrl);

        return newClickUrl;
    }
}

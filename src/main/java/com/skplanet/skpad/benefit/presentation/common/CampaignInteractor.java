/*
 * Handles user interaction with ad and article campaigns: firing click and impression beacons,
 * starting landing, mission or conversion flows, and reporting how long the user stayed on the
 * landing page. The seven-argument open picks a flow from the ad's reward type. The landing and
 * mission flows, and the conversion flow on failure, go through the four-argument open or
 * openMission. These fire beacons, start the landing reward process, load the shared browser with
 * JavaScript interfaces and landing info, and then launch. The three reward managers and the
 * handler are built once in the constructor and shared by all calls. The optional session id is
 * added to impression URLs and landing reports.
 */
package com.skplanet.skpad.benefit.presentation.common;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.BenefitBI;
import com.skplanet.skpad.benefit.core.ad.CampaignEventDispatcher;
import com.skplanet.skpad.benefit.core.ad.ImpressionUrlBuilder;
import com.skplanet.skpad.benefit.core.js.OfferWallJavascriptInterface;
import com.skplanet.skpad.benefit.core.js.SKPAdBenefitJavascriptInterface;
import com.skplanet.skpad.benefit.core.models.Event;
import com.skplanet.skpad.benefit.presentation.LaunchInfo;
import com.skplanet.skpad.benefit.presentation.Launcher;
import com.skplanet.skpad.benefit.presentation.NativeCampaign;
import com.skplanet.skpad.benefit.presentation.article.NativeArticle;
import com.skplanet.skpad.benefit.presentation.cpqe.MissionLauncher;
import com.skplanet.skpad.benefit.presentation.cpqe.MissionRewardManager;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;
import com.skplanet.skpad.benefit.presentation.reward.LandingRewardManager;
import com.skplanet.skpad.benefit.presentation.reward.NativeAdRewardManager;
import com.skplanet.skpad.benefit.presentation.reward.RewardEventListener;
import com.skplanet.skpad.browser.SKPAdBrowser;

import java.util.Collection;
import java.util.HashMap;

public class CampaignInteractor {

    private final Context context;
    /**
     * Null when the three-argument constructor is used; impression URLs then get a null session id
     * and landing reports leave out session_id.
     */
    private final String sessionId;
    private final CampaignEventDispatcher eventDispatcher;
    private final Launcher launcher;
    /**
     * Bound to the constructing thread's Looper and handed to NativeAdRewardManager.
     */
    private final Handler handler;

    private final NativeAdRewardManager nativeAdRewardManager;
    private final LandingRewardManager landingRewardManager;
    private final MissionRewardManager missionRewardManager;

    public CampaignInteractor(Context context, CampaignEventDispatcher eventDispatcher, Launcher launcher) {
        this(context, null, eventDispatcher, launcher);
    }

    public CampaignInteractor(Context context, String sessionId, CampaignEventDispatcher eventDispatcher, Launcher launcher) {
        this.context = context;
        this.sessionId = sessionId;
        this.eventDispatcher = eventDispatcher;
        this.launcher = launcher;

        handler = new Handler();

        nativeAdRewardManager = new NativeAdRewardManager(eventDispatcher, launcher, handler);
        landingRewardManager = new LandingRewardManager(context, eventDispatcher);

        missionRewardManager = new MissionRewardManager(eventDispatcher);
    }

    /**
     * Beacons fire first, then the reward process and browser setup, so the browser already holds
     * the JavaScript interfaces and landing info when launch runs. The tracking listener is also
     * registered before launch, so browser events that follow from the launch reach it.
     */
    public void open(@NonNull String landingUrl, @NonNull NativeCampaign campaign, @Nullable Collection<String> clickBeacons,
                     @Nullable RewardEventListener paramListener) {

        // beacon
        if (clickBeacons != null) {
            for (String beaconUrl : clickBeacons) {
                eventDispatcher.requestClickBeacon(beaconUrl);
            }
        }

        // reward
        landingRewardManager.executeLandingRewardProcess(landingUrl, campaign, paramListener);

        // prepare browser
        prepareBrowser(landingUrl, campaign);

        // tracking
        openInBrowser(context, campaign);

        // landing
        launcher.launch(context, buildLaunchInfo(landingUrl, campaign), null);
    }

    /**
     * Campaigns that are not NativeAd are ignored and no beacons fire. Action-type ads go through
     * conversion tracking, CPQE or CPCA ads go through the mission screen, and all others get the
     * normal landing plus a reward request tied to adView.
     */
    public void open(@NonNull String landingUrl, @NonNull NativeCampaign campaign, @NonNull View adView, @Nullable Collection<String> clickBeacons,
                     @Nullable RewardEventListener paramListener, @Nullable ConversionTracker.OnConversionEventListener conversionListener, @Nullable String conversionBeacon) {
        SKPAdLog.d("CampaignInteractor", "[open] open() called!");
        if (!(campaign instanceof NativeAd)) return;

        NativeAd nativeAd = (NativeAd) campaign;
        // reward 적립 타입에 따라 분기
        if (nativeAd.getAd().isActionType()) {
            openWithConversion(landingUrl, nativeAd, adView, clickBeacons, paramListener, conversionListener, conversionBeacon);
        } else if( isCpqeOrCpca(nativeAd) ) { // mission
            openMissionAndReward(landingUrl, nativeAd, clickBeacons, paramListener);
        } else {
            openAndRequestReward(landingUrl, nativeAd, adView, clickBeacons, paramListener);
        }
    }

    /**
     * Stops when the ad pays a reward and was already joined: reward 100 with participated true
     * returns here, while reward 0 goes on even if participated. No landing is opened up front.
     * Only a Failure event falls back to the four-argument open and a reward request with no
     * listener, and every event is passed on to outListener when one is given.
     */
    private void openWithConversion(final String landingUrl, final NativeAd nativeAd, final View adView, final Collection<String> clickBeacons,
                                    final RewardEventListener retListener, final ConversionTracker.OnConversionEventListener outListener, String conversionBeacon) {
        // nothing to do for a rewarded ad the user already took part in
        int reward = nativeAd.getAd().getReward();
        boolean participated = nativeAd.isParticipated();

        if (reward > 0 && participated) return;

        // track the conversion; the tracker itself is not kept
        new ConversionTracker(nativeAd, new ConversionTracker.OnConversionEventListener() {
            @Override
            public void onConversionEvent(ConversionTracker.ConversionEvent event) {
                SKPAdLog.d("CampaignInteractor", "[open] onConversionEvent() called! event:" + event);
                if (ConversionTracker.ConversionEvent.Failure == event) {
                    open(landingUrl, nativeAd, clickBeacons, retListener);
                    nativeAdRewardManager.requestReward(adView, nativeAd, null);
                }

                if (outListener != null) outListener.onConversionEvent(event);
            }
        }, conversionBeacon, null);
    }

    private boolean isCpqeOrCpca(NativeAd nativeAd) {
        return nativeAd.getAd().isCPQE() || nativeAd.getAd().isCPCA();
    }

    /**
     * Uses the same beacon, reward and browser steps as the landing open, but registers no
     * stay-duration listener. The launch happens only for NativeAd campaigns, through
     * MissionLauncher.
     */
    public void openMission(@NonNull String landingUrl, @NonNull NativeCampaign campaign, @Nullable Collection<String> clickBeacons,
                            @Nullable RewardEventListener paramListener) {

        // beacon
        if (clickBeacons != null) {
            for (String beaconUrl : clickBeacons) {
                eventDispatcher.requestClickBeacon(beaconUrl);
            }
        }

        // reward
        landingRewardManager.executeLandingRewardProcess(landingUrl, campaign, paramListener);

        // prepare browser
        prepareBrowser(landingUrl, campaign);

        // landing
        if( campaign instanceof NativeAd)
            launchMissionActivity(landingUrl, (NativeAd)campaign);
    }

    private void launchMissionActivity(String landingUrl, NativeAd campaign){
        MissionLauncher missionLauncher = new MissionLauncher();
        missionLauncher.launch(context, buildLaunchInfo(landingUrl, campaign), campaign, null);
    }

    private void prepareBrowser(String landingUrl, NativeCampaign campaign) {
        SKPAdBrowser browser = SKPAdBrowser.getInstance(context);
        browser.addJavascriptInterface(SKPAdBenefitJavascriptInterface.class);
        browser.addJavascriptInterface(OfferWallJavascriptInterface.class);
        browser.addLandingInfo(LandingRewardManager.buildLandingInfo(landingUrl, campaign));
    }

    /**
     * Ads attach their ad model and articles their article model; any other campaign type gets
     * only the URL and unit id.
     */
    private LaunchInfo buildLaunchInfo(String url, NativeCampaign campaign) {
        LaunchInfo.Builder builder = new LaunchInfo.Builder(Uri.parse(url));

        // entrypoint
        if (campaign instanceof NativeAd) builder.ad(((NativeAd) campaign).getAd());
        else if (campaign instanceof NativeArticle) builder.article(((NativeArticle) campaign).getArticle());

        // unit-id
        builder.unitId(campaign.getUnitId());

        return builder.build();
    }

    // opening in browser for tracking
    private void openInBrowser(final Context context, final NativeCampaign campaign) {
        final SKPAdBrowser.OnBrowserEventListener browserListener = new SKPAdBrowser.OnBrowserEventListener() {
            // Set when the listener is created and reset on onBrowserOpened, so the stay time
            // counts from the actual opening when that event arrives, otherwise from registration.
            private long startTime = System.currentTimeMillis();

            @Override
            public void onBrowserOpened() {
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onBrowserClosed() {
                trackLandingReturn(campaign, startTime, System.currentTimeMillis());
            }

            @Override
            public void onDeepLinkOpened() {
                // After a deep link the listener unregisters itself, so no landing-return report
                // follows.
                SKPAdBrowser.getInstance(context).removeBrowserEventListener(this);
            }
        };
        SKPAdBrowser.getInstance(context).addBrowserEventListener(browserListener);

        // The checker removes this listener after three seconds if the browser never reported
        // opening.
        new BrowserOpenChecker(context).startBrowserOpenCheck(browserListener);
    }

    /**
     * Example: opened at 10,000 ms and closed at 25,000 ms gives stayed_duration 15,000, sent
     * together with the minimum duration read from the campaign's LANDING event.
     */
    private void trackLandingReturn(NativeCampaign campaign, long startTime, long endTime) {
        String unitId = null;
        int lineItemId = 0;
        Event landingEvent = null;

        if (campaign instanceof NativeAd) {
            NativeAd ad = (NativeAd) campaign;
            unitId = ad.getUnitId();
            lineItemId = ad.getAd().getId();
            landingEvent = ad.getAd().getEvent(Event.Type.LANDING);
        } else if (campaign instanceof NativeArticle) {
            NativeArticle article = (NativeArticle) campaign;
            unitId = article.getUnitId();
            lineItemId = article.getArticle().getId();
            landingEvent = article.getArticle().getEvent(Event.Type.LANDING);
        }

        // Campaigns that are neither ads nor articles, or that have no unit id, produce no report.
        if (unitId == null) return;

        HashMap<String, Object> params = new HashMap<>();
        params.put("minimum_stay_duration_for_reward", LandingRewardManager.getLandingDuration(landingEvent));
        params.put("stayed_duration", endTime - startTime);
        params.put("lineitem_id", lineItemId);

        // An empty session id is treated like null and left out.
        if (sessionId != null && !sessionId.isEmpty()) params.put("session_id", sessionId);

        BenefitBI.trackEvent(unitId, "landing", "returned", params);
    }

    /**
     * Landing first, then the reward request, which gets the ad view and the same listener as the
     * landing reward process.
     */
    private void openAndRequestReward(String landingUrl, NativeAd campaign, View adView, Collection<String> clickBeacons,
                                      RewardEventListener paramListener) {
        open(landingUrl, campaign, clickBeacons, paramListener);
        nativeAdRewardManager.requestReward(adView, campaign, paramListener);
    }

    /**
     * Mission screen first, then the mission reward request with the caller's listener.
     */
    private void openMissionAndReward(String landingUrl, NativeAd campaign, Collection<String> clickBeacons,
                                      RewardEventListener paramListener) {
        openMission(landingUrl, campaign, clickBeacons, paramListener);
        missionRewardManager.requestReward(paramListener);
    }

    /**
     * Fires click beacons only, with no landing or reward; null means there is nothing to send.
     */
    public void callClickBeacons(@Nullable Collection<String> clickBeacons) {
        if (clickBeacons != null) {
            for (String clickBeaconUrl : clickBeacons) {
                eventDispatcher.requestClickBeacon(clickBeaconUrl);
            }
        }
    }

    /**
     * Each beacon URL is rebuilt with the session id through ImpressionUrlBuilder before the
     * request; unlike click beacons, the collection must not be null.
     */
    public void impress(@NonNull Collection<String> impressBeacons) {
        for (String url : impressBeacons) {
            String impressionUrl = buildImpressionUrl(url);
            eventDispatcher.requestImpression(impressionUrl);
        }
    }

    private String buildImpressionUrl(String url) {
        return new ImpressionUrlBuilder.Builder(url).sessionId(sessionId).build();
    }

    public String getSessionId() {
        return sessionId;
    }
}

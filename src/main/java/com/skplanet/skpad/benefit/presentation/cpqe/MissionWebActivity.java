/*
 * Hosts an offer mission page in a web view and turns the page's postback requests into reward
 * requests whose outcome goes out as MissionEventManager events. onCreate reads the LandingInfo
 * and NativeAd from the intent, or from saved state on recreation, then builds the web view,
 * registers three JavaScript bridges and loads the landing URL. When the page calls
 * requestPostbackContext, the URL pair is checked against the previous pair and passed to
 * registerEventListener. That method either requests the reward directly or first runs a
 * ConversionTracker. RewardRequestListener publishes success or failure, and onResume closes the
 * screen if either required object is missing.
 */
package com.skplanet.skpad.benefit.presentation.cpqe;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.SKPAdBenefitBase;
import com.skplanet.skpad.benefit.core.SKPAdBenefitCore;
import com.skplanet.skpad.benefit.core.ad.CampaignEventDispatcher;
import com.skplanet.skpad.benefit.core.ad.ClickUrlBuilder;
import com.skplanet.skpad.benefit.core.ad.EventRequestListener;
import com.skplanet.skpad.benefit.core.ad.domain.model.RewardRequest;
import com.skplanet.skpad.benefit.core.ad.reward.RewardError;
import com.skplanet.skpad.benefit.core.js.OfferWallJavascriptInterface;
import com.skplanet.skpad.benefit.core.js.SKPAdBenefitJavascriptInterface;
import com.skplanet.skpad.benefit.core.models.Ad;
import com.skplanet.skpad.benefit.core.models.UserProfile;
import com.skplanet.skpad.benefit.core.utils.LayoutUtils;
import com.skplanet.skpad.benefit.nativead.R;
import com.skplanet.skpad.benefit.presentation.common.ConversionTracker;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;
import com.skplanet.skpad.benefit.presentation.reward.RewardResult;
import com.skplanet.skpad.browser.LandingInfo;
import com.skplanet.skpad.browser.SKPAdJavascriptInterface;
import com.skplanet.skpad.browser.SKPAdWebChromeClient;
import com.skplanet.skpad.browser.SKPAdWebView;

public class MissionWebActivity extends AppCompatActivity {

  private final String TAG = "MissionWebActivity";

  /**
   * Callers put the LandingInfo as a Parcelable under EXTRA_LANDING_INFO and the NativeAd as a
   * Serializable under EXTRA_NATIVE_AD; without both, onResume finishes the activity.
   */
  public static final String EXTRA_LANDING_INFO = "EXTRA_LANDING_INFO";
  public static final String EXTRA_NATIVE_AD = "EXTRA_NATIVE_AD";

  public SKPAdWebView webView;
  public FrameLayout webContainer;
  public ProgressBar progressBar;

  public CPQEJavascriptInterface cpqeJsInterface;
  public SKPAdBenefitJavascriptInterface benefitJsInterface;
  public OfferWallJavascriptInterface offerWallJsInterface;

  /**
   * Filled in onCreate and written to the saved state bundle under separate keys, so a recreated
   * activity shows the same mission.
   */
  public LandingInfo landingInfo;
  public NativeAd nativeAd;
  /**
   * Hold the last pair accepted by requestPostbackContext so that an identical repeat is dropped;
   * only the one previous pair is kept, so the sequence A, B, A registers A twice.
   */
  public String lastConversionUrl = "";
  public String lastPbUrl = "";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    SKPAdLog.d(TAG, "onCreate()");
    setContentView(R.layout.skpad_cqpe_web_activity);
    LayoutUtils.applyStatusBarMode(this, getWindow());
    LayoutUtils.applyInsetsArea(this);

    webContainer = findViewById(R.id.browserLayout);

    // intent에서 액티비티 표시에 필요한 데이터들을 우선 가져오고,
    if (getIntent() != null) {
      this.landingInfo = getIntent().getParcelableExtra(EXTRA_LANDING_INFO);
      this.nativeAd = ((NativeAd) getIntent().getSerializableExtra(EXTRA_NATIVE_AD));
    }

    // 액티비티가 재생성될 때 savedInstanceState에서 저장되었던 데이터를 복원한다.
    if (savedInstanceState != null) {
      this.landingInfo =
          savedInstanceState.getParcelable("com.skplanet.skpad.benefit.presentation.cpqe.KEY_LANDING_INFO");
      this.nativeAd =
          (NativeAd) savedInstanceState.getSerializable("com.skplanet.skpad.benefit.presentation.cpqe.KEY_AD");
    }

    // Needs webContainer, which was looked up above.
    initWebView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    SKPAdLog.d(TAG, "onPause()");
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    SKPAdLog.d(TAG, "onLowMemory()");
    // webView is created in onCreate, so it exists by the time the system reports low memory.
    webView.clearCache(true);
  }

  @Override
  public void onPause() {
    super.onPause();
    SKPAdLog.d(TAG, "onPause()");
  }

  @Override
  public void onResume() {
    super.onResume();
    SKPAdLog.d(TAG, "onResume()");
    // Checked on every resume, which covers both missing intent extras and a restore that found
    // nothing under the saved keys.
    if (this.landingInfo == null || this.nativeAd == null) {
      SKPAdLog.d(TAG, "onResume() emergency finish cause! landingInfo or nativeAd is null");
      finish();
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    SKPAdLog.d(TAG, "onSaveInstanceState()");
    // A missing object is simply not saved, so after recreation it reads back as null and onResume
    // closes the screen.
    if (this.landingInfo != null) {
      outState.putParcelable("com.skplanet.skpad.benefit.presentation.cpqe.KEY_LANDING_INFO", this.landingInfo);
    }
    if (this.nativeAd != null) {
      outState.putSerializable("com.skplanet.skpad.benefit.presentation.cpqe.KEY_AD", this.nativeAd);
    }
  }

  @SuppressWarnings("deprecation")
  private void initWebView() {
    SKPAdLog.d(TAG, "initWebView()");
    // The web view is built in code rather than taken from the layout, and is added to the
    // container only after its URL load has started.
    this.webView = new SKPAdWebView(this);
    progressBar = findViewById(R.id.browserProgressBar);
    this.webView.clearCache(true);

    // Browser Core 기본 설정
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setDomStorageEnabled(true);

    // mixed content를 전부 사용하도록 설정
    this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

    // javascript interface 등록
    addJavascriptInterfaces();

    // 크롬 이벤트 처리
    this.webView.setWebChromeClient(createWebChromeClient());
    this.webView.loadUrl(getInitialUrl());
    webContainer.addView(this.webView);
    // The web view was added after the progress bar, so without this it would be drawn on top and
    // hide the bar.
    progressBar.bringToFront();
  }

  public final String getInitialUrl() {
    // Falls back to a blank page when no LandingInfo was supplied.
    String initialUrl = Uri.parse("about:blank").toString();
    if (this.landingInfo != null) {
      initialUrl = this.landingInfo.getLandingUrl();
    }
    return initialUrl;
  }

  private void addJavascriptInterfaces() {
    SKPAdLog.d(TAG, "addJavaScriptInterfaces() webView:" + this.webView);
    if (this.webView == null) {
      return;
    }
    // Each bridge is registered under the name its getInterfaceName returns, and page scripts
    // reach it through a global object with that name.
    this.cpqeJsInterface = new CPQEJavascriptInterface(this.webView);
    this.benefitJsInterface = new SKPAdBenefitJavascriptInterface(this.webView);
    this.offerWallJsInterface = new OfferWallJavascriptInterface(this.webView);
    this.webView.addJavascriptInterface(cpqeJsInterface, cpqeJsInterface.getInterfaceName());
    this.webView.addJavascriptInterface(benefitJsInterface, benefitJsInterface.getInterfaceName());
    this.webView.addJavascriptInterface(offerWallJsInterface, offerWallJsInterface.getInterfaceName());
  }

  public final SKPAdWebChromeClient createWebChromeClient() {
    SKPAdLog.d(TAG, "newWebChromeClient() ");
    SKPAdWebChromeClient webChromeClient = new SKPAdWebChromeClient();
    // Progress 40 shows the bar and sets it to 40; progress 100 hides it.
    webChromeClient.setProgressListener(progress -> {
      progressBar.setProgress(progress);
      if (progress >= 0 && progress < 100) {
        progressBar.setVisibility(View.VISIBLE);
      } else {
        progressBar.setVisibility(View.GONE);
      }
    });
    return webChromeClient;
  }

  /**
   * Returns a RewardRequestListener bound to this activity, the same kind that requestReward uses.
   */
  public final EventRequestListener createEventListener(Long conversionTimestamp){
    return new RewardRequestListener(this);
  }

  /**
   * Returns null when the ad has no creative or pbUrl is empty. Otherwise it adds the campaign
   * extra, payload, VDID, reward and device ID (0 when there is no profile) to pbUrl, adds a
   * session ID when one exists, and puts the profile's user ID in place of every "__pub_id__".
   */
  public final String buildPbUrl(Ad ad, int reward, String pbUrl) {
    if (ad.getCreative() == null) {
      return null;
    }

    if (TextUtils.isEmpty(pbUrl)) {
      return null;
    }

    UserProfile userProfile = SKPAdBenefitBase.getInstance().getCore().getUserProfile();
    int deviceId = userProfile == null ? 0 : userProfile.getUserDeviceId();
    String vdid = SKPAdBenefitBase.getInstance().getCore().getAuthManager().getVDID();
    ClickUrlBuilder builder =
            new ClickUrlBuilder(pbUrl).campaignExtra(ad.getExtraByJsonString()).campaignPayload(ad.getPayload()).vdid(vdid).setReward(reward).deviceId(deviceId);

    // Create a SessionID for the URL if the user already logged in.
    String sessionKey = SKPAdBenefitBase.getInstance().getCore().getAuthManager().getUserProfile().getSessionKey();
    // A null or empty session key leaves the session ID out of the URL.
    if (sessionKey != null && !sessionKey.isEmpty()) {
      builder.sessionId(sessionKey);
    }

    String newClickUrl = builder.build().replace("__pub_id__", userProfile.getUserId());
    SKPAdLog.d(TAG, "[buildPBUrl] org:" + pbUrl + " new:" + newClickUrl);
    return newClickUrl;
  }

  /**
   * Builds a RewardRequest from the unit ID, creative click URL, user, device ID and landing
   * reward. The reward put in the postback URL is 0 for an ad already participated in; for
   * example, an ad paying 50 sends 0 once isParticipated is true. The dispatcher reports the
   * result through a new RewardRequestListener.
   */
  public final void requestReward(SKPAdBenefitCore core, String userId, String pbUrl) {
    NativeAd nativeAd = this.nativeAd;
    String unitId = nativeAd.getUnitId();
    UserProfile userProfile = SKPAdBenefitBase.getInstance().getCore().getUserProfile();
    String clickUrl = nativeAd.getAd().getCreative().getClickUrl();
    int userDeviceId = userProfile.getUserDeviceId();

    RewardRequest rewardReq = new RewardRequest(unitId, clickUrl, userId, userDeviceId, nativeAd.getAd().getLandingReward(), null);
    int reward = nativeAd.isParticipated() ? 0 : nativeAd.getAd().getReward();
    String newPbUrl = buildPbUrl(nativeAd.getAd(), reward, pbUrl);

    // Published before dispatching, so subscribers see ONREQUESTED ahead of ONSUCCESS or ONFAILED
    // for the same request.
    MissionEventManager.publishRewardEvent(MissionEventManager.RewardEvent.ONREQUESTED);
    CampaignEventDispatcher dispatcher = core.getCampaignEventDispatcher();
    nativeAd.getAd().getId();
    dispatcher.requestReward(rewardReq, newPbUrl, new RewardRequestListener(this));
  }

  /**
   * Any tracker event other than Success leads to a reward request; Success publishes ONFAILED
   * with ALREADY_PARTICIPATED and sends no request.
   */
  public final void onConversionEvent(SKPAdBenefitCore core, String userId, String pbUrl, ConversionTracker.ConversionEvent event) {
    SKPAdLog.d(TAG, "[requestReward] onConversionEvent() called! event:" + event);
    if (ConversionTracker.ConversionEvent.Success != event) {
      requestReward(core, userId, pbUrl);
    } else {
      MissionEventManager.publishRewardEventWithResult(MissionEventManager.RewardEvent.ONFAILED, RewardResult.ALREADY_PARTICIPATED);
    }
  }

  /**
   * Called from the page bridge. It needs a user ID, requests the reward at once when there is no
   * conversion URL, and otherwise waits for a ConversionTracker result.
   */
  public final void registerEventListener(String conversionUrl, String pbUrl) {
    SKPAdBenefitCore core = SKPAdBenefitBase.getInstance().getCore();
    String userId = getProfileUserId();
    SKPAdLog.d(TAG, "CPQEEventManager.registerEventListener:onSuccess() called! conversionUrl:" + conversionUrl + " pbUrl:" + pbUrl);
    // Before a user is set the profile has no id, and no reward can be requested without one.
    if (userId == null) {
      MissionEventManager.publishRewardEventWithResult(MissionEventManager.RewardEvent.ONFAILED, RewardResult.UNKNOWN_CLIENT_ERROR);
      return;
    }
    // With no conversion URL there is nothing to track, so the reward is requested straight away.
    if (TextUtils.isEmpty(conversionUrl)) {
      requestReward(core, userId, pbUrl);
      return;
    }
    // The tracker is not stored; its result arrives only through the callback, which forwards the
    // same core, user and pbUrl to onConversionEvent.
    new ConversionTracker(this.nativeAd, event -> onConversionEvent(core, userId, pbUrl, event), userId, conversionUrl);
  }

  /**
   * Reads the ID from the auth manager's profile, which stays null until a user is set.
   */
  public final String getProfileUserId() {
    return SKPAdBenefitBase.getInstance().getCore().getAuthManager().getUserProfile().getUserId();
  }




  /**
   * An inner class, so that its bridge methods can call finish and registerEventListener on the
   * activity that owns it.
   */
  public class CPQEJavascriptInterface extends SKPAdJavascriptInterface {
    public static final String INTERFACE_NAME = "SKPAdCpxPostbackNative";
    public final Context context;


    public CPQEJavascriptInterface(@NonNull WebView webView) {
      super(webView);
      this.context = webView.getContext();
    }

    @Override
    public String getInterfaceName() {
      return INTERFACE_NAME;
    }

    /**
     * Lets the page close the mission screen.
     */
    @JavascriptInterface
    public void requestCloseContext() {
      SKPAdLog.d("CPQEJavascriptInterface", "requestCloseContext");
      MissionWebActivity.this.finish();
    }

    /**
     * The page sends the conversion and postback URLs here. An exact repeat of the previous pair
     * is ignored, so the same postback is not registered twice in a row.
     */
    @JavascriptInterface
    public void requestPostbackContext(String conversionUrl, String pbUrl) {
      SKPAdLog.d("CPQEJavascriptInterface", "requestPostbackContext() conversionUrl:" + conversionUrl + " pbUrl:" + pbUrl);

      if (lastConversionUrl.equals(conversionUrl) && lastPbUrl.equals(pbUrl)) {
        SKPAdLog.d("CPQEJavascriptInterface", "registerEventListener:accept() called! duplicated!! lastConversionUrl:" + lastConversionUrl + " lastPbUrl:" + lastPbUrl);
        return;
      }

      // Saved before registering, so a repeat that arrives while the first request is still
      // running is dropped as well.
      lastConversionUrl = conversionUrl;
      lastPbUrl = pbUrl;
      registerEventListener(conversionUrl, pbUrl);
    }
  }


  /**
   * A static class holding an explicit activity reference. It turns reward dispatch results into
   * MissionEventManager events.
   */
  public static class RewardRequestListener implements EventRequestListener {

    public final MissionWebActivity activity;

    public RewardRequestListener(MissionWebActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onFailure(RewardError exception) {
      SKPAdLog.d("MissionWebActivity", "EventRequestListener:onFailure(), error:" + exception.getErrorType());
      // The RewardError is mapped to a RewardResult, so subscribers receive a result code rather
      // than the error object.
      MissionEventManager.publishRewardEventWithResult(MissionEventManager.RewardEvent.ONFAILED, RewardResult.getNativeAdRewardResultFromException(exception));
    }

    @Override
    public void onSuccess() {
      SKPAdLog.d("MissionWebActivity", "EventRequestListener:onSuccess()");
      MissionEventManager.publishRewardEvent(MissionEventManager.RewardEvent.ONSUCCESS);
    }
  }
}

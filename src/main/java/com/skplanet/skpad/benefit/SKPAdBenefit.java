/*
 * Entry point of the benefit SDK: init builds the dependency graph once per process from a config,
 * stores the result in the static instance, and hands the base component to SKPAdBenefitBase.
 * Calls that go through getInstance throw an IllegalStateException before init, so most accessors
 * here need init to have run first. During init a static flag decides whether the pop feature is
 * on, and that flag decides whether a default pop unit config is added before the graph is built.
 * Session broadcast, profile and preference calls go to SessionEventBroadcastManager and the
 * shared SKPAdBenefitCore.
 */
package com.skplanet.skpad.benefit;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.dagger.base.Injection;
import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.config.UnitConfig;
import com.skplanet.skpad.benefit.core.SKPAdBenefitCore;
import com.skplanet.skpad.benefit.core.application.DailyActiveUserCollector;
import com.skplanet.skpad.benefit.core.models.UserPreferences;
import com.skplanet.skpad.benefit.core.models.UserProfile;
import com.skplanet.skpad.benefit.di.SKPAdBenefitComponent;
import com.skplanet.skpad.benefit.di.SKPAdBenefitProvider;
import com.skplanet.skpad.benefit.interactor.PopInteractor;
import com.skplanet.skpad.benefit.pop.SKPAdPop;
import com.skplanet.skpad.benefit.presentation.Launcher;
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig;
import com.skplanet.skpad.benefit.presentation.feed.FeedHandler;
import com.skplanet.skpad.benefit.presentation.feed.config.OptInFeature;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyManager;
import com.skplanet.skpad.benefit.profile.presentation.ProfileFormViewManager;
import com.skplanet.skpad.benefit.util.InquiryManager;
import com.skplanet.skpad.benefit.util.SessionEventBroadcastManager;

import java.io.Serializable;

public class SKPAdBenefit {
  public final SKPAdBenefitProvider provider;
  public final SKPAdBenefitConfig config;
  public PrivacyPolicyManager privacyPolicyManager;

  /**
   * Set during init by shouldEnablePop and read by withDefaultPopConfig and initPopIfNeeded, so
   * both of those must run after it is assigned.
   */
  public static boolean popEnabled = false;
  public SKPAdBenefit(Context context, SKPAdBenefitConfig config, SKPAdBenefitProvider provider) {
    this.provider = provider;
    this.config = config;
  }

  public static void initPopIfNeeded(Context context, SKPAdBenefitConfig config) {
    if (popEnabled) {
      PopInteractor.initSKPAdPopIfNeeded(context, config);
    }
  }

  /**
   * True only when the pop module is integrated, the config has no pop config of its own, and the
   * feed unit config lists the Pop opt-in feature; for example, an integrated module plus an
   * explicit pop config yields false, which leaves that config untouched.
   */
  public static boolean shouldEnablePop(SKPAdBenefitConfig config) {
    if (PopInteractor.isPopIntegrated() && !PopInteractor.hasPopConfig(config)) {
      FeedConfig feedConfig = config.getUnitConfig(FeedConfig.class);
      return feedConfig != null && feedConfig.containsOptInFeature(OptInFeature.Pop);
    }
    return false;
  }

  /**
   * Always returns a newly built copy of config; a default pop config derived from the feed config
   * is added only when popEnabled is true and makeDefaultPopConfig returns non-null.
   */
  public static SKPAdBenefitConfig withDefaultPopConfig(Context context, SKPAdBenefitConfig config) {
    SKPAdBenefitConfig.Builder builder = new SKPAdBenefitConfig.Builder(config);
    if (popEnabled) {
      UnitConfig popConfig = PopInteractor.makeDefaultPopConfig(context, config.getUnitConfig(FeedConfig.class));
      if (popConfig != null) {
        builder.setPopConfig(popConfig);
      }
    }
    return builder.build();
  }

  /**
   * SK Planet Ad 라이브러리를 초기화한다.
   */
  public static SKPAdBenefit init(@NonNull Context context, @NonNull SKPAdBenefitConfig config) {
    // Runs on every call, before the lock is taken, even once the SDK is already set up.
    SKPAdLog.init(context);

    synchronized (SKPAdBenefit.class) {
      // Only the first call builds anything; later calls skip the block and return the existing
      // instance, so a different config passed later is ignored.
      if (instance == null) {
        SKPAdLog.d("SKPAdBenefit", "SKPAdBenefit:init()");

        // popEnabled must be computed before withDefaultPopConfig reads it, and config is replaced
        // so the component and the instance both see the pop-adjusted version.
        popEnabled = shouldEnablePop(config);
        config = withDefaultPopConfig(context, config);

        SKPAdBenefitProvider provider = new SKPAdBenefitProvider();
        SKPAdBenefitComponent component = provider.createSKPAdBenefitComponent(context.getApplicationContext(), config);
        // Registers the provider under the key "SKPAdBenefit" in the shared Injection provider map
        // before the pop provider receives it.
        Injection.INSTANCE.getProviderMap().put("SKPAdBenefit", provider);

        PopInteractor.initPopProvider(provider);
        // The instance is created with the application context and then field-injected by the
        // component; SKPAdBenefitBase is set up next, so calls backed by it, such as getCore, work
        // only after this step.
        instance = new SKPAdBenefit(context.getApplicationContext(), config, provider);
        component.inject(instance);
        SKPAdBenefitBase.init(component.getSKPAdBenefitBaseComponent());
        initPopIfNeeded(context, config);
        config.invokeOnInitialized(context);

        // The cast to Application fails if the application context is not an Application; that
        // failure is only logged, and init still returns the instance.
        try {
          ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new DailyActiveUserCollector());
        } catch (Exception e) {
          SKPAdLog.e("SKPAdBenefit", "Failed to registerActivityLifecycleCallbacks.", e);
        }
      }
    }
    return instance;
  }

  public static boolean isInitialized() {
    return instance != null;
  }

  /**
   * SessionReady 브로드캐스트 리시버를 등록한다.
   */
  public static void registerSessionReadyBroadcastReceiver(@NonNull Context context, @NonNull BroadcastReceiver receiver) {
    // The receiver is registered together with the current user profile; getUserProfile goes
    // through getInstance, so this throws before init.
    SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(context, receiver, SKPAdBenefit.getUserProfile());
  }

  @Deprecated
  public static void unregisterSessionReadyBroadcastReceiver(@NonNull Context context, @NonNull BroadcastReceiver receiver) {
    // The context argument is unused; the call goes to the overload that takes only the receiver.
    unregisterSessionReadyBroadcastReceiver(receiver);
  }

  @Deprecated
  @NonNull
  public static IntentFilter getSessionReadyIntentFilter() {
    return SKPAdBenefitCore.getSessionReadyIntentFilter();
  }
  public static void registerSessionChangedBroadcastReceiver(@NonNull Context context, @NonNull BroadcastReceiver receiver) {
    SessionEventBroadcastManager.registerSessionChangedBroadcastReceiver(context, receiver);
  }

  public static void unregisterSessionReadyBroadcastReceiver(@NonNull BroadcastReceiver receiver) {
    SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(receiver);
  }

  public static void unregisterSessionChangedBroadcastReceiver(@NonNull BroadcastReceiver receiver) {
    SessionEventBroadcastManager.unregisterSessionChangedBroadcastReceiver(receiver);
  }

  public static String getSDKVdid() {
    return SKPAdBenefitBase.getInstance().getCore().getAuthManager().getVDID();
  }

  public static String getSdkVersion() {
    return "1.14.9";
  }

  /* UseCase */
  @Nullable
  public static BaseRewardManager getBaseRewardManager() {
    // Reads the reward manager from the component that init created; getInstance throws if init
    // has not run.
    return getInstance().provider.skpAdBenefitComponent.getBaseRewardManager();
  }

  /**
   * SK Planet Ad 라이브러리의 서버 타입을 변경한다.
   *
   * @param context  Context
   * @param provider 서버 타입
   */
  public static void setServerType(Context context, String provider) {
    SKPAdBenefitCore.setServerType(context, provider);
  }

  /**
   * SKPAdBenefit 에 Launcher 를 제공한다.
   *
   * @param launcher 새로운 UI 를 띄우는 화면에서 사용할 {@link Launcher}의 구현체
   */
  public static void setLauncher(@NonNull Launcher launcher) {
    // A Launcher that does not implement Serializable is rejected with an IllegalStateException
    // instead of being stored.
    if (launcher instanceof Serializable) {
      SKPAdBenefitBase.getInstance().setLauncher(launcher);
    } else {
      throw new IllegalStateException("Launcher should implement Serializable.");
    }
  }

  /* 로그 보기 */
  public static void showLog(boolean isShow) {
    SKPAdLog.setEnabled(isShow);
  }

  @Nullable
  public static UserProfile getUserProfile() {
    // Reads through the instance's getCore, which throws before init, while setUserProfile goes
    // straight to SKPAdBenefitBase.
    return SKPAdBenefit.getInstance().getCore().getUserProfile();
  }

  public static void setUserProfile(@Nullable UserProfile userProfile) {
    SKPAdLog.d("SKPAdBenefit", "setUserProfile called!");
    SKPAdBenefitBase.getInstance().getCore().setUserProfile(userProfile);
  }

  @Nullable
  public static UserPreferences getUserPreferences() {
    return SKPAdBenefit.getInstance().getCore().getUserPreferences();
  }

  public static void setUserPreferences(@Nullable UserPreferences userPreferences) {
    SKPAdLog.d("SKPAdBenefit", "setUserPreferences called!");
    SKPAdBenefitBase.getInstance().getCore().setUserPreferences(userPreferences);
  }

  /* Feed, Showcase */
  public final Context getContext() {
    return provider.skpAdBenefitComponent.getContext();
  }

  public SKPAdBenefitConfig getConfig() {
    return config;
  }

  /**
   * 현재의 {@link SKPAdBenefitCore}를 반환한다.
   *
   * @return {@link SKPAdBenefitCore} object
   */
  @NonNull
  public SKPAdBenefitCore getCore() {
    return SKPAdBenefitBase.getInstance().core;
  }

  /**
   * 현재의 {@link FeedHandler}를 반환한다.
   *
   * @return {@link FeedHandler} object
   */
  public FeedHandler getFeedHandler(String unitId) {
    // The provider looks up a feed component for each unit id, using the context held by the
    // component.
    return provider.getFeedComponent(getContext(), unitId).feedHandler();
  }

  /**
   * 현재의 {@link Launcher}를 반환한다.
   *
   * @return {@link Launcher} object
   */
  @NonNull
  public Launcher getLauncher() {
    return SKPAdBenefitBase.getInstance().getLauncher();
  }

  /**
   * 팝앱 제어 클래스를 가져옵니다.
   *
   * @return SKPAdPop
   */
  public SKPAdPop getSKPAdPop(String trackId) {
    // Throws an IllegalStateException when the pop module is not integrated, before any provider
    // lookup.
    if (!PopInteractor.isPopIntegrated()) {
      throw new IllegalStateException("Needed to integrate pop module");
    }
    return PopInteractor.getPopProvider().getPopComponent(getContext(), trackId).skpAdPop();
  }

  /* ProfileForm */
  /**
   * Dialog 형태로 유저 프로파일을 입력받을 수 있도록 합니다.
   *
   * @param context 사용할 context 를 전달합니다.
   * @param unitId  입력 화면에서 표기될 unitId 를 전달합니다.
   */
  public void showProfileDialog(@NonNull Context context, @NonNull String unitId) {
    new ProfileFormViewManager(context, unitId).launchProfileForm();
  }

  /**
   * 문의하기 페이지를 실행한다.
   *
   * @param context Context
   * @param unitId  유닛 아이디
   */
  @SuppressLint("AndroidLogIssue")
  public void showInquiryPage(Context context, @Nullable String unitId) {
    InquiryManager.showInquiryPage(context, unitId);
  }

  /**
   * Unlike isInitialized and getPrivacyPolicyManager, this throws instead of returning a default
   * when init has not run.
   */
  public static SKPAdBenefit getInstance() {
    if (instance == null) {
      throw new IllegalStateException("SKPAdBenefit is not initialized. Check `SKPAdBenefit.init` method.");
    }
    return instance;
  }

  @Nullable
  public static PrivacyPolicyManager getPrivacyPolicyManager() {
    // Returns null before init instead of throwing, so it can be called at any time.
    if (instance == null) {
      return null;
    }
    return getInstance().privacyPolicyManager;
  }

  /**
   * Volatile because getInstance, isInitialized and getPrivacyPolicyManager read it without the
   * class lock that init holds while it writes it.
   */
  public static volatile SKPAdBenefit instance;
}

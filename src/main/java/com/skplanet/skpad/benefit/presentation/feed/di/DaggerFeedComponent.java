/*
 * Dagger's implementation of FeedComponent, which builds and wires the feed's object graph.
 * factory() returns a FeedComponentFactory whose create checks the bound arguments and hands them
 * to FeedComponentImpl. That constructor stores them and, through initialize, sets up the one
 * memoized FeedItemLoaderManager provider. Every accessor and inject method then assembles its
 * objects on demand from the stored arguments and FeedModule. So the loader manager is shared
 * across one component, while view-model factories, trackers, privacy managers, remote configs and
 * toolbar menu factories are built anew on each request.
 */
package com.skplanet.skpad.benefit.presentation.feed.di;

import android.content.Context;

import com.skplanet.skpad.benefit.config.SKPAdBenefitBaseConfig;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.FetchCpsCategoryUseCase;
import com.skplanet.skpad.benefit.core.auth.AuthManager;
import com.skplanet.skpad.benefit.core.reward.domain.BaseRewardUseCase;
import com.skplanet.skpad.benefit.core.unit.UnitManager;
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker;
import com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity;
import com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetActivity_MembersInjector;
import com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetDialogFragment;
import com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetDialogFragment_MembersInjector;
import com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetFeedFragment;
import com.skplanet.skpad.benefit.presentation.feed.FeedBottomSheetFeedFragment_MembersInjector;
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig;
import com.skplanet.skpad.benefit.presentation.feed.FeedFragment;
import com.skplanet.skpad.benefit.presentation.feed.FeedFragment_MembersInjector;
import com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity;
import com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity_MembersInjector;
import com.skplanet.skpad.benefit.presentation.feed.FeedHandler;
import com.skplanet.skpad.benefit.presentation.feed.FeedHandler_Factory;
import com.skplanet.skpad.benefit.presentation.feed.FeedHandler_MembersInjector;
import com.skplanet.skpad.benefit.presentation.feed.FeedItemLoaderManager;
import com.skplanet.skpad.benefit.presentation.feed.FeedRemoteConfig;
import com.skplanet.skpad.benefit.presentation.feed.FeedViewModelFactory;
import com.skplanet.skpad.benefit.presentation.feed.domain.TotalRewardUseCase;
import com.skplanet.skpad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog;
import com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet.FeedInterstitialAdBottomSheetDialog_MembersInjector;
import com.skplanet.skpad.benefit.presentation.feed.navigation.FeedNavigator;
import com.skplanet.skpad.benefit.presentation.feed.settings.SettingsFragment;
import com.skplanet.skpad.benefit.presentation.feed.settings.SettingsFragment_MembersInjector;
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory;
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryCheckAvailabilityUseCase;
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry.InquiryGetNotificationCountUseCase;
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsCheckAvailabilityUseCase;
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry.SettingsGetNotificationCountUseCase;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyManager;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerFeedComponent {
  /**
   * Returns a new stateless factory on each call; each create call on it yields an independent
   * component with its own loader manager.
   */
  public static FeedComponent.Factory factory() {
    return new FeedComponentFactory();
  }

  public static final class FeedComponentFactory implements FeedComponent.Factory {
    @Override
    public FeedComponent create(Context context, String appId, String unitId, FeedConfig feedConfig,
        SKPAdBenefitBaseConfig baseConfig, PrivacyPolicyUseCase privacyPolicyUseCase,
        Retrofit retrofit, UnitManager unitManager, OptInAndShowCommand optInAndShowCommand,
        AuthManager authManager, FetchCpsCategoryUseCase fetchCpsCategoryUseCase,
        BaseRewardUseCase baseRewardUseCase) {
      // Each check throws NullPointerException on a null argument before anything is built.
      // optInAndShowCommand is the one argument left unchecked, matching its @Nullable declaration
      // in FeedComponent.Factory.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(appId);
      Preconditions.checkNotNull(unitId);
      Preconditions.checkNotNull(feedConfig);
      Preconditions.checkNotNull(baseConfig);
      Preconditions.checkNotNull(privacyPolicyUseCase);
      Preconditions.checkNotNull(retrofit);
      Preconditions.checkNotNull(unitManager);
      Preconditions.checkNotNull(authManager);
      Preconditions.checkNotNull(fetchCpsCategoryUseCase);
      Preconditions.checkNotNull(baseRewardUseCase);
      // A fresh FeedModule is created per component, so every module provider method below runs
      // against this component's own module instance.
      return new FeedComponentImpl(new FeedModule(), context, appId, unitId, feedConfig, baseConfig, privacyPolicyUseCase, retrofit, unitManager, optInAndShowCommand, authManager, fetchCpsCategoryUseCase, baseRewardUseCase);
    }
  }

  /**
   * Holds one feed's bound arguments and builds dependencies from them; the only cached object is
   * the FeedItemLoaderManager behind feedItemLoaderManagerProvider.
   */
  public static final class FeedComponentImpl implements FeedComponent {
    public final FeedModule feedModule;

    public final AuthManager authManager;

    public final FeedComponentImpl feedComponentImpl = this;

    public final PrivacyPolicyUseCase privacyPolicyUseCase;

    public final String appId;

    public final Context context;

    public final OptInAndShowCommand optInAndShowCommand;

    public final FetchCpsCategoryUseCase fetchCpsCategoryUseCase;

    public final String unitId;

    public final UnitManager unitManager;

    public final FeedConfig feedConfig;

    public final BaseRewardUseCase baseRewardUseCase;

    /**
     * Wraps the bound UnitManager so the loader manager factory can read it through a Provider.
     */
    public Provider<UnitManager> unitManagerProvider;

    /**
     * Memoized through DoubleCheck, so the first get() asks FeedModule once and every later get()
     * on this component returns that same FeedItemLoaderManager, even across threads.
     */
    public Provider<FeedItemLoaderManager> feedItemLoaderManagerProvider;

    public FeedComponentImpl(FeedModule feedModuleParam, Context contextParam,
        String appIdParam, String unitIdParam, FeedConfig feedConfigParam,
        SKPAdBenefitBaseConfig baseConfigParam, PrivacyPolicyUseCase privacyPolicyUseCaseParam,
        Retrofit retrofitParam, UnitManager unitManagerParam,
        OptInAndShowCommand optInAndShowCommandParam, AuthManager authManagerParam,
        FetchCpsCategoryUseCase fetchCpsCategoryUseCaseParam,
        BaseRewardUseCase baseRewardUseCaseParam) {
      this.authManager = authManagerParam;
      this.feedModule = feedModuleParam;
      this.unitId = unitIdParam;
      this.privacyPolicyUseCase = privacyPolicyUseCaseParam;
      this.appId = appIdParam;
      this.optInAndShowCommand = optInAndShowCommandParam;
      this.feedConfig = feedConfigParam;
      this.unitManager = unitManagerParam;
      this.context = contextParam;
      this.fetchCpsCategoryUseCase = fetchCpsCategoryUseCaseParam;
      this.baseRewardUseCase = baseRewardUseCaseParam;
      initialize(feedModuleParam, contextParam, appIdParam, unitIdParam, feedConfigParam, baseConfigParam, privacyPolicyUseCaseParam, retrofitParam, unitManagerParam, optInAndShowCommandParam, authManagerParam, fetchCpsCategoryUseCaseParam, baseRewardUseCaseParam);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final FeedModule feedModuleParam, final Context contextParam,
        final String appIdParam, final String unitIdParam, final FeedConfig feedConfigParam,
        final SKPAdBenefitBaseConfig baseConfigParam,
        final PrivacyPolicyUseCase privacyPolicyUseCaseParam, final Retrofit retrofitParam,
        final UnitManager unitManagerParam, final OptInAndShowCommand optInAndShowCommandParam,
        final AuthManager authManagerParam, final FetchCpsCategoryUseCase fetchCpsCategoryUseCaseParam,
        final BaseRewardUseCase baseRewardUseCaseParam) {
      // Must be set first because the next line captures unitManagerProvider; reversing the two
      // lines would hand the loader manager factory a null provider.
      this.unitManagerProvider = InstanceFactory.create(unitManagerParam);
      this.feedItemLoaderManagerProvider = DoubleCheck.provider(FeedModule_ProvidesFeedItemLoaderManagerFactory.create(feedModuleParam, unitManagerProvider));
    }

    /**
     * Each inject overload only forwards to its matching inject helper, which fills the target's
     * fields and returns it; that return value is dropped here.
     */
    @Override
    public void inject(FeedBottomSheetActivity activity) {
      injectFeedBottomSheetActivity(activity);
    }

    @Override
    public void inject(FeedFullscreenActivity fragment) {
      injectFeedFullscreenActivity(fragment);
    }

    @Override
    public void inject(FeedBottomSheetDialogFragment fragment) {
      injectFeedBottomSheetDialogFragment(fragment);
    }

    @Override
    public void inject(FeedFragment fragment) {
      injectFeedFragment(fragment);
    }

    @Override
    public void inject(FeedHandler feedHandler) {
      injectFeedHandler(feedHandler);
    }

    @Override
    public void inject(FeedInterstitialAdBottomSheetDialog dialog) {
      injectFeedInterstitialAdBottomSheetDialog(dialog);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @Override
    public void inject(FeedBottomSheetFeedFragment fragment) {
      injectFeedBottomSheetFeedFragment(fragment);
    }

    @Override
    public FeedHandler feedHandler() {
      // Constructs a FeedHandler with constructor arguments, then runs field injection on it,
      // which sets feedConfig, unitManager and appId again and calls privacyPolicyManager() once
      // more, so constructor and field may hold separate manager objects.
      return injectFeedHandler(FeedHandler_Factory.newInstance(feedConfig, unitManager, appId, privacyPolicyManager()));
    }

    @Override
    public FeedViewModelFactory feedViewModelFactory() {
      // Builds a new FeedViewModelFactory per call, with a new TotalRewardUseCase and
      // FeedRemoteConfig; only the FeedItemLoaderManager is the component-wide shared one. Every
      // inject helper that needs a view-model factory calls this, so each injected screen gets its
      // own.
      return new FeedViewModelFactory(context, feedConfig, authManager, privacyPolicyUseCase, fetchCpsCategoryUseCase, baseRewardUseCase, feedItemLoaderManagerProvider.get(), totalRewardUseCase(), feedRemoteConfig());
    }

    /**
     * Delegates to FeedModule on every call without caching; the static helper throws if the
     * module returns null.
     */
    public final PrivacyPolicyManager privacyPolicyManager() {
      return FeedModule_ProvidePrivacyPolicyManagerFactory.providePrivacyPolicyManager(feedModule, privacyPolicyUseCase);
    }

    public final TotalRewardUseCase totalRewardUseCase() {
      // Uses the shared loader manager, so total reward and the feed handler work with the same
      // FeedItemLoaderManager.
      return FeedModule_ProvidesTotalRewardUseCaseFactory.providesTotalRewardUseCase(feedModule, feedConfig, feedItemLoaderManagerProvider.get());
    }

    /**
     * Not routed through FeedModule; constructed directly from the bound context, app id, unit id
     * and auth manager each time.
     */
    public final FeedRemoteConfig feedRemoteConfig() {
      return new FeedRemoteConfig(context, appId, unitId, authManager);
    }

    /**
     * Sets six members; the same helper serves inject(FeedHandler) for handlers created elsewhere
     * and feedHandler() for ones built here.
     */
    public final FeedHandler injectFeedHandler(FeedHandler instance) {
      FeedHandler_MembersInjector.injectFeedConfig(instance, feedConfig);
      FeedHandler_MembersInjector.injectPrivacyPolicyManager(instance, privacyPolicyManager());
      FeedHandler_MembersInjector.injectUnitManager(instance, unitManager);
      FeedHandler_MembersInjector.injectAppId(instance, appId);
      FeedHandler_MembersInjector.injectFeedItemLoaderManager(instance, feedItemLoaderManagerProvider.get());
      FeedHandler_MembersInjector.injectTotalRewardUseCase(instance, totalRewardUseCase());
      return instance;
    }

    /**
     * The bottom sheet activity receives a fresh view-model factory and the bound AuthManager
     * only.
     */
    public final FeedBottomSheetActivity injectFeedBottomSheetActivity(FeedBottomSheetActivity instance) {
      FeedBottomSheetActivity_MembersInjector.injectFeedViewModelFactory(instance, feedViewModelFactory());
      FeedBottomSheetActivity_MembersInjector.injectAuthManager(instance, authManager);
      return instance;
    }

    public final SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // FeedNavigator takes no dependencies, so a new one is created per injected
      // SettingsFragment.
      SettingsFragment_MembersInjector.injectFeedNavigator(instance, new FeedNavigator());
      return instance;
    }

    public final FeedToolbarMenuFactory feedToolbarMenuFactory() {
      // Four no-argument use cases are created for every toolbar menu factory; both the fullscreen
      // activity and the bottom sheet feed fragment request one.
      return new FeedToolbarMenuFactory(new SettingsCheckAvailabilityUseCase(), new SettingsGetNotificationCountUseCase(), new InquiryCheckAvailabilityUseCase(), new InquiryGetNotificationCountUseCase());
    }

    public final FeedFragment injectFeedFragment(FeedFragment instance) {
      FeedFragment_MembersInjector.injectPrivacyPolicyManager(instance, privacyPolicyManager());
      FeedFragment_MembersInjector.injectAppId(instance, appId);
      // The only place the nullable command is used, passed through exactly as bound, null
      // included.
      FeedFragment_MembersInjector.injectOptInAndShowPopCommand(instance, optInAndShowCommand);
      FeedFragment_MembersInjector.injectEventTracker(instance, feedEventTracker());
      FeedFragment_MembersInjector.injectFeedViewModelFactory(instance, feedViewModelFactory());
      return instance;
    }

    public final FeedEventTracker feedEventTracker() {
      // Needs only the unit id; the static helper rejects a null result from FeedModule.
      return FeedModule_ProvideFeedEventTrackerFactory.provideFeedEventTracker(feedModule, unitId);
    }

    public final FeedBottomSheetDialogFragment injectFeedBottomSheetDialogFragment(
        FeedBottomSheetDialogFragment instance) {
      FeedBottomSheetDialogFragment_MembersInjector.injectFeedViewModelFactory(instance, feedViewModelFactory());
      FeedBottomSheetDialogFragment_MembersInjector.injectFeedEventTracker(instance, feedEventTracker());
      return instance;
    }

    /**
     * Each of the four members is built or read at injection time, so the tracker and menu factory
     * are new per activity.
     */
    public final FeedFullscreenActivity injectFeedFullscreenActivity(FeedFullscreenActivity instance) {
      FeedFullscreenActivity_MembersInjector.injectFeedViewModelFactory(instance, feedViewModelFactory());
      FeedFullscreenActivity_MembersInjector.injectAuthManager(instance, authManager);
      FeedFullscreenActivity_MembersInjector.injectToolbarMenuFactory(instance, feedToolbarMenuFactory());
      FeedFullscreenActivity_MembersInjector.injectFeedEventTracker(instance, feedEventTracker());
      return instance;
    }

    public final FeedBottomSheetFeedFragment injectFeedBottomSheetFeedFragment(
        FeedBottomSheetFeedFragment instance) {
      FeedBottomSheetFeedFragment_MembersInjector.injectFeedViewModelFactory(instance, feedViewModelFactory());
      FeedBottomSheetFeedFragment_MembersInjector.injectFeedEventTracker(instance, feedEventTracker());
      FeedBottomSheetFeedFragment_MembersInjector.injectToolbarMenuFactory(instance, feedToolbarMenuFactory());
      return instance;
    }

    /**
     * The interstitial dialog gets only a view-model factory, sharing nothing with other screens
     * except the loader manager inside it.
     */
    public final FeedInterstitialAdBottomSheetDialog injectFeedInterstitialAdBottomSheetDialog(
        FeedInterstitialAdBottomSheetDialog instance) {
      FeedInterstitialAdBottomSheetDialog_MembersInjector.injectFeedViewModelFactory(instance, feedViewModelFactory());
      return instance;
    }
  }
}

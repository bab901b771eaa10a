/*
 * Shows a two-page feed (ads on page 0, shopping/CPS on page 1) in a ViewPager under a collapsing
 * app bar. The app bar holds a reward header, an optional profile banner, an optional banner ad
 * and reward notifications, and the page also carries an opt-in floating button. init stores the
 * config, injects dependencies, builds the activity-scoped FeedViewModel and binds the UI.
 * onViewCreated repeats that binding for each new view. Both paths return early until the config,
 * the factory and the view all exist, so whichever runs last does the work. Child tab fragments
 * are wired as they attach or through initTabs. Tab scroll events fan out through scrollListener
 * to the header, the overlay banner and the button. Lifecycle callbacks drive consent prompts,
 * banner lifecycle and event tracking.
 */
package com.skplanet.skpad.benefit.presentation.feed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.skplanet.dagger.base.Injection;
import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.benefit.SKPAdBenefitBase;
import com.skplanet.skpad.benefit.presentation.SKPAdTheme;
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker;
import com.skplanet.skpad.benefit.presentation.feed.banner.FeedBannerAdEventListener;
import com.skplanet.skpad.benefit.presentation.feed.banner.FeedBannerAdView;
import com.skplanet.skpad.benefit.presentation.feed.config.FeedBannerConfig;
import com.skplanet.skpad.benefit.presentation.feed.di.FeedComponentProvider;
import com.skplanet.skpad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.skplanet.skpad.benefit.presentation.feed.fab.OptInAndShowPopButton;
import com.skplanet.skpad.benefit.presentation.feed.fab.OptInAndShowPopButtonHandler;
import com.skplanet.skpad.benefit.presentation.feed.header.FeedHeaderViewAdapter;
import com.skplanet.skpad.benefit.presentation.feed.header.ProfileFeedHeaderViewAdapter;
import com.skplanet.skpad.benefit.presentation.feed.tab.FeedTabAdFragment;
import com.skplanet.skpad.benefit.presentation.feed.tab.FeedTabCpsFragment;
import com.skplanet.skpad.benefit.presentation.feed.tab.FeedTabFragment;
import com.skplanet.skpad.benefit.presentation.feed.tab.FeedViewPager;
import com.skplanet.skpad.benefit.presentation.feed.viewmodel.FeedViewModel;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd;
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView;
import com.skplanet.skpad.benefit.presentation.navigation.EntryPoint;
import com.skplanet.skpad.benefit.presentation.reward.RewardResult;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyManager;
import com.skplanet.skpad.benefit.profile.util.SKPAdUserProfileUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 제휴 혜택 / 내 혜택 페이지 화면.
 */
public class FeedFragment extends Fragment implements NativeAdView.OnNativeAdEventListener {
    /**
     * Log tag used when a configured tab colour resource cannot be found.
     */
    public static final String TAG = "FeedFragment";

    /**
     * View references are looked up in onCreateView and point at the most recently created view.
     */
    public View rootView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public AppBarLayout appBarLayout;
    public OptInAndShowPopButton optInButton;
    public View paddingView;
    public ViewGroup firstHeaderLayout;
    public ViewGroup secondHeaderLayout;
    public ViewGroup notificationLayout;
    /**
     * Assigned by loadHeaderBanner or loadOverlayBanner. While non-null it blocks any further
     * banner loading and receives the resume, pause and destroy calls.
     */
    public FeedBannerAdView bannerView;

    /**
     * Set by init or restored in onCreate. Most setup steps return early while it is null.
     */
    public FeedConfig feedConfig;
    /**
     * Never assigned by this class's own statements. Tab initialization and UI setup are skipped
     * while it is null.
     */
    public FeedViewModelFactory viewModelFactory;
    /**
     * Obtained from the activity's ViewModelProvider, so the same instance outlives view
     * recreation. init also treats a non-null value as proof that its one-time setup already ran.
     */
    public FeedViewModel viewModel;
    /**
     * Only consulted in setupOptInButton; the button is offered just while the command reports not
     * enabled.
     */
    public OptInAndShowCommand optInCommand;
    /**
     * Most tracking methods check it for null, but the FAB and push tracking methods call it
     * directly.
     */
    public FeedEventTracker eventTracker;
    public EntryPoint entryPoint;
    /**
     * Drives the consent prompt in onStart and the revocation in onStop; both are skipped while it
     * is null.
     */
    public PrivacyPolicyManager privacyPolicyManager;

    /**
     * Captured in onAttachFragment when the pager adapter's children attach; null until then.
     */
    public FeedTabFragment adTabFragment;
    public FeedTabFragment cpsTabFragment;
    /**
     * Built by buildHeaders from the config. It may stay null, and every use checks for that.
     */
    public FeedHeaderViewAdapter headerViewAdapter;
    public View headerView;

    /**
     * Wall-clock milliseconds of the latest onResume; onPause subtracts it to grow stayDuration.
     */
    public long resumedAt;
    /**
     * Accumulates milliseconds over every resume/pause cycle and is never reset, so each report
     * from onDestroyView is cumulative.
     */
    public long stayDuration = 0;
    /**
     * Limits the FIRST_OPEN event to one per fragment instance.
     */
    public boolean firstOpenTracked = false;
    public FeedEventListener feedEventListener = null;
    /**
     * Null until the first onResume generates it. A tab receives whatever value is current when it
     * is initialized, so tabs set up earlier get null.
     */
    public String sessionId = null;
    public String unitId;

    /**
     * Single listener handed to both tabs. It forwards each scroll to the header listener, the
     * overlay banner handler and the opt-in button in that order, skipping any that are absent.
     */
    public final FeedScrollListener scrollListener = new FeedScrollListener() {
        @Override
        public void onScroll(int verticalOffset, int appBarHeight) {
            if(headerScrollListener != null) {
                headerScrollListener.onScroll(verticalOffset, appBarHeight);
            }

            if(overlayScrollListener != null) {
                overlayScrollListener.onScroll(verticalOffset, appBarHeight);
            }

            if(optInButton != null) {
                optInButton.onScroll(verticalOffset);
            }
        }
    };
    /**
     * Set through setFeedHeaderAnimationSettings(FeedScrollListener, int); null means no header
     * animation.
     */
    public FeedScrollListener headerScrollListener = null;
    /**
     * Set only when an overlay banner is loaded, so header-placed banners never receive scroll
     * events here.
     */
    public FeedScrollListener overlayScrollListener = null;
    /**
     * Time at which the overlay's slide-in last finished. While null, hideAfterDelay refuses to
     * hide the overlay.
     */
    public Long lastAnimationTime = null;
    /**
     * Created lazily and reused, so every view's app bar gets the same listener instance.
     */
    public AppBarLayout.OnOffsetChangedListener appBarOffsetListener = null;

    /**
     * 제휴 혜택 / 내 혜택 페이지 컨텐츠 수신 및 이벤트 콜백 인터페이스.
     */
    public interface FeedEventListener {

        /**
         * 피드가 초기화되거나 새로고침될 때 호출됩니다.
         *
         * @param isCpsProfileEnabled 프로필 작성 배너 활성화 / 비활성화 여부. FeedConfig에서 isProfileBannerEnabled()값이 true이고,
         *                            프로필 작성이 필요한 상태이면 활성화됩니다.
         */
        void onFeedInit(boolean isCpsProfileEnabled);
    }

    /**
     * 제휴 혜택/ 내 혜택 페이지의 스크롤 이벤트 콜백입니다.
     */
    public interface FeedScrollListener {
        /**
         * The overlay handler receives appBarHeight as its totalScrollRange argument.
         */
        void onScroll(int verticalOffset, int appBarHeight);
    }

    /**
     * Returns null before the first onResume has created a session.
     */
    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    /**
     * 제휴 혜택/ 내 혜택 페이지를 초기화하고 컨텐츠를 수신합니다.
     *
     * @param context FeedFragment가 실행되는 context 입니다. 일반적으로 Fragment 또는 Activity를 넘겨주시면 됩니다.
     * @param id Feed 설정을 가져오기 위해 사용할 Unit ID 입니다.
     */
    public void init(Context context, String id) {
        // Looks up this unit's FeedConfig in the global SDK configuration and continues with
        // init(FeedConfig).
        init(SKPAdBenefitBase.getInstance().getConfig().getUnitConfig(id, FeedConfig.class));
    }

    /**
     * Pager children attach here on first creation and after restoration. Each one is captured and
     * initialized with the current config; the init helpers return early if the factory is still
     * missing, and init's initTabs covers that later.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if(childFragment instanceof FeedTabAdFragment) {
            adTabFragment = (FeedTabFragment) childFragment;
            initAdTab(feedConfig);
        } else if(childFragment instanceof FeedTabCpsFragment) {
            cpsTabFragment = (FeedTabFragment) childFragment;
            initCpsTab(feedConfig);
        }
    }

    /**
     * The config and entry point are read before super.onCreate, which restores child fragments,
     * so feedConfig is already set if restored tabs attach there. viewModelFactory is not
     * restored, so setup still waits for init.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            feedConfig = (FeedConfig) savedInstanceState.getSerializable("com.skplanet.skpad.benefit.presentation.feed.KEY_FEED_CONFIG");
            entryPoint = savedInstanceState.getParcelable("com.skplanet.skpad.benefit.presentation.feed.KEY_ENTRY_POINT");
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates and looks up views; all binding waits for onViewCreated or init.
        rootView = inflater.inflate(R.layout.skpad_fragment_feed, container, false);

        viewPager = rootView.findViewById(R.id.feedViewPager);
        tabLayout = rootView.findViewById(R.id.feedTabLayout);
        appBarLayout = rootView.findViewById(R.id.feedAppBarLayout);
        paddingView = rootView.findViewById(R.id.paddingView);

        firstHeaderLayout = rootView.findViewById(R.id.feedFirstHeaderLayout);
        secondHeaderLayout = rootView.findViewById(R.id.feedSecondHeaderLayout);
        notificationLayout = rootView.findViewById(R.id.feedNotificationLayout);
        optInButton = rootView.findViewById(R.id.optInAndShowPopButton);

        return rootView;
    }

    /**
     * Used by init after injection, when tabs that attached earlier were skipped for lack of a
     * factory.
     */
    public final void initTabs(FeedConfig feedConfig) {
        initAdTab(feedConfig);
        initCpsTab(feedConfig);
    }

    /**
     * The CPS tab gets full init only when tab UI is enabled. The ad-event listener and session id
     * are attached either way.
     */
    public final void initCpsTab(FeedConfig feedConfig) {
        if(cpsTabFragment == null || viewModelFactory == null) {
            return;
        }
        if(feedConfig.isTabUiEnabled()) {
            cpsTabFragment.init(feedConfig, scrollListener, viewModelFactory);
        }
        cpsTabFragment.setOnNativeAdEventListener(this);
        cpsTabFragment.setSessionId(sessionId);
    }

    /**
     * Unlike the CPS tab, the ad tab is always fully initialized once the factory exists.
     */
    private void initAdTab(FeedConfig feedConfig) {
        if(adTabFragment == null || viewModelFactory == null) {
            return;
        }
        adTabFragment.init(feedConfig, scrollListener, viewModelFactory);
        adTabFragment.setOnNativeAdEventListener(this);
        adTabFragment.setSessionId(sessionId);
    }

    /**
     * Runs for every new view. On the first creation before init, both steps return early and init
     * performs them later.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViewModel();
        bindFeedUi();
    }

    /**
     * Needs the view because the observers are bound to getViewLifecycleOwner(). Observers from an
     * earlier view are dropped with that view's lifecycle, so re-observing on a new view does not
     * stack callbacks.
     */
    private void setupViewModel() {
        final FragmentActivity activity = getActivity();
        if(activity == null || feedConfig == null || viewModelFactory == null || getView() == null) {
            return;
        }

        // 혜택 화면 표시금액 업데이트 label
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(FeedViewModel.class);
        // The header is first bound with 0 in buildHeaders; each total reward emission rebinds it.
        viewModel.getTotalReward().observe(getViewLifecycleOwner(), this::bindHeaderReward);

        observeBannerConfig();

        // base reward event observer
        observeBaseReward();
        observeOptInSuccess();

        // 베이스 리워드 수신 시작
        viewModel.requestBaseRewardIfAvailable();
    }

    /**
     * Has no effect when the config supplied no header adapter.
     */
    public final void bindHeaderReward(Integer totalReward) {
        if(headerViewAdapter != null) {
            headerViewAdapter.onBindView(headerView, totalReward);
        }
    }

    /**
     * Order matters here. styleTabs adds the two tabs before setupViewPager selects the tab for
     * the current page. If a banner config is already held, the banner loads now; otherwise
     * applyBannerConfig loads it when the config arrives.
     */
    private void bindFeedUi() {
        if(!isAdded() || feedConfig == null || viewModelFactory == null || getView() == null) {
            return;
        }

        // 뷰 빌드
        buildHeaders(feedConfig);
        styleTabs(feedConfig);
        setupViewPager();
        attachAppBarListener();
        setupOptInButton(feedConfig);

        if(viewModel != null && viewModel.getBannerConfig().getValue() != null) {
            loadBannerForPlacement(feedConfig, viewModel.getBannerConfig().getValue());
        }

        if(feedConfig.isTabUiEnabled()) {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The main header starts bound with reward 0 until the total reward arrives. The profile
     * header receives hideSecondHeader as its dismissal callback.
     */
    public final void buildHeaders(FeedConfig feedConfig) {
        headerViewAdapter = feedConfig.buildHeaderViewAdapter();
        if(headerViewAdapter != null) {
            headerView = headerViewAdapter.onCreateView(getContext(), firstHeaderLayout);
            headerViewAdapter.onBindView(headerView, 0);
            firstHeaderLayout.addView(headerView);
        }

        // 프로필 정보가 더 필요하고 프로필 배너가 활성화된 경우에만 표시
        if(shouldShowProfileBanner()) {
            ProfileFeedHeaderViewAdapter feedHeaderViewAdapter
                    = new ProfileFeedHeaderViewAdapter(feedConfig.getUnitId(), this::hideSecondHeader);
            View secondHeaderView = feedHeaderViewAdapter.onCreateView(getContext(), secondHeaderLayout);
            feedHeaderViewAdapter.onBindView(secondHeaderView, 0);
            secondHeaderLayout.addView(secondHeaderView);
        }
    }

    /**
     * True only when the user profile needs more information, a config exists and the config
     * enables the profile banner.
     */
    public final boolean shouldShowProfileBanner() {
        return new SKPAdUserProfileUtil().needMoreInformation() && feedConfig != null && feedConfig.isProfileBannerEnabled();
    }

    /**
     * After the profile header is dismissed, the tabs refresh and the listener is told again, with
     * the banner flag re-evaluated.
     */
    private void hideSecondHeader() {
        secondHeaderLayout.setVisibility(View.GONE);
        refreshTabs();
    }

    /**
     * Consent prompt callback; a refusal leaves the tabs as they are.
     */
    private void onConsentResult(boolean isConsentGranted) {
        if(isConsentGranted) {
            refreshTabs();
        }
    }

    private void observeBannerConfig() {
        viewModel.getBannerConfig().observe(getViewLifecycleOwner(), this::applyBannerConfig);
    }

    private void observeBaseReward() {
        viewModel.getReceivedBaseReward().observe(getViewLifecycleOwner(), this::showRewardNotification);
    }

    private void observeOptInSuccess() {
        viewModel.getOptInAndShowPopSuccess().observe(getViewLifecycleOwner(), this::hideOptInButton);
    }

    /**
     * Observer target. Repeat emissions do nothing once a banner view has been chosen.
     */
    public final void applyBannerConfig(FeedBannerConfig bannerConfig) {
        if(feedConfig != null) {
            loadBannerForPlacement(feedConfig, bannerConfig);
        }
    }

    /**
     * The button is shown only when the config builds a handler, a command exists and that command
     * is not yet enabled. Showing it is tracked through trackFabShown, which needs eventTracker
     * set. In every other case the button is hidden.
     */
    public final void setupOptInButton(FeedConfig feedConfig) {
        final OptInAndShowPopButtonHandler handler = feedConfig.buildOptInAndShowPopButtonHandler();
        // the button is offered only while the opt-in command is not enabled yet
        if(handler != null && optInCommand != null && !optInCommand.isEnabled()) {
            handler.init(feedConfig.getUnitId(), optInCommand);
            optInButton.setText(handler.getOptInAndShowPopButtonText(requireContext()));
            optInButton.setOnClickListener(view -> onOptInButtonClick(handler, view));
            optInButton.show();
            trackFabShown();
            return;
        }
        optInButton.hide();
    }

    /**
     * Lets the handler act first, then records the FAB click.
     */
    public final void onOptInButtonClick(OptInAndShowPopButtonHandler handler, View view) {
        handler.onOptInAndShowPopButtonClick(view);
        trackFabClick();
    }

    /**
     * Each configured colour falls back to a default: the theme primary for the selected state and
     * the description colour otherwise. A resource that is not found is logged, and the default is
     * kept.
     */
    public final void styleTabs(FeedConfig feedConfig) {
        final Context context = getContext();
        if(context == null) {
            return;
        }

        // tab color
        int primaryColor = new SKPAdTheme().getSKPAdColorPrimary(context);
        if(feedConfig.getTabSelectedColor() != null) {
            try {
                primaryColor = ContextCompat.getColor(context, feedConfig.getTabSelectedColor());
            } catch (Resources.NotFoundException e) {
                SKPAdLog.d(TAG, e);
            }
        }
        int defaultColor = ContextCompat.getColor(context, R.color.skpad_text_description);
        if(feedConfig.getTabDefaultColor() != null) {
            try {
                defaultColor = ContextCompat.getColor(context, feedConfig.getTabDefaultColor());
            } catch (Resources.NotFoundException e) {
                SKPAdLog.d(TAG, e);
            }
        }

        // ColorStateList uses the first matching state, so selected tabs get primaryColor and all
        // others get defaultColor.
        int[][] states = new int[][] {
                new int[] {android.R.attr.state_selected},
                new int[] {-android.R.attr.state_selected}
        };
        int[] colors = new int[] {primaryColor, defaultColor};

        ColorStateList indicatorColor = new ColorStateList(states, colors);
        tabLayout.setSelectedTabIndicatorColor(primaryColor);
        tabLayout.setTabTextColors(indicatorColor);
        tabLayout.setTabIconTint(indicatorColor);

        // tab background
        int backgroundColorRes = R.color.skpad_background_base;
        if(feedConfig.getTabBackgroundResId() != null) {
            backgroundColorRes = feedConfig.getTabBackgroundResId();
        }
        tabLayout.setBackgroundResource(backgroundColorRes);

        // tab title
        String[] tabTitles = feedConfig.getTabTextArray();
        final TabLayout.Tab titleAdTab = tabLayout.newTab();
        final TabLayout.Tab titleShopTab = tabLayout.newTab();
        if (tabTitles == null) {
            tabTitles = new String[] {
                    getResources().getString(R.string.skpad_feed_tab_ad),
                    getResources().getString(R.string.skpad_feed_tab_shopping)
            };
        }
        if (tabTitles.length >= 2) {
            titleAdTab.setText(tabTitles[0]);
            titleShopTab.setText(tabTitles[1]);
        } else {
            titleAdTab.setText(R.string.skpad_feed_tab_ad);
            titleShopTab.setText(R.string.skpad_feed_tab_shopping);
        }

        setTabIcon(titleAdTab, R.drawable.skpad_ic_feed_tab_icon_ads);
        setTabIcon(titleShopTab, R.drawable.skpad_ic_feed_tab_icon_shopping);

        // The tabs are added in this order so that tab 0 and tab 1 match the pager positions built
        // by createTabAdapter.
        tabLayout.addTab(titleAdTab);
        tabLayout.addTab(titleShopTab);
    }

    /**
     * Wrapping lets the tab icon tint set in styleTabs recolour the icon; SRC_IN keeps the icon's
     * shape and replaces its colours.
     */
    public final void setTabIcon(TabLayout.Tab tab, int iconResId) {
        Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(requireContext(), iconResId));
        DrawableCompat.setTintMode(icon, PorterDuff.Mode.SRC_IN);
        tab.setIcon(icon);
    }

    /**
     * Loads at most one banner per instance, because bannerView stays set after the first load.
     * Nothing loads for Placement NONE, for a missing view or for a config without a banner unit
     * id.
     */
    public final void loadBannerForPlacement(FeedConfig config, FeedBannerConfig bannerConfig) {
        if(bannerView != null) {
            return;
        }

        View view = getView();
        String bannerUnitId = config.getBannerUnitId();
        FeedBannerConfig.Placement placement = bannerConfig.getPlacement();

        if(placement != FeedBannerConfig.Placement.NONE && view != null && bannerUnitId != null) {
            switch (placement) {
                case HEADER:
                    loadHeaderBanner(bannerUnitId, view);
                    break;
                case OVERLAY:
                    loadOverlayBanner(bannerUnitId, view);
                    break;
            }
        }
    }

    /**
     * The banner sits in the header. When it loads, the app bar expands with animation so the
     * banner comes into sight. The isAdded checks drop callbacks that arrive after the fragment
     * has left its host.
     */
    public final void loadHeaderBanner(String unitId, View view) {
        bannerView = view.findViewById(R.id.bannerViewHeader);

        FeedBannerAdEventListener bannerAdEventListener = new FeedBannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                if(!isAdded()) {
                    return;
                }

                if(bannerView != null) {
                    bannerView.setVisibility(View.VISIBLE);
                    ((AppBarLayout) view.findViewById(R.id.feedAppBarLayout)).setExpanded(true, true);
                }
            }

            @Override
            public void onAdLoadFailed(@NonNull Throwable throwable) {
                if(!isAdded()) {
                    return;
                }

                if(bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onImpressed() { }

            @Override
            public void onClicked() { }
        };

        bannerView.load(unitId, bannerAdEventListener);
    }

    /**
     * The scroll handler is registered before loading, so onHeaderScroll can already hide the
     * overlay while the banner has no children. A successful load animates the overlay in only if
     * it is not already visible.
     */
    public final void loadOverlayBanner(String unitId, View view) {
        bannerView = view.findViewById(R.id.bannerViewOverlay);
        final View overlay = view.findViewById(R.id.bannerLayoutOverlay);
        setOverlayScrollHandler(overlay);

        FeedBannerAdEventListener bannerAdEventListener = new FeedBannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                if(!isAdded()) {
                    return;
                }

                if(overlay.getVisibility() != View.VISIBLE) {
                    showView(overlay);
                }
            }

            @Override
            public void onAdLoadFailed(@NonNull Throwable throwable) {
                if(!isAdded()) {
                    return;
                }

                overlay.setVisibility(View.GONE);
            }

            @Override
            public void onImpressed() { }

            @Override
            public void onClicked() { }
        };

        bannerView.load(unitId, bannerAdEventListener);
    }

    /**
     * Binds this overlay view into overlayScrollListener, which scrollListener calls on every tab
     * scroll.
     */
    public final void setOverlayScrollHandler(View overlay) {
        overlayScrollListener = (verticalOffset, appBarHeight) -> onHeaderScroll(overlay, verticalOffset, appBarHeight);
    }

    /**
     * Raises the top margin to at least the header padding set by setFeedHeaderAnimationSettings.
     * For example, padding 120 and margin 40 give 120, while a margin of 200 stays 200.
     */
    private void adjustNotificationMargin() {
        // keep the notification below the header padding
        int paddingHeight = paddingView.getMinimumHeight();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) notificationLayout.getLayoutParams();
        params.topMargin = Math.max(paddingHeight, params.topMargin);
        notificationLayout.setLayoutParams(params);
    }

    /**
     * Appends a new view built by the config's feedback handler for each base reward. A positive
     * reward slides in and later hides itself; a reward of 0 or less starts the slide-out at once.
     */
    private void showRewardNotification(Integer reward) {
        adjustNotificationMargin();

        final View baseRewardNotificationView
                = feedConfig.buildFeedFeedbackHandler().getBaseRewardNotificationView(requireActivity(), reward);

        notificationLayout.addView(baseRewardNotificationView);
        if (reward > 0) {
            showNotificationSlideIn(baseRewardNotificationView);
        } else {
            hideNotificationSlideOut(baseRewardNotificationView);
        }
    }

    private void attachAppBarListener() {
        // One listener per fragment instance, added to each new view's app bar; an app bar that
        // already holds it does not add it twice.
        if(appBarOffsetListener == null) {
            appBarOffsetListener = this::onAppBarOffsetChanged;
        }
        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
    }

    /**
     * The offset value is not used; each attached tab is only told that the offset changed.
     */
    public final void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if(adTabFragment != null && adTabFragment.isAdded()) {
            adTabFragment.notifyAppBarOffsetChanged();
        }

        if(cpsTabFragment != null && cpsTabFragment.isAdded()) {
            cpsTabFragment.notifyAppBarOffsetChanged();
        }
    }

    /**
     * The offscreen limit of 3 exceeds the two pages, so neither page is torn down when off
     * screen. The two listeners keep the tabs and the pager in sync both ways. The jump to page 1,
     * used when there are no feed items but CPS ads exist, happens before the tracking listener is
     * added, so it is not logged as a tab click.
     */
    private void setupViewPager() {
        viewPager.setAdapter(createTabAdapter());
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        ((FeedViewPager) viewPager).setNestedScrollingEnabled(true);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.selectTab(tabLayout.getTabAt(viewPager.getCurrentItem()));

        if(viewModel != null
                && !viewModel.hasFeedItems()
                && viewModel.hasCpsAds()) {
            viewPager.setCurrentItem(1);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackTabClick(position);
                // Remeasures the pager for the newly selected page.
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    /**
     * Hides when the app bar is scrolled past zero while the overlay is visible, or whenever the
     * banner has no children. Otherwise an offset of 0 or less shows the overlay. A positive
     * offset with the overlay already hidden and a loaded banner leaves it unchanged.
     */
    public final void onHeaderScroll(View bannerOverlay, int verticalOffset, int totalScrollRange) {
        if(verticalOffset > 0 && bannerOverlay.getVisibility() == View.VISIBLE
            || (bannerView == null || bannerView.getChildCount() <= 0)) {
            hideAfterDelay(bannerOverlay);
        } else {
            if(verticalOffset <= 0) {
                showView(bannerOverlay);
            }
        }
    }

    /**
     * Hiding is refused while an animation is running, before any slide-in has finished, and
     * within 2000 ms of the last one finishing. For example, if a slide-in ended at t=10000, a
     * scroll at 11500 is ignored, while one at 12100 starts a 1500 ms slide-out and the view then
     * becomes GONE.
     */
    private void hideAfterDelay(View view) {
        Context context = getContext();
        if(!isAdded() || context == null) {
            return;
        }

        if(view.getAnimation() != null) {
            return;
        }

        if(lastAnimationTime == null || lastAnimationTime + 2000L > System.currentTimeMillis()) {
            return;
        }

        Animation outAnimation = AnimationUtils.loadAnimation(context, R.anim.skpad_slide_out_from_top_to_bottom);
        outAnimation.setDuration(1500);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                view.clearAnimation();
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        view.startAnimation(outAnimation);
    }

    /**
     * The view is made INVISIBLE first and becomes VISIBLE as the animation starts. Finishing the
     * animation records lastAnimationTime, which later allows hideAfterDelay to act.
     */
    public final void showView(View view) {
        Context context = getContext();
        if(!isAdded() || context == null) {
            return;
        }

        Animation inAnimation = AnimationUtils.loadAnimation(context, R.anim.skpad_slide_in_from_bottom_to_top);
        inAnimation.setDuration(1500);
        inAnimation.setInterpolator(new AccelerateInterpolator());
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                lastAnimationTime = System.currentTimeMillis();
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        view.setVisibility(View.INVISIBLE);
        view.startAnimation(inAnimation);
    }

    /**
     * The slide-in lasts 1500 ms, and then a slide-out is posted 3500 ms later, so the view starts
     * hiding about 5000 ms after it appeared and is GONE at about 6500 ms.
     */
    public final void showNotificationSlideIn(View view) {
        if(!isAdded() || getView() == null) {
            return;
        }

        Animation slideIn = AnimationUtils.loadAnimation(view.getContext(), R.anim.skpad_slide_in_from_top_to_bottom);
        slideIn.setDuration(1500);
        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                Handler handler = new Handler();
                handler.postDelayed(() -> hideNotificationSlideOut(view), 3500);
            }
            @Override public void onAnimationRepeat(Animation animation) { }
        });
        view.startAnimation(slideIn);
    }

    /**
     * Checks isAdded again because it can run from the delayed post after the fragment has left
     * its host.
     */
    private void hideNotificationSlideOut(View view) {
        if(!isAdded() || getView() == null) {
            return;
        }

        Animation outAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.skpad_slide_out_from_bottom_to_top);
        outAnimation.setDuration(1500);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                view.clearAnimation();
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        view.startAnimation(outAnimation);
    }

    /**
     * Position 1 yields the CPS tab and every other position the ad tab, over a fixed count of 2.
     * Only the visible page is resumed. Each page gets a container tag ending in its position,
     * such as ".VIEW_PAGER_TAG1". getItem is not called for pages the fragment manager already
     * holds, and those reach onAttachFragment instead.
     */
    public final FragmentPagerAdapter createTabAdapter() {
        return new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                final String tagTitle = "com.skplanet.resource.bottomsheet.dialogfragment.SKPAdBottomSheetBehavior";
                if (position == 1) {
                    fragment = new FeedTabCpsFragment();
                } else {
                    fragment = new FeedTabAdFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putString(
                        "com.skplanet.skpad.benefit.presentation.feed.tab.CONTAINER_TAG",
                        tagTitle + ".VIEW_PAGER_TAG" + position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
    }

    /**
     * Public entry without a listener or entry point.
     */
    public void init(@NonNull FeedConfig feedConfig) {
        init(feedConfig, null, null);
    }

    /**
     * The arguments are stored on every call, and the listener is notified each time. The setup
     * block runs while viewModel is null. Injection comes first because the later steps need the
     * factory and tracker. If the view does not exist yet, setupViewModel returns early and leaves
     * viewModel null, so a later call runs the block again.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void init(@NonNull FeedConfig feedConfig,
                     @Nullable FeedEventListener feedEventListener,
                     @Nullable EntryPoint entryPoint) {
        this.feedConfig = feedConfig;
        this.feedEventListener = feedEventListener;
        this.entryPoint = entryPoint;

        if(viewModel == null) {
            injectDependencies(feedConfig);
            trackEntryPoint(entryPoint);
            setupViewModel();
            bindFeedUi();
            initTabs(feedConfig);
        }

        notifyFeedInit();
    }

    /**
     * Throws IllegalStateException when the SDK has not registered its component provider.
     */
    public final void injectDependencies(FeedConfig feedConfig) {
        FeedComponentProvider provider = (FeedComponentProvider) Injection.INSTANCE.getProviderMap().get("SKPAdBenefit");
        if(provider == null) {
            throw new IllegalStateException("SKPAdBenefit must be initialized first");
        }

        provider.getFeedComponent(feedConfig).inject(this);
    }

    /**
     * Only the two push entry types are tracked; other entry names and a null entry point record
     * nothing.
     */
    public final void trackEntryPoint(EntryPoint entryPoint) {
        if(entryPoint == null) {
            return;
        }

        if(EntryPoint.Type.PUSH.toString().equals(entryPoint.getName())) {
            trackPushClick();
        } else if(EntryPoint.Type.PUSH_SERVICE_NOTI.toString().equals(entryPoint.getName())) {
            trackPushServiceNotiClick();
        }
    }

    /**
     * The CPS tab refreshes only with tab UI enabled, matching initCpsTab. Listeners are then told
     * again.
     */
    private void refreshTabs() {
        if(adTabFragment != null && adTabFragment.isAdded()) {
            adTabFragment.refresh();
        }

        if(cpsTabFragment != null && cpsTabFragment.isAdded() && feedConfig.isTabUiEnabled()) {
            cpsTabFragment.refresh();
        }

        notifyFeedInit();
    }

    /**
     * Passes the current result of shouldShowProfileBanner, so the flag reflects any dismissal or
     * profile change.
     */
    private void notifyFeedInit() {
        if(feedEventListener != null) {
            feedEventListener.onFeedInit(shouldShowProfileBanner());
        }
    }

    /**
     * Prompts on every start while consent is not granted. No prompt appears before init has built
     * the ViewModel.
     */
    @Override
    public void onStart() {
        super.onStart();
        requestConsent();
    }

    /**
     * Any consent still not granted when the fragment stops is revoked.
     */
    @Override
    public void onStop() {
        super.onStop();
        revokeConsentIfNeeded();
    }

    /**
     * Starts a stay interval, records the first open (which also creates the session id) and
     * resumes the banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumedAt = System.currentTimeMillis();

        trackFirstOpen();

        if(bannerView != null) {
            bannerView.onResume();
        }
    }

    /**
     * Adds the elapsed time and clamps it at zero against a backwards clock. For example, resuming
     * at 1000 and pausing at 4000 adds 3000 ms.
     */
    @Override
    public void onPause() {
        super.onPause();
        stayDuration += Math.max((System.currentTimeMillis() - resumedAt), 0);

        if(bannerView != null) {
            bannerView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(bannerView != null) {
            bannerView.onDestroy();
        }
    }

    /**
     * Reports the cumulative stay duration each time the view is destroyed, then lets the header
     * adapter release its view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        trackStayDuration();

        if(headerViewAdapter != null) {
            headerViewAdapter.onDestroyView();
        }
    }

    /**
     * Saves only when a config exists, under the same keys that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(feedConfig != null) {
            outState.putSerializable("com.skplanet.skpad.benefit.presentation.feed.KEY_FEED_CONFIG", feedConfig);
            outState.putParcelable("com.skplanet.skpad.benefit.presentation.feed.KEY_ENTRY_POINT", entryPoint);
        }
    }

    /**
     * Adds the listener straight to the current app bar, so the view must already exist. The
     * padding is applied only while the fragment is added.
     */
    @SuppressWarnings("WeakerAccess")
    public void setFeedHeaderAnimationSettings(AppBarLayout.OnOffsetChangedListener listener, int paddingHeight) {
        appBarLayout.addOnOffsetChangedListener(listener);
        if(isAdded()) {
            paddingView.setMinimumHeight(paddingHeight);
        }
    }

    /**
     * A null listener clears header animation and skips the tab step. Otherwise scrollListener is
     * attached again to each added tab, and to the CPS tab only when tab UI is enabled.
     */
    public void setFeedHeaderAnimationSettings(FeedScrollListener listener, int paddingHeight) {
        this.headerScrollListener = listener;
        if(isAdded()) {
            paddingView.setMinimumHeight(paddingHeight);
        }

        if(listener == null) {
            return;
        }

        if(adTabFragment != null && adTabFragment.isAdded()) {
            adTabFragment.setFeedScrollListener(scrollListener);
        }

        if(feedConfig != null && feedConfig.isTabUiEnabled()
                && cpsTabFragment != null && cpsTabFragment.isAdded()) {
            cpsTabFragment.setFeedScrollListener(scrollListener);
        }
    }

    /**
     * The fragment registers itself on both tabs, but ignores every native ad event it receives.
     */
    @Override
    public void onImpressed(@NonNull NativeAdView nativeAdView, @NonNull NativeAd nativeAd) { }

    @Override public void onClicked(@NonNull NativeAdView nativeAdView, @NonNull NativeAd nativeAd) { }
    @Override public void onRewardRequested(@NonNull NativeAdView nativeAdView, @NonNull NativeAd nativeAd) { }
    @Override public void onRewarded(@NonNull NativeAdView nativeAdView, @NonNull NativeAd nativeAd, @Nullable RewardResult rewardResult) { }
    @Override public void onParticipated(@NonNull NativeAdView nativeAdView, @NonNull NativeAd nativeAd) { }

    /**
     * Called from onStop.
     */
    private void revokeConsentIfNeeded() {
        if(privacyPolicyManager != null && !privacyPolicyManager.isConsentGranted()) {
            privacyPolicyManager.revokeConsent();
        }
    }

    /**
     * onConsentResult refreshes the tabs only if the user grants consent.
     */
    private void requestConsent() {
        final Context context = getContext();
        if(context == null || viewModel == null) {
            return;
        }

        if(privacyPolicyManager != null && !privacyPolicyManager.isConsentGranted()) {
            privacyPolicyManager.showConsentUI(context, this::onConsentResult);
        }
    }

    /**
     * DURATION carries stayDuration in milliseconds under the current session id.
     */
    private void trackStayDuration() {
        if (eventTracker == null) {
            return;
        }

        Map<String, Object> eventAttr = new HashMap<>();
        eventAttr.put(FeedEventTracker.EventAttributeKey.DURATION.toString(), stayDuration);
        eventTracker.trackEvent(FeedEventTracker.EventType.FEED_DESTROY, FeedEventTracker.EventName.STAY_DURATION, eventAttr, sessionId);
    }

    /**
     * A missing entry point, unit id or session id is sent as an empty string. A fresh session id
     * is generated just before sending, and every later event uses it.
     */
    private void trackFirstOpen() {
        if (eventTracker == null || firstOpenTracked) {
            return;
        }

        Map<String, Object> eventAttr = new HashMap<>();
        if (this.entryPoint == null) {
            eventAttr.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT.toString(), "");
        } else {
            eventAttr.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT.toString(), this.entryPoint.getName());
        }

        if (this.entryPoint != null && this.entryPoint.getUnitId() != null) {
            eventAttr.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT_UNIT_ID.toString(), this.entryPoint.getUnitId());
        } else {
            eventAttr.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT_UNIT_ID.toString(), "");
        }

        if (this.entryPoint != null && this.entryPoint.getSessionId() != null) {
            eventAttr.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT_SESSION_ID.toString(), this.entryPoint.getSessionId().toString());
        } else {
            eventAttr.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT_SESSION_ID.toString(), "");
        }

        sessionId = generateSessionId();
        eventTracker.trackEvent(FeedEventTracker.EventType.FEED_CREATE, FeedEventTracker.EventName.FIRST_OPEN, eventAttr, sessionId);
        firstOpenTracked = true;
    }

    /**
     * Position 0 maps to TAB_AD, and any other position to TAB_SHOPPING.
     */
    private void trackTabClick(int position) {
        if (eventTracker == null) {
            return;
        }

        eventTracker.trackEvent(FeedEventTracker.EventType.FEED_CLICK,
                position == 0 ? FeedEventTracker.EventName.TAB_AD : FeedEventTracker.EventName.TAB_SHOPPING, sessionId);
    }

    public final void trackFabClick() {
        eventTracker.trackEvent(FeedEventTracker.EventType.FEED_CLICK, FeedEventTracker.EventName.FAB, sessionId);
    }

    private void trackFabShown() {
        eventTracker.trackEvent(FeedEventTracker.EventType.FEED_SHOW, FeedEventTracker.EventName.FAB, sessionId);
    }

    /**
     * Sent without a session id, since trackEntryPoint runs from init before onResume creates one.
     */
    private void trackPushClick() {
        eventTracker.trackEvent(FeedEventTracker.EventType.PUSH_CLICK, FeedEventTracker.EventName.FEED_ENTRY);
    }

    private void trackPushServiceNotiClick() {
        eventTracker.trackEvent(FeedEventTracker.EventType.PUSH_SERVICE_NOTI_CLICK, FeedEventTracker.EventName.FEED_ENTRY);
    }

    /**
     * A random UUID string; a new one is made for each first open.
     */
    private String generateSessionId() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Any emission hides the button, whatever its Boolean value.
     */
    public final void hideOptInButton(Boolean isOptInSuccess) {
        optInButton.hide();
    }

    /**
     * Affects the first-open attributes and the saved state only; unlike init, it triggers no
     * entry point tracking.
     */
    public void setEntryPoint(EntryPoint entryPoint) {
        this.entryPoint = entryPoint;
    }

}

/*
 * Shows a landing ad's web page in a fragment and runs a reward timer over it, with a progress bar
 * that fills until the landing reward is earned. onViewCreated sets things up in a fixed order:
 * the activity-scoped view model, the reward overlay views, the landing time tracker, the browser
 * event listener, then the web view. The view model holds the web view, the tracker, the load
 * count and the errorCount bonus, so this state outlives a single fragment view. Page-load and
 * scroll events add bonus milliseconds to errorCount, which moves the bar forward. When the target
 * is reached, a LANDING event is published and rewardClaimed is set.
 */
package com.skplanet.skpad.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.skplanet.lib.SKPAdLog;

import java.util.ArrayList;
import java.util.List;

/**
 * SKPAdBrowserFragment is the fragment screen which handles displaying web page and timer.
 */

public class SKPAdBrowserFragment extends Fragment {
    private static final String TAG = "SKPAdBrowserFragment";
    private static final String KEY_LANDING_INFO = "com.skplanet.skpad.browser.SKPAdBrowserFragment.KEY_LANDING_INFO";

    /**
     * Cap used by onSaveInstanceState: the web view state is left out when its size plus the
     * existing outState size reaches this many bytes.
     */
    private static final long MAX_STATE_BYTES = 500000L; // about 500 KB

    /**
     * Milliseconds added to viewModel.errorCount when the second page load is reported.
     * onProgressChanged adds errorCount to millisUntilFinished, so this bonus shifts the bar by
     * that much.
     */
    private static final int PAGE_LOAD_BONUS = 1000;
    /**
     * Milliseconds added to errorCount once, when the page is scrolled to its bottom after
     * guideShown has been set.
     */
    private static final int SCROLL_BONUS = 1000;

    private FrameLayout browserLayout;
    @Nullable private SKPAdWebView webView;
    private ProgressBar browserProgressBar;

    private View landingProgressLayout;
    private ProgressBar rewardProgressBar;
    private TextView rewardPointText;
    private ImageView rewardPointCheck;

    /**
     * Set by newInstance or restored in onCreate, then handed to the view model by initViewModel.
     */
    private LandingInfo landingInfo;
    private SKPAdBrowserViewModel viewModel;
    private LandingTimeTracker landingTimeTracker;

    private View howToLayout;
    private View howToConfirmButton;
    private View rewardProgressLayout;

    /**
     * True while the reward guide dialog is open. It blocks starting and resuming the timer until
     * the dialog's dismiss listener clears it.
     */
    private boolean rewardGuideShowing = false;
    /**
     * Set by onLowMemory so that the next onResume reloads the page once.
     */
    private boolean needsReload;

    /**
     * Registered in initBrowserEventReceiver and unregistered in onDestroyView, so it receives
     * events only while a view exists.
     */
    private SKPAdBrowser.OnBrowserEventListener browserEventListener = new SKPAdBrowser.OnBrowserEventListener() {
        @Override
        public void onDeepLinkOpened() {
            SKPAdLog.d(TAG, "onDeepLinkOpened");
            // A deep link leaves the page, so the reward overlay is hidden without completing the
            // timer.
            landingProgressLayout.setVisibility(View.GONE);
        }

        @Override
        public void onPageLoaded(String url) {
            SKPAdLog.d(TAG, "onPageLoaded");
            // guideShown and loadCount together satisfy shouldStartTimer, so the first reported
            // load is what lets the timer start.
            viewModel.guideShown = true;
            viewModel.loadCount += 1;
            startLandingTimeTrackerIfReady();

            // The equality check grants the bonus only once. Example: the landing page loads
            // (count 1), the user follows a link (count 2) and errorCount grows by 1000; a third
            // load adds nothing.
            if(viewModel.loadCount ==2){
                viewModel.errorCount+=PAGE_LOAD_BONUS;
            }
        }
    };

    /**
     * A null landingInfo is allowed: the reward overlay is then hidden and about:blank is loaded.
     * The value goes into a field rather than arguments, so after recreation it returns only
     * through onSaveInstanceState and onCreate.
     */
    public static SKPAdBrowserFragment newInstance(@Nullable LandingInfo landingInfo) {
        SKPAdLog.d(TAG, "newInstance");

        SKPAdBrowserFragment browserFragment = new SKPAdBrowserFragment();
        browserFragment.landingInfo = landingInfo;
        return browserFragment;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void addJavascriptInterfaces() {
        SKPAdLog.d(TAG, "addJavaScriptInterfaces() webView:" + webView);
        // Nothing to register until initWebView has created or reused a web view.
        if (webView == null) {
            return;
        }

        // Iterates over a copy of the list the browser singleton returns, and registers each
        // interface under its own reported name.
        List<SKPAdJavascriptInterface> skpadJsInterfaces =
                new ArrayList<>(SKPAdBrowser.getInstance(getContext()).getSKPAdJavascriptInterfaces(webView));

        for (SKPAdJavascriptInterface jsi : skpadJsInterfaces) {
            webView.addJavascriptInterface(jsi, jsi.getInterfaceName());
        }
    }

    private SKPAdWebView.OnScrollChangedListener buildOnScrollChangedListener() {
        SKPAdLog.d(TAG, "buildOnScrollChangedListener");
        return new SKPAdWebView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (webView != null) {
                    // Bottom of the page in scroll units. Example: content height 3000 and view
                    // height 1000 give 2000, so a top offset of 2000 or more counts as reaching
                    // the end.
                    int maxScrollY = webView.getContentHeight() - webView.getMeasuredHeight();
                    if (viewModel.guideShown && t >= maxScrollY) {
                        // The listener is removed before the bonus is added, so SCROLL_BONUS is
                        // granted at most once. After that, scrolling no longer reaches the
                        // onboarding hide below.
                        webView.setOnScrollChangedListener(null);
                        viewModel.errorCount+=SCROLL_BONUS;
                    }
                }
                // Any scroll dismisses a visible onboarding overlay.
                if (howToLayout.getVisibility() == View.VISIBLE) {
                    hideOnboardingLayoutWithAnimation();
                }
            }
        };
    }

    @Nullable
    public SKPAdWebView getWebView() {
        return webView;
    }

    private void hideOnboardingLayoutWithAnimation() {
        SKPAdLog.d(TAG, "hideOnboardingLayoutWithAnimation");
        Context context = getContext();
        // Skips the work when the fragment is detached, when a close animation is already
        // attached, or when the overlay is already hidden, so repeated scroll events do not
        // restart the animation.
        if (context != null && isAdded()
                && howToLayout.getAnimation() == null
                && howToLayout.getVisibility() == View.VISIBLE) {

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.skpad_landing_close_animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    SKPAdLog.d(TAG, "onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    SKPAdLog.d(TAG, "onAnimationEnd");
                    // The view is hidden only after the animation ends, so the close animation
                    // stays visible while it runs.
                    howToLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    SKPAdLog.d(TAG, "onAnimationRepeat");
                }
            });
            howToLayout.startAnimation(animation);
        }
    }

    private void hideProgressLayoutWithAnimation() {
        SKPAdLog.d(TAG, "hideProgressLayoutWithAnimation");

        Context context = getContext();
        if (context != null && isAdded()) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.skpad_landing_complete_animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The finished tracker is released from both the fragment and the view model.
                    // The fragment's pause, resume and stop helpers then do nothing, because each
                    // checks for null.
                    landingProgressLayout.setVisibility(View.GONE);
                    viewModel.landingTimeTracker = null;
                    landingTimeTracker = null;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The animation runs on the reward progress strip, but its end handler hides the whole
            // landing overlay.
            rewardProgressLayout.startAnimation(animation);
        }
    }


    private void initBrowserEventReceiver() {
        SKPAdLog.d(TAG, "initBrowserEventReceiver()");
        // The browserOpened flag in the view model limits BROWSER_OPENED to one publish per view
        // model. The listener is registered on every view creation because onDestroyView
        // unregisters it.
        if (!viewModel.browserOpened) {
            viewModel.browserOpened = true;
            SKPAdBrowserEventManager.publishBrowserEvent(SKPAdBrowserEventManager.BrowserEvent.BROWSER_OPENED);
        }
        SKPAdBrowserEventManager.registerBrowserEventListener(browserEventListener);
    }

    private void initLandingRewardViews(@NonNull final View root) {
        SKPAdLog.d(TAG, "initLandingRewardViews() ");

        landingProgressLayout = root.findViewById(R.id.landingProgressLayout);
        rewardProgressBar = landingProgressLayout.findViewById(R.id.skpadBrowserLandingRewardProgressBar);
        howToLayout = landingProgressLayout.findViewById(R.id.skpadBrowserHowToLayout);
        howToConfirmButton = landingProgressLayout.findViewById(R.id.skpadBrowserHowToConfirmButton);
        rewardProgressLayout = landingProgressLayout.findViewById(R.id.skpadBrowserLandingRewardProgressLayout);

        rewardPointText = landingProgressLayout.findViewById(R.id.skpadBrowserLandingRewardPointText);
        rewardPointCheck = landingProgressLayout.findViewById(R.id.skpadBrowserLandingRewardPointCheck);

        // Without landing info the overlay is hidden and every listener below is left unset.
        if (viewModel.getLandingInfo().getValue() == null) {
            landingProgressLayout.setVisibility(View.GONE);
            return;
        }

        // When onboarding is due, the how-to panel is shown. Its confirm button records completion
        // through the view model and animates the panel away.
        if (viewModel.shouldShowOnboardingUI(root.getContext())) {
            howToLayout.setVisibility(View.VISIBLE);
            howToConfirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //알겠습니다 버튼
                    viewModel.markOnboardingCompleted(root.getContext());
                    hideOnboardingLayoutWithAnimation();
                }
            });
        }

        rewardPointText.setText(String.valueOf(viewModel.getLandingInfo().getValue().getLandingReward()));

        // Tapping the reward strip opens the guide without a cancel button, and that pauses the
        // timer.
        rewardProgressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLandingRewardGuide(false);
            }
        });
        // Drawn above sibling views. initWebView does this again after adding the web view,
        // because a newly added child would otherwise sit on top.
        landingProgressLayout.bringToFront();

        // The overlay is animated in only when the view model reports a reward for this landing.
        if (viewModel.hasLandingReward()) {
            showLandingRewardUIAnimation();
        }
    }

    /**
     * Reuses the view model's tracker when one exists, so elapsed time carries over to a recreated
     * view. Otherwise it creates one from the reward and the duration in whole seconds; for
     * example, 15500 ms becomes 15.
     */
    private void initLandingTimeTracker() {
        SKPAdLog.d(TAG, "initLandingTimeTracker");
        if (viewModel.getLandingInfo().getValue() == null) {
            return;
        }
        final int landingDuration = (int) viewModel.getLandingInfo().getValue().getLandingDurationMillis();
        if (viewModel.landingTimeTracker != null) {
            landingTimeTracker = viewModel.landingTimeTracker;
        } else {
            landingTimeTracker = LandingTimeTracker.create(viewModel.getLandingInfo().getValue().getLandingReward(), landingDuration / 1000);
            // create may return null. The overlay is then hidden, and no listener is attached and
            // no start is attempted.
            if (landingTimeTracker == null) {
                //hide the ui when no tracker could be created.
                landingProgressLayout.setVisibility(View.GONE);
                return;
            }
            viewModel.landingTimeTracker = landingTimeTracker;
            // A fresh tracker starts from an empty bar. The max below is in milliseconds, so
            // progress values are in milliseconds as well.
            rewardProgressBar.setProgress(0);
        }
        rewardProgressBar.setMax(landingDuration);

        landingTimeTracker.setTimerStateChangeListener(
                new LandingTimeTracker.OnTimerStateChangeListener() {
                    @Override
                    public void onProgressChanged(long millisUntilFinished, long landingDurationMillis) {
                        // Callbacks that arrive after the fragment is detached are ignored, so no
                        // views are touched.
                        if (!(isAdded() && getContext() != null)) return;

                        // Worked example: duration 10000, millisUntilFinished 4000 and errorCount
                        // 1000 give 0.5, so progress is 5000. With 9500 + 1000 the ratio is 1.05,
                        // clamped to 1.0, so progress is 10000.
                        float progressRatio = (float) (millisUntilFinished+viewModel.errorCount)/landingDurationMillis;
                        progressRatio = progressRatio > 1.0f ?  1.0f : progressRatio;
                        int progressValue = (int) (landingDuration * progressRatio);
                        rewardProgressBar.setProgress(progressValue);

                        // Completion is forced here only when a bonus exists and the clamped ratio
                        // reaches 1. Without a bonus, the tracker's own onTargetTimePassed call
                        // ends the landing.
                        if(viewModel.errorCount >0 && progressRatio >=1){
                            onTargetTimePassed(landingDurationMillis);
                        }
                    }

                    @Override
                    public void onTargetTimePassed(long landingDurationMillis) {
                        // The timer is stopped first so no further progress callbacks arrive. The
                        // point text is then swapped for a check mark, the overlay animates away,
                        // and LANDING is published.
                        stopTimer();
                        rewardPointText.setVisibility(View.GONE);
                        rewardPointCheck.setVisibility(View.VISIBLE);
                        startLandingCompleteAnimation();

                        SKPAdBrowserEventManager.publishBrowserEvent(SKPAdBrowserEventManager.BrowserEvent.LANDING);
                        viewModel.rewardClaimed = true;
                    }
                });

        // The page may already have loaded by now, because guideShown and loadCount live in the
        // view model, so a start is tried here as well as in onPageLoaded.
        startLandingTimeTrackerIfReady();
    }

    private void initViewModel() {
        SKPAdLog.d(TAG, "initViewModel()");

        SKPAdBrowserViewModelFactory factory = new SKPAdBrowserViewModelFactory();
        // Scoped to the activity, so the same instance, with its web view, tracker and counters,
        // is returned after the fragment view is recreated.
        SKPAdBrowserViewModel tmpViewModel = new ViewModelProvider(getActivity(), factory).get(SKPAdBrowserViewModel.class);
        viewModel = tmpViewModel;
        viewModel.setLandingInfo(landingInfo);
        // getViewLifecycleOwner needs an existing view, which holds because this runs from
        // onViewCreated.
        observeRewardDialog();
    }

    private void initWebView(@NonNull final View root, @Nullable Bundle savedInstanceState) {
        SKPAdLog.d(TAG, "initWebView()");

        browserProgressBar = root.findViewById(R.id.browserProgressBar);

        if (viewModel.webView != null) {
            webView = viewModel.webView;
            // A reused web view may still be attached to an old layout, and a view can have only
            // one parent, so it is detached before addView below.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
        } else {
            webView = new SKPAdWebView(getContext());
            // A fresh web view restores any saved page state, registers its JavaScript interfaces,
            // chrome client and scroll listener, and then loads the landing URL.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            }
            viewModel.webView = webView;
            addJavascriptInterfaces();
            webView.setWebChromeClient(newWebChromeClient());
            webView.setOnScrollChangedListener(buildOnScrollChangedListener());
            String landingUrl = resolveLandingUrl();
            webView.loadUrl(landingUrl);
        }

        browserLayout.addView(webView);

        //keep the landing progress layout and the progress bar above the web view
        landingProgressLayout.bringToFront();
        browserProgressBar.bringToFront();
    }

    private SKPAdWebChromeClient newWebChromeClient() {
        SKPAdLog.d(TAG, "newWebChromeClient() ");

        SKPAdWebChromeClient webChromeClient = new SKPAdWebChromeClient();

        webChromeClient.setProgressListener(new SKPAdWebChromeClient.SKPAdWebChromeProgressListener() {

            @Override
            public void onProgressChanged(int newProgress) {

                getBrowserProgressBar().setProgress(newProgress);
                // Progress from 0 to 99 shows the bar; 100 or any value outside that range hides
                // it.
                if (0 <= newProgress && newProgress < 100) {
                    browserProgressBar.setVisibility(View.VISIBLE);
                } else {
                    browserProgressBar.setVisibility(View.GONE);
                }
            }
        });
        return webChromeClient;
    }

    private void observeRewardDialog() {
        viewModel.dialogVisible.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                //if visible is true, it means we need to display the dialog
                if (visible && !isRewardGuideShowing()) {
                    showLandingRewardGuide(true);
                }
            }
        });
    }

    private void pauseTimer() {
        SKPAdLog.d(TAG, "pauseTimer");
        if (landingTimeTracker != null) {
            landingTimeTracker.pauseTimer();
        }
    }

    private void resumeTimer() {
        SKPAdLog.d(TAG, "resumeTimer");
        if (landingTimeTracker != null) {
            // A tracker that was never started, for example when the page had not yet loaded, goes
            // through the start checks instead of being resumed.
            if (landingTimeTracker.hasStarted()) {
                landingTimeTracker.resumeTimer();
            } else {
                startLandingTimeTrackerIfReady();
            }
        }
    }

    private ProgressBar getBrowserProgressBar() {
        return browserProgressBar;
    }

    private boolean isRewardGuideShowing() {
        return rewardGuideShowing;
    }

    private boolean shouldStartTimer() {
        SKPAdLog.d(TAG, "shouldStartTimer");
        // Both values are set together in onPageLoaded, so in practice the timer waits for the
        // first page load.
        return viewModel.guideShown && viewModel.loadCount >= 1;
    }

    @SuppressLint("StringFormatInvalid")
    public void showLandingRewardGuide(final boolean showCancel) {
        SKPAdLog.d(TAG, "showLandingRewardGuide");

        // The timer is paused and the flag set before the dialog is built, so onPageLoaded cannot
        // start the timer while the dialog is open. The dismiss listener clears the flag and
        // resumes the timer.
        pauseTimer();
        rewardGuideShowing = true;
        final View guideLayout = LayoutInflater.from(getContext()).inflate(R.layout.skpad_browser_landing_reward_guide_dialog, null);

        final TextView guideTitleText = guideLayout.findViewById(R.id.guideTitle);
        final TextView guideMessageText = guideLayout.findViewById(R.id.guideMessage);
        final ProgressBar guideLandingRewardProgressBar = guideLayout.findViewById(R.id.skpadBrowserLandingRewardProgressBar);
        final TextView guideLandingRewardPointText = guideLayout.findViewById(R.id.skpadBrowserLandingRewardPointText);
        final TextView guideConfirmButton = guideLayout.findViewById(R.id.guideConfirmButton);
        final TextView guideCancelButton = guideLayout.findViewById(R.id.guideCancelButton);

        // When guideShown is false, the layout's default message text stays.
        if (viewModel.guideShown){
            guideMessageText.setText(com.skplanet.translate.R.string.skpad_landing_reward_guide_message);
        }else {
            viewModel.getLandingInfo().getValue().getLandingDurationMillis();
        }

        // The dialog's own bar and point text copy the current overlay values, so they show the
        // same progress.
        guideLandingRewardProgressBar.setMax(rewardProgressBar.getMax());
        guideLandingRewardProgressBar.setProgress(rewardProgressBar.getProgress());
        guideLandingRewardPointText.setText(rewardPointText.getText());

        final AlertDialog guideDialog = new AlertDialog.Builder(getContext(), R.style.Theme_SKPAd_RewardGuideDialog)
                .setView(guideLayout)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        rewardGuideShowing = false;
                        resumeTimer();
                    }
                })
                .create();

        guideConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the dismiss listener, which resumes the timer before the
                // view model's listener is notified.
                guideDialog.dismiss();
                if (viewModel.getDialogEventListener() != null) {
                    viewModel.getDialogEventListener().onConfirmClicked();
                }
            }
        });
        // showCancel changes the dialog to a leave prompt with a stay button and a visible cancel
        // button. Each button dismisses the dialog, then calls the view model's listener if one is
        // set.
        if (showCancel) {
            guideTitleText.setText(R.string.skpad_landing_reward_guide_leave_title);
            guideConfirmButton.setText(R.string.skpad_landing_reward_guide_stay_button);
            guideCancelButton.setVisibility(View.VISIBLE);
            guideCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideDialog.dismiss();
                    if (viewModel.getDialogEventListener() != null) {
                        viewModel.getDialogEventListener().onCancelClicked();
                    }
                }
            });
        }
        guideDialog.show();
    }

    private String resolveLandingUrl() {
        // about:blank is the fallback when there is no view model or no landing info.
        String uri = Uri.parse("about:blank").toString();
        if (viewModel != null && viewModel.getLandingInfo().getValue() != null) {
            uri = viewModel.getLandingInfo().getValue().getLandingUrl();
        }
        return uri;
    }

    private void showLandingRewardUIAnimation() {
        SKPAdLog.d(TAG, "showLandingRewardUIAnimation");
        Context context = getContext();
        if (context != null && isAdded()) {
            landingProgressLayout.setVisibility(View.VISIBLE);
            Animation openAnimation = AnimationUtils.loadAnimation(context, R.anim.skpad_landing_open_animation);
            landingProgressLayout.startAnimation(openAnimation);
        }
    }

    private void startLandingCompleteAnimation() {
        SKPAdLog.d(TAG, "startLandingCompleteAnimation");
        // When detached, the animations are skipped and their end state is applied directly: the
        // overlay is hidden and the tracker is released.
        if (getContext() != null && isAdded()) {
            hideProgressLayoutWithAnimation();
            hideOnboardingLayoutWithAnimation();
        } else {
            landingProgressLayout.setVisibility(View.GONE);
            viewModel.landingTimeTracker = null;
            landingTimeTracker = null;
        }
    }

    private void startLandingTimeTrackerIfReady() {
        SKPAdLog.d(TAG, "startLandingTimeTrackerIfReady");
        // landingProgressLayout is null until initLandingRewardViews has run, so page events that
        // arrive earlier do nothing.
        if (landingProgressLayout == null ||
                !viewModel.hasLandingReward() ||
                isRewardGuideShowing() ||
                landingTimeTracker == null) {
            return;
        }
        if (shouldStartTimer()) {
            landingTimeTracker.startTimer();
        }
    }

    private void stopTimer() {
        SKPAdLog.d(TAG, "stopTimer");
        if (landingTimeTracker != null) {
            landingTimeTracker.stopTimer();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SKPAdLog.d(TAG, "onCreate");
        // Fragment recreation goes through the no-argument constructor, not newInstance, so
        // landing info is read back from the saved bundle.
        if (savedInstanceState != null) {
            landingInfo = savedInstanceState.getParcelable(KEY_LANDING_INFO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SKPAdLog.d(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_skpad_browser, container, false);
    }

    @Override
    public void onDestroyView() {
        SKPAdLog.d(TAG, "onDestroyView");
        // The web view is destroyed, and the view model reference is cleared only when it points
        // to this same instance. The next initWebView then builds a new web view.
        if (webView != null) {
            webView.setOnScrollChangedListener(null);
            browserLayout.removeView(webView);
            webView.destroy();
            if (viewModel != null && viewModel.webView == webView) {
                viewModel.webView = null;
            }
            webView = null;
        }

        // The timer is stopped, but the tracker stays in the view model for initLandingTimeTracker
        // to reuse.
        stopTimer();
        SKPAdBrowserEventManager.unregisterBrowserEventListener(browserEventListener);
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        SKPAdLog.e(TAG, "onLowMemory");

        // Clears history and cache, reloads the page, and sets needsReload so onResume reloads
        // once more.
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
        }

        addJavascriptInterfaces();
        if (webView != null) {
            webView.reload();
        }
        needsReload = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        SKPAdLog.d(TAG, "onPause()");
        pauseTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        SKPAdLog.d(TAG, "onResume()");

        // While the guide dialog is open the timer stays paused; the dialog's dismiss listener
        // resumes it instead.
        if (!rewardGuideShowing) {
            resumeTimer();
        }
        if (needsReload) {
            needsReload = false;
            addJavascriptInterfaces();
            webView.reload();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        SKPAdLog.d(TAG, "onSaveInstanceState() webView:" + webView);

        // Both bundles are measured as parcels. Example: outState at 100000 bytes plus web state
        // at 450000 is 550000, which is not under the cap, so the web state is left out while
        // landing info is still saved.
        if (webView != null) {
            Bundle webViewBundle = new Bundle();
            webView.saveState(webViewBundle);
            int webViewByteSize = measureBundleSize(webViewBundle);
            int outStateByteSize = measureBundleSize(outState);

            if (webViewByteSize + outStateByteSize < MAX_STATE_BYTES) {
                outState.putAll(webViewBundle);
            }
        }
        if (landingInfo != null) {
            outState.putParcelable(KEY_LANDING_INFO, landingInfo);
        }
    }

    private int measureBundleSize(Bundle bundle) {
        int byteSize;
        // Writes the bundle into a pooled Parcel, reads the written size, and returns the parcel
        // to the pool.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byteSize = parcel.dataSize();
        parcel.recycle();
        return byteSize;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SKPAdLog.d(TAG, "onViewCreated");

        // The order matters. The view model comes first. The reward views must exist before the
        // tracker sets up the progress bar. The event listener is registered before the page
        // starts loading. The web view comes last so the overlay can be brought in front of it.
        browserLayout = view.findViewById(R.id.browserLayout);
        //land reward onboarding part
        initViewModel();
        initLandingRewardViews(view);
        //land reward timer part
        initLandingTimeTracker();
        initBrowserEventReceiver();
        initWebView(getView(), savedInstanceState);
    }

}

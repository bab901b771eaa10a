/*
 * Hosts the landing page in a fragment. On apps targeting API 35 running on API 35 or later,
 * onCreate turns on edge-to-edge styling and inset padding. It then builds the view model, enables
 * the up button, and on a fresh start adds the browser fragment for the URL taken from the intent
 * extra. While alive, the activity is registered with the event manager and published as the
 * browser singleton's current activity; both are undone in onDestroy. Titles prefer the landing
 * info's title and fall back to the URL.
 */
package com.skplanet.skpad.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.skplanet.lib.SKPAdLog;

/**
 * 랜딩페이지를 출력하는 기본 {@link AppCompatActivity}
 */
public class SKPAdBrowserActivity extends AppCompatActivity {

	public static final String EXTRA_LANDING_URL = "com.skplanet.skpad.browser.SKPAdBrowserActivity.EXTRA_LANDING_URL";
	public static final String EXTRA_HIDE_ACTIONBAR = "com.skplanet.skpad.browser.SKPAdBrowserActivity.EXTRA_HIDE_ACTIONBAR";
	public static final String TAG = SKPAdBrowserActivity.class.getSimpleName();
	/**
	 * A deep link finishes the activity, and each loaded page sets the title to the landing title
	 * or, when that is null, the loaded URL.
	 */
	public SKPAdBrowser.OnBrowserEventListener browserEventListener = new SKPAdBrowser.OnBrowserEventListener() {
		@Override
		public void onDeepLinkOpened() {
			finish();
		}

		@Override
		public void onPageLoaded(String landingUrl) {
			String title = getActivityLandingTitle(SKPAdBrowserActivity.this);
			if (title == null) {
				title = landingUrl;
			}
			setTitle(title);
		}
	};
	public SKPAdBrowserViewModel viewModel;

	@Nullable
	private String getLandingUrlExtra() {
		Intent intent = getIntent();
		if (intent == null) {
			return null;
		}

		return intent.getStringExtra(EXTRA_LANDING_URL);
	}

	public static int getAppTargetSdkVersion(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), 0);
			// Any lookup failure yields 0, so isEdgeToEdgeTarget then treats the app as below API
			// 35.
			return ai != null ? ai.targetSdkVersion : 0;
		} catch (Exception ignored) {
			// ignored
		}

		return 0;
	}

	public final boolean isActionBarHidden() {
		Intent intent = getIntent();
		if (intent == null) {
			return false;
		}

		return intent.getBooleanExtra(EXTRA_HIDE_ACTIONBAR, false);
	}

	public static String getActivityLandingTitle(SKPAdBrowserActivity activity) {
		return activity.getLandingTitle();
	}

	@Nullable
	public final String getLandingTitle() {
		// Null until the view model publishes a LandingInfo; callers then fall back to the URL.
		return viewModel.getLandingInfo().getValue() != null ? viewModel.getLandingInfo().getValue().getLandingTitle() : null;
	}

	public static String getActivityLandingUrl(SKPAdBrowserActivity activity) {
		return activity.getLandingUrl();
	}

	@SuppressWarnings("ConstantConditions")
	@Nullable
	public final String getLandingUrl() {
		return viewModel.getLandingInfo().getValue() != null ? viewModel.getLandingInfo().getValue().getLandingUrl() : null;
	}

	public final boolean isDarkMode(Context context) {
		if (context == null) return false;
		return (context.getResources().getConfiguration().uiMode
				& Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
	}

	public final boolean isEdgeToEdgeTarget(Context context) {
		// Checks the app's declared target SDK, not the device; both edge-to-edge methods also
		// check the device version.
		return getAppTargetSdkVersion(context) >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
	}

	public final void setupActionBar() {
		ActionBar supportActionbar = getSupportActionBar();
		if (supportActionbar == null) {
			SKPAdLog.w(TAG, "actionBar is null");
			return;
		}

		supportActionbar.setDisplayHomeAsUpEnabled(true);
	}

	public final void addBrowserFragment(@Nullable final Bundle savedInstanceState) {
		// On recreation the fragment manager restores the existing fragment, so adding again would
		// stack a second copy.
		if (savedInstanceState != null) {
			return;
		}

		String landingUrl = null;
		if (getLandingUrlExtra() != null) {
			landingUrl = getLandingUrlExtra();
		}

		// getFragment looks the URL up in the shared landing cache, so an uncached or expired URL
		// hands the fragment a null LandingInfo; commitAllowingStateLoss lets the add proceed even
		// after state was saved.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragmentContainer, SKPAdBrowser.getInstance(this).getFragment(landingUrl))
				.addToBackStack(null)
				.commitAllowingStateLoss();
	}

	public final void setupViewModel() {
		viewModel = new ViewModelProvider(this, new SKPAdBrowserViewModelFactory()).get(SKPAdBrowserViewModel.class);
		viewModel.getLandingInfo().observe(this, new Observer<LandingInfo>() {
			@Override
			public void onChanged(@Nullable LandingInfo landingInfo) {
				if (landingInfo != null) {
					String title = getActivityLandingTitle(SKPAdBrowserActivity.this);
					if (title == null) {
						title = getLandingUrl();
					}
					setTitle(title);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// When no guide dialog is needed the activity finishes at once; when one is shown, only
		// its cancel button finishes and confirm keeps the page open.
		if (!viewModel.showGuideDialogIfNeeded(new SKPAdBrowserViewModel.OnDialogEventListener() {
			@Override
			public void onCancelClicked() {
				finish();
			}

			@Override
			public void onConfirmClicked() {
			}
		}))
			finish();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_skpad_browser);

		applyEdgeToEdge(this, getWindow());

		applyWindowInsets(this, findViewById(android.R.id.content));

		// The view model must exist before browserEventListener is registered, since onPageLoaded
		// reads it through getLandingTitle.
		setupViewModel();

		setupActionBar();

		addBrowserFragment(savedInstanceState);

		SKPAdBrowserEventManager.registerBrowserEventListener(browserEventListener);
		// onDestroy sets this back to null.
		SKPAdBrowser.getInstance(this).setActivity(this);
	}

	@Override
	public void onDestroy() {
		SKPAdBrowserEventManager.unregisterBrowserEventListener(browserEventListener);
		super.onDestroy();
		SKPAdBrowser.getInstance(this).setActivity(null);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent == null) {
			return;
		}

		// Only the action bar is reconfigured; the new intent's URL is not loaded and getIntent
		// still returns the original intent.
		setupActionBar();
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home: {
				// The up button goes through the same guide-dialog check as the back key.
				onBackPressed();
				return true;
			}

			default: {
				return super.onOptionsItemSelected(item);
			}
		}
	}

	public final void applyWindowInsets(Context context, final View contentView) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return;

		if (!isEdgeToEdgeTarget(context)) return;

		ViewCompat.setOnApplyWindowInsetsListener(contentView.getRootView(), new OnApplyWindowInsetsListener() {
			@Override
			public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
				Insets systemInsets = windowInsets.getSystemWindowInsets();
				// System-window insets become padding on the content view so the page is not drawn
				// under the status and navigation bars; the insets are returned unconsumed.
				contentView.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);

				return windowInsets;
			}
		});
	}

	public final void applyEdgeToEdge(Context context, Window window) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return;

		// target SDK 35 (Android 15) 이상인 앱에만 적용
		if (!isEdgeToEdgeTarget(context)) return;

		int flags = window.getDecorView().getSystemUiVisibility();
		// In light mode the light status and navigation bar flags are OR-ed in for dark icons; in
		// dark mode both are masked out, and other bits of flags stay unchanged.
		if (!isDarkMode(context)) {
			window.getDecorView().setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
					| View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		} else {
			window.getDecorView().setSystemUiVisibility(flags & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
					| View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR));
		}
	}
}

/*
 * Shows a traffic map web page for one road section, passed in the launching intent, inside a
 * WebView, and lets the user mark that section as a favorite. onCreate reads the intent and builds
 * the page address in initData, wires the title bar and favorite button, checks the address with
 * isUrlValid, loads it, and sets up the WebView with the two client classes. The error flag is
 * shared by the WebViewClient callbacks: page start clears it, main-page failures set it and swap
 * the WebView for a message, and page finish reveals the map only if it is still clear. Back walks
 * the WebView history before closing with result 202, while the exit button closes at once with
 * 201.
 */
package com.melvotor.activities.traffic;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.trafficinfo.FavoriteTrafficStore;
import com.melvotor.adapter.trafficinfo.data.MapListObj;
import com.melvotor.common.component.titleview.TitleView;
import com.melvotor.network.ServerSelector;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.InaviUtils;
import com.pritabex.melvotor.R;

import java.net.URISyntaxException;

import org.jetbrains.annotations.NotNull;

import air.component.ActionDialog;
import air.component.DialogButtonListener;
import air.component.NaviTextView;

public class TrafficInfoMapActivity extends BaseActivity implements OnClickListener {

	public TitleView titleView;

	public ImageView backButton;

	public ImageView exitButton;

	public WebView mapWebView;

	/**
	 * Full map address: the service-gate traffic summary base, followed by the road id and two
	 * corner coordinates as query parameters; it is built once in initData.
	 */
	public String url;

	public String title;

	public String code;

	public NaviTextView errorText;

	/**
	 * Set by the main-page error callbacks and read by onPageFinished to decide whether to reveal
	 * the map; it is cleared at each page start and after each page finish.
	 */
	public boolean error = false;

	public MapListObj mapData;

	public FavoriteTrafficStore favoriteManager;

	public ViewGroup okCancelArea;

	public LinearLayout favoriteButton;

	/**
	 * Comes from the "need_cache" extra and defaults to false; when false, onCreate wipes the
	 * WebView cache and turns caching off.
	 */
	public boolean needCache = false;

	@Override
    public void onBackPressed() {
        // Pages visited inside the map are walked back first; only with no history left does the
        // activity close with result 202.
        if (mapWebView.canGoBack()) {
			mapWebView.goBack();
		} else {
            setResult(202);
            super.onBackPressed();
            this.finish();
		}
	}

	@JavascriptInterface
	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_traffic_map);

		// Order matters: initData sets title, code and favoriteManager, which initTitleBar and
		// initViews then read.
		initData();
		initTitleBar();
		initViews();

		mapWebView = (WebView) findViewById(R.id.wvTrafficMap);
		errorText = (NaviTextView) findViewById(R.id.tvWebViewError);

		// The page is loaded only when isUrlValid passes; otherwise the WebView stays blank.
		if (isUrlValid()) {
			mapWebView.loadUrl(url);
		}

		// Without need_cache, cached content is cleared and every load goes to the network.
		if(!needCache) {
			mapWebView.clearCache(true);
			mapWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		}
		mapWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		mapWebView.getSettings().setSupportMultipleWindows(false);

		mapWebView.getSettings().setJavaScriptEnabled(true);

		mapWebView.getSettings().setGeolocationEnabled(true);
		mapWebView.getSettings().setDatabaseEnabled(true);
		mapWebView.getSettings().setDomStorageEnabled(true);

		// Geolocation permission data is kept under the app's private files directory.
		mapWebView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
		mapWebView.setWebViewClient(new MapWebViewClient());
		mapWebView.setWebChromeClient(new MapWebChromeClient());

	}

	private void initData() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		mapData = intent.getParcelableExtra("data");
		needCache = intent.getBooleanExtra("need_cache", false);

		// mapData must be present in the intent; its code keys the favorite lookups, and its image
		// id and corner coordinates go into the query.
		code = mapData.getCode();
		String imageId = mapData.getImageId();
		String x1 = mapData.getX1();
		String y1 = mapData.getY1();
		String x3 = mapData.getX3();
		String y3 = mapData.getY3();

		url = ServiceGateCache.getInstance().getData().getTrafficSummary_url();
		// Values are inserted as-is through %s, e.g. imageId 12 and x1 1.0 give
		// "?roadId=12&bottomLeftX=1.0", followed by the remaining corner parameters.
		url += String.format("?roadId=%s", imageId);
		url += String.format("&bottomLeftX=%s", x1);
		url += String.format("&bottomLeftY=%s", y1);
		url += String.format("&topRightX=%s", x3);
		url += String.format("&topRightY=%s", y3);

		favoriteManager = new FavoriteTrafficStore(TrafficInfoMapActivity.this);
	}

	private void initTitleBar() {
		this.titleView = (TitleView) findViewById(R.id.llSearchBar);
		backButton = (ImageView) titleView.findViewById(R.id.ivBack);
		exitButton = (ImageView) titleView.findViewById(R.id.ivExit);
		
		titleView.setTitleText(title);
		
		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
	}

	private void initViews() {
		okCancelArea = (LinearLayout) findViewById(R.id.llOkCancel);
		favoriteButton = (LinearLayout) findViewById(R.id.llTrafficFavorite);
		favoriteButton.setOnClickListener(this);
		// The button's selected state mirrors whether this map's code is already stored as a
		// favorite.
		boolean isFavorite = favoriteManager.isMapFavorite(code);
		favoriteButton.setSelected(isFavorite);

		View progressArea = findViewById(R.id.progressArea);
		// Draw the progress overlay with a software layer
		progressArea.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// The empty listener consumes taps on the progress overlay so they do not reach the views
		// beneath it.
		progressArea.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				/*
				 * Do nothing
				 */
			}
		});
	}

	/**
	 * These static accessors return the given activity's field; the inner client classes use them
	 * interchangeably with direct field access.
	 */
	public static boolean isError(TrafficInfoMapActivity activity) {
		return activity.error;
	}

	public static boolean setError(TrafficInfoMapActivity activity, boolean flag) {
		activity.error = flag;
		return flag;
	}

	public static String getUrl(TrafficInfoMapActivity activity) {
		return activity.url;
	}

	public static NaviTextView getErrorText(TrafficInfoMapActivity activity) {
		return activity.errorText;
	}

	public static WebView getWebView(TrafficInfoMapActivity activity) {
		return activity.mapWebView;
	}

	public static ViewGroup getOkCancelArea(TrafficInfoMapActivity activity) {
		return activity.okCancelArea;
	}

	public static String getCode(TrafficInfoMapActivity activity) {
		return activity.code;
	}

	public static FavoriteTrafficStore getFavoriteManager(TrafficInfoMapActivity activity) {
		return activity.favoriteManager;
	}

	public static LinearLayout getFavoriteButton(TrafficInfoMapActivity activity) {
		return activity.favoriteButton;
	}

	public final String[] allowedParts = {"inavi", "com"};
	public final String[] blockedParts = {"<<<dd", "@ab", "%bbeee", "!1ddd"};
	// Service builds require every allowed part; blocked parts are always rejected
	private boolean isUrlValid() {
		// An empty address fails immediately.
		if (url.length() < 1) {
			return false;
		}
		if (allowedParts.length < 0) {
			return false;
		}
		boolean result = true;
		// On other builds result stays true here, so only the blocked-part scan below can reject
		// the address.
		if(ServerSelector.getInstance().isServiceVersion()) {
			for (String allowed : allowedParts) {
				if (!url.contains(allowed)) {
					result = false;
					break;
				}
			}
		}

		if (result) {
			for (String blocked : blockedParts) {
				if (url.contains(blocked)) {
					result = false;
					break;
				}
			}
		}

		return result;
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			onBackPressed();
		} else if (v == exitButton) {
			// Exit closes directly with result 201 and skips the WebView history, unlike back,
			// which returns 202.
			setResult(201);
			finish();
		} else if (v == favoriteButton) {
			// Adding happens at once; removing asks for confirmation first, and the negative
			// button leaves both the store and the button unchanged.
			if (!favoriteManager.isMapFavorite(code)) {
				favoriteManager.addMap(this.mapData);
				favoriteButton.setSelected(true);
			} else {
				new ActionDialog(TrafficInfoMapActivity.this).setContents("관심구간 등록을 해제하시겠습니까?").setButtonListener(new DialogButtonListener() {
					@Override
					public void onNegativeClick(@NotNull View view) {
						/*
						 * Do nothing
						 */
					}

					@Override
					public void onPositiveClick(@NotNull View view) {
						getFavoriteManager(TrafficInfoMapActivity.this).removeMap(code);
						getFavoriteButton(TrafficInfoMapActivity.this).setSelected(false);
					}
				}).show();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	public class MapWebChromeClient extends WebChromeClient {
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			// Geolocation is granted only to the map page's own origin; the final false means the
			// choice is not remembered, so the prompt returns on later requests.
			callback.invoke(origin, isMapOrigin(origin), false);
		}

		private boolean isMapOrigin(String origin) {
			if (origin == null || url == null) {
				return false;
			}
			Uri originUri = Uri.parse(origin);
			Uri mapUri = Uri.parse(url);
			// Scheme, host and port must all match. Uri.getPort returns -1 when no port is
			// written, so an origin naming port 443 against a map address with no port compares
			// 443 with -1 and is refused.
			return originUri.getScheme() != null && originUri.getScheme().equalsIgnoreCase(mapUri.getScheme())
					&& originUri.getHost() != null && originUri.getHost().equalsIgnoreCase(mapUri.getHost())
					&& originUri.getPort() == mapUri.getPort();
		}
	}

	public class MapWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String urlstr, Bitmap favicon) {
			super.onPageStarted(view, urlstr, favicon);
			// A new load shows the progress overlay and clears any error left from an earlier
			// attempt.
			showProgress2();
			setError(TrafficInfoMapActivity.this, false);
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);

			// Failures of sub-resources such as images or scripts are ignored; only the main
			// document switches to the error view.
			if (!request.isForMainFrame()) {
				return;
			}

			hideProgress3();
			// One message is shown when the device has no network connection, and a different one
			// pointing at the server when it does.
			if (!InaviUtils.isNetworkConnectedWith(TrafficInfoMapActivity.this)) {
				ViewUtils.setTextOrGone(getErrorText(TrafficInfoMapActivity.this), "데이터 네트워크 상태를\n확인하시기 바랍니다.");
			} else {
				ViewUtils.setTextOrGone(getErrorText(TrafficInfoMapActivity.this), "서버와 통신이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.");
			}
			ViewUtils.setVisibleOrGone(getWebView(TrafficInfoMapActivity.this), false);
			ViewUtils.setVisibleOrGone(errorText, true);
			ViewUtils.setVisibleOrGone(okCancelArea, false);

			// This stays true until onPageFinished, which then keeps the WebView hidden.
			TrafficInfoMapActivity.this.error = true;
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);

			// Only an HTTP error for the exact address built in initData triggers the error view;
			// errors for other requests, or for pages reached later, are ignored.
			if (!TextUtils.equals(getUrl(TrafficInfoMapActivity.this), request.getUrl().toString())) {
				return;
			}

			hideProgress3();
			if (!InaviUtils.isNetworkConnectedWith(TrafficInfoMapActivity.this)) {
				ViewUtils.setTextOrGone(errorText, "데이터 네트워크 상태를\n확인하시기 바랍니다.");
			} else {
				ViewUtils.setTextOrGone(errorText, "서버와 통신이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.");
			}
			ViewUtils.setVisibleOrGone(mapWebView, false);
			ViewUtils.setVisibleOrGone(errorText, true);
			ViewUtils.setVisibleOrGone(okCancelArea, false);

			TrafficInfoMapActivity.this.error = true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			
			hideProgress3();
			// With no error recorded, the map and favorite button are shown and the message is
			// hidden; after an error, the error view stays as the error callback left it.
			if (!isError(TrafficInfoMapActivity.this)) {
				ViewUtils.setVisibleOrGone(mapWebView, true);
				ViewUtils.setVisibleOrGone(errorText, false);
				ViewUtils.setVisibleOrGone(favoriteButton, true);
			}

			// The flag is reset after being read, so an error affects only the load that produced
			// it.
			TrafficInfoMapActivity.this.error = false;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent intent = null;
			// An intent: link opens the named app if it is installed, and otherwise its store
			// page. Any exception while parsing or launching is swallowed and still reported as
			// handled, so the WebView never loads the intent address itself.
			if (url != null && url.startsWith("intent:")) {
				try {
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					Intent mIntent = getPackageManager().getLaunchIntentForPackage(intent.getPackage());
					if (mIntent != null) {
						startActivity(mIntent);
					} else {
						mIntent = new Intent(Intent.ACTION_VIEW);
						mIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
						startActivity(mIntent);
					}

					return true;
				} catch (Exception e) {
					e.printStackTrace();
					return true;
				}
			} else if (url != null && url.startsWith("market://")) {
				try {
					// parseUri turns a plain market address into a view intent that carries it as
					// data; a syntax or missing-activity failure is logged and the link is
					// dropped.
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					if (intent != null) {
						startActivity(intent);
					}
					return true;
				} catch (URISyntaxException | android.content.ActivityNotFoundException e) {
					e.printStackTrace();
					return true;
				}
			}

			// Every other link is loaded in this same WebView, which keeps navigation inside the
			// activity and in its back history.
			view.loadUrl(url);
			return true;
		}

	}
}

package com.skplanet.skpad.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.skplanet.lib.SKPAdLog;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * {@link SKPAdBrowserActivity} 또는 {@link SKPAdBrowserFragment}를 열기 위한 시작 클래스이다.
 * <p><br>
 * URL을 WebView에서 연다. <br>
 */

public class SKPAdBrowser {

	public final static String TAG = SKPAdBrowser.class.getSimpleName();

	public static final long CACHE_TTL_MILLIS = 1000 * 60 * 60; // LandingInfo 에 대한 캐싱의 유효시간
	public static final int MAX_CACHED_LANDINGS = 20;      // LandingInfo 최대 캐싱 개수
	public static SKPAdBrowser instance;   // 싱글톤
	public Context context;
	public Activity activity;
	public final HashSet<Class<? extends SKPAdJavascriptInterface>> javascriptInterfaceClasses; // 자바스크립트를 클래스를 등록할 목록
	public final LinkedHashMap<String, LandingInfo> landingCache; // LandingInfo를 캐싱하기 위한 LinkedHashMap


	// region Constructor and Initialize
	public SKPAdBrowser(Context context) {
		// The application context is kept so the singleton does not hold on to an Activity.
		this.context = context.getApplicationContext();
		// The access-order flag (true) makes get() count as use, so eviction drops the least
		// recently used entry. After each put, at most that one eldest entry is removed: when the
		// map holds over 20 entries, or when the entry is at least CACHE_TTL_MILLIS (3,600,000 ms,
		// one hour) old. Other expired entries stay until they become eldest.
		landingCache = new LinkedHashMap<String, LandingInfo>(
				MAX_CACHED_LANDINGS, 0.75f, true) {
			@Override
			public boolean removeEldestEntry(Map.Entry<String, LandingInfo> eldest) {
				return SKPAdBrowser.this.landingCache.size() > MAX_CACHED_LANDINGS || eldest.getValue().getCreatedTimeMillis() + CACHE_TTL_MILLIS <= System.currentTimeMillis();
			}
		};
		javascriptInterfaceClasses = new HashSet<>();
	}

	/**
	 * The instance is created lazily without synchronization. Only the first caller's context is
	 * used, and later context arguments are ignored.
	 */
	public static SKPAdBrowser getInstance(Context context) {
		if (instance == null) {
			instance = new SKPAdBrowser(context);
		}
		return instance;
	}


	/**
	 * OnBrowserEventListener를 추가한다.
	 *
	 * listener : 2개 이상의 listener를 추가할 수 있다.
	 */
	public SKPAdBrowser addBrowserEventListener(@Nullable final OnBrowserEventListener listener) {
		SKPAdBrowserEventManager.registerBrowserEventListener(listener);
		return this;
	}

	/**
	 * 랜딩 페이지에서 사용할 {@link SKPAdJavascriptInterface} 등록한다.
	 * <p>
	 *
	 * @param cls {@link SKPAdJavascriptInterface}
	 */
	public SKPAdBrowser addJavascriptInterface(@NonNull Class<? extends SKPAdJavascriptInterface> cls) {
		// This is a set, so registering the same class twice adds it once.
		javascriptInterfaceClasses.add(cls);
		return this;
	}

	/**
	 * LandingInfo 를 저장한다. <br>
	 * 랜딩 요청시 저장된 LandingInfo가 사용됨.
	 *
	 * @param landingInfo URL과 랜딩 옵션이 저장된 데이터 그룹
	 */
	public void addLandingInfo(@NonNull LandingInfo landingInfo) {
		// Entries are keyed by URL, so a second LandingInfo for the same URL replaces the first.
		// The put also runs the eviction check.
		landingCache.put(landingInfo.getLandingUrl(), landingInfo);
	}

	/**
	 * SDK 인터페이스 클래스를 인자로 {@link SKPAdJavascriptInterface} 구현체를 생성한다..
	 * <p>
	 * 이 메소드는 {@link WebView}를 생성자의 인자로 받는 {@link SKPAdJavascriptInterface}의 구현 클래스만 생성할수 있다.
	 *
	 * @param webview WebView 객체
	 * @param cls     {@link SKPAdJavascriptInterface}를 구현한 클래스
	 * @return 생성된 {@link SKPAdJavascriptInterface}의 구현객체
	 */
	@Nullable
	public final SKPAdJavascriptInterface createJavascriptInterface(WebView webview,
															   Class<? extends SKPAdJavascriptInterface> cls) {

		// Only a public constructor taking a WebView works. Any other class hits
		// NoSuchMethodException, which is logged, and null is returned.
		try {
			SKPAdJavascriptInterface instance = cls
					.getConstructor(WebView.class).newInstance(webview);
			return instance;
		} catch (IllegalAccessException e) {
			SKPAdLog.e(TAG,
					cls.getSimpleName() + " doesn't have default constructor.", e);
		} catch (InstantiationException e) {
			SKPAdLog.e(TAG, "Failed to instantiate " + cls.getSimpleName() + ".", e);
		} catch (NullPointerException e) {
			SKPAdLog.e(TAG, "Class name is null", e);
		} catch (final NoSuchMethodException NoSuchMethod) {
			SKPAdLog.e(TAG, "Failed to instantiate " + cls.getSimpleName() + ".", NoSuchMethod);
		} catch (final InvocationTargetException ite) {
			SKPAdLog.e(TAG, "Failed to instantiate " + cls.getSimpleName() + ".", ite);
		}
		return null;
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * 랜딩페이지를 출력하는 {@link SKPAdBrowserFragment} 객체를 생성해 반환한다.
	 *
	 * <p/>
	 *
	 * landingUrl : 랜딩페이지 URL <br>
	 *
	 * @param landingUrl LandingInfo 에 지정할 랜딩 페이지의 URL
	 * @return SKPAdBrowserFragment
	 */
	public SKPAdBrowserFragment getFragment(@Nullable final String landingUrl) {
		// The lookup refreshes the entry's recency. It yields null for a URL that was never cached
		// or has been evicted, and that null is passed to the fragment.
		return SKPAdBrowserFragment.newInstance(landingCache.get(landingUrl));
	}

	/**
	 * 지정된 SDK JavascriptInterface 객체를 생성해 반환한다.
	 *
	 * <p/>
	 *
	 * @param webView {@link WebView}
	 * @return {@link SKPAdJavascriptInterface} 객체
	 */
	public Set<SKPAdJavascriptInterface> getSKPAdJavascriptInterfaces(@NonNull final WebView webView) {
		Set<SKPAdJavascriptInterface> interfaceObjects = new HashSet<>();
		// New interface objects are built on every call. Classes that fail to instantiate are left
		// out of the result.
		for (Class<? extends SKPAdJavascriptInterface> cls : javascriptInterfaceClasses) {
			SKPAdJavascriptInterface js = createJavascriptInterface(webView, cls);
			if (js != null) {
				interfaceObjects.add(js);
			}
		}

		return interfaceObjects;
	}

	//endregion SKPAdBrowser

	/**
	 * URL을 {@link SKPAdBrowserActivity}에서 연다. <br>
	 *
	 * @param landingUrl 랜딩 페이지의 URL
	 */

	public void open(@NonNull final String landingUrl) {
		// This opens with default options: 0, 0L, no extra data and the action bar shown.
		open(new LandingInfo(landingUrl, 0, 0L, null, false));
	}

	/**
	 * URL을 {@link SKPAdBrowserActivity}에서 연다. <br>
	 *
	 * @param landingInfo URL과 랜딩 옵션이 저장된 데이터 그룹
	 */
	public void open(@NonNull final LandingInfo landingInfo) {
		// An existing cached entry for the URL is kept, so these options are not stored. The
		// action bar extra below still comes from the argument passed in.
		if (landingCache.get(landingInfo.getLandingUrl()) == null) {
			addLandingInfo(landingInfo);
		}
		Intent i = new Intent(this.context, SKPAdBrowserActivity.class);
		// NEW_TASK is required because the activity is started from the application context, not
		// from an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra(SKPAdBrowserActivity.EXTRA_LANDING_URL, landingInfo.getLandingUrl());
		i.putExtra(SKPAdBrowserActivity.EXTRA_HIDE_ACTIONBAR, landingInfo.isHideActionBar());

		ContextCompat.startActivity(this.context, i, null);
	}

	/**
	 * OnBrowserEventListener를 추가한다.
	 *
	 * listener : 2개 이상의 listener를 추가할 수 있다.
	 *
	 * @Deprecated {@link #addBrowserEventListener}가 대체한다.
	 */
	@Deprecated
	public SKPAdBrowser setOnBrowserEventListener(@Nullable final OnBrowserEventListener listener) {
		addBrowserEventListener(listener);
		return this;
	}

	/**
	 * OnBrowserEventListener를 제거한다.
	 * <p>
	 * listener : 제거하려는 OnBrowserEventListener 객체
	 */
	public SKPAdBrowser removeBrowserEventListener(@Nullable final OnBrowserEventListener listener) {
		SKPAdBrowserEventManager.unregisterBrowserEventListener(listener);
		return this;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 통합브라우저 이벤트를 전달받는 리스너 클래스
	 */
	public static class OnBrowserEventListener {

		/**
		 * 통합브라우저가 사용자에게 표시된 직후 호출됨
		 */
		public void onBrowserOpened() {
		}

		/**
		 * 통합브라우저가 닫힐 때 호출됨
		 */
		public void onBrowserClosed() {
		}

		/**
		 * 랜딩 페이지를 요청함.
		 */
		public void onLanding() {
		}

		/**
		 * URL이 실제로 사용자에게 표시될 때 호출
		 *
		 * @param landingUrl : 사용자에게 표시된 URL
		 */
		public void onPageLoaded(String landingUrl) {
		}

		/**
		 * URL을 loading 하기 직전에 호출됨
		 *
		 * @param landingUrl : 사용자에게 표시될 URL
		 */
		public void onUrlLoading(String landingUrl) {
		}

		/**
		 * 딥 링크가 성공적으로 열린 후 호출됨
		 */
		public void onDeepLinkOpened() {
		}

		/**
		 * 페이지 로딩 중 오류가 발생했을 때 호출됨
		 */
		public void onPageLoadError() {
		}
	}
}

/*
 * Routes each navigation in the ad browser WebView. shouldOverrideUrlLoading first reports the
 * URL. It then sends non-text file links to an outside browser and lets http(s) loads stay in the
 * WebView. Intent, android-app and custom schemes are turned into Intents, fired through a
 * PendingIntent or, when nothing can handle them, passed to a browser. onPageFinished and
 * onReceivedError share three URL fields that decide which page events are published through
 * SKPAdBrowserEventManager.
 */
package com.skplanet.skpad.browser;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.MimeTypeFilter;

import com.skplanet.lib.SKPAdLog;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;

/**
 * 광고 브라우저 내 WebView 동작을 담당하는 {@link WebViewClient}
 *
 * <p>
 * - 페이지 로딩 상태 추적<br>
 * - 딥링크 및 외부 앱 호출 처리<br>
 * - 이벤트 리포팅 (페이지 로드, 에러 등)
 * </p>
 *
 * <p>
 * 광고 브라우저 내 모든 WebView 요청은 해당 클라이언트를 통해 처리되며,
 * 내부 이동 URL 과 외부 앱 호출 URL 을 분리하여 처리합니다.
 * </p>
 */
public class SKPAdWebViewClient extends WebViewClient {
    public static final String TAG = "SKPAdWebViewClient";

    /**
     * Set by the first onPageFinished that runs with no recorded failure, and never cleared here;
     * while it is still null, a resolved deep link also publishes DEEP_LINK_OPENED.
     */
    @Nullable
    public String initialUrl = null;

    /**
     * Last URL reported as finished, so a second onPageFinished for the same URL publishes no
     * PAGE_LOADED.
     */
    @Nullable
    public String previousUrl = null;

    /**
     * Set in onReceivedError and cleared at the start of every shouldOverrideUrlLoading; while
     * non-null, onPageFinished returns at once.
     */
    @Nullable
    public String failedUrl = null;

    /**
     * Only these MIME types stay in the WebView; a URL whose extension maps to any other known
     * type is sent out to a browser.
     */
    public final String[] textMimeTypes = {
        "text/html",
        "text/plain"
    };

    /**
     * 딥링크 Intent 처리
     *
     * @param webView 현재 WebView
     * @param url intent:// 또는 android-app:// URL
     * @return 처리 가능한 Intent, 실패 시 null
     */
    public final Intent parseIntentUri(WebView webView, String url) {
        Intent intent = null;

        try {
            // A URL with neither prefix leaves intent null, so the method returns null.
            if (url.startsWith("intent:")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } else if (url.startsWith("android-app:")) {
                intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
            }

            // 웹 페이지에서 전달된 Intent 는 브라우저에서 열 수 있는 암시적 Intent 로만 사용
            if (intent != null) {
                // The selector is cleared as well, since Android resolves an Intent through its
                // selector when one is set.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            }

            if ((intent != null) && !canResolveIntent(webView.getContext(), intent)) {
                String packageName = intent.getPackage();
                if (packageName == null) {
                    SKPAdLog.e(TAG, "Not using resolved intent uri because not available: " + intent);
                    intent = null;
                } else {
                    SKPAdLog.e(TAG, "Resolving intent uri to market uri because not available: " + intent);
                    String fallbackUrl = null;
                    if (intent.getExtras() != null) {
                        fallbackUrl = intent.getExtras().getString("browser_fallback_url");
                    }
                    if (fallbackUrl == null) {
                        fallbackUrl = "market://details?id=" + packageName;
                    }
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
                    if (!canResolveIntent(webView.getContext(), intent)) {
                        intent = null;
                    }
                }
            }
        } catch (URISyntaxException e) {
            // intent is still null here, so the caller ends up in openInBrowser.
            SKPAdLog.e(TAG, "INVALID URI SYNTAX: " + url);
        }

        return intent;
    }

    /**
     * Intent 실행 가능 여부 확인
     */
    public final boolean canResolveIntent(Context context, Intent intent) {
        // Accepts null so a failed parse result can be passed straight in; resolveActivity with
        // flags 0 decides.
        if (intent == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
        return (resolveInfo != null);
    }

    public final void reportEvent(@NonNull SKPAdBrowserEventManager.BrowserEvent event, @NonNull String url) {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("com.skplanet.skpad.benefit.presentation.web.SKPAdBrowserEventManager.EXTRA_URL", url);
        SKPAdBrowserEventManager.publishBrowserEventWithExtras(event, extra);
    }

    /**
     * 일반 브라우저로 URL 을 실행합니다.
     * <p>
     * - 기본 브라우저 우선<br>
     * - 기본 브라우저 없을 경우 첫 번째 브라우저 선택
     * </p>
     *
     * @param context 컨텍스트
     * @param url 실행할 URL
     */
    public final void openInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        PackageManager packageManager = context.getPackageManager();
        // An explicit package is set only when several activities can view the URL and none of
        // them is the resolved default; then the first listed one is used. With one handler the
        // Intent stays implicit.
        List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infoList.isEmpty()) {
            SKPAdLog.e(TAG, "Active Browser not found!");
        } else if (infoList.size() > 1) {
            // 설정된 기본 브라우저 추출
            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // A null result, or a package missing from infoList, counts as no default browser.
            String defaultBrowserPackageName = (info == null) ? null : info.activityInfo.packageName;

            // 기본 브라우저 설정이 되어있지 않은 경우 첫 번째 브라우저 선택
            boolean isDefaultSet = false;
            for (ResolveInfo data : infoList) {
                if (data.activityInfo.packageName.equals(defaultBrowserPackageName)) {
                    isDefaultSet = true;
                    break;
                }
            }

            if (!isDefaultSet) {
                String browserPackageName = infoList.get(0).activityInfo.packageName;
                SKPAdLog.d(TAG, "Default browser is not set. Use " + browserPackageName);
                intent.setPackage(browserPackageName);
            }
        }

        // NEW_TASK lets a non-Activity context start the activity; a failed start is only printed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * URL 을 실행하기 위한 ACTION_VIEW Intent 를 생성합니다.
     *
     * @param view 현재 WebView
     * @return URL 에 대한 ACTION_VIEW Intent, 실패한 경우 null
     */
    public final Intent createViewIntent(WebView view, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        } catch (ActivityNotFoundException e) {
            SKPAdLog.e(TAG, "UNSUPPORTED_URL_SCHEME: " + url);
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.skpad_browser_unable_to_open_link), Toast.LENGTH_SHORT).show();
        }

        return null;
    }

    public final boolean isCustomScheme(@NonNull String value) {
        return !isHttpScheme(value) && !isIntentScheme(value) && !isLocalScheme(value);
    }

    public final boolean isLocalScheme(@NonNull String value) {
        Uri uri = Uri.parse(value);
        String scheme = uri.getScheme();

        // Prefix matching, like isHttpScheme where "https" passes because it starts with "http".
        return (scheme != null) && (scheme.startsWith("file") || scheme.startsWith("data"));
    }

    public final boolean isHttpScheme(@NonNull String value) {
        Uri uri = Uri.parse(value);
        String scheme = uri.getScheme();

        return (scheme != null) && scheme.startsWith("http");
    }

    public final boolean isIntentScheme(@NonNull String value) {
        Uri uri = Uri.parse(value);
        String scheme = uri.getScheme();

        return (scheme != null) && (scheme.startsWith("intent") || scheme.startsWith("android-app"));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The finish that follows an error is not reported as a load.
        if (failedUrl != null) {
            return;
        }

        // Clearing history makes this first finished page the bottom of the back stack, so goBack
        // cannot step to anything loaded before it.
        if (initialUrl == null) {
            initialUrl = url;
            view.clearHistory();
        }

        if (!url.equals(previousUrl)) {
            reportEvent(SKPAdBrowserEventManager.BrowserEvent.PAGE_LOADED, url);
        }

        previousUrl = url;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        SKPAdLog.e(TAG, String.format("onReceivedError %d %s", errorCode, description));

        reportEvent(SKPAdBrowserEventManager.BrowserEvent.PAGE_LOAD_ERROR, failingUrl);
        // Recorded after reporting; this blocks onPageFinished reporting until the next override
        // clears it.
        failedUrl = failingUrl;
    }

    /**
     * URL 가로채기를 통해 custom scheme 과 intent scheme 에 대해 필요한 작업(리다이렉션)을 수행
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both callback forms share the String overload.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
        // Clearing here lets the page reached by this navigation be reported again.
        failedUrl = null;
        reportEvent(SKPAdBrowserEventManager.BrowserEvent.URL_LOADED, urlString);

        Intent intent;

        // 텍스트가 아닌 MIME 타입의 파일 URL 은 외부 브라우저로 연다
        String extension = MimeTypeMap.getFileExtensionFromUrl(urlString);
        // Example: ".../file.pdf" maps to application/pdf, which is not text, so it opens outside
        // and returns true. ".html" matches text/html and an unknown extension gives a null type;
        // both fall through.
        if (!TextUtils.isEmpty(extension)) {
            String nextMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            String currentMimeType = MimeTypeFilter.matches(nextMimeType, textMimeTypes);
            if ((nextMimeType != null) && (currentMimeType == null)) {
                try {
                    openInBrowser(view.getContext(), urlString);
                } catch (ActivityNotFoundException e) {
                    SKPAdLog.e(TAG, e);
                }

                return true;
            }
        }

        if (isIntentScheme(urlString)) {
            // 딥링크를 수행하기 위한 Intent 생성
            intent = parseIntentUri(view, urlString);
        } else if (isCustomScheme(urlString)) {
            // 커스텀 스킴을 위한 Intent 생성
            intent = createViewIntent(view, urlString);
        } else if (isHttpScheme(urlString)) {
            // false lets the WebView load http(s) pages itself.
            return false;
        } else {
            // file: and data: URLs reach here and end up in openInBrowser, because
            // canResolveIntent(null) is false.
            intent = null;
        }

        if (canResolveIntent(view.getContext(), intent)) {
            // Launched through a PendingIntent with request code 0; FLAG_UPDATE_CURRENT replaces
            // the extras of an equal pending one.
            PendingIntent pendingIntent = PendingIntent.getActivity(view.getContext(), 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            );

            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                SKPAdLog.e(TAG, e);
            }

            // True only when no page has finished yet, that is, the landing URL went straight into
            // an app.
            if (initialUrl == null) {
                SKPAdBrowserEventManager.publishBrowserEvent(SKPAdBrowserEventManager.BrowserEvent.DEEP_LINK_OPENED);
            }
        } else {
            try {
                openInBrowser(view.getContext(), urlString);
            } catch (ActivityNotFoundException e) {
                SKPAdLog.e(TAG, e);
            }
        }

        // Every non-http path returns true, so the WebView never loads intent, custom or local
        // URLs itself.
        return true;
    }
}

/*
 * Posted by showWebPage, it configures the dialog's WebView (JavaScript, popup windows, storage,
 * mixed content, third-party cookies) and attaches the touch, chrome and page clients, each of
 * which holds this task. It then checks the ad-server cookie. If the cookie already contains the
 * stored auid, it loads the ad at once, using loadWebContent for "mbadapter" and
 * loadSplitWebContent otherwise. If not, it hides the container and loads the auid page, and
 * WebViewEventClient starts the same ad load when that page finishes.
 */
package com.fennera.sdk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.fennera.manager.SpManager;

class WebSetupTask implements Runnable {
    final InterstitialDialog owner;
    final String adType;
    final String content;
    final CookieManager cookieManager;

    public WebSetupTask(InterstitialDialog owner, String adType, String content, CookieManager cookieManager) {
        this.owner = owner;
        this.adType = adType;
        this.content = content;
        this.cookieManager = cookieManager;
    }


    @Override
    public void run() {
        // The WebView is null when the dialog was dismissed after this task was posted; that
        // counts as a failed source.
        if (InterstitialDialog.getWebView(owner) == null) {
            if (owner.mediationManager == null || !owner.mediationManager.next()) {
                owner.container.removeAllViews();
                if (owner.adCallback != null && !owner.dismissed) {
                    if (!owner.dismissed) {
                        owner.adCallback.onLoadedAdInfo(false, "No fill");
                    }
                    owner.setDismissed(true);
                }
            }
            return;
        }

        WebSettings settings = owner.webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        // Popup windows must be allowed here for WebChromeHandler.onCreateWindow to be called.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);

        // Web database files go in a private directory named "database" in the app's data.
        String databasePath = owner.context.getDir("database", Context.MODE_PRIVATE).getPath();

        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(databasePath);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkLoads(false);
        // The page may load HTTP resources even when it was loaded over HTTPS.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        owner.webView.setVerticalScrollBarEnabled(false);
        owner.webView.setHorizontalScrollBarEnabled(false);
        owner.webView.setBackgroundColor(Color.WHITE);
        // The touch listener consumes move events, so the ad page cannot be scrolled or dragged.
        owner.webView.setOnTouchListener(new WebTouchListener(this));
        owner.webView.setWebChromeClient(new WebChromeHandler(this));
        owner.webView.setWebViewClient(new WebViewEventClient(this));
        cookieManager.setAcceptThirdPartyCookies(owner.webView, true);

        String siteCookie = "https://adserver.example";
        String cookies = cookieManager.getCookie(siteCookie);
        String auid = SpManager.getString(owner.context, "Key.AUID");

        // 쿠키에 auid 가 있으면 바로 광고를 로드하고, 없거나 다르면 auid 를 먼저 받아온다.
        if (!TextUtils.isEmpty(cookies) && !TextUtils.isEmpty(auid)
                && (cookies == null || cookies.contains(auid)) && cookies.contains(auid)) {
            if (adType.equals("mbadapter"))
                InterstitialDialog.loadWebAdNow(owner, content);
            else
                InterstitialDialog.loadSplitWebAdNow(owner, content);
        } else {
            // The container stays hidden until a page other than the auid page finishes loading,
            // when WebViewEventClient shows it.
            owner.container.setVisibility(View.INVISIBLE);
            // The stored ADID is sent as the adid parameter of the auid request.
            String url = Url.DOMAIN_PROTOCOL + "www.adserver.example/servlet/auid?adid=" + SpManager.getString(owner.context, "Key.ADID");
            if (owner.webView != null) {
                owner.webView.onResume();
                owner.webView.loadUrl(url);
            }
        }
    }
}

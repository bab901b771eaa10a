/*
 * Page client for the main ad WebView. When the auid page finishes it loads the ad with the
 * content from WebSetupTask, and after any other page it shows the container. Main-frame load
 * errors and SSL errors stop the page and either advance mediation or report No fill. Link clicks
 * leave the WebView for an external activity, and ad-server links carry the stored auid.
 */
package com.fennera.sdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fennera.manager.LogPrint;
import com.fennera.manager.SpManager;

import java.util.Locale;

class WebViewEventClient extends WebViewClient {
    final WebSetupTask task;

    public WebViewEventClient(WebSetupTask task) {
        this.task = task;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Any URL containing the auid servlet path counts as the auid page; the ad page loaded
        // next finishes with a different URL and reveals the container.
        if (url.contains("/servlet/auid")) {
            if (task.adType.equals("mbadapter")) {
                InterstitialDialog.loadWebAdNow(task.owner, task.content);
            } else {
                InterstitialDialog.loadSplitWebAdNow(task.owner, task.content);
            }
        } else {
            InterstitialDialog.getContainer(task.owner).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        LogPrint.d("!!!!!!!!!!!!!!!!!!!!!!! onReceivedError : " + error.getDescription());
        LogPrint.d("!!!!!!!!!!!!!!!!!!!!!!! onReceivedError url : " + request.getUrl());
        LogPrint.d("!!!!!!!!!!!!!!!!!!!!!!! onReceivedError getErrorCode : " + error.getErrorCode());

        // -1 (unknown) 과 -10 (unsupported scheme) 오류는 무시한다.
        if (request.isForMainFrame() && error.getErrorCode() != -1 && error.getErrorCode() != -10) {
            // A dismissed dialog ignores the error, so a closed ad reports nothing more.
            if (InterstitialDialog.isDismissed(task.owner)) return;
            if (task.owner.webView != null) {
                // Loading about:blank replaces the browser's error page before the WebView is
                // paused and the container emptied.
                task.owner.webView.loadUrl("about:blank");
                task.owner.webView.onPause();
            }
            if (task.owner.container != null) task.owner.container.removeAllViews();
            // Another mediation source is tried first; No fill is reported once, and only when
            // none remains.
            if (task.owner.mediationManager == null || !task.owner.mediationManager.next()) {
                if (task.owner.adCallback != null) {
                    if (!task.owner.dismissed) {
                        task.owner.adCallback.onLoadedAdInfo(false, "No fill");
                    }
                    task.owner.setDismissed(true);
                }
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the request, so the page does not continue over a certificate
        // the system rejected.
        handler.cancel();
        LogPrint.d("!!!!!!!!!!!!!!!!!!!!!!! onReceivedSslError : ");
        // As with other errors, a dismissed dialog or a dropped WebView ignores this.
        if (InterstitialDialog.getWebView(task.owner) != null && !task.owner.dismissed) {
            task.owner.webView.onPause();
            task.owner.container.removeAllViews();

            // With a mediation manager, this path marks the dialog dismissed, asks for the next
            // source and returns without reaching the report below.
            if (task.owner.mediationManager != null) {
                task.owner.setDismissed(true);
                if (!task.owner.mediationManager.next()) {
                    if (task.owner.adCallback != null) {
                        task.owner.setDismissed(true);
                        if (!task.owner.dismissed) {
                            task.owner.adCallback.onLoadedAdInfo(false, "No fill");
                        }
                    }
                }
                return;
            }

            // Without a mediation manager, No fill is reported once and the dialog is closed.
            if (task.owner.adCallback != null) {
                if (!task.owner.dismissed) {
                    task.owner.adCallback.onLoadedAdInfo(false, "No fill");
                }
                task.owner.setDismissed(true);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // Same auid append as WebPopupClient, e.g. "/x?a=1" becomes "/x?a=1&au_id=" plus the auid.
        if (isAdServerUrl(url)) {
            url = new StringBuilder().append(url).append(url.contains("?") ? "&au_id=" : "?au_id=")
                    .append(SpManager.getString(InterstitialDialog.getContext(task.owner), "Key.AUID"))
                    .toString();
        }

        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            // A successful launch reports ADCLICK and calls mixerClickFn in the page, and
            // returning true keeps the WebView from loading the link itself.
            InterstitialDialog.getContext(task.owner).startActivity(intent);
            if (task.owner.adCallback != null) {
                task.owner.adCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.ADCLICK);
            }
            if (task.owner.webView != null) {
                task.owner.webView.onResume();
                task.owner.webView.loadUrl("javascript:mixerClickFn();");
            }
            return true;
        } catch (ActivityNotFoundException e) {
            // When no activity handles the link a chooser is started instead, and the default
            // WebViewClient handling below decides what the WebView does with the URL.
            Intent innerIntent = Intent.createChooser(intent, "title");
            InterstitialDialog.getContext(task.owner).startActivity(innerIntent);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Matches the ad-server host or any of its subdomains, ignoring case; a URL without a host
     * does not match.
     */
    private static boolean isAdServerUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("adserver.example") || host.endsWith(".adserver.example");
    }
}

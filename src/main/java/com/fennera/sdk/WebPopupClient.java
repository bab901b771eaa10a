/*
 * URL handler for popup windows created by WebChromeHandler. Each navigation is sent to an
 * external ACTION_VIEW activity instead of loading in the popup, and ad-server links get the
 * stored auid appended. A successful launch reports ADCLICK and calls mixerClickFn in the main ad
 * page.
 */
package com.fennera.sdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fennera.manager.SpManager;

import java.util.Locale;

class WebPopupClient extends WebViewClient {
    final WebChromeHandler chromeHandler;

    public WebPopupClient(WebChromeHandler chromeHandler) {
        this.chromeHandler = chromeHandler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (isAdServerUrl(url)) {
            // Example: a link ending "/x" becomes "/x?au_id=" plus the auid, and one ending
            // "/x?a=1" becomes "/x?a=1&au_id=" plus the auid.
            url = new StringBuilder().append(url).append(url.indexOf('?') < 0 ? "?au_id=" : "&au_id=")
                    .append(SpManager.getString(InterstitialDialog.getContext(chromeHandler.task.owner), "Key.AUID"))
                    .toString();
        }

        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            InterstitialDialog.getContext(chromeHandler.task.owner).startActivity(intent);
            if (chromeHandler.task.owner.adCallback != null) {
                chromeHandler.task.owner.adCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.ADCLICK);
            }
            if (chromeHandler.task.owner.webView != null) {
                chromeHandler.task.owner.webView.onResume();
                chromeHandler.task.owner.webView.loadUrl("javascript:mixerClickFn();");
            }
        } catch (ActivityNotFoundException e) {
            // When no activity handles the link a chooser is started instead; this path reports no
            // click.
            Intent innerIntent = Intent.createChooser(intent, "Title");
            InterstitialDialog.getContext(chromeHandler.task.owner).startActivity(innerIntent);
        }

        String replaceUrl = url;

        if (InterstitialDialog.getWebView(chromeHandler.task.owner) != null) {
            // A link to that info page also makes the main ad WebView go back one page.
            if (replaceUrl.contains("//img.adimage.example/ad/linfo.php")) {
                chromeHandler.task.owner.webView.goBack();
            }
        }
        // Returning true keeps the popup itself from loading any URL.
        return true;
    }

    /**
     * Matches the ad-server host or any of its subdomains, ignoring case; a URL without a host,
     * such as a javascript: URL, does not match.
     */
    private static boolean isAdServerUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("adserver.example") || host.endsWith(".adserver.example");
    }
}

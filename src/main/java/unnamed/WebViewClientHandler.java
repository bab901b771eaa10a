/*
 * Keeps http and https pages loading inside the dialog's web view and sends every other link to an
 * ACTION_VIEW intent started from the dialog's context, so another app opens it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tws.air.component.NaviWebViewDialog;

/**
 * Web pages stay in the dialog's web view; other schemes (tel:, market:, ...) go to the app that
 * handles them.
 */
public class WebViewClientHandler extends WebViewClient {

    private final NaviWebViewDialog dialog;

    public WebViewClientHandler(NaviWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        // Returning false lets the web view load the page itself; the check ignores case, and a
        // URI without a scheme fails both tests and takes the intent path.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
            return false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The flag lets startActivity run even when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialog.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // True is returned even when no app took the intent, so the web view never tries to load
        // such a link.
        return true;
    }
}

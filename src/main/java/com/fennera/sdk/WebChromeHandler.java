/*
 * Chrome client for the ad WebView. It serves popup windows with a child WebView whose links go
 * through WebPopupClient, and it reads console messages as signals from the page. Failure messages
 * advance mediation or report No fill, while the success message for the current adType reports a
 * load once.
 */
package com.fennera.sdk;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fennera.manager.LogPrint;

class WebChromeHandler extends WebChromeClient {
    final WebSetupTask task;


    public WebChromeHandler(WebSetupTask task) {
        this.task = task;
    }

    @Override
    public boolean onCreateWindow(WebView arg0, boolean arg1, boolean arg2, Message arg3) {
        final WebView newWebView = new WebView(InterstitialDialog.getContext(task.owner));

        // The child view is added inside the page's WebView and handed back through the transport;
        // sendToTarget completes the window creation.
        arg0.addView(newWebView);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) arg3.obj;
        transport.setWebView(newWebView);
        arg3.sendToTarget();

        newWebView.setWebViewClient(new WebPopupClient(this));
        return true;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceId) {
        LogPrint.d("!!!!! onConsoleMessage " + message + " of " + sourceId);
        // Script errors and the adapter's fail messages, with or without the adType suffix, count
        // as failure.
        if (message.contains("Uncaught SyntaxError:") || message.contains("Uncaught ReferenceError:")
                || message.equals("AdapterFailCallback_" + InterstitialDialog.getAdType(task.owner))
                || message.equals("AdapterFailCallback")) {

            // Failure-like messages that mention wp_json skip this block and are not treated as
            // failure.
            if (!message.contains("wp_json")) {
                // A dismissed dialog or a dropped WebView ignores the failure; otherwise the page
                // is paused and cleared and the next source is tried before No fill is reported.
                if (InterstitialDialog.getWebView(task.owner) != null && !task.owner.dismissed) {
                    task.owner.webView.onPause();
                    task.owner.container.removeAllViews();
                    if (task.owner.mediationManager == null || !task.owner.mediationManager.next()) {
                        if (task.owner.adCallback != null) {
                            if (!task.owner.dismissed) {
                                task.owner.adCallback.onLoadedAdInfo(false, "No fill");
                            }
                            task.owner.setDismissed(true);
                        }
                    }
                }
                return;
            }
        }

        // Success counts only with the current adType suffix and is reported once per load, and
        // not at all once the dialog is dismissed.
        if (message.equals("AdapterSuccessCallback_" + InterstitialDialog.getAdType(task.owner))) {
            if (task.owner.adCallback != null && !task.owner.adCallbackSent) {
                task.owner.adCallbackSent = true;
                if(!task.owner.dismissed) {
                    task.owner.adCallback.onLoadedAdInfo(true, "");
                }
            }
        }
    }
}

/*
 * Exposes two methods that the script of a page in a WebView can call. One finishes the activity
 * held by the browser. The other reports the conversion and postback URLs as a successful event
 * through CPQEEventManager. The context is taken once, from the WebView, at construction.
 */
package com.skplanet.skpad.benefit.presentation.cpqe;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import com.skplanet.lib.SKPAdLog;
import com.skplanet.skpad.browser.SKPAdBrowser;
import com.skplanet.skpad.browser.SKPAdJavascriptInterface;

import java.util.HashMap;
import java.util.Map;

public class CPQEJavascriptInterface extends SKPAdJavascriptInterface {
    /**
     * Name under which the page's script reaches these methods; getInterfaceName returns it.
     */
    public final static String INTERFACE_NAME = "SKPAdCpxPostbackNative";
    public final Context context;

    public CPQEJavascriptInterface(@NonNull WebView webView) {
        super(webView);
        context = webView.getContext();
    }

    @Override
    public String getInterfaceName() {
        return INTERFACE_NAME;
    }

    @JavascriptInterface
    public void requestCloseContext() {
        SKPAdLog.d("CPQEJavascriptInterface", "requestCloseContext");
        // 랜딩 화면 종료
        SKPAdBrowser browser = SKPAdBrowser.getInstance(context);
        Activity activity = browser.getActivity();

        // With no browser activity up, the call does nothing.
        if (activity != null) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void requestPostbackContext(String conversionUrl, String pbUrl) {
        SKPAdLog.d("CPQEJavascriptInterface", "requestPostbackContext() conversionUrl:"+conversionUrl+" pbUrl:"+pbUrl);

        // Both URLs go into the map under these fixed keys unchecked, so null or empty strings are
        // forwarded as given.
        Map<String, Object> extra = new HashMap<>();
        extra.put("com.skplanet.skpad.benefit.presentation.reward.EXTRA_CONVERSION_URL", conversionUrl);
        extra.put("com.skplanet.skpad.benefit.presentation.reward.EXTRA_PB_URL", pbUrl);

        CPQEEventManager.sendBrowserEvent(CPQEEventManager.Result.SUCCESS, extra);
    }
}

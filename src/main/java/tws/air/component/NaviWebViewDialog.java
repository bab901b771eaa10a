/*
 * Dialog that hosts a WebView under a menu bar and loads a page given by the caller. Chained
 * setters store the URL, index, labels and listeners, and onCreate applies them when the dialog is
 * first shown. If the WebView layout cannot be inflated, a fallback layout is used and all WebView
 * setup is skipped. External listener classes read the index through getIndex. As with the other
 * dialogs, a shared config flag is raised on show and lowered on dismiss.
 */
package tws.air.component;

import air.component.RouteMenuLayout;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.common.component.dialog.SafeDialog;
import com.melvotor.utils.CrashlyticsUtils;
import com.melvotor.utils.ViewUtils;

import unnamed.DismissClickListener;
import unnamed.ReloadClickListener;
import unnamed.WebChromeHandler;
import unnamed.WebViewClientHandler;

public class NaviWebViewDialog extends SafeDialog {
    public static final int SIZE_WIDTH_PORTRAIT = 316;
    public static final int SIZE_HEIGHT_PORTRAIT = 467;
    public static final int SIZE_WIDTH_LANDSCAPE = 466;
    public static final int SIZE_HEIGHT_LANDSCAPE = 287;

    private String url;
    private String index;
    private String leftText;
    private String rightText;
    private String midText;
    private String titleText;
    private RouteMenuLayout menuLayout;
    private RouteMenuLayout bottomMenuLayout;
    private WebView webView;

    View.OnClickListener leftClickListener = null;
    View.OnClickListener midClickListener = null;
    View.OnClickListener rightClickListener = null;
    View.OnClickListener dismissListener = new DismissClickListener(this);
    View.OnClickListener reloadListener = new ReloadClickListener(this);
    private boolean cacheOnly = false;
    /**
     * Turns false when the WebView layout fails to inflate; in that case webView stays null, and
     * every WebView access is gated on this flag.
     */
    private boolean webViewSupported = true;

    // Accessor used by the listener classes
    public static String getIndex(NaviWebViewDialog dialog) {
        return dialog.index;
    }

    public NaviWebViewDialog(Context context) {
        super(context, 2131820918);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating a layout with a WebView can throw, for example when the system WebView is
        // unavailable; the catch switches to the alternate layout and reports the exception
        // through the crash-reporting helper.
        try {
            setContentView(2131558513);
        } catch (Exception e) {
            setContentView(2131558514);
            webViewSupported = false;

            CrashlyticsUtils.logException(e);
            e.printStackTrace();
        }
        if (webViewSupported) {
            webView = findViewById(R.id.webView);
        }
        bottomMenuLayout = findViewById(R.id.layout_route_lr_menu_bottom);
        // The bottom bar shows the title text, but it is hidden a few steps below.
        bottomMenuLayout.setLeftText(titleText).setButtonParentColor(ContextCompat.getColor(getContext(), 2131099825));

        menuLayout = findViewById(R.id.layout_route_lr_menu);
        // The top bar receives the left and middle labels and listeners.
        menuLayout.setLeftText(leftText).setMidText(midText).setLeftClickListener(leftClickListener).setMidClickListener(midClickListener);

        // The divider between labels is hidden unless both the left and middle labels are present.
        if (TextUtils.isEmpty(leftText) || TextUtils.isEmpty(midText)) {
            menuLayout.setDividerVisible(false);
        }
        ViewUtils.visibleGoneView(bottomMenuLayout, false);
        // The dialog cannot be cancelled with back or an outside tap, so it closes only through a
        // listener or a call to dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (webViewSupported) {
            // JavaScript is enabled while script-opened windows and multiple windows are blocked;
            // geolocation stores its data under the app's files directory, and DOM storage and app
            // cache are enabled.
            final WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setSupportMultipleWindows(false);

            webSettings.setGeolocationEnabled(true);
            webSettings.setGeolocationDatabasePath(getContext().getFilesDir().getPath());
            webSettings.setDatabaseEnabled(true);

            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheEnabled(true);

            // Mixed-content mode exists only from API 21, so older devices keep their default
            // handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // The page loads only when cacheOnly is false; an empty URL is replaced by a fixed
            // default page, and cache mode is set to bypass the cache.
            if (cacheOnly == false) {
                if (TextUtils.isEmpty(url)) {
                    url = "https://m.service.example";
                }
                webView.loadUrl(url);
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
            // The custom clients receive the dialog so they can act on it during page events.
            webView.setWebViewClient(new WebViewClientHandler(this));
            webView.setWebChromeClient(new WebChromeHandler(this));
        }
    }

    public NaviWebViewDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    public NaviWebViewDialog setIdx(String index) {
        this.index = index;
        return this;
    }

    public NaviWebViewDialog setLStr(String str) {
        // Null or empty strings are ignored, so a label set earlier cannot be cleared through this
        // setter; the other text setters behave the same way.
        if (!TextUtils.isEmpty(str)) {
            leftText = str;
        }
        return this;
    }

    public NaviWebViewDialog setRStr(String str) {
        if (!TextUtils.isEmpty(str)) {
            rightText = str;
        }
        return this;
    }

    public NaviWebViewDialog setMidStr(String str) {
        if (!TextUtils.isEmpty(str)) {
            midText = str;
        }
        return this;
    }

    public NaviWebViewDialog setTitle(String str) {
        if (!TextUtils.isEmpty(str)) {
            titleText = str;
        }
        return this;
    }

    public NaviWebViewDialog setLeftButtonListener(View.OnClickListener listener) {
        leftClickListener = listener;
        return this;
    }

    public NaviWebViewDialog setRightButtonListener(View.OnClickListener listener) {
        rightClickListener = listener;
        return this;
    }

    public NaviWebViewDialog setMidButtonListener(View.OnClickListener listener) {
        midClickListener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Raises shared config flag 154 while visible; dismiss lowers it before closing.
        CoreConfigAdapter.GetInstance().Set(154, true);
    }

    @Override
    public void dismiss() {
        CoreConfigAdapter.GetInstance().Set(154, false);
        super.dismiss();
    }
}

/*
 * Shows a web page inside the app and turns page events into activity results for the caller.
 * loadIntentExtras reads the address and flags from the launching intent and appends query
 * parameters. onCreate then loads the page, by GET or, when the event flag is set, by POST with
 * form-encoded social keys. PageClient and the shared hasError flag choose between showing the
 * page and an error text. JsBridge lets page script close the screen with a result code or open
 * other addresses, and ChromeClient grants geolocation only to the host of the loaded address.
 */
package com.melvotor.activities.setting;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.utils.CrashlyticsLogger;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.AesStringCipher;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.InaviUtils;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import air.component.NaviTextView;

/**
 * Result codes sent back to the caller: RESULT_OK with the clauseIndex extra from the OK button,
 * 202 on close or back at the first page, 201 for the map request and 208 for the login request
 * from page script.
 */
public class ActySettingWebView extends BaseActivity implements View.OnClickListener {

    public WebView webView;
    public RelativeLayout okButton;
    public NaviTextView errorView;
    public ViewGroup okCancelLayout;

    /**
     * Intent extra keys read as booleans that default to false: this one lets the screen rotate in
     * onResume, and skipValidUrlCheckKey makes isValidUrl return true without looking at the
     * address.
     */
    public static String supportChangeOrientationKey = "KEY_SUPPORT_CHANGE_ORIENTATION";
    public static String skipValidUrlCheckKey = "KEY_SKIP_CHECKING_VALID_URL";

    /**
     * Defaults to -1 when the launching intent has no clauseIndex extra, and is returned unchanged
     * in the OK result.
     */
    public int clauseIndex;
    public boolean isChecked;
    /**
     * Final address after loadIntentExtras has appended any PD, SN and position parameters;
     * PageClient and ChromeClient compare against this value, not the raw extra.
     */
    public String url;

    /**
     * Set by the error callbacks and read in onPageFinished so a failed load keeps the error text
     * up instead of the page; cleared when each page starts and after each finish.
     */
    public boolean hasError = false;
    /**
     * Missing extras default attachPrivateKey and attachCurPos to true and the other flags to
     * false.
     */
    public boolean attachPrivateKey;
    public boolean attachSnsKey;
    public boolean attachCurPos;
    public boolean eventFlag = false;
    public boolean needCache = false;

    public final String[] allowedHosts = new String[] {
            "inavi",
            "com",
    };

    public final String[] blockedPatterns = new String[] {
            "<<<dd",
            "@ab",
            "%bbeee",
            "!1ddd"
    };

    /**
     * When false, onResume locks the screen to portrait.
     */
    public boolean supportChangeOrientation = false;

    /**
     * If inflating the layout throws, the exception is logged, a long toast is shown and the
     * activity finishes before any view field is assigned.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    @JavascriptInterface
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.setting_webview);
        } catch (Exception e) {
            CrashlyticsLogger.logException(e);
            ToastUtil.makeToastWithDuration(this, getString(R.string.err_no_webview), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Must run before isValidUrl and the load, which both read the finished url field; an
        // intent without a url extra leaves url null, and url.contains then throws whenever an
        // attach flag is set.
        loadIntentExtras();

        okCancelLayout = findViewById(R.id.llOkCancel);
        okButton = okCancelLayout.findViewById(R.id.rlOk);
        okButton.setOnClickListener(this);

        webView = findViewById(R.id.wvUrl);
        errorView = findViewById(R.id.tvWebViewError);

        // When the check fails (an empty address without the skip extra) nothing is loaded and the
        // WebView stays blank.
        if (isValidUrl()) {
            // Event pages are opened by POST with a form body: SK "abc" and display name "a@b"
            // give "SK=abc&snsEmail=a%40b". With only the name stored the body starts with
            // "&snsEmail=", and with neither stored it is empty.
            if (eventFlag) {
                String strSK = "";
                String strEmail = "";
                strSK = PreferenceManager2.getInstance().getString("keySocialMediaAgentKey", "");
                strEmail = PreferenceManager2.getInstance().getString("keySocialMediaDisplayNameMask", "");

                String strParams = "";
                try {

                    if (!TextUtils.isEmpty(strSK))
                        strParams = String.format("SK=%s", java.net.URLEncoder.encode(strSK, "UTF-8"));

                    if (!TextUtils.isEmpty(strEmail))
                        strParams += String.format("&snsEmail=%s", java.net.URLEncoder.encode(strEmail, "UTF-8"));

                } catch (UnsupportedEncodingException e) {
                    // If encoding fails, whatever was built before the failure is still posted.
                    e.printStackTrace();
                }
                webView.postUrl(url, strParams.getBytes());
            } else {
                webView.loadUrl(url);
            }
        }

        // Unless caching was requested, stored responses are cleared (disk files too, since the
        // argument is true) and every later load bypasses the cache.
        if (!needCache){
            webView.clearCache(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // Page script reaches JsBridge through this name, calling
        // JSClickMessageInterface.ollehInaviOnClickMessage with a message string.
        JsBridge jsBridge = new JsBridge();
        webView.addJavascriptInterface(jsBridge, "JSClickMessageInterface");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // PageClient handles navigation and error display; ChromeClient answers geolocation
        // prompts.
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, locking to portrait either way up as the sensor reports, unless
        // the caller allowed rotation.
        if (!supportChangeOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void loadIntentExtras() {

        Intent intent = getIntent();

        clauseIndex = intent.getIntExtra("clauseIndex", -1);
        isChecked = intent.getBooleanExtra("isCheck", false);
        url = intent.getStringExtra("url");
        eventFlag = intent.getBooleanExtra("event_flag", false);
        attachPrivateKey = intent.getBooleanExtra("attach_privatekey", true);
        attachSnsKey = intent.getBooleanExtra("attach_snskey", false);
        attachCurPos = intent.getBooleanExtra("attach_curpos", true);
        needCache = intent.getBooleanExtra("need_cache", false);
        supportChangeOrientation = intent.getBooleanExtra(supportChangeOrientationKey, false);

        if (attachPrivateKey) {
            // An empty stored key still appends "PD=" with no value.
            String strKey = PreferenceManager2.getInstance().getString("keyPrivateKey", "");
            if (url.contains("?")) {
                url += "&PD=" + strKey;
            } else {
                url += "?PD=" + strKey;
            }
        }

        if (attachSnsKey) {
            String snsKey = PreferenceManager2.getInstance().getString("keySocialMediaAgentKey", "");
            String strSN = "";

            if (!TextUtils.isEmpty(snsKey)){
                // Newlines are removed from the cipher output before URL-encoding; with no stored
                // key, SN is appended with an empty value.
                String encryptedKey = AesStringCipher.Companion.encrypt(snsKey).replace("\n", "");
                try {
                    strSN = URLEncoder.encode(encryptedKey, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            if (url.contains("?")) {
                url += "&SN=" + strSN;
            } else {
                url += "?SN=" + strSN;
            }
        }

        if (attachCurPos) {
            // Reads location slot 0, and %d below writes info.x and info.y as decimal integers.
            LocationInfo info = LocationManager2.getInstance().getCurrentLocation(0);
            String strPos = String.format("&xpos=%d&ypos=%d", info.x, info.y);
            // strPos starts with "&"; when url has no query yet that "&" is dropped and "?" used
            // instead.
            url += url.contains("?") ? strPos : "?" + strPos.substring(1);
        }
    }

    /**
     * Returns true at once when the caller passed the skip extra; otherwise only an empty url is
     * rejected.
     */
    public final boolean isValidUrl() {
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra(skipValidUrlCheckKey, false)) {
            return true;
        } else {
            if (url.length() < 1)
                return false;

            if (allowedHosts.length < 0)
                return false;

            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; only at the first page does it report 202 and close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            setResult(202);
            super.onBackPressed();
            finish();
        }
    }

    public class JsBridge {
        public String getInterfaceName() {
            return "JSClickMessageInterface";
        }

        @JavascriptInterface
        public void ollehInaviOnClickMessage(String no) {
            if (no.equalsIgnoreCase("close")) {
                setResult(202);
                finish();
            } else if (no.equalsIgnoreCase("gomap")) {
                setResult(201);
                finish();
            } else if (no.contains("goNewWeb")) {
                int idx = no.indexOf("=");
                if (idx < 0) {
                    return;
                }

                Uri uri = Uri.parse(no.substring(idx + 1));

                try {
                    // Hands the URI to whichever app handles ACTION_VIEW; a failure such as no
                    // matching app shows a toast instead of crashing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    CrashlyticsLogger.logException(e);
                    ToastUtil.makeToastWithDuration(ActySettingWebView.this, getString(R.string.err_no_webview), Toast.LENGTH_LONG).show();
                }
            } else if (no.contains("goEvt")) {

                int idx = no.indexOf("=");
                if (idx < 0) {
                    return;
                }

                String strSK = "";
                String strEmail = "";
                strSK = PreferenceManager2.getInstance().getString("keySocialMediaAgentKey", "");
                strEmail = PreferenceManager2.getInstance().getString("keySocialMediaDisplayNameMask", "");

                String strParams = "";
                try {

                    if (!TextUtils.isEmpty(strSK))
                        strParams = String.format("SK=%s", java.net.URLEncoder.encode(strSK, "UTF-8"));

                    if (!TextUtils.isEmpty(strEmail))
                        strParams += String.format("&snsEmail=%s", java.net.URLEncoder.encode(strEmail, "UTF-8"));

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                final String strPost = strParams;
                final String targetUrl = no.substring(idx + 1);
                // The event page is posted only when its host equals the host of url; any other
                // host silently does nothing.
                if (!TextUtils.equals(Uri.parse(targetUrl).getHost(), Uri.parse(url).getHost())) {
                    return;
                }

                // Posts the same form body as onCreate builds for event pages.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.postUrl(targetUrl, strPost.getBytes());
                    }
                });
            } else if (no.contains("goLogin")) {
                setResult(208);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the OK button is registered with this listener; it returns RESULT_OK carrying
        // clauseIndex so the caller knows which clause was confirmed.
        if (view == okButton) {
            Intent intent = new Intent();
            intent.putExtra("clauseIndex", clauseIndex);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * Keeps the progress indicator, page, error text and OK/cancel bar in step with each load,
     * with hasError carrying a failure from the error callbacks to onPageFinished.
     */
    public class PageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            showProgress2();
            // Clears any error from an earlier load so this page is judged afresh.
            hasError = false;
        }


        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // The match is exact string equality with the url field, so an HTTP error on a
            // redirected or later-navigated main page is skipped as well.
            if (!TextUtils.equals(url, request.getUrl().toString())) {
                // ignore resources
                // if it's not for the entire page.
                return;
            }

            hideProgress3();

            // One of two messages is chosen by whether a network connection is reported.
            if (InaviUtils.isNetworkConnectedWith(ActySettingWebView.this)) {
                ViewUtils.setTextOrGone(errorView, "서버와 통신이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.");
            } else {
                ViewUtils.setTextOrGone(errorView, "데이터 네트워크 상태를\n확인하시기 바랍니다.");
            }

            // Error state: page and OK/cancel bar hidden, error text shown.
            ViewUtils.setVisibleOrGone(webView, false);
            ViewUtils.setVisibleOrGone(errorView, true);
            ViewUtils.setVisibleOrGone(okCancelLayout, false);
            hasError = true;
        }



        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // This path filters by main frame rather than by address, so a failure on any page
            // navigated to shows the error.
            if(!request.isForMainFrame()){
                return;
            }

            hideProgress3();

            if (InaviUtils.isNetworkConnectedWith(ActySettingWebView.this))
                ViewUtils.setTextOrGone(errorView, "서버와 통신이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.");
            else
                ViewUtils.setTextOrGone(errorView, "데이터 네트워크 상태를\n확인하시기 바랍니다.");

            ViewUtils.setVisibleOrGone(webView, false);
            ViewUtils.setVisibleOrGone(errorView, true);
            ViewUtils.setVisibleOrGone(okCancelLayout, false);
            hasError = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress3();
            // Shows the page only if no error was flagged during this load; the OK/cancel bar is
            // hidden in both cases.
            if (!hasError) {
                ViewUtils.setVisibleOrGone(webView, true);
                ViewUtils.setVisibleOrGone(errorView, false);
                ViewUtils.setVisibleOrGone(okCancelLayout, false);
            }
            hasError = false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.startsWith("intent:")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // If the package named in the intent: URI has a launcher activity, that
                    // activity is started rather than the parsed intent; otherwise the store page
                    // for the package is opened.
                    Intent existPackage = getPackageManager().getLaunchIntentForPackage(intent.getPackage());
                    if (existPackage != null) {
                        startActivity(existPackage);
                    } else {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                        startActivity(marketIntent);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            } else if (url != null && url.startsWith("market://")) {
                try {
                    // market: links are parsed and started directly; a parse error or a missing
                    // handler is swallowed.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (intent != null) {
                        startActivity(intent);
                    }
                    return true;
                } catch (URISyntaxException | android.content.ActivityNotFoundException e) {
                    e.printStackTrace();
                    return true;
                }
            }

            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Grants geolocation only when the requesting origin's host equals the host of url; the false
     * argument means the answer is not kept, so each request is asked again.
     */
    public class ChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            boolean allowed = origin != null && url != null
                    && TextUtils.equals(Uri.parse(origin).getHost(), Uri.parse(url).getHost());
            callback.invoke(origin, allowed, false);
        }
    }

}

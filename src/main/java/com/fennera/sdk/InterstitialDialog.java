/*
 * Interstitial ad dialog that loads ad JSON from the SpManager cache or the network, then shows it
 * through a mediation adapter, a WebView page built for script adapters, or native layouts filled
 * in by showAd. Helper classes in this package share its public fields, chiefly adCallback,
 * dismissed, adCallbackSent, adapter, mediationManager and webView, and report back by changing
 * them. The usual order is build() or setUnitId(), then loadAd(), then show() after
 * onLoadedAdInfo(true); show() reads the JSON that loading cached. Failures mostly go through
 * setDismissed(true), which closes the dialog, and the dismissed flag keeps later failures from
 * being reported again.
 */
package com.fennera.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fennera.db.BaconDB;
import com.fennera.manager.AdapterObject;
import com.fennera.manager.BlurTransformation;
import com.fennera.manager.LogPrint;
import com.fennera.manager.MediationManager;
import com.fennera.manager.FenneraHttpService;
import com.fennera.manager.SpManager;
import com.fennera.manager.Utils;
import com.fennera.sdk.callback.iFenneraInterstitialAdCallback;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialDialog extends Dialog implements View.OnClickListener {

    /**
     * Root of the native ad layout, looked up again after each setContentView in showAd; it
     * receives the ad image views and the ad click listener.
     */
    public RelativeLayout fullImageLayout;
    /**
     * Set only by setType(FULL); initWhenSdkReady passes it to applyWindowLayout.
     */
    public boolean fullSize;
    /**
     * Holds the inflated ad content or the WebView page; the close button and the web failure
     * paths clear it with removeAllViews.
     */
    public LinearLayout container;
    /**
     * Mediation adapter that reported a ready ad. show() uses it before any cached JSON while
     * isAdLoad() is true, and onLoadedAdData sets it back to null.
     */
    public AdapterObject adapter;
    /**
     * Created for each successful network response in MediationRunnable; web failure paths call
     * next() on it to move to another source before reporting No fill.
     */
    public MediationManager mediationManager;

    /**
     * loadFromCacheOrNetwork casts this to Activity when there is no network and no listener to
     * report to, and close() dismisses only when it is an Activity that is not finishing.
     */
    public final Context context;

    /**
     * The app's listener; every report path checks it for null first, so a dialog without one
     * loads and fails silently.
     */
    public iFenneraInterstitialAdCallback adCallback = null;
    public WebView webView;
    /**
     * unitId is sent as the "s" request parameter and waited for by loadAd; adType is what
     * WebChromeHandler compares console messages against; fenneraInfo is the URL opened by the ad
     * mark; popupType selects the SMALL, FULL or default layout branches.
     */
    public String unitId = null, baconUnitId = null, adType = "", fenneraInfo, popupType;

    /**
     * When true, showAd re-applies the non-full window layout once and then clears the flag.
     */
    public boolean needsWindowReset = false;

    // unit id 재시도 카운터
    public final AtomicInteger retryCount = new AtomicInteger(0);

    /**
     * Passed unchanged to getFenneraAdData; -1 is the value used when setImageSizeLimit is never
     * called.
     */
    public int imageSizeLimit = -1;
    /**
     * Set by loadBaconData and left true on its success paths, so isLoaded() reports a bacon load
     * as available before its data is cached.
     */
    public boolean loading;
    /**
     * Guards onLoadedAdInfo(true) so it fires at most once per load; loadAd resets it and each
     * success path sets it before calling the listener.
     */
    public boolean adCallbackSent = false;
    /**
     * Once true, failure paths stop reporting; loadAd and showWebPage set it back to false, and
     * setting it through setDismissed(true) also closes the dialog.
     */
    public boolean dismissed = false;
    /**
     * The back key closes the dialog only when setBackCancel(true) was called.
     */
    public boolean backCancelable = false;
    /**
     * Lets showWebPage write the empty cookie only on its first call for this dialog.
     */
    public boolean cookieInitialized = false;
    public boolean dialogReady;
    /**
     * Window height divided by width, recomputed each time applyWindowLayout runs.
     */
    public float aspectRatio;

    /**
     * The popup type that setType persists for SHORTCUT is read back here, so a saved SHORTCUT
     * carries over to dialogs created later.
     */
    public InterstitialDialog(Context context) {
        super(context, R.style.ThemeDim);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupType = SpManager.getString(context, "Key.INTERSTITIAL_POPUP_TYPE");
        applyWindowLayout(popupType.equals(Key.INTERSTITIAL_TYPE.FULL.toString()));
    }

    /**
     * Same setup as the one-argument constructor, with the listener attached before the window
     * layout is applied.
     */
    public InterstitialDialog(Context context, iFenneraInterstitialAdCallback callback) {
        super(context, R.style.ThemeDim);
        this.adCallback = callback;
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupType = SpManager.getString(context, "Key.INTERSTITIAL_POPUP_TYPE");
        applyWindowLayout(popupType.equals(Key.INTERSTITIAL_TYPE.FULL.toString()));
    }

    public void refreshWindowLayout(boolean isFullMode) {
        applyWindowLayout(isFullMode);
    }

    /**
     * Sizes and dims the dialog window. FULL takes the whole screen height at 360 dp wide, SMALL
     * is a 300 dp square, and other types are 320 dp wide and 80% of the screen height with 320 ×
     * 560 dp minimums.
     */
    public final void applyWindowLayout(boolean isFullMode) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Before a window exists nothing is changed, including aspectRatio.
        if (getWindow() == null) return;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // full mode fills the screen height, SMALL uses a fixed square, others use 80% of the screen height
        if (isFullMode) {
            params.width = Utils.convertDpToPx(context, 360);
            params.height = metrics.heightPixels;
        } else if (popupType.equals(Key.INTERSTITIAL_TYPE.SMALL.toString())) {
            params.width = Utils.convertDpToPx(context, 300);
            params.height = Utils.convertDpToPx(context, 300);
        } else {
            params.width = Utils.convertDpToPx(context, 320);
            // Example: on a 2400 px tall screen the height starts at 1920 px; if 560 dp converts
            // to 1680 px, the minimum below leaves 1920 px in place.
            params.height = (int) (metrics.heightPixels * 0.8f);
            int minWidth = Utils.convertDpToPx(context, 320);
            int minHeight = Utils.convertDpToPx(context, 560);
            if (params.width < minWidth) {
                params.width = minWidth;
            }
            // On a 1600 px tall screen, 80% gives 1280 px, which is raised to the 560 dp minimum
            // (1680 px in the example above).
            if (params.height < minHeight) {
                params.height = minHeight;
            }
        }
        // With the first example, a 1920 px height over a 960 px width gives 2.0.
        aspectRatio = (float) params.height / params.width;
        // The dim level is a stored setting; any negative value falls back to 0.6.
        float dimAmount = SpManager.getFloat(context);
        if (dimAmount < 0) dimAmount = 0.6f;
        params.dimAmount = dimAmount;
        // addFlags only adds flags, so a dialog laid out once in full mode and later in another
        // mode keeps both the fullscreen and dim flags.
        getWindow().addFlags(
                isFullMode
                        ? WindowManager.LayoutParams.FLAG_FULLSCREEN
                        : WindowManager.LayoutParams.FLAG_DIM_BEHIND
        );
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Polls once a second, without a limit, until FenneraSDK.get returns an instance. Then it
     * clears the cached ad JSON and applies the layout for fullSize.
     */
    public void initWhenSdkReady() {
        if (FenneraSDK.get(context) == null) {
            // Handler() binds to the current thread's looper, so this must be called on a thread
            // that has one, such as the main thread.
            new android.os.Handler().postDelayed(this::initWhenSdkReady, 1000);
            return;
        }
        // Any ad cached by an earlier dialog is discarded here, so a freshly built dialog has to
        // load before show() finds data.
        SpManager.setString(context, "Key.INTERSTITIAL_CACHE_DATA", "");
        applyWindowLayout(fullSize);
    }

    /**
     * Returns at once; when the SDK is not ready, the cache clear and layout happen on a later
     * poll.
     */
    public InterstitialDialog build() {
        initWhenSdkReady();
        return this;
    }

    /**
     * These static accessors let the runnables and web clients in this package reach fields and
     * the private superShow and superHide.
     */
    public static boolean setAdCallbackSent(InterstitialDialog interstitialDialog, boolean sent) {
        interstitialDialog.adCallbackSent = sent;
        return sent;
    }

    public static void showAdData(InterstitialDialog interstitialDialog, JSONObject json, boolean intentAction) {
        interstitialDialog.showAd(json, intentAction);
    }

    public static Context getContext(InterstitialDialog interstitialDialog) {
        return interstitialDialog.context;
    }

    public static void openWebPage(InterstitialDialog interstitialDialog, String targetType, String content) {
        interstitialDialog.showWebPage(targetType, content);
    }

    public static AdapterObject getAdapter(InterstitialDialog interstitialDialog) {
        return interstitialDialog.adapter;
    }

    public static AdapterObject setAdapter(InterstitialDialog interstitialDialog, AdapterObject adapterObject) {
        interstitialDialog.adapter = adapterObject;
        return adapterObject;
    }

    /**
     * showDialog, showDialogForIcon and showDialogForImage all call Dialog.show directly, skipping
     * this class's show() override and its cache or adapter lookup.
     */
    public static void showDialog(InterstitialDialog interstitialDialog) {
        interstitialDialog.superShow();
    }

    public static WebView getWebView(InterstitialDialog interstitialDialog) {
        return interstitialDialog.webView;
    }

    /**
     * The hide helpers likewise call Dialog.hide directly; hiding keeps the window, unlike
     * dismiss().
     */
    public static void hideDialog(InterstitialDialog interstitialDialog) {
        interstitialDialog.superHide();
    }

    public static void showDialogForIcon(InterstitialDialog interstitialDialog) {
        interstitialDialog.superShow();
    }

    public static void hideDialogForThumbnail(InterstitialDialog interstitialDialog) {
        interstitialDialog.superHide();
    }

    public static void showDialogForImage(InterstitialDialog interstitialDialog) {
        interstitialDialog.superShow();
    }

    public static String getFenneraInfo(InterstitialDialog interstitialDialog) {
        return interstitialDialog.fenneraInfo;
    }

    public static LinearLayout getContainer(InterstitialDialog interstitialDialog) {
        return interstitialDialog.container;
    }

    public static MediationManager getMediationManager(InterstitialDialog interstitialDialog) {
        return interstitialDialog.mediationManager;
    }

    public static String getAdType(InterstitialDialog interstitialDialog) {
        return interstitialDialog.adType;
    }

    public static MediationManager setMediationManager(InterstitialDialog interstitialDialog, MediationManager manager) {
        interstitialDialog.mediationManager = manager;
        return manager;
    }

    public static void loadWebAdNow(InterstitialDialog interstitialDialog, String type) {
        interstitialDialog.loadWebContent(type);
    }

    public static void loadSplitWebAdNow(InterstitialDialog interstitialDialog, String content) {
        interstitialDialog.loadSplitWebContent(content);
    }

    public static String getPopupType(InterstitialDialog interstitialDialog) {
        return interstitialDialog.popupType;
    }

    public static iFenneraInterstitialAdCallback getAdCallback(InterstitialDialog interstitialDialog) {
        return interstitialDialog.adCallback;
    }

    public static boolean isDismissed(InterstitialDialog interstitialDialog) {
        return interstitialDialog.dismissed;
    }

    /**
     * Goes through setDismissed, so passing true also closes the dialog.
     */
    public static void markDismissed(InterstitialDialog interstitialDialog, boolean dismissed) {
        interstitialDialog.setDismissed(dismissed);
    }

    public static String setBaconUnitId(InterstitialDialog interstitialDialog, String baconUnitId) {
        interstitialDialog.baconUnitId = baconUnitId;
        return baconUnitId;
    }

    public static void requestBaconData(InterstitialDialog interstitialDialog, String data) {
        interstitialDialog.loadBaconData(data);
    }

    public static boolean isAdCallbackSent(InterstitialDialog interstitialDialog) {
        return interstitialDialog.adCallbackSent;
    }

    /**
     * 광고 데이터를 로드한다.
     *
     * directLoad=true 이면 로드만 하고 화면 표시 없음.
     * directLoad=false 이면서 캐시 데이터가 있으면 캐시 데이터로 바로 표시한다.
     */
    public void loadFromCacheOrNetwork(final boolean directLoad) {
        // Clears the flag loadBaconData may have left set, so isLoaded() reflects only the cache
        // and the adapter from here on.
        loading = false;

        // 캐시 유효시간(6분)이 지나면 캐시 삭제
        long cashTime = SpManager.getLong(this.context, "Key.INTERSTITIAL_CACHE_DATA_TIME");
        // 360000 ms is six minutes: data stamped at 1,000,000 ms stays through 1,360,000 ms and is
        // cleared by the first load after that. Expiry is checked only here, so isLoaded() and
        // show() still see stale data until a load runs.
        if (System.currentTimeMillis() > cashTime + 360000L) {
            SpManager.setString(this.context, "Key.INTERSTITIAL_CACHE_DATA", "");
        }

        // Read after the possible clear, so expired data counts as empty from here on.
        final String cashData = SpManager.getString(this.context, "Key.INTERSTITIAL_CACHE_DATA");

        if (!TextUtils.isEmpty(cashData)) {
            // With directLoad, fresh cached data counts as a finished load: success is reported
            // once and show() later reads the same cache.
            if (directLoad) {
                if (adCallback != null && !adCallbackSent) {
                    LogPrint.d("Interstitial loadAd onLoadedAdInfo");
                    adCallbackSent = true;
                    adCallback.onLoadedAdInfo(true, "");
                }
                // The dialog is dismissed without having been shown; only the cached JSON carries
                // the ad forward.
                dismiss();
                return;
            }
            // Without directLoad, the cached ad is shown on the main looper and then removed so it
            // is shown once; a JSON parse error leaves the cache in place.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject(cashData);
                        showAd(json, false);
                        SpManager.setString(context, "Key.INTERSTITIAL_CACHE_DATA", "");
                    } catch (JSONException e) {
                        e.toString();
                    }
                }
            });
            return;
        }

        // 네트워크 연결 없는 경우
        if (!Utils.isConnectNetwork(this.context)) {
            // With a listener that has not been told yet, the failure is reported and setDismissed
            // closes the dialog.
            if (adCallback != null && !dismissed) {
                LogPrint.d("Interstitial loadAd noConnectNetwork");
                adCallback.onLoadedAdInfo(false, "noConnectNetwork");
                setDismissed(true);
            } else {
                // With no listener, or an already dismissed one, the dialog is dismissed directly
                // and, outside directLoad, the host activity is finished as well.
                dismiss();
                if (!directLoad) {
                    ((Activity) context).finish();
                }
            }
            return;
        }

        // The unit id goes both into the request parameters and into the call itself;
        // FenneraCallbackHandler receives the response and MediationRunnable acts on it according
        // to directLoad.
        Map<String, String> params = CommonUtils.getDefaultParams(context);
        params.put("s", unitId);

        CommonUtils.getFenneraAdData(context, unitId, params, false, imageSizeLimit, false,
                new FenneraCallbackHandler(this, directLoad));
    }

    /**
     * appbacon 광고 데이터를 로드한다.
     *
     * 1시간마다 bacon 리스트를 갱신하고, 앱이 미설치된 경우 No fill 을 알린다.
     */
    public final void loadBaconData(String data) {
        // loading stays true on the success and download paths so that isLoaded() counts a bacon
        // load in progress; only the failure branches reset it.
        loading = true;

        // baconUnitId comes from the adapter in MediationCallback.onLoadedAdData or from
        // setBaconUnitId; without it there is nothing to request.
        if (TextUtils.isEmpty(baconUnitId)) {
            if (adCallback != null && !dismissed) {
                adCallback.onLoadedAdInfo(false, "Empty bacon UnitId");
                setDismissed(true);
            }
            loading = false;
            return;
        }

        // 네이버 검색 앱 미설치 시
        if (!Utils.isPackageInstalled("com.nhn.android.search", context)) {
            if (adCallback != null && !dismissed) {
                adCallback.onLoadedAdInfo(false, "No fill");
                setDismissed(true);
            }
            loading = false;
            return;
        }

        // 리스트가 아직 유효한 경우에만 저장된 바콘 데이터를 사용
        if (downloadBaconListIfStale()) {
            // When the list is stale, downloadBaconListIfStale returns false and its download
            // calls loadBaconAd, which re-enters this method with a fresh list.
            final String bacon = CommonUtils.getBaconData(context);
            if (TextUtils.isEmpty(bacon)) {
                loading = false;
                if (adCallback != null && !dismissed) {
                    adCallback.onLoadedAdInfo(false, "wrong bacon Unit or No fill");
                    setDismissed(true);
                }
            } else {
                // Stored with a timestamp like a network response, so show() finds it and the
                // six-minute expiry applies.
                SpManager.setString(context, "Key.INTERSTITIAL_CACHE_DATA", bacon);
                SpManager.setLong(context, "Key.INTERSTITIAL_CACHE_DATA_TIME", System.currentTimeMillis());
            }
        }
    }

    /**
     * Entry point used after a bacon list download to run loadBaconData again.
     */
    public void loadBaconAd() {
        loadBaconData("");
    }

    public void setAdListener(iFenneraInterstitialAdCallback callback) {
        adCallback = callback;
    }

    /**
     * Dismisses only while showing and only when the context is an Activity that is not finishing;
     * an exception from dismiss() is logged. setDismissed(true) closes the dialog through here.
     */
    public void close() {
        if (isShowing()) {
            if (context != null) {
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * True while a bacon load is marked in progress, when any cached JSON exists (expired data
     * included, since expiry is applied only when loading), or when the adapter reports a loaded
     * ad.
     */
    public boolean isLoaded() {
        String cashData = SpManager.getString(context, "Key.INTERSTITIAL_CACHE_DATA");
        return (loading || !TextUtils.isEmpty(cashData) || (adapter != null && adapter.isAdLoad()));
    }

    /**
     * loadAd retries until this has been given a non-empty value.
     */
    public InterstitialDialog setUnitId(final String unitId) {
        this.unitId = unitId;
        return this;
    }

    public InterstitialDialog setBackCancel(boolean backCancel) {
        this.backCancelable = backCancel;
        return this;
    }

    /**
     * FULL only sets fullSize for the window layout. SHORTCUT is the one type saved to SpManager,
     * so later dialogs start with it. Every type updates popupType for this dialog.
     */
    public InterstitialDialog setType(Key.INTERSTITIAL_TYPE type) {
        if (type == Key.INTERSTITIAL_TYPE.FULL) {
            fullSize = true;
        } else if (type == Key.INTERSTITIAL_TYPE.SHORTCUT) {
            SpManager.setString(context, "Key.INTERSTITIAL_POPUP_TYPE", type.toString());
        }
        popupType = type.toString();
        return this;
    }

    public InterstitialDialog setImageSizeLimit(int limit) {
        this.imageSizeLimit = limit;
        return this;
    }

    /**
     * 전면 광고를 보여준다. (웹/코드 렌더링 분기)
     *
     * adapter가 있으면 어댑터로 표시, 없으면 캐시 데이터를 확인하여
     * appbacon / mbadapter 타입별로 분기 처리한다.
     */
    @Override
    public void show() {
        LogPrint.d("Intersitial show");

        // A ready adapter takes priority. Its show() runs 10 ms later and a false result reports
        // No fill, while onOpened is sent at once, before the adapter has shown anything.
        if (adapter != null && adapter.isAdLoad()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!adapter.show()) {
                        if (adCallback != null && !dismissed) {
                            setDismissed(true);
                            LogPrint.d("Intersitial onLoadedAdInfo no fill");
                            adCallback.onLoadedAdInfo(false, "No fill");
                        }
                    }
                }
            }, 10);
            if (adCallback != null) {
                adCallback.onOpened();
            }
        } else {
            // Without an adapter, show() needs JSON that a prior load cached; otherwise it reports
            // the "please load() first" failure below.
            final String cashData = SpManager.getString(this.context, "Key.INTERSTITIAL_CACHE_DATA");
            if (!TextUtils.isEmpty(cashData)) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The cache is cleared before parsing, so the data is used once and
                            // malformed JSON is dropped rather than retried.
                            SpManager.setString(getContext(InterstitialDialog.this), "Key.INTERSTITIAL_CACHE_DATA", "");

                            JSONObject json = null;
                            // The mediation source that produced the cache picks the path. The two
                            // web adapters already have their page built in this dialog by
                            // AdapterLoadRunnable, so show() only needs to display it.
                            if (mediationManager != null) {
                                String curMediationName = mediationManager.getCurMediationName();
                                if(TextUtils.equals(curMediationName, "mbadapter")
                                        || TextUtils.equals(curMediationName, "mbmixadapter")) {
                                    // A dismissed dialog stays hidden for the web adapters.
                                    if (dismissed) {
                                        return;
                                    }
                                    LogPrint.d(curMediationName + " call");
                                    // The web page is shown only while the host activity is
                                    // visible, and show is skipped if the dialog is already up.
                                    if (CommonUtils.isActivityVisible(context)) {
                                        if (!isShowing()) {
                                            showDialog(InterstitialDialog.this);
                                        }

                                        // Resuming the WebView is posted so it runs after this
                                        // task has shown the dialog.
                                        new android.os.Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (webView != null) {
                                                    webView.onResume();
                                                    webView.setFocusable(true);
                                                }
                                            }
                                        });
                                    }
                                } else if (TextUtils.equals(curMediationName, "appbacon")) {
                                    LogPrint.d("appbacon call");
                                    json = new JSONObject(cashData);
                                    showAd(json, true);
                                } else {
                                    // Other mediation sources and plain network data both use the
                                    // client/data format.
                                    LogPrint.d("mediationManager not null call");
                                    json = new JSONObject(cashData);
                                    showAd(json, false);
                                }
                            } else {
                                LogPrint.d("mediationManager null call");
                                json = new JSONObject(cashData);
                                showAd(json, false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // No adapter and no cache: the app called show() without a completed load.
                LogPrint.d("Intersitial cashData Null");
                if (adCallback != null && !dismissed) {
                    LogPrint.d("Interstitial onLoadedAdInfo " + "Empty Ad data.. please load() first");
                    setDismissed(true);
                    adCallback.onLoadedAdInfo(false, "Empty Ad data.. please load() first");
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // Pauses and drops the WebView reference before dismissing. Posted tasks and web callbacks
        // that run later find webView null and treat that as a failure.
        if (webView != null) {
            webView.onPause();
            webView = null;
        }
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Back does nothing unless backCancelable is set; then it dismisses and reports onClosed even
     * if the dialog was not showing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (backCancelable) {
                if (isShowing()) {
                    dismiss();
                }
                if (adCallback != null) {
                    adCallback.onClosed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled here. It reports CLOSE and onClosed, empties both ad
        // layouts and dismisses; ad clicks go to the fullImageLayout listener set in showAd.
        if (v.getId() == R.id.btn_layout) {
            if (adCallback != null) {
                adCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.CLOSE);
                adCallback.onClosed();
            }

            if (container != null) {
                container.removeAllViews();
            }
            if (fullImageLayout != null) {
                fullImageLayout.removeAllViews();
            }
            dismiss();
        }
    }

    /**
     * 광고 데이터를 로드한다.
     * unit id 가 있으면 캐시 또는 네트워크로 로드한다.
     */
    public void loadAd() {
        // The kids-age setting stops loading before any state is reset, so dismissed and
        // adCallbackSent keep their earlier values.
        if (SpManager.getBoolean(context, "Key.AGE_LEVEL_KIDS")) {
            if (adCallback != null) {
                adCallback.onLoadedAdInfo(false, "No fill");
            }
            return;
        }
        // Resetting both flags lets a reused dialog report one result for this new load.
        setDismissed(false);
        adCallbackSent = false;
        // With no unit id the waits are 300, 600, ... 1800 ms, 6.3 s in total; the seventh call
        // sees a count of 6, reports "Empty UnitId" and resets the counter.
        if (retryCount.get() > 5) {
            retryCount.getAndSet(0); // 다음번 동작을 위해 카운트 초기화

            if (adCallback != null) {
                adCallback.onLoadedAdInfo(false, "Empty UnitId");
                setDismissed(true);
            }
            return;
        } else if (!TextUtils.isEmpty(unitId)) {
            // With a unit id, loading always runs with directLoad true, so loadAd only loads and
            // caches and show() does the displaying.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFromCacheOrNetwork(true);
                }
            }, 10);
        } else {
            // unit id 가 아직 설정되지 않았으면 점점 늘어나는 간격으로 다시 시도한다.
            new Handler().postDelayed(this::loadAd, 300 * (retryCount.incrementAndGet()));
        }
    }

    /**
     * 바콘 리스트를 1시간마다 서버에서 다시 받아온다.
     *
     * @return 리스트가 아직 유효하면 true, 새로 요청했으면 false
     */
    public final boolean downloadBaconListIfStale() {
        long times = SpManager.getLong(context, "Key.BACON_LIST_DOWNLOAD_SAVE_TIME");
        // 1000 * 60 * 60 = 3,600,000 ms: a list saved at time T is reused until T + 3,600,000.
        if (System.currentTimeMillis() <= times + (1000 * 60 * 60)) return true;

        // The list is requested with baconUnitId; enqueue is asynchronous, so this method returns
        // false before any response and loadBaconData stops there.
        String url = Url.DOMAIN_PROTOCOL + "www.adserver.example/servlet/API/ver2.0/JSON/sNo/" +
                baconUnitId + "/BACON?type=availableUrlList";
        FenneraHttpService.get(context, url, null).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogPrint.d("API_FENNERA_BACON_URL_LIST ERROR", "error => " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful() && response.body() != null) {
                    try {
                        LogPrint.d("call API_FENNERA_BACON_URL_LIST");
                        String string = response.body().string();
                        // An empty body returns below without storing the list or reporting
                        // anything.
                        if (!TextUtils.isEmpty(string)) {
                            // The save time is stamped only after a non-empty body arrives, so the
                            // next loadBaconData call requests the list again after any other
                            // outcome.
                            SpManager.setString(getContext(InterstitialDialog.this), "Key.BACON_URL_LIST_DATA", string);
                            SpManager.setLong(context, "Key.BACON_LIST_DOWNLOAD_SAVE_TIME", System.currentTimeMillis());
                            // OkHttp runs enqueue callbacks off the main thread, so the reload is
                            // posted to the main looper; with the fresh timestamp,
                            // downloadBaconListIfStale then returns true.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    loadBaconAd();
                                }
                            });
                        }
                        // Success ends here; an exception while reading the body falls through to
                        // the No fill report below.
                        return;
                    } catch (Exception e) {
                        LogPrint.d("API_FENNERA_BACON_URL_LIST ERROR", "error => " + e.toString());
                    }
                } else {
                    // Unsuccessful or bodiless responses are closed and also end in No fill.
                    LogPrint.d("API_FENNERA_BACON_URL_LIST ERROR", "error => " + response.message());
                    response.close();
                }
                // Posted to the main looper because setDismissed closes the dialog, which touches
                // its views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (adCallback != null && !dismissed) {
                            setDismissed(true);
                            adCallback.onLoadedAdInfo(false, "No fill");
                        }
                    }
                });
            }
        });
        return false;
    }

    /**
     * Loads a split ad script into the WebView once WebSetupTask or WebViewEventClient decides the
     * cookie is ready. A missing WebView or content without an underscore moves mediation on, and
     * No fill is reported only when no source remains.
     */
    public final void loadSplitWebContent(String content) {
        if (webView == null) {
            if (mediationManager == null || !mediationManager.next()) {
                container.removeAllViews();
                if (adCallback != null && !dismissed) {
                    if (!dismissed) {
                        adCallback.onLoadedAdInfo(false, "No fill");
                    }
                    setDismissed(true);
                }
            }
            return;
        }

        // Example: content "abc_320_480" splits into three parts and sets adType to "abc";
        // SciptSource receives both the whole string and the parts.
        String[] split = content.split("_");
        if (split.length < 2) {
            if (mediationManager == null || !mediationManager.next()) {
                container.removeAllViews();
                if (adCallback != null && !dismissed) {
                    if (!dismissed) {
                        adCallback.onLoadedAdInfo(false, "No fill");
                    }
                    setDismissed(true);
                }
            }
            return;
        }
        adType = split[0];

        String html = SciptSource.getMixAdapterScript(context, content, split);

        try {
            if (webView != null) {
                webView.onResume();
                // The page is loaded with the ad server as its base URL, so relative URLs and
                // cookies in the script resolve against that host.
                webView.loadDataWithBaseURL("https://adserver.example", html, "text/html; charset=utf-8", "UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a single-adapter script for type, using the fixed size string 320_480, into the
     * WebView set up by WebSetupTask.
     */
    public final void loadWebContent(String type) {
        if (webView == null) {
            if (mediationManager == null || !mediationManager.next()) {
                container.removeAllViews();
                if (adCallback != null && !dismissed) {
                    if (!dismissed) {
                        adCallback.onLoadedAdInfo(false, "No fill");
                    }
                    setDismissed(true);
                }
            }
            return;
        }

        String html = SciptSource.getAdapterScript(context, type, "320_480");

        // adType must match the suffix of the page's AdapterSuccessCallback_ and
        // AdapterFailCallback_ console messages that WebChromeHandler checks.
        this.adType = type;

        if (webView != null) {
            webView.onResume();
            webView.loadDataWithBaseURL("https://adserver.example", html, "text/html; charset=utf-8", "UTF-8", null);
        }

        // This path reports success 500 ms after loading starts, unless the dialog was dismissed
        // by then; setting adCallbackSent first keeps WebChromeHandler's success message from
        // reporting a second time.
        if (adCallback != null && !adCallbackSent) {
            adCallbackSent = true;
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!dismissed) {
                        adCallback.onLoadedAdInfo(true, "");
                    }
                }
            }, 500);
        }
    }

    /**
     * 서버에서 받은 광고 데이터 json 내용을 가지고 실제 이미지 등을 각 뷰들에 붙여 노출 한다.
     */
    public final void showAd(JSONObject json, boolean intentAction) {
        try {
            JSONArray dataArray = null;
            LogPrint.d("Intersitial AdData : " + json.toString());
            String linkUrl = "";
            String mediaKey = "";

            // SMALL popups are handled entirely by showSmallAd, bacon data included.
            if (popupType.equals(Key.INTERSTITIAL_TYPE.SMALL.toString())) {// SMALL(반전면)
                showSmallAd(json);
                return;
            }

            if (!intentAction) { // 바콘 광고가 아닐 경우
                // Network format: client[0] gives fenneraInfo, the media key and the data array.
                // Missing keys throw and end in the outer catch, which also reports No fill.
                JSONObject jsonClient = json.getJSONArray("client").getJSONObject(0);
                fenneraInfo = jsonClient.optString("fenneraInfo");
                dataArray = jsonClient.getJSONArray("data");
                mediaKey = jsonClient.optString("target");
                // An empty data array ends here, before anything is shown.
                if (dataArray.length() == 0) {
                    if (adCallback != null && !dismissed) {
                        setDismissed(true);
                        adCallback.onLoadedAdInfo(false, "No fill");
                    }

                    return;
                }
            }

            //레이아웃을 fullImage에 해당하는 레이아웃으로 다시 설정
            if (needsWindowReset) {
                applyWindowLayout(false);
            }
            needsWindowReset = false;

            // With the host activity hidden this returns without showing or reporting.
            if (!CommonUtils.isActivityVisible(context)) {
                LogPrint.d("Intersitial isActivityVisible  false");
                return;
            }

            // super.show() skips this class's show() override, which would read the cache again.
            super.show();
            LogPrint.d("Intersitial updateUI !!!!!!");

            // onOpened is sent here, before the layout is filled and before the bacon paths hide
            // the dialog again.
            if (adCallback != null) {
                adCallback.onOpened();
            }

            // j is the ad item: the flat object for bacon data, otherwise data[0].
            JSONObject j = json;
            if (!intentAction) {
                j = dataArray.getJSONObject(0);
            }
            String pcode = j.optString("pcode");

            String sNo = j.optString("s");
            // Falls back to the dialog's unit id when the item has no "s"; sNo is used in the
            // impression URL below.
            if (TextUtils.isEmpty(j.optString("s"))) {
                sNo = unitId;
            }

            String site_url = j.optString("site_url");
            j.optString("user_id");

            String drc_link = j.optString("drc_link", "");
            // Bacon links come from drc_link; other data uses drcUrl when present, otherwise purl.
            if (intentAction) {
                linkUrl = drc_link;
            } else {
                if (TextUtils.isEmpty(j.optString("drcUrl"))) {
                    linkUrl = j.optString("purl");
                } else {
                    linkUrl = j.optString("drcUrl");
                }
            }
            if (intentAction) {
                // For bacon, an "slink" query parameter, when present, replaces the link with its
                // URL-decoded value.
                String deep = Uri.parse(linkUrl).getQueryParameter("slink");
                if (!TextUtils.isEmpty(deep)) {
                    linkUrl = URLDecoder.decode(deep, "UTF-8");
                }
            }

            String site_name = j.optString("site_name");
            if (intentAction) {
                // Bacon text fields arrive URL-encoded and are decoded as UTF-8.
                site_name = URLDecoder.decode(j.optString("site_title"), "UTF-8");
            }

            // For non-bacon data the code is the "sc" parameter of the chosen link; it is used
            // only for the adgubun=AT frequency update below.
            String sc;
            if (intentAction) {
                sc = URLDecoder.decode(j.optString("site_code"), "UTF-8");
            } else {
                sc = CommonUtils.getParameter(linkUrl, "sc");
            }

            String replcCode = j.optString("advrtsReplcCode", "");
            String replcText = j.optString("cta_text", "");
            String viewKey = j.optString("increaseViewKey");

            int background_id;
            int[] backgroundId = new int[]{R.layout.fennera_interstitial_bg, R.layout.fennera_interstitial_bg2, R.layout.fennera_interstitial_bg3};

            // Layout 0 is used for any pcode, for bacon data, or when either large-image URL has
            // its last dot at index 30 or later; for example a 40-character URL ending in ".jpg"
            // has its last dot at 36, while an empty value gives -1.
            if (!pcode.isEmpty() || intentAction
                    || !TextUtils.isEmpty(pcode)
                    || (j.optString("mimg_720_1230").lastIndexOf(".") >= 30 || j.optString("mimg_800_1500").lastIndexOf(".") >= 30)) {
                background_id = 0;
            } else { // 쇼핑과 쇼핑/SR 이외의 완료페이지 디자인 랜덤 처리
                Random random = new Random();
                // nextInt(2) yields 0 or 1, so this picks layout 1 or 2, never 0.
                background_id = random.nextInt(2) + 1;
            }

            // setContentView replaces any earlier content, which is why fullImageLayout and
            // container are looked up again on every call.
            setContentView(backgroundId[background_id]);
            fullImageLayout = (RelativeLayout) findViewById(R.id.fullimg_layout);
            container =  findViewById(R.id.t_layout);

            RelativeLayout btnLayout = (RelativeLayout)findViewById(R.id.btn_layout);
            if (btnLayout != null) {
                btnLayout.setOnClickListener(this);
                // In FULL mode the close button gets 14 dp top and right margins.
                if (popupType.equals(Key.INTERSTITIAL_TYPE.FULL.toString())) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
                    int margin = Utils.convertDpToPx(context, 14);
                    params.setMargins(0, margin, margin, 0);
                    btnLayout.setLayoutParams(params);
                }
            }

            // Items without a pcode get the image layouts below; items with one get the product
            // layout with price in the else branch.
            if (pcode.isEmpty()) {
                if (background_id == 0) {
                    // Layout 0 without a pcode serves bacon data and large-image ads.
                    findViewById(R.id.fennera_light).setVisibility(View.INVISIBLE);
                    View.inflate(context, R.layout.interstitial_fennera_ad_layout2, container);
                    final ImageView fullImage = (ImageView) container.findViewById(R.id.blur_img);
                    final ImageView tImage = (ImageView) container.findViewById(R.id.t_img);
                    TextView tTitle = (TextView) container.findViewById(R.id.t_title);
                    LinearLayout descLayout = (LinearLayout) container.findViewById(R.id.desc_fennera_layout);
                    TextView tDesc = (TextView) container.findViewById(R.id.t_desc);

                    if(fullImageLayout != null) {
                        fullImageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                    // The product name wins; the site name is the fallback title.
                    String title = j.optString("pnm");
                    if(TextUtils.isEmpty(title)) {
                        title = site_name;
                    }
                    tTitle.setText(title);

                    String desc = j.optString("desc");
                    if (TextUtils.isEmpty(desc)) {
                        if (intentAction) {
                            // Bacon descriptions are URL-decoded here as well.
                            desc = URLDecoder.decode(j.optString("site_desc1"));
                        } else {
                            desc = j.optString("site_desc1");
                        }
                    }

                    tDesc.setText(desc);

                    // Candidates in order of preference; the first whose extension is jpg, png or
                    // gif wins and the loop stops. Indexes 0 and 1 get the full-screen image mode,
                    // 2 to 5 the card with a blurred background.
                    String[] imgUrl = new String[]{
                            j.optString("mimg_720_1230"),
                            j.optString("mimg_800_1500"),
                            j.optString("mimg_640_350"),
                            j.optString("mimg_850_800"),
                            j.optString("mimg_250_250"),
                            j.optString("img")};

                    for (int i = 0; i < imgUrl.length; i++) {
                        String temp = imgUrl[i];
                        // Example: ".../a.png" gives "png" and matches, while ".../a.png?w=1"
                        // gives "png?w=1" and does not; an empty URL gives "" and is skipped.
                        temp = temp.substring(temp.lastIndexOf(".") + 1);
                        if (temp.equals("jpg") || temp.equals("png") || temp.equals("gif")) {
                            if (i < 2) {
                                // The full-screen image is raised above the card, with the close
                                // button kept on top of it.
                                if (fullImageLayout != null) {
                                    fullImageLayout.bringToFront();
                                }

                                if (btnLayout != null) {
                                    btnLayout.bringToFront();
                                }

                                // full image mode
                                ImageView fullImage2 = new ImageView(context);
                                fullImage2.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                fullImageLayout.addView(fullImage2);

                                String url = imgUrl[i];
                                LogPrint.d("!!!!!!!!!!!!!! fullImage : " + fullImage2.getWidth() + ":" + fullImage2.getHeight());
                                // This listener returns false in both cases, so Glide handles the
                                // target as usual.
                                Glide.with(context)
                                        .load(url)
                                        .fitCenter()
                                        .dontAnimate()
                                        .listener(new RequestListener<Drawable>(){
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object url, Target<Drawable> target, boolean isFirstResource
                                            ){
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(
                                                    Drawable resource,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    DataSource dataSource,
                                                    boolean isFirstResource
                                            )
                                            {
                                                return false;
                                            }
                                        })
                                        .into(fullImage2);
                                // For bacon, the dialog is hidden and "img" is loaded into the
                                // same view. Glide clears the earlier request on that view, so
                                // ImageLoadListener on this load decides whether the dialog is
                                // shown again.
                                if (intentAction) {
                                    super.hide();
                                    Glide.with(context)
                                            .load(j.optString("img"))
                                            .fitCenter()
                                            .dontAnimate()
                                            .listener(
                                                    new ImageLoadListener(this, true, site_name, site_url, fullImage2))
                                            .into(fullImage2);
                                }
                            } else {
                                // Only the 640 × 350 candidate shows the description block.
                                if (i == 2) {
                                    descLayout.setVisibility(View.VISIBLE);
                                }

                                // A layout without the blur view stops the loop before any image
                                // is loaded.
                                if (fullImage == null) {
                                    break;
                                }

                                Glide.with(context)
                                        .load(imgUrl[i])
                                        .fitCenter()
                                        .dontAnimate()
                                        .into(tImage);

                                // Bacon cards stay hidden until the blurred background has loaded
                                // and passed the checks in the listener below.
                                if (intentAction) {
                                    super.hide();
                                }

                                // The blurred copy sits behind the sharp image at half opacity.
                                fullImage.setAlpha(0.5f);
                                final int index = i;
                                Glide.with(context)
                                        .load(imgUrl[i])
                                        .transform(new BlurTransformation(context, 5))
                                        .fitCenter()
                                        .dontAnimate()
                                        .listener(new RequestListener<Drawable>() {

                                            // If the blurred copy fails, the sharp image is
                                            // widened to fill the card and reloaded
                                            // center-cropped.
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tImage.getLayoutParams();
                                                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                                tImage.setLayoutParams(params);
                                                Glide.with(context)
                                                        .load(imgUrl[index])
                                                        .fitCenter()
                                                        .centerCrop()
                                                        .dontAnimate()
                                                        .into(tImage);
                                                return false;
                                            }

                                            // For bacon, the white-image and visible-activity
                                            // checks run first and a pass shows the dialog again;
                                            // in every passing case the sharp image is reloaded
                                            // center-cropped.
                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                try {
                                                    if (intentAction) {
                                                        // 흰색(0xFFFFFF) 이미지만 받은 경우 이미지 없음으로 처리
                                                        if (tImage.getDrawable() != null
                                                                && CommonUtils.setPalette(((BitmapDrawable) tImage.getDrawable()).getBitmap()) == 0xFFFFFF) {
                                                            if (adCallback != null && !dismissed) {
                                                                setDismissed(true);
                                                                adCallback.onLoadedAdInfo(false, "No Image");
                                                            }
                                                            return false;
                                                        }
                                                        if (!CommonUtils.isActivityVisible(context)) {
                                                            return false;
                                                        }
                                                        showDialogForImage(InterstitialDialog.this);
                                                    }
                                                    Glide.with(context)
                                                            .load(imgUrl[index])
                                                            .fitCenter()
                                                            .centerCrop()
                                                            .dontAnimate()
                                                            .into(tImage);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    if (adCallback != null && !dismissed) {
                                                        setDismissed(true);
                                                        adCallback.onLoadedAdInfo(false, "No Image");
                                                    }
                                                    return false;
                                                }
                                                return false;
                                            }
                                        })
                                        .into(fullImage);
                            }
                            break;
                        }
                    }
                } else {
                    // Random layout 1 inflates layout2 and layout 2 inflates layout3; the click
                    // button image below follows the same choice.
                    View.inflate(context, background_id == 1 ? R.layout.interstitial_fennera_ad_layout2 : R.layout.interstitial_fennera_ad_layout3, container);

                    ImageView logo2Image = (ImageView) container.findViewById(R.id.logo1_img);
                    ImageView schonLogoImage = (ImageView) container.findViewById(R.id.logo2_img);
                    ImageView tImg = (ImageView) container.findViewById(R.id.t_img);
                    ImageView tBtn = (ImageView) container.findViewById(R.id.t_btn);
                    TextView tTitle = (TextView) container.findViewById(R.id.t_title);
                    TextView tDesc = (TextView) container.findViewById(R.id.t_desc);

                    String s = j.optString("logo2");
                    String s2 = j.optString("schon_logo");
                    String s1[] = {j.optString("mimg_850_800"), j.optString("mimg_250_250"), j.optString("img")};

                    for (String aS1 : s1) {
                        // Here the suffix only has to contain the extension, so "png?w=1" also
                        // matches, unlike the equality test in the loop above.
                        String s3 = aS1.substring(aS1.lastIndexOf(".") + 1);
                        if (s3.contains("jpg") || s3.contains("png") || s3.contains("gif")) {
                            Glide.with(context)
                                    .load(aS1)
                                    .fitCenter()
                                    .centerCrop()
                                    .dontAnimate()
                                    .into(tImg);

                            break;
                        }
                    }

                    if (!TextUtils.isEmpty(s)) {
                        Glide.with(context)
                                .load(s)
                                .into(logo2Image);
                    }

                    if (!TextUtils.isEmpty(s2)) {
                        Glide.with(context).load(s2)
                                .into(schonLogoImage);
                    }

                    Glide.with(context)
                            .load(background_id == 1 ? R.drawable.interstitial_click_2 : R.drawable.interstitial_click_3)
                            .fitCenter()
                            .into(tBtn);

                    // Title falls back from desc to pnm, description from site_desc1 to
                    // site_desc2.
                    String title = j.optString("desc");
                    if (TextUtils.isEmpty(title)) {
                        title = j.optString("pnm");
                    }

                    String desc = j.optString("site_desc1");
                    if (TextUtils.isEmpty(desc)) {
                        desc = j.optString("site_desc2");
                    }

                    tTitle.setText(title);
                    tDesc.setText(desc);
                }
            } else {
                // Product layout for items with a pcode; the background view is hidden and the
                // light view shown where the layout has them.
                View baconBg;

                if ((baconBg = findViewById(R.id.bacon_bg)) != null){
                    baconBg.setVisibility(View.GONE);
                }

                ImageView moboLight;

                if ((moboLight = findViewById(R.id.fennera_light)) != null){
                    moboLight.setVisibility(View.VISIBLE);
                }

                View.inflate(context, R.layout.interstitial_sr_layout, container);
                fullImageLayout.setBackgroundColor(Color.parseColor("#eaeaea"));
                ImageView tLogo = container.findViewById(R.id.t_logo);
                ImageView tImg = container.findViewById(R.id.t_img);
                TextView tTitle = container.findViewById(R.id.t_title);
                TextView tPrice = container.findViewById(R.id.t_price);
                TextView tTitle1 = container.findViewById(R.id.t_title1);
                TextView tTitle2 = container.findViewById(R.id.t_title2);
                ImageView fullImage = container.findViewById(R.id.blur_img);
                RelativeLayout imageLayout = container.findViewById(R.id.image_layout);

                String s = j.optString("logo2");
                if (!TextUtils.isEmpty(s))
                    Glide.with(context)
                            .load(s)
                            .into(tLogo);
                String title = j.optString("pnm");
                String price = j.optString("price");
                String desc1;
                // Without a product name the first site description is used as the title.
                if (TextUtils.isEmpty(title)) title = j.optString("site_desc1");

                String img = j.optString("img");
                desc1 = j.optString("site_name");
                String desc2 = j.optString("site_desc");

                tTitle1.setText(desc1);
                tTitle2.setText(desc2);
                // FULL mode lets the product title take two lines.
                if(popupType.equals(Key.INTERSTITIAL_TYPE.FULL.toString())) {
                    tTitle.setMaxLines(2);
                }
                tTitle.setText(title);

                // Replacement code "02" or "2" turns the price view into a rounded button showing
                // cta_text; otherwise a non-empty price is shown with comma grouping.
                if (TextUtils.equals(replcCode, "02") || TextUtils.equals(replcCode, "2")) {
                    ViewGroup.LayoutParams layoutParams = tPrice.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = Utils.convertDpToPx(context, 36);
                    tPrice.setLayoutParams(layoutParams);
                    tPrice.setGravity(Gravity.CENTER);
                    tPrice.setMinWidth(Utils.convertDpToPx(context, 200));
                    tPrice.setTextColor(Color.WHITE);
                    tPrice.setPadding(Utils.convertDpToPx(context, 20), 2, Utils.convertDpToPx(context, 20), 2);
                    tPrice.setText(replcText);
                    tPrice.setTextSize(Utils.convertDpToPx(context, 6));
                    tPrice.setBackground(context.getResources().getDrawable(R.drawable.round_banner_text));
                } else if (!TextUtils.isEmpty(price) && tPrice != null)
                   tPrice.setText(CommonUtils.getCommaNumeric(price));


                // The image area is made square and as wide as the window minus its side margins;
                // for example a 960 px window with 24 px margins on each side gives 912 × 912.
                if (!TextUtils.isEmpty(img)) {
                    ViewGroup.MarginLayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
                    layoutParams.height = layoutParams.width =
                            (getWindow().getAttributes().width - layoutParams.leftMargin - layoutParams.rightMargin);
                    imageLayout.setLayoutParams(layoutParams);

                    // With a blur view, the blurred copy loads first and the sharp image is loaded
                    // into tImg whether it succeeds or fails; without one only the sharp image
                    // loads.
                    if (fullImage != null)
                        Glide.with(context).load(img)
                                .transform(new BlurTransformation(context, 5))
                                .dontAnimate()
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e,
                                                                Object model,
                                                                Target<Drawable> target,
                                                                boolean isFirstResource) {
                                        Glide.with(getContext(InterstitialDialog.this)).load(img)
                                                .fitCenter()
                                                .centerCrop()
                                                .dontAnimate()
                                                .into(tImg);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource,
                                                                   Object model,
                                                                   Target<Drawable> target,
                                                                   DataSource dataSource,
                                                                   boolean isFirstResource) {
                                        Glide.with(getContext(InterstitialDialog.this)).load(img)
                                                .fitCenter()
                                                .centerCrop()
                                                .dontAnimate()
                                                .into(tImg);
                                        return false;
                                    }
                                })
                                .into(fullImage);
                    else
                        Glide.with(context).load(img)
                                .fitCenter()
                                .centerCrop()
                                .dontAnimate()
                                .into(tImg);
                }
            }

            // Links carrying adgubun=AT with a site code update the stored frequency for that
            // code.
            if (linkUrl.contains("adgubun=AT")) {
                if (!TextUtils.isEmpty(sc)) CommonUtils.setApFrequency(context, sc);
            }

            // An impression is sent only when the item has an increaseViewKey, using sNo and the
            // media key read earlier.
            if (!TextUtils.isEmpty(viewKey)) {
                com.fennera.manager.Utils.sendAdImpression(context,
                        "www.adserver.example/servlet/API/ver3.0/JSON/sNo/" + sNo + "/VIEW",
                        viewKey,
                        mediaKey,
                        1
                );
            }

            ImageView fenneraMark;
            if ((fenneraMark = (ImageView)findViewById(R.id.fennera_mark)) != null) {
                fenneraMark.bringToFront();
                // The mark opens fenneraInfo only when the response supplied one; otherwise it has
                // no click action.
                if (!TextUtils.isEmpty(fenneraInfo)) {
                    fenneraMark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            com.fennera.manager.Utils.getBrowserPackageName(getContext(InterstitialDialog.this),
                                    fenneraInfo,
                                    false);
                        }
                    });
                }
            }

            // The listener below needs effectively final copies, since linkUrl and site_name are
            // reassigned above.
            JSONObject finalJ = j;
            String finalLinkUrl = linkUrl;
            String finalSite_url = site_url;
            String finalSite_name = site_name;

            // Any tap on the ad area reports ADCLICK first; bacon and network ads then differ in
            // what they open.
            fullImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adCallback != null) {
                        adCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.ADCLICK);
                    }

                    if (intentAction) {
                        try {
                            // A site_icon without ".png" in it is replaced by mimg_250_250, or by
                            // img when that is empty.
                            String bacon_icon = finalJ.optString("site_icon");
                            if (!bacon_icon.contains(".png")) {
                                bacon_icon = finalJ.optString("mimg_250_250");
                                if (TextUtils.isEmpty(bacon_icon)) {
                                    bacon_icon = finalJ.optString("img");
                                }
                            }
                            // The shortcut gets the site name, the chosen icon and the raw
                            // drc_link; the site is then recorded and the decoded link opened with
                            // the flag set to true.
                            Utils.makeShortCutAndShow(context, finalSite_name, bacon_icon, drc_link);
                            new BaconDB(context).insertInstallIcon(finalSite_name, finalSite_url);
                            Utils.getBrowserPackageName(context, finalLinkUrl, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Network ads open the link with the flag set to false.
                        com.fennera.manager.Utils.getBrowserPackageName(context, finalLinkUrl, false);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while building the screen ends as No fill, and setDismissed closes a
            // dialog that may already be on screen.
            e.printStackTrace();
            if (adCallback != null && !dismissed) {
                setDismissed(true);
                adCallback.onLoadedAdInfo(false, "No fill");
            }
            System.gc();
        }
    }

    /**
     * 웹뷰 형식으로 광고를 보여 줄 화면을 구성한다.
     */
    public final void showWebPage(final String targetType, final String jsonString) {
        // Builds the WebView screen for a script adapter; the WebView settings and the first page
        // load are left to WebSetupTask.
        try {
            setContentView(R.layout.fennera_interstitial_web);

            container = (LinearLayout)findViewById(R.id.t_layout);
            webView = (WebView) findViewById(R.id.webview);
            // Clearing dismissed here lets the web callbacks report again for this page.
            dismissed = false;

            RelativeLayout btnLayout = (RelativeLayout)findViewById(R.id.btn_layout);
            if (btnLayout != null) {
                btnLayout.setOnClickListener(this);
                if (popupType.equals(Key.INTERSTITIAL_TYPE.FULL.toString())) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
                    int margin = Utils.convertDpToPx(context, 14);
                    params.setMargins(0, margin, margin, 0);
                    btnLayout.setLayoutParams(params);
                }
            }

            final CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.setAcceptCookie(true);

            // The empty cookie for the ad server is written only on the first call for this
            // dialog.
            if(!cookieInitialized) {
                cookieManager.setCookie("https://adserver.example", "");
            }
            cookieInitialized = true;

            // Setup is posted to the main looper, so it runs after this method has returned;
            // WebSetupTask checks webView again because a dismiss in between sets it to null.
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new WebSetupTask(this, targetType, jsonString, cookieManager));
        } catch (Exception e) {
            e.printStackTrace();
            LogPrint.d("ERROR", "error => " + e.toString());
            // A layout or cookie error tries the next mediation source first and reports No fill
            // only when none remains.
            if (mediationManager == null || !mediationManager.next()) {
                if (adCallback != null && !dismissed) {
                    if (!dismissed) {
                        adCallback.onLoadedAdInfo(false, "No fill");
                    }
                    setDismissed(true);
                }
            }
        }
    }

    /**
     * SMALL popups check the data array like showAd, show the dialog, then hand the whole response
     * to a 300 × 250 RectBannerView.
     */
    public final void showSmallAd(JSONObject json) {
        try {
            JSONObject jsonClient = json.getJSONArray("client").getJSONObject(0);
            JSONArray dataArray = jsonClient.getJSONArray("data");
            if (dataArray.length() == 0) {
                if (adCallback != null && !dismissed) {
                    setDismissed(true);
                    adCallback.onLoadedAdInfo(false, "No fill");
                }
                return;
            }

            // With the host activity hidden this returns without showing or reporting.
            if (!CommonUtils.isActivityVisible(context)) return;

            super.show();

            if (adCallback != null) adCallback.onOpened();

            setContentView(R.layout.interstitial_fennera_small_layout);
            container = (LinearLayout) findViewById(R.id.container);

            RelativeLayout btnLayout = (RelativeLayout) findViewById(R.id.btn_layout);
            if (btnLayout != null) {
                btnLayout.bringToFront();
                btnLayout.setOnClickListener(this);
                if (popupType.equals(Key.INTERSTITIAL_TYPE.FULL.toString())) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
                    int margin = Utils.convertDpToPx(context, 14);
                    params.setMargins(0, margin, margin, 0);
                    btnLayout.setLayoutParams(params);
                }
            }

            final RectBannerView banner = new RectBannerView(context, "BANNER_300x250").setBannerUnitId(unitId);
            final JSONObject resultObject = json;
            // The banner is attached in a task posted 10 ms later, after the content view set
            // above is in place.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    container.addView(banner);
                    banner.setMainLayout(resultObject.toString());
                    banner.loadAdData(resultObject.toString(), false);
                }
            }, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true closes the dialog through close(), which only dismisses while it is showing; false only
     * clears the flag.
     */
    public final void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
        if (dismissed)
            close();
    }

    /**
     * Lets the static show helpers reach Dialog.show without passing through this class's show()
     * override.
     */
    private void superShow() {
        super.show();
    }

    private void superHide() {
        super.hide();
    }
}

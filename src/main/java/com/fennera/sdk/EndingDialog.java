/*
 * Shows an ending ad in a dialog and loads the data for it from a locally stored bacon list, from
 * a cached server response, from a fresh server request, or through a mediation adapter. Callers
 * configure it with setType, setUnitId and setImageSizeLimit, call build() to inflate the layout,
 * then loadAd() to check for an ad, then show() to display it. A successful check stores the raw
 * response in SpManager with a timestamp, or keeps a mediation adapter in a field. show() later
 * reads that cache or delegates to the adapter. Progress, clicks and closing reach the caller only
 * through the iFenneraEndingPopupCallback, so several paths finish the hosting Activity when no
 * callback is set.
 */
package com.fennera.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fennera.manager.AdapterObject;
import com.fennera.manager.LogPrint;
import com.fennera.manager.MediationManager;
import com.fennera.manager.SpManager;
import com.fennera.manager.Utils;
import com.fennera.sdk.callback.iFenneraCommonAdCallback;
import com.fennera.sdk.callback.iFenneraEndingPopupCallback;
import com.fennera.sdk.callback.iFenneraMediationCallback;

import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog 에 따로 Layout 을 생성하고 setContentView 메소드로 Layout을 적용한다.
 */

public class EndingDialog extends Dialog implements View.OnClickListener {

    /**
     * Passed to every SpManager, Glide and Utils call; the paths that have no callback cast it to
     * Activity to finish it, so it must be an Activity there.
     */
    private final Context context;

    /**
     * Optional listener; when it is null, several failure and close paths finish the hosting
     * Activity instead of reporting.
     */
    public iFenneraEndingPopupCallback callback = null;
    /**
     * Created on the first successful check while mediation is enabled, then reused with
     * init(response) on later checks.
     */
    public MediationManager mediationManager;
    public iFenneraMediationCallback mediationCallback;
    /**
     * Set by onAdAdapter and cleared whenever a plain response is cached; while it holds an
     * adapter whose name lacks "fennera", show() hands display to that adapter.
     */
    public AdapterObject adapter;

    public LinearLayout container;
    public ImageView adImage;
    public CheckBox checkBox;

    /**
     * baconActive comes from updateBaconState and can be turned off by requestAd; fullScreen is
     * set by setType and must be set before build() because setupView picks the layout from it.
     */
    public boolean baconActive, baconPending, fullScreen;

    /**
     * fenneraInfo is filled only from a regular server response and keeps its last value across
     * later bacon ads.
     */
    public String fenneraInfo, unitId = null;
    /**
     * Passed unchanged to CommonUtils.requestAdData; -1 means no value was set through
     * setImageSizeLimit.
     */
    public int imageSizeLimit = -1;
    private boolean adLoaded;
    /**
     * Height-to-width ratio of the windowed dialog, set only in the non-fullscreen branch of
     * setupView; in fullscreen it stays 0, which selects the smallest-ratio image sizing.
     */
    private float aspectRatio;
    /**
     * Counts the delayed retries loadAd makes while unitId is still empty.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);

    /**
     * Leaves callback null, so until setAdListener is called the close and failure paths finish
     * the Activity.
     */
    public EndingDialog(Context context) {
        super(context, R.style.ThemeDim);

        this.context = context;
    }

    public EndingDialog(Context context, iFenneraEndingPopupCallback callback) {
        super(context, R.style.ThemeDim);

        this.context = context;
        this.callback = callback;
    }

    /**
     * Returns this so that build() can be chained after the setters; layout inflation may be
     * deferred when the SDK is not yet available.
     */
    public EndingDialog build() {
        setupView();
        return this;
    }

    /**
     * Does nothing when the dialog is not showing, so onClosed fires at most once for each visible
     * dialog.
     */
    public void close() {
        if (isShowing()) {
            dismiss();
            if (callback != null) callback.onClosed();
        }
    }

    /**
     * True when a bacon ad can be used, a cached response string is non-empty, or a mediation
     * adapter is held; it does not check the cache age that requestAd enforces.
     */
    public boolean isLoaded() {
        return baconActive || !TextUtils.isEmpty(SpManager.getString(context, "Key.ENDING_CACHE_DATA")) || (adapter != null);
    }

    /**
     * Entry point for a load check: it retries until unitId is set, then runs requestAd in check
     * mode, which caches the result for show().
     */
    public void loadAd() {
        // Kids-level users never get a request and are reported as no fill.
        if (SpManager.getBoolean(context, "Key.AGE_LEVEL_KIDS")) {
            if (callback != null) callback.onLoadedAdInfo(false, "No fill");
            return;
        }

        // The count grows on each empty-unitId retry: delays are 300, 600, 900, 1200, 1500 and
        // 1800 ms (6300 ms in total), and the seventh call sees 6, resets the count and reports
        // "Empty UnitId".
        if (retryCount.get() > 5) {
            retryCount.getAndSet(0);
            if (callback != null) callback.onLoadedAdInfo(false, "Empty UnitId");
            return;
        }

        // new Handler() binds to the calling thread's Looper, so loadAd must run on a thread that
        // has one, normally the main thread.
        if (TextUtils.isEmpty(unitId))
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                }
            }, (long) retryCount.incrementAndGet() * 300);
        else new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestAd(true);
            }
        }, 10);
    }

    /**
     * When cancelable, setCancelable(true) from show() lets the Dialog default handling close it,
     * so this override returns early.
     */
    @Override
    public void onBackPressed() {
        if (SpManager.getBoolean(context, "Key.ENDING_POPUP_CANCELABLE")) {
            // 취소 가능한 팝업은 뒤로가기 키를 무시한다.
            return;
        }
        // A back press on a non-cancelable popup is reported as CANCEL followed by onClosed.
        dismiss();
        if (callback != null) {
            callback.onClickEvent(Key.ENDING_KEYCODE.CANCEL);
            callback.onClosed();
        }
    }

    /**
     * okBtn and btn_layout report CLOSE and closeBtn reports CANCEL; without a callback okBtn and
     * btn_layout finish the Activity, while closeBtn only dismisses.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.okBtn) {
            dismiss();
            if (callback != null) {
                callback.onClickEvent(Key.ENDING_KEYCODE.CLOSE);
                callback.onClosed();
            } else {
                ((Activity) context).finish();
            }

        } else if (view.getId() == R.id.closeBtn) {
            dismiss();
            if (callback != null) {
                callback.onClickEvent(Key.ENDING_KEYCODE.CANCEL);
                callback.onClosed();
                // Clears the rendered ad so the next showEndingData starts from an empty
                // container; this runs only when a callback is set.
                container.removeAllViews();
            }

        } else if (view.getId() == R.id.btn_layout) {
            // The 200 ms delay keeps the fullscreen popup visible briefly while the callback runs
            // at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 200);

            if (callback != null) {
                callback.onClickEvent(Key.ENDING_KEYCODE.CLOSE);
                callback.onClosed();
            } else {
                dismiss();
                ((Activity) context).finish();
            }
        }
    }

    /**
     * A device counts as having soft navigation keys when it reports neither a permanent menu key
     * nor a hardware back key.
     */
    private boolean hasSoftNavigationKeys() {
        final boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        final boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * Inflates one of the two popup layouts, sizes the windowed variant, wipes any stale cached ad
     * and refreshes the bacon flag.
     */
    private void setupView() {

        // The SDK may not be ready yet, so this polls once a second with no limit until
        // FenneraSDK.get returns non-null.
        if (FenneraSDK.get(context) == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupView();
                }
            }, 1000);
            return;
        }

        // Window features must be requested before setContentView, so this line has to stay above
        // the layout selection.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The fullscreen layout has a single close target, btn_layout; the windowed layout has
        // okBtn and closeBtn.
        if (fullScreen) {
            setContentView(R.layout.fennera_fullending_popup);
            findViewById(R.id.btn_layout).setOnClickListener(this);
        } else {
            setContentView(R.layout.fennera_ending_popup);
            findViewById(R.id.okBtn).setOnClickListener(this);
            findViewById(R.id.closeBtn).setOnClickListener(this);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            if (getWindow() != null) {
                WindowManager.LayoutParams params = getWindow().getAttributes();

                // Example: if 320 dp converts to 960 px on a 2400 px tall screen, height is 2112
                // px and aspectRatio is 2112 / 960 = 2.2, which sends product images to the
                // centerInside branch.
                params.width = Utils.convertDpToPx(context, 320);
                params.height = (int) ((float) dm.heightPixels * 0.88f);
                aspectRatio = (float) params.height / params.width;
                // A negative stored value falls back to a dim of 0.6.
                float dimAmount = SpManager.getFloat(context);
                params.dimAmount = (dimAmount < 0 ? 0.6f : dimAmount);

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);

            }
        }

        container = (LinearLayout) findViewById(R.id.t_layout);
        // Any response cached before build() is discarded, so a load check has to run after
        // build().
        SpManager.setString(context, "Key.ENDING_CACHE_DATA", "");

        // Must run after the popup type has been stored by setType, since it reads that stored
        // type.
        updateBaconState();
    }

    /**
     * Replaces any callback given to the constructor; MediationManager callbacks read this field
     * when they fire, so a later change is also seen by them.
     */
    public void setAdListener(iFenneraEndingPopupCallback callback) {
        this.callback = callback;
    }

    public EndingDialog setImageSizeLimit(int size) {
        this.imageSizeLimit = size;
        return this;
    }

    /**
     * Only FULL and SHORTCUT have an effect: FULL switches to the fullscreen layout and SHORTCUT
     * is persisted, which enables bacon ads. Any other type writes nothing, so a SHORTCUT stored
     * earlier stays in effect.
     */
    public EndingDialog setType(Key.ENDING_TYPE type) {
        if (type == Key.ENDING_TYPE.FULL) {
            fullScreen = true;
        } else if (type == Key.ENDING_TYPE.SHORTCUT) {
            SpManager.setString(context, "Key.ENDING_POPUP_TYPE", type.toString());
        }
        return this;
    }

    /**
     * Also sent as the "s" request parameter and used as the site number when an ad entry has no
     * "s" of its own.
     */
    public EndingDialog setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    /**
     * Displays whatever the last check prepared: the mediation adapter, a random bacon entry, or
     * the cached response.
     */
    @Override
    public void show() {
        // A non-fennera mediation adapter shows its own ad, and this dialog is never shown in that
        // case.
        if (adapter != null && !adapter.getName().contains("fennera")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.show();
                }
            }, 10);
        } else {
            // Cancelability is read from SpManager on each show, so a changed setting takes effect
            // on the next display.
            setCancelable(SpManager.getBoolean(context, "Key.ENDING_POPUP_CANCELABLE"));

            if (baconActive && SpManager.getBoolean(context, "Key.BACON_ENDING_VISIBLE")) {
                String data = SpManager.getString(context, "Key.BACON_URL_LIST_DATA");
                if (!TextUtils.isEmpty(data)) {

                    // Picks one entry from the stored bacon list; an empty result shows nothing
                    // and reports nothing.
                    data = Utils.getRandomBacon(data);

                    if (!TextUtils.isEmpty(data)) {
                        // A bacon JSON parse error is only printed, so the caller gets no
                        // onLoadedAdInfo in that case.
                        baconPending = false;
                        try {
                            showEndingData(new JSONObject(data), true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (callback != null)
                        callback.onLoadedAdInfo(false, "Empty Ad data.. please load() first");
                }
            } else {
                // Final so the posted Runnable can read it; the cache is cleared inside the
                // Runnable before parsing, so a response is shown at most once.
                final String data = SpManager.getString(context, "Key.ENDING_CACHE_DATA");
                if (TextUtils.isEmpty(data)) {
                    if (callback != null)
                        callback.onLoadedAdInfo(false, "Empty Ad data.. please load() first");
                } else
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SpManager.setString(context, "Key.ENDING_CACHE_DATA", "");
                                showEndingData(new JSONObject(data), false);
                            } catch (JSONException e) {
                                e.toString();
                                if (callback != null)
                                    callback.onLoadedAdInfo(false, "Invalid Ad data");
                            }
                        }
                    });
            }
        }
    }

    /**
     * With onlyCheck true, it only confirms or prepares an ad (caching it or loading mediation)
     * and dismisses the dialog; with false, it renders an ad directly through showEndingData.
     */
    public void requestAd(boolean onlyCheck) {
        // BACON_ENDING_VISIBLE is flipped by showEndingData, so bacon and regular ads take turns
        // while bacon is active.
        if (baconActive && SpManager.getBoolean(context, "Key.BACON_ENDING_VISIBLE")) {
            String data = SpManager.getString(context, "Key.BACON_URL_LIST_DATA");

            if (onlyCheck) {
                // With no usable bacon entry, bacon is turned off both in the field and in
                // SpManager, and the code falls through to the regular cache and server path.
                if (Utils.getBaconCount(data) >= 1) {
                    if (callback != null) callback.onLoadedAdInfo(true, "");
                    return;
                } else {
                    baconActive = false;
                    SpManager.setBoolean(context, "Key.BACON_ENDING_VISIBLE", false);
                }
            } else {
                // A found bacon entry is shown and the method returns; an empty list or empty pick
                // falls through to the regular path.
                if (!TextUtils.isEmpty(data)) {
                    data = Utils.getRandomBacon(data);

                    if (!TextUtils.isEmpty(data)) {
                        baconPending = false;
                        try {
                            showEndingData(new JSONObject(data), true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }
            }
        }

        // 캐시된 광고 데이터는 1시간 동안 유효
        if (System.currentTimeMillis() > SpManager.getLong(context, "Key.ENDING_CACHE_DATA_TIME") + 3600000L) {
            // Example: data cached at time T is wiped by any call after T + 3,600,000 ms, which
            // forces a new server request.
            SpManager.setString(context, "Key.ENDING_CACHE_DATA", "");
        }

        // Read after the expiry step, so an expired entry is seen as empty here.
        String data = SpManager.getString(context, "Key.ENDING_CACHE_DATA");

        if (!TextUtils.isEmpty(data)) {
            // In check mode, data that is already cached dismisses the dialog and reports
            // onLoadedAdInfo success.
            if (onlyCheck) {
                dismiss();
                if (callback != null) callback.onLoadedAdInfo(true, "");
            } else {
                try {
                    showEndingData(new JSONObject(data), false);
                    SpManager.setString(context, "Key.ENDING_CACHE_DATA", "");
                } catch (JSONException e) {
                    e.toString();
                }
            }
        } else {
            // Offline with a callback: report and dismiss. Without one: dismiss, and also finish
            // the Activity unless this is only a check.
            if (!Utils.isConnectNetwork(context)) {
                if (callback != null) {
                    callback.onLoadedAdInfo(false, "noConnectNetwork");
                    dismiss();
                } else {
                    dismiss();
                    if (!onlyCheck)
                        ((Activity) context).finish();
                }
                return;
            }

            // Default request parameters plus the unit id under "s".
            Map<String, String> params = CommonUtils.getDefaultParams(context);
            params.put("s", unitId);

            // The callback below runs when the server replies: success either renders, caches, or
            // starts mediation; failure reports or finishes the Activity.
            CommonUtils.requestAdData(context, unitId, params, false, imageSizeLimit, false, new iFenneraCommonAdCallback() {
                @Override
                public void onLoadedFenneraAdData(boolean isSuccess, final JSONObject response, String failMsg) {
                    if (isSuccess) {
                        // Direct display mode renders at once and returns before the trailing
                        // dismiss.
                        if (!onlyCheck) {
                            showEndingData(response, false);
                            return;
                        } else if (Key.USE_MEDIATION) {
                            // The manager and its callback are built once; later checks only feed
                            // the new response to init.
                            if (mediationManager == null) {
                                mediationManager = new MediationManager(context, response, "ENDING");
                                mediationCallback = new iFenneraMediationCallback() {
                                    @Override
                                    public void onLoadedAdData(String data, AdapterObject adapter) {
                                        if (TextUtils.isEmpty(data)) {
                                            if (callback != null) callback.onLoadedAdInfo(false, "No fill");
                                        } else {
                                            try {
                                                // A response whose client[0].length is 0 is treated
                                                // as no fill; a parse error here is only printed,
                                                // and the data is still cached.
                                                JSONObject jsonObject = new JSONObject(data);
                                                JSONArray client = jsonObject.getJSONArray("client");
                                                JSONObject clientObject = client.getJSONObject(0);

                                                if (clientObject.optInt("length") == 0) {
                                                    if (callback != null) callback.onLoadedAdInfo(false, "No fill");
                                                    return;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Caching the data and clearing adapter makes the next
                                            // show() take the cached-response branch.
                                            SpManager.setString(context, "Key.ENDING_CACHE_DATA", data);
                                            SpManager.setLong(context, "Key.ENDING_CACHE_DATA_TIME", System.currentTimeMillis());
                                            EndingDialog.this.adapter = null;

                                            if (callback != null) callback.onLoadedAdInfo(true, "");
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToLoad(String failCase) {
                                        if (callback != null) callback.onLoadedAdInfo(false, "No fill");
                                        EndingDialog.this.adapter = null;
                                    }

                                    @Override
                                    public void onAdCancel() {
                                        if (callback != null) callback.onClickEvent(Key.ENDING_KEYCODE.BACKKEY_CLOSE);
                                    }

                                    @Override
                                    public void onAppFinish() {
                                        if (callback != null) callback.onClickEvent(Key.ENDING_KEYCODE.CLOSE);
                                    }

                                    // An adapter result replaces the cached response, so show()
                                    // delegates to the adapter unless its name contains "fennera".
                                    @Override
                                    public void onAdAdapter(AdapterObject adapter) {
                                        SpManager.setString(context, "Key.ENDING_CACHE_DATA", "");
                                        EndingDialog.this.adapter = adapter;

                                        if (callback != null) {
                                            callback.onLoadedAdInfo(true, "");
                                        }
                                    }

                                    @Override
                                    public void onAdImpression() {
                                    }

                                    // Closing the mediation ad is reported as CANCEL; impressions
                                    // are not forwarded.
                                    @Override
                                    public void onAdClosed() {
                                        if (callback != null) callback.onClickEvent(Key.ENDING_KEYCODE.CANCEL);
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        if (callback != null) callback.onClickEvent(Key.ENDING_KEYCODE.ADCLICK);
                                    }
                                };
                            } else {
                                mediationManager.init(response);
                            }

                            // Runs for both a new and a reused manager; results arrive through
                            // mediationCallback.
                            mediationManager.LoadMediation(mediationCallback);
                        } else {
                            // Without mediation, a non-empty response string is cached with its
                            // time for show() and isLoaded().
                            if (TextUtils.isEmpty(response.toString())) {
                                if (callback != null) callback.onLoadedAdInfo(false, "No fill");
                            } else {
                                SpManager.setString(context, "Key.ENDING_CACHE_DATA", response.toString());
                                SpManager.setLong(context, "Key.ENDING_CACHE_DATA_TIME", System.currentTimeMillis());
                                EndingDialog.this.adapter = null;

                                if (callback != null) callback.onLoadedAdInfo(true, "");
                            }
                        }
                    } else {
                        // Without a callback the failure dismisses and, outside check mode,
                        // finishes the Activity; the early return skips the trailing dismiss.
                        if (callback == null) {
                            dismiss();
                            if (!onlyCheck)
                                ((Activity) context).finish();
                            return;
                        } else {
                            callback.onLoadedAdInfo(false, failMsg);
                        }
                    }

                    // Reached after every check-mode outcome and after a reported failure, so a
                    // check never leaves the dialog on screen.
                    dismiss();
                }
            });
        }
    }

    /**
     * Bacon ads are active only when the stored popup type is SHORTCUT and BACON_ENDING_CHECKABLE
     * is true; any other stored type leaves baconActive false.
     */
    private void updateBaconState() {
        baconActive = false;

        String type = SpManager.getString(context, "Key.ENDING_POPUP_TYPE");
        if (!TextUtils.isEmpty(type) && type.equals(Key.ENDING_TYPE.SHORTCUT.toString()))
            baconActive = SpManager.getBoolean(context, "Key.BACON_ENDING_CHECKABLE");
    }

    /**
     * Parses one ad, opens the dialog, sends the view impression and then fills the container on
     * the main thread; isFromBacon selects the bacon field names and URL decoding.
     */
    private void showEndingData(JSONObject response, final boolean isFromBacon) {
        try {
            LogPrint.d("ending data : " + response.toString());

            // Removes views from a previous display, because the layouts below are inflated into
            // the container rather than replacing it.
            if (container != null) {
                container.removeAllViews();
            }

            // Showing a bacon ad sets the flag false and a regular ad sets it true, so the next
            // show() uses the other source.
            if (baconActive) SpManager.setBoolean(context, "Key.BACON_ENDING_VISIBLE", !isFromBacon);

            if (context == null) {
                LogPrint.d("ending popup context error!!!");
                dismiss();
                if (callback != null) callback.onLoadedAdInfo(false, "Activity finish or context error");
                else ((Activity) context).finish();
                return;
            }

            LogPrint.d("ending popup updatUI show!!!");
            final JSONObject data;
            JSONArray dataArray = null;
            // target stays empty for bacon ads and is passed as-is to the impression call.
            String target = "";

            // Regular responses wrap the ad as client[0].data[0], with fenneraInfo and target beside
            // it. A bacon entry is the ad object itself.
            if (!isFromBacon) {
                JSONArray client = response.getJSONArray("client");
                JSONObject clientObject = client.getJSONObject(0);

                fenneraInfo = clientObject.optString("fenneraInfo");
                dataArray = clientObject.getJSONArray("data");
                target = clientObject.optString("target");
            }

            // Only regular responses can end here; an empty data array reports no fill without
            // opening the dialog.
            if (dataArray != null && dataArray.length() == 0) {
                if (callback != null) callback.onLoadedAdInfo(false, "No fill");
                return;
            }

            // Calls Dialog.show directly because the overridden show() would start another load
            // path instead of displaying.
            super.show();
            if (callback != null) callback.onOpened();

            // dataArray is non-null and non-empty on the regular path because of the checks above.
            if (isFromBacon) data = response;
            else data = dataArray.getJSONObject(0);

            // A non-empty pcode selects the logo, title and price layout further down; otherwise
            // the image, title and description layout is used.
            final String pcode = data.optString("pcode");
            String siteNo = data.optString("s");
            if (TextUtils.isEmpty(siteNo)) {
                siteNo = unitId;
            }

            final String site_url = data.optString("site_url");
            final String user_id = data.optString("user_id");
            // For bacon ads the parameters are appended with "&", so drc_link is expected to
            // already carry a query string.
            final String landingUrl = isFromBacon ? data.optString("drc_link") + "&au_id=" + SpManager.getString(context, "Key.AUID") + "&bacon_drc=Y" : data.optString("purl");
            String title;

            // Bacon fields are URL-encoded and decoded as UTF-8; a decoding error falls to the
            // outer catch after the dialog has opened.
            if (isFromBacon) title = URLDecoder.decode(data.optString("site_title"), "UTF-8");
            else title = data.optString("site_name");

            String siteCode;

            // For regular ads the site code is the "sc" parameter of the landing URL.
            if (isFromBacon) siteCode = URLDecoder.decode(data.optString("site_code"), "UTF-8");
            else siteCode = CommonUtils.getParameter(landingUrl, "sc");

            String increaseViewKey = data.optString("increaseViewKey");

            String replacementCode = data.optString("advrtsReplcCode", "");
            String ctaText = data.optString("cta_text", "");

            // Landing URLs marked adgubun=AT record a frequency count for their site code, skipped
            // when no code is found.
            if (landingUrl.contains("adgubun=AT")) {
                if (!TextUtils.isEmpty(siteCode)) {
                    CommonUtils.setApFrequency(context, siteCode);
                }
            }

            // The view impression is sent only when the ad carries an increaseViewKey, and it is
            // sent before the UI is filled.
            if (!TextUtils.isEmpty(increaseViewKey)) {
                Utils.sendAdImpression(context, "www.adserver.example/servlet/API/ver3.0/JSON/sNo/" + siteNo + "/VIEW", increaseViewKey, target, 1);
            }

            final String finalTitle = title;
            // Views are filled in a Runnable on the main Looper, so the dialog is already showing
            // when its content appears.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    container.setVisibility(View.VISIBLE);

                    boolean loaded = false;
                    RequestBuilder requestBuilder = null;

                    if (TextUtils.isEmpty(pcode)) {

                        // Inflated straight into the container, which is why the container is
                        // emptied at the start of the method.
                        View.inflate(context, fullScreen ? R.layout.full_ending_ad_layout : R.layout.ending_ad_layout, container);

                        adImage = (ImageView) container.findViewById(R.id.t_img);

                        TextView t_title = (TextView) container.findViewById(R.id.t_title);
                        TextView t_desc = (TextView) container.findViewById(R.id.t_desc);
                        String pnm = data.optString("pnm");

                        // The product name wins over the site title when present.
                        t_title.setText(!TextUtils.isEmpty(pnm) ? data.optString("pnm") : finalTitle);

                        String desc = data.optString("desc");

                        // Falls back to site_desc1, URL-decoded only for bacon ads.
                        if (TextUtils.isEmpty(desc)) {
                            if (isFromBacon) desc = URLDecoder.decode(data.optString("site_desc1"));
                            else desc = data.optString("site_desc1");
                        }

                        t_desc.setText(desc);

                        String arrImage[];

                        // Candidates in order of preference; the fullscreen list skips the 250x250
                        // size and puts 640x350 second.
                        if (fullScreen)
                            arrImage = new String[]{data.optString("mimg_850_800"), data.optString("mimg_640_350"), data.optString("mimg_300_250"), data.optString("img")};
                        else
                            arrImage = new String[]{data.optString("mimg_850_800"), data.optString("mimg_300_250"), data.optString("mimg_250_250"), data.optString("mimg_640_350"), data.optString("img")};

                        // 첫 번째 이미지 확장자(jpg, png, gif)를 가진 이미지를 사용
                        for (int i = 0; i < arrImage.length; i++) {
                            // Takes the text after the last "."; an empty or extension-less URL
                            // never matches, and "photo.jpeg" gives "jpeg", which is also skipped.
                            // If no entry matches, loaded stays false and no image is loaded.
                            String png = arrImage[i].substring(arrImage[i].lastIndexOf(".") + 1);

                            if (png.equals("jpg") || png.equals("png") || png.equals("gif")) {
                                loaded = true;
                                requestBuilder = Glide.with(context).load(arrImage[i]).centerInside().dontAnimate();
                                break;
                            }
                        }
                    } else {
                        // Searched in the whole dialog, not the container, and hidden when the
                        // product layout is used.
                        RelativeLayout backgroundBacon = (RelativeLayout) findViewById(R.id.bacon_bg);

                        if (backgroundBacon != null) {
                            backgroundBacon.setVisibility(View.GONE);
                        }

                        // Product layout: logo, image, title and price, inflated into the
                        // container.
                        View.inflate(context, fullScreen ? R.layout.full_ending_sr_layout : R.layout.ending_sr_layout, container);

                        ImageView logo = (ImageView) container.findViewById(R.id.t_logo);
                        adImage = (ImageView) container.findViewById(R.id.t_img);

                        TextView t_title = (TextView) container.findViewById(R.id.t_title);
                        TextView t_price = (TextView) container.findViewById(R.id.t_price);

                        // The logo is loaded at once; requestBuilder may later be replaced by the
                        // main image builder.
                        String logoUrl = data.optString("logo2");

                        if (!TextUtils.isEmpty(logoUrl)) {
                            requestBuilder = Glide.with(context).load(logoUrl).dontAnimate();
                            requestBuilder.into(logo);
                        }

                        String pnm = data.optString("pnm");
                        String price = data.optString("price");

                        // Falls back to site_desc1 when there is no product name.
                        t_title.setText(TextUtils.isEmpty(pnm) ? data.optString("site_desc1") : pnm);

                        // advrtsReplcCode 가 02 이면 가격 대신 cta_text 를 버튼 형태로 표시
                        if (TextUtils.equals(replacementCode, "02") || TextUtils.equals(replacementCode, "2")) {
                            // Codes "02" and "2" turn the price view into a white call-to-action
                            // button with at least 200 dp width and a fixed 42 dp height.
                            ViewGroup.LayoutParams layoutParams = t_price.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams.height = Utils.convertDpToPx(context, 42);
                            t_price.setLayoutParams(layoutParams);
                            t_price.setGravity(Gravity.CENTER);

                            t_price.setMinWidth(Utils.convertDpToPx(context, 200));
                            t_price.setPadding(Utils.convertDpToPx(context, 20), 2, Utils.convertDpToPx(context, 20), 2);
                            t_price.setTextColor(Color.WHITE);
                            t_price.setText(ctaText);
                            t_price.setTextSize(Utils.convertDpToPx(context, 6));
                            t_price.setBackground(context.getResources().getDrawable(R.drawable.round_banner_text));
                        } else {
                            // Otherwise the price is shown with thousands separators, and only
                            // when both the price and its view exist.
                            if (!TextUtils.isEmpty(price) && t_price != null)
                                t_price.setText(CommonUtils.getCommaNumeric(price));
                        }

                        // An empty img leaves the product image unloaded.
                        final String imgUrl = data.optString("img");
                        if (!TextUtils.isEmpty(imgUrl)) {
                            adLoaded = true;

                            // Below 2.2 the image is sized from the container width and loaded
                            // here; at 2.2 or above it is loaded centerInside by the shared step
                            // after the branch.
                            if (aspectRatio < 2.2) {
                                try {
                                    LinearLayout.LayoutParams adParams = (LinearLayout.LayoutParams) adImage.getLayoutParams();

                                    // Example with a 900 px wide container and 80 dp equal to 240
                                    // px: below 1.8 the height is 660 px with 40 dp side margins,
                                    // while from 1.8 to 2.2 it is container width minus 40 dp with
                                    // 20 dp side margins and 40 dp vertical margins.
                                    if (aspectRatio < 1.8) {
                                        // 1.8 미만 비율
                                        adParams.height = container.getWidth() - Utils.convertDpToPx(context, 80);
                                        adParams.setMargins(Utils.convertDpToPx(context, 40), Utils.convertDpToPx(context, 10), Utils.convertDpToPx(context, 40), Utils.convertDpToPx(context, 10));
                                    } else {
                                        // 1.8. ~ 2.2 비율
                                        adParams.height = container.getWidth() - Utils.convertDpToPx(context, 40);
                                        adParams.setMargins(Utils.convertDpToPx(context, 20), Utils.convertDpToPx(context, 40), Utils.convertDpToPx(context, 20), Utils.convertDpToPx(context, 40));
                                    }

                                    // Sizing errors, such as a cast failure on the layout params,
                                    // are printed and skip this image load.
                                    adImage.setLayoutParams(adParams);

                                    ((RequestBuilder) Glide.with(context).load(imgUrl).fitCenter().dontAnimate()).into(adImage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Ratios of 2.2 and above use the shared load below, which
                                // replaces any logo builder in requestBuilder.
                                loaded = true;
                                requestBuilder = Glide.with(context).load(imgUrl).centerInside().dontAnimate();
                            }
                        }
                    }

                    // loaded is true only when requestBuilder was set for the main image, so it is
                    // never null here.
                    if (loaded) {
                        requestBuilder.into(adImage);
                    }

                    // Looked up in the whole dialog; layouts without the mark leave it null and
                    // skip the listener.
                    ImageView fenneRa = (ImageView) findViewById(R.id.fennera_mark);

                    // The mark is clickable only when the response supplied fenneraInfo; bacon ads
                    // never set it.
                    if (fenneRa != null && !TextUtils.isEmpty(fenneraInfo)) {
                        fenneRa.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.getBrowserPackageName(context, fenneraInfo, false);
                            }
                        });
                    }

                    // The whole container is the click target for the landing page and reports
                    // ADCLICK to the callback.
                    container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            LogPrint.d("landing url : " + landingUrl);
                            intent.setData(Uri.parse(landingUrl));

                            // The landing URL is handed to Utils.getBrowserPackageName; the Intent
                            // built above is not started here.
                            Utils.getBrowserPackageName(context, landingUrl, false);

                            if (callback != null) callback.onClickEvent(Key.ENDING_KEYCODE.ADCLICK);
                        }
                    });
                }
            });

        } catch (final Exception e) {
            // Any error in parsing, decoding or view setup is reported through onLoadedAdInfo with
            // the exception text; if super.show() already ran, the dialog stays open.
            e.toString();
            if (callback != null) callback.onLoadedAdInfo(false, e.toString());
        }
    }
}

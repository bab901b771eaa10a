package com.pritabex.melvotor;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import com.melvotor.activities.ActyPermClause;
import com.melvotor.activities.map.adapter.GuideLayer;
import com.melvotor.activities.map.adapter.ImagePopupLayer;
import com.melvotor.activities.map.adapter.IntroLayer;
import com.melvotor.activities.map.adapter.MapGuideController;
import com.melvotor.activities.map.adapter.TopBarLayer;
import com.melvotor.activities.map.adapter.views.MapLayer;
import com.melvotor.activities.map.adapter.views.NoticeBottomLayer;
import com.melvotor.activities.map.adapter.views.SpannableTextUtils;
import com.melvotor.activities.route.TWRouteActivity;
import com.melvotor.activities.route.RouteConstants2;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RouteCore;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.route.RouteErrorCode;
import com.melvotor.adapter.route.RouteResultListener;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.servicegate.data.PopupItem;
import com.melvotor.appwidget.TbtMiniPopup;
import com.melvotor.core.NaviThread;
import com.melvotor.download.DownloadManager;
import com.melvotor.download.data.DownloadInfo;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.utils.LogUtil;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.TextHelper;
import com.melvotor.utils.ViewUtils;
import com.tw.zaldevel.ControlSmr;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import air.component.ActionDialog;
import air.component.DialogButtonListener;
import air.component.NaviTextView;
import air.component.WindowInsetsHelper;

public class UIActivity extends BaseActivity implements DialogInterface.OnKeyListener, MapActivityView {
    public static final int MODE_TWO = 2;
    public static final int MODE_OFF = 0;
    public static final int FLAG_THREE = 3;
    public static final int MSG_SHOW_NOTICE = 20;
    public static final int MSG_SHOW_GUIDE = 19;
    public static final int MAGIC_CODE = 19840717;
    public static final int MSG_CODE_33 = 33;
    public static final int MSG_CODE_35 = 35;
    public static final int MSG_CODE_37 = 37;
    public static final int REQUEST_CODE_999 = 999;
    public static final int REQUEST_CODE_602 = 602;
    public static final int REQUEST_CODE_993 = 993;
    public static final int REQUEST_CODE_988 = 988;

    public IntroLayer introLayer;
    public TopBarLayer topBarLayer;
    public MapLayer mapLayer;
    public NoticeBottomLayer noticeBottomLayer;
    public GuideLayer guideLayer;
    public RelativeLayout bottomLayout;
    public RelativeLayout insetContainer;
    public PowerManager.WakeLock wakeLock;

    public MapAdapter  mapAdapter = null;
    public MapGuideController mapController = null;
    public NaviThread coreController = null;
    public ControlSmr controlSmr = null;
    public ImagePopupLayer imagePopupLayer = null;

    public int activityState = 0;

    public boolean isPaused2 = false;

    public String currentPath = "";

    public boolean guideActive = false;
    public boolean isPaused = false;

    public boolean isMapsReady = false;

    public TbtMiniPopup appWidget = null;

    public static boolean isLocationReadyFlag;

    public static boolean sharedFlag;

    public static HashMap<String, Boolean> flagCache;

    public static final int CALL_IDLE = 1;
    public static final int MSG_CODE_10 = 10;


    /**
     * Shows the popup of type "02" from the service gate data. Every path that skips it calls
     * proceedAfterNotice(true): no popups, no such popup, no read list, an empty notice type, a
     * read notice still within its hide period, or a window that cannot show the dialog.
     */
    public final void showNoticePopup() {
        int nPopupCnt = ServiceGateCache.getInstance().getData().getPopup_size();
        if (nPopupCnt < 1) {
            proceedAfterNotice(true);
            return;
        }

        PopupItem popupItem = findPopupByType("02");
        if (popupItem == null) {
            proceedAfterNotice(true);
            return;
        }

        ArrayList<String> notices = PreferenceManager2.getInstance().getStringList("keyNoticeLayerReadedNoticeNums");
        int idx = popupItem.getIdx();

        // Skip the popup while a notice already read is still within its hide period.
        if (notices != null) {
            int size = notices.size();
            if (size > 0) {
                long time;
                for (int i = 0; i < size; i++) {
                    if (notices.get(i).contains(String.format("%d", idx))) {
                        time = PreferenceManager2.getInstance().getLong("keyNormalNoticeShowDate", 0);
                        // getTimeInMillis() returns epoch milliseconds, which do not depend on the
                        // zone, so this compares the current instant with the stored hide-until
                        // instant.
                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
                        long currentTimeInMills = cal.getTimeInMillis();
                        if (currentTimeInMills <= time) {
                            proceedAfterNotice(true);
                            return;
                        }
                    }
                }
            }
        } else {
            proceedAfterNotice(true);
            return;
        }

        String notiType = popupItem.getNoti_type();
        if (TextUtils.isEmpty(notiType)) {
            proceedAfterNotice(true);
            return;
        }

        // Days to hide the notice, indexed by the popup's option type
        int[] savedDate = new int[]{0, 0, 1, 7, 365};
        int[] buttonTextSrc = new int[]{R.string.cancel, R.string.later,
                R.string.do_not_look_for_a_day, R.string.do_not_look_for_a_week, R.string.do_not_look_again};

        String retPopUpOption = popupItem.getOption_type();
        // An empty or non-numeric option type falls back to 0. That index also selects the button
        // label below.
        int time_option = TextHelper.parseIntOrDefault(retPopUpOption, 0);

        // The label comes from the same index as the hide period: 2 hides for a day, 3 for a week
        // and 4 for 365 days.
        String popupBtnName = getResources().getString(buttonTextSrc[time_option]);

        String call_url = popupItem.getCall_url();

        if (notiType.equalsIgnoreCase("05")) {
            popupBtnName = "";
        } else if (notiType.equalsIgnoreCase("06")) {
            popupBtnName = "\ub2eb\uae30";
        }

        String noticeUrl = popupItem.getUrl();

        WindowInsetsHelper dialog = new WindowInsetsHelper(UIActivity.this);
        dialog.noticeUrl = noticeUrl;

        // Type "05" gets no negative button at all, so its label is cleared above.
        if (!notiType.equalsIgnoreCase("05")) {
            dialog.setNegativeButton(popupBtnName).setNegativeListener(view -> {
                // Type "06" closes without recording the notice as read or setting a hide period.
                if (notiType.equalsIgnoreCase("06")) {
                    onNoticeClosed(UIActivity.this, false);
                    dialog.dismiss();
                    return;
                }
                long showDate;
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
                // Etc/GMT-9 has no daylight saving, so adding N days moves the time by exactly N
                // times 24 hours. For example, option type 3 hides the notice until this same
                // moment 7 days later, while types 0 and 1 add 0 days and store the current time,
                // so the notice can show again at the next check.
                calendar.add(Calendar.DATE, savedDate[time_option]);
                showDate = calendar.getTimeInMillis();

                String idx1 = String.format("%d", idx);
                PreferenceManager2.getInstance().appendToStringList("keyNoticeLayerReadedNoticeNums", idx1);
                // All notices share one hide-until time, so the latest dismissal overwrites the
                // period set by any earlier one.
                PreferenceManager2.getInstance().putLong("keyNormalNoticeShowDate", showDate);
                onNoticeClosed(UIActivity.this, false);
                dialog.dismiss();
            });
        }

        dialog.setPositiveButton("\ud655\uc778").setPositiveListener(view -> {
            // Only types "06" and "07" act on the positive button, and only when a call URL is
            // present. Type "06" opens the URL with request code 140. Every other type just
            // dismisses.
            if (notiType.equalsIgnoreCase("06") || notiType.equalsIgnoreCase("07")) {
                if (!TextUtils.isEmpty(call_url)) {
                    try {
                        if (notiType.equalsIgnoreCase("07")) {
                            handleNoticeLinkAction(UIActivity.this);
                        } else {
                            Uri uri = Uri.parse(call_url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            UIActivity.this.startActivityForResult(intent, 140);
                        }
                    } catch (NullPointerException | ActivityNotFoundException ignored) {
                    }
                }
            }
            dialog.dismiss();
        });

        try {
            dialog.show();
        } catch (WindowManager.BadTokenException ignored) {
            // The dialog cannot be shown once the activity's window is no longer valid. Going on
            // as if the notice were skipped keeps the startup sequence moving.
            proceedAfterNotice(true);
        }
    }

    public final void onMapInitialized() {
        startNavigation2();
        isMapsReady = true;
    }

    @Override
    public void openSettings() {
        mapController.setButtonsEnabled(true, false);

        mapAdapter.setVisibility(View.VISIBLE);

        if (introLayer != null) {
            introLayer.setNaviCompleted(true);
        }

        UIActivity.this.setScreenOn(false);

        mapController.stopNavigation();
    }

    public final void initView() {
        try {
            // The starting layout follows the current orientation. A null configuration along the
            // way is ignored so setup can continue.
            onRotateLayout(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE, false);
        } catch (NullPointerException e) {
        }

        initMmcAdapter();

        coreController = new NaviThread(UIActivity.this);

        registerPhoneStateListener();

        registerBluetoothReceiver();

        // startNavigation2 runs on a separate thread, and isMapsReady becomes true only after it
        // returns. Code on other threads must not assume the map is ready earlier.
        Thread thread = new Thread(this::onMapInitialized, "InitMap Thread");
        thread.start();
    }

    @Override
    public void startActivity(Intent intent) {
        // Both launch overrides return silently while activityState is 3 or config entry 241 is
        // true. Every launch from this activity, including the notice link and the permission
        // screens, is dropped in those states.
        if (activityState == 3) {
            return;
        }
        if ((Boolean) ConfigCache.getInstance().get(241, Boolean.FALSE)) {
            return;
        }
        prepareActivityStart();
        try {
            super.startActivity(intent);
        } catch (Exception e) {
            if (intent != null) {
                if (intent.getData() != null && intent.getData().getScheme() != null
                        && intent.getData().getScheme().startsWith("http")) {
                    ToastHelper.makeToastWithDuration(this, getString(R.string.err_no_webview), 1).show();
                } else if (intent.getAction() != null
                        && intent.getAction().equalsIgnoreCase("android.speech.action.RECOGNIZE_SPEECH")) {
                    ToastHelper.makeToastWithDuration(this, getString(R.string.err_no_google_voice), 1).show();
                }
                LogUtil.d(intent.toString());
            }
            LogUtil.e(e);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (activityState == 3) {
            return;
        }
        if ((Boolean) ConfigCache.getInstance().get(241, Boolean.FALSE)) {
            return;
        }
        prepareActivityStart();
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            if (intent != null) {
                if (intent.getData() != null && intent.getData().getScheme() != null
                        && intent.getData().getScheme().startsWith("http")) {
                    ToastHelper.makeToastWithDuration(this, getString(R.string.err_no_webview), 1).show();
                } else if (intent.getAction() != null
                        && intent.getAction().equalsIgnoreCase("android.speech.action.RECOGNIZE_SPEECH")) {
                    ToastHelper.makeToastWithDuration(this, getString(R.string.err_no_google_voice), 1).show();
                }
                LogUtil.d(intent.toString());
            }
            LogUtil.d("requestCode " + requestCode);
            LogUtil.e(e);
        }
    }

    @Override
    public void onAppMessage(AppMessage message) {
        // Messages are passed on only after app initialization and while the widget is active.
        if (!AppController.getInstance().isAppInitialized()) {
            return;
        }
        if (!AppController.getInstance().isWidgetActive()) {
            return;
        }
        // The field is read once into a local, so the null check and the update use the same
        // widget.
        TbtMiniPopup widget = appWidget;
        if (widget != null) {
            widget.update(message);
        }
    }

    public final void initPermissionStates() {
        boolean cameraFlag = PreferenceManager2.getInstance().getBoolean("keyAgreeCamera", false);
        boolean audioFlag = PreferenceManager2.getInstance().getBoolean("keyAgreeAudio", false);

        flagCache = new HashMap<>();
        // A feature counts as enabled only when the OS permission is granted and the user's stored
        // agreement is true. The map is rebuilt on every call.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && cameraFlag) {
            flagCache.put("camera", true);
        } else {
            flagCache.put("camera", false);
        }

        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && audioFlag) {
            flagCache.put("mic", true);
        } else {
            flagCache.put("mic", false);
        }

        // This step always follows the permission flags above. Every path of it posts
        // MSG_SHOW_GUIDE, except the positive button, which opens the overlay settings with
        // request code 998 instead.
        showOverlayPermissionPopup();
    }

    /**
     * Always returns true, whether or not the map controller exists.
     */
    public final Boolean resumeMapView() {
        if (mapController != null) {
            mapController.setAudioState(true, true);
        }

        return true;
    }

    @Override
    public void showAddress(String address) {
        // A null address shows a fixed error message instead of an empty toast.
        if (address == null) {
            showToast("\uc11c\ubc84\uc640 \ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc2ed\uc2dc\uc624.");
        } else {
            showToast(address);
        }
    }

    /**
     * Asks for the draw-over-other-apps permission unless it is granted or the user declined before.
     */
    public final void showOverlayPermissionPopup() {
        boolean guideOverlayPopup = PreferenceManager2.getInstance().getBoolean("keyGuideBackgroundPopup", true);
        // Once the user has declined, the overlay prompt is never asked again and the guide
        // message is posted directly.
        if (guideOverlayPopup == false)
        {
            uiHandler.sendEmptyMessage(MSG_SHOW_GUIDE);
            return;
        }
        boolean flag = Settings.canDrawOverlays(this);

        if (!flag)
        {
            new ActionDialog(this)
                    .setContents("\ubbf8\ub2c8\ud31d\uc5c5\uc548\ub0b4(\ubc31\uadf8\ub77c\uc6b4\ub4dc \uacbd\ub85c\uc548\ub0b4)\ub97c \uc704\ud574 \ub2e4\ub978 \uc571 \uc704\uc5d0 \uadf8\ub9ac\uae30 \uae30\ub2a5\uc744 \uc124\uc815\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?")
                    .setButtonListener(new DialogButtonListener() {
                        @Override
                        public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 998);
                        }

                        @Override
                        public void onNegativeClick(@org.jetbrains.annotations.NotNull View v) {
                            // Declining is stored so later calls skip the prompt.
                            PreferenceManager2.getInstance().putBoolean("keyGuideBackgroundPopup", false);
                            uiHandler.sendEmptyMessage(MSG_SHOW_GUIDE);
                        }
                    }).show();
        } else
        {
            uiHandler.sendEmptyMessage(MSG_SHOW_GUIDE);
        }
    }

    public final void onDisagreePermissionClick(View view) {
        PreferenceManager2.getInstance().putBoolean("KeyShowDisagreePermissionPopup", true);
        dismissDialog();
    }

    @Override
    public boolean isRouteValid() {
        //Stop smr-server
        if ((controlSmr != null) && (!controlSmr.IsFetch())) {
            controlSmr.RunStop(true);
            controlSmr = null;
        }

        if (controlSmr == null) {
            DownloadInfo data = DownloadManager.getInstance().getDownloadInfo();
            if (data == null) {
                return false;
            }

            String smrUrl = data.getMap_info().getSmrUrl();
            // A URL of 0 or 1 characters counts as absent. In that case, or with no download info,
            // the method returns false and PathUtils keeps its previous controller.
            if ((smrUrl != null) && (smrUrl.length() > 1)) {
                controlSmr = new ControlSmr();
                controlSmr.InitStart(smrUrl);
                controlSmr.RunStart(false);
            } else {
                return false;
            }
        }

        PathUtils.setControlSmr(controlSmr);

        return true;
    }

    public final void confirmVoiceDataToggle() {
        String lemonInfoPath = AppController.appDataPath + File.separator + "inavidata" + File.separator + "lemon";
        File lemonDir = new File(lemonInfoPath);

        // The presence of the lemon directory selects both the question shown and the action of
        // the positive button.
        boolean exists = (lemonDir.isDirectory() && lemonDir.exists());
        String message = String.format("\uc74c\uc131\uc778\uc2dd \uae30\ub2a5%s?", (exists ? " \uac15\uc81c \ud65c\uc131\ud654\ub97c \ud574\uc81c\ud560\uae4c\uc694" : "\uc744 \uac15\uc81c\ub85c \ud65c\uc131\ud654\ud560\uae4c\uc694"));
        new ActionDialog(UIActivity.this)
                .setContents(message)
                .setButtons("\ucde8\uc18c", "\ud655\uc778(\uc790\ub3d9 \uc7ac\uc2dc\uc791)")
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                        // Removes the directory when it exists and creates it otherwise, then
                        // calls resetSearch.
                        if (exists) {
                            lemonDir.delete();
                        } else {
                            lemonDir.mkdirs();
                        }
                        resetSearch();
                    }

                    @Override
                    public void onNegativeClick(@org.jetbrains.annotations.NotNull View v) {
                    }
                })
                .show();
    }

    public final void checkClauseAndProceed() {
        // When all agreements are held, the clause screen opens with request code 997. Otherwise
        // the missing permissions are requested first.
        if(hasAllAgreements()) {
            Intent intent = new Intent(UIActivity.this, ActyPermClause.class);
            intent.putExtra("from", 0);
            startActivityForResult(intent, 997);
        } else {
            requestRequiredPermissions();
        }
    }

    @Override
    public void showNotification(String title, String message, int icon) {
        StringBuilder text = new StringBuilder();
        if ((title != null) && (!title.isEmpty())) {
            text.append(title);
        }

        if ((message != null) && (!message.isEmpty())) {
            text.append(System.lineSeparator());
            text.append(message);
        }

        if (!text.toString().isEmpty()) {
            // Posted to the UI thread, so this can be called from any thread. Nothing is shown
            // when both title and message are null or empty. With only a message, the text starts
            // with a line separator.
            runOnUiThread(() -> showToastMessage(text, icon));
        }
    }

    public final void confirmServerSwitch(int inMode) {
        String message = inMode == 0 ? "\uc0c1\uc6a9\uc11c\ubc84\ub85c \ubcc0\uacbd\ud560\uae4c\uc694?" : "\uac1c\ubc1c\uc11c\ubc84\ub85c \ubcc0\uacbd\ud560\uae4c\uc694?";
        new ActionDialog(UIActivity.this)
                .setContents(message)
                .setButtons("\ucde8\uc18c", "\ud655\uc778(\uc790\ub3d9 \uc7ac\uc2dc\uc791)")
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                        String dsPath = AppController.appDataPath + File.separator + "inavidata" + File.separator + "ds";
                        File file = new File(dsPath);
                        // Mode 0 removes the ds directory and any other mode creates it. Stored
                        // SNS preferences are cleared on either switch before resetSearch.
                        if (inMode == 0) {
                            file.delete();
                        } else {
                            file.mkdirs();
                        }

                        SocialMediaManager.getInstance().clearSnsPreferences();

                        resetSearch();
                    }

                    @Override
                    public void onNegativeClick(@org.jetbrains.annotations.NotNull View v) { }
                })
                .show();
    }

    /**
     * Returns null without showing anything when no route is stored. Otherwise it returns the
     * dialog it has already shown.
     */
    public final ActionDialog showRouteResumeDialog() {
        RouteCore routeCore = com.melvotor.adapter.driving.DrivingRC.getInstance().getRouteCore();
        if (routeCore != null) {
            String goalName = RouteCoreUtil2.getGoalName(routeCore);
            SpannableString spannableTitleString = SpannableTextUtils.styleSpannable(
                    TextUtils.isEmpty(goalName) ? "\ubaa9\uc801\uc9c0" : goalName, UIActivity.this, R.font.pretendard_bold, false);
            SpannableString spannableContentString;
            if (routeCore.getGroupDriveInfo() != null) {
                spannableContentString = SpannableTextUtils.Companion.concatSpannable(spannableTitleString, SpannableTextUtils.Companion.styleSpannable(" \uae4c\uc9c0 \uacc4\uc18d \uadf8\ub8f9\uc8fc\ud589\uc744 \uc9c4\ud589\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?", UIActivity.this, R.font.pretendard_regular, false));
            } else {
                spannableContentString = SpannableTextUtils.Companion.concatSpannable(spannableTitleString, SpannableTextUtils.Companion.styleSpannable(" \uae4c\uc9c0 \uacc4\uc18d \uae38\uc548\ub0b4\ub97c \ubc1b\uc73c\uc2dc\uaca0\uc2b5\ub2c8\uae4c?", UIActivity.this, R.font.pretendard_regular, false));
            }

            ActionDialog resumeDialog = new ActionDialog(this)
                    .setContents(spannableContentString);
            // Back is disabled, so the user has to pick one of the two buttons.
            resumeDialog.backPressEnabled = false;
            ActionDialog shownDialog = resumeDialog.setButtonListener(new DialogButtonListener() {
                @Override
                public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                    AppMessage message = new AppMessage();
                    // Continuing broadcasts the previous-route message with the stored RouteCore
                    // to all listeners.
                    message.msgType = 2;
                    message.code = MessageCode.GUIDANCE_MSG_START_PREV_ROUTE_GUIDE;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(RouteConstants2.extraRouteCore, routeCore);
                    message.extras = bundle;
                    UIActivity.notifyListeners(message);
                }

                @Override
                public void onNegativeClick(@org.jetbrains.annotations.NotNull View v) {
                    // Declining a group drive first requests its cancellation; the result and any
                    // error are ignored. Driving then stops and config entry 333 is set before a
                    // new route guide starts.
                    if (routeCore != null && routeCore.getGroupDriveInfo() != null)
                        RouteCoreUtil2.cancelGroupDrive(routeCore, false, new RouteResultListener() {
                            @Override
                            public void onRoute(@org.jetbrains.annotations.NotNull RouteCore result) {
                            }

                            @Override
                            public void onError(@org.jetbrains.annotations.NotNull RouteErrorCode errCode, @org.jetbrains.annotations.NotNull String errMsg) {
                            }
                        });

                    com.melvotor.adapter.driving.DrivingRC.getInstance().stopDriving();

                    ConfigCache.getInstance().put(333, Boolean.TRUE);
                    startNewRouteGuide(UIActivity.this);
                }
            });
            shownDialog.show();
            return shownDialog;
        }
        return null;
    }

    public final void removeSavedMdnAndLogout(View view) {
        PreferenceManager2.getInstance().remove("KEY_SAVED_PLAIN_MDN");
        // Clearing the clause agreement means it has to be given again.
        PreferenceManager2.getInstance().putBoolean("keyClauseAgree", false);
        resetSearch();
    }

    @Override
    public void drawRoute(RPoint start, RPoint goal, List<RPoint> viaList, boolean isAuto) {
        // The flag is set before the route screen is launched, even if the launch is then dropped
        // by the override. The route screen result comes back with request code 101.
        isLocationReadyFlag = true;

        if (goal != null) {
            startActivityForResult(TWRouteActivity.createDestIntent(UIActivity.this, start, goal, viaList, false, isAuto, isGuidanceActive()), 101);
        } else {
            startActivityForResult(TWRouteActivity.createDestIntent(UIActivity.this, start, null, viaList, false, isAuto, isGuidanceActive()), 101);
        }
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public Activity getActivity() {
        return this;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public ContextWrapper getContext() {
        return this;
    }

    public final void checkLemonDirectory(String appDataPath) {
        // The name is appended without a separator, so appDataPath must end with one. The flag is
        // only ever set here, never cleared.
        String lemonInfoPath = appDataPath + "lemon";
        File lemonDir = new File(lemonInfoPath);

        if ((lemonDir.isDirectory() && lemonDir.exists())) {
            isPaused = true;
        }
    }

    public final void requestRequiredPermissions() {
        ArrayList<String> aNeedPermission = getRequiredPermissions(this);

        // The permission result arrives with REQUEST_CODE_999. When nothing is missing, the flags
        // are set up at once.
        if (aNeedPermission.size() > 0) {
            String[] permissionList = aNeedPermission.toArray(new String[aNeedPermission.size()]);

            requestPermissions(permissionList, REQUEST_CODE_999);
        } else {
            initPermissionStates();
        }
    }

    public final void onCancelClick2(View view) {
        dismissDialog();
    }

    @Override
    public void clearGuidance() {
        if (introLayer == null) {
            return;
        }

        NaviTextView loadingView = introLayer.findViewById(R.id.tv_loading);
        // The visibility change is posted to the UI thread, so clearGuidance can be called from
        // other threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setVisibleOrGone(loadingView, false);
            }
        });
    }

    public final void showLowStorageDialog() {
        // Message 12 is posted only when storage is not low. The low-storage dialog only dismisses
        // and cannot be closed with back.
        if (isStorageLow()) {
            ActionDialog dialog = new ActionDialog(UIActivity.this)
                    .setContents("\ub2e8\ub9d0\uc758 \uc6a9\ub7c9\uc774 \ubd80\uc871\ud569\ub2c8\ub2e4.\n\ub2e8\ub9d0 \uc5ec\uc720 \uacf5\uac04(\uc57d 400MB) \ud655\ubcf4 \ud6c4\n\ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc2dc\uae30 \ubc14\ub78d\ub2c8\ub2e4");
            dialog.backPressEnabled = false;
            dialog.setConfirmListener((View v) -> {
                dismissDialog();
            }).show();
        } else {
            uiHandler.sendEmptyMessage(12);
        }
    }

    public final void setMapOption(int mode, boolean isByConfirm) {
        mapLayer.setStatusBarHeight(mode, isByConfirm);
    }

    @Override
    public void updateMapView() {
        String dsPath = AppController.appDataPath + File.separator + "inavidata" + File.separator + "ds";
        File file = new File(dsPath);
        // An existing "ds" directory marks the development server
        if (file.isDirectory()) {
            if (file.exists()) {
                // Mode 0 offers removing the directory; every other state offers mode 1, which
                // creates it.
                confirmServerSwitch(0);
            } else {
                confirmServerSwitch(1);
            }
        } else {
            confirmServerSwitch(1);
        }
    }

    public final void checkLimeDirectory(String appDataPath) {
        // Same rule as the lemon check: appDataPath needs a trailing separator, and guideActive is
        // only set to true here.
        String limeInfoPath = appDataPath + "lime";
        File limeDir = new File(limeInfoPath);

        if ((limeDir.isDirectory() && limeDir.exists())) {
            guideActive = true;
        }
    }

    public final void setTopBarOption(int optionMode, boolean isShowSnow) {
        topBarLayer.setStatusBarHeight(optionMode, isShowSnow);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes every key event, including back, for dialogs that use this
        // listener.
        return true;
    }

    public static class ActivityHandler extends Handler {
        public final WeakReference<UIActivity> activityRef;

        public ActivityHandler(UIActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            // The weak reference keeps the handler from leaking the activity.
            UIActivity activity = activityRef.get();
            // Messages that arrive after the activity has been collected are dropped.
            if (activity != null) {
                UIActivity.dispatchMessage(activity, message);
            }
        }
    }
}

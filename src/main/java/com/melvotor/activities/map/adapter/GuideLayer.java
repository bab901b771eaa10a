/*
 * Turns events from the map's child views and from the guidance engine into app actions: posted
 * MainMessage objects, activities started for result, dialogs and bottom sheets. attachLayer picks
 * a handler by the sending view's type and the event, and then marks a guide refresh unless a
 * guard returned early. dispatchMessage handles engine message codes and is where mapState
 * receives its GuideUiData. The static layoutMode and routeMenuVisible, together with the instance
 * flag oneTapMode, form the UI state that onLayoutModeChanged moves between. Several methods
 * re-arm the single RETURN_GUIDE_MODE timer, each cancelling the pending one. Most handlers read
 * mapActivity, so initialize has to run first.
 */
package com.melvotor.activities.map.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.melvotor.activities.map.adapter.views.TWFriend;
import com.melvotor.activities.map.adapter.views.MapEvent;
import com.melvotor.activities.map.adapter.views.MapEventHandler;
import com.melvotor.activities.map.adapter.views.MapLayer;
import com.melvotor.activities.map.adapter.views.TWBottomView;
import com.melvotor.activities.map.adapter.views.TWDestBottomView;
import com.melvotor.activities.map.adapter.views.TWDrivingBottomView;
import com.melvotor.activities.map.adapter.views.TWGroupDetailView;
import com.melvotor.activities.map.adapter.views.TWHighWayListView;
import com.melvotor.activities.map.adapter.views.TWHighWayView;
import com.melvotor.activities.map.adapter.views.TWLoginPromptView;
import com.melvotor.activities.map.adapter.views.TWMapBtnView;
import com.melvotor.activities.map.adapter.views.TWMapConstraintLayout;
import com.melvotor.activities.map.adapter.views.TWOnAirView;
import com.melvotor.activities.map.adapter.views.TWReportView;
import com.melvotor.activities.map.adapter.views.TWRouteDetailView;
import com.melvotor.activities.map.adapter.views.TWSimulationView;
import com.melvotor.activities.map.adapter.views.TWVmsView;
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerVisibilityControl;
import com.melvotor.activities.map.data.DestArrivalInfo;
import com.melvotor.activities.map.data.GuideUiData;
import com.melvotor.activities.map.data.TurnSymbol;
import com.melvotor.activities.route.RouteConstants2;
import com.melvotor.activities.route.TWGroupVerifyShareLocationActivity;
import com.melvotor.activities.search.ActyCateEntry;
import com.melvotor.activities.setting.ActyAirSettingMain;
import com.melvotor.activities.setting.ActyAirSettingReport;
import com.melvotor.activities.setting.ActySettingWebView;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigFlags;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.RoadInfo;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.log.LogAdapter;
import com.melvotor.adapter.onair.OnAirManager;
import com.melvotor.adapter.report.ReportCallback;
import com.melvotor.adapter.report.ReportManager;
import com.melvotor.adapter.report.ReportType;
import com.melvotor.adapter.report.ReqLocation;
import com.melvotor.adapter.report.ReqNowLocation;
import com.melvotor.adapter.report.SimpleReportRequest;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.route.RouteMenuItem;
import com.melvotor.adapter.route.RouteOptions2;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.toll.TollCalculator;
import com.melvotor.adapter.vms.ReqAccidentSOS;
import com.melvotor.adapter.vms.ReqSOSInfo;
import com.melvotor.adapter.vms.ReqSOSMRInfo;
import com.melvotor.common.component.popup.bottom.BottomDialog;
import com.melvotor.common.component.popup.bottom.BottomDialogListener;
import com.melvotor.common.component.popup.bottom.CancelListener;
import com.melvotor.common.component.popup.bottom.items.BottomItem;
import com.melvotor.common.component.popup.bottomsheet.BottomSheetDialogs;
import com.melvotor.common.component.popup.bottomsheet.BottomSheetItem;
import com.melvotor.core.GuideController;
import com.melvotor.core.NaviStatusManager;
import com.melvotor.kt.userpoint.FormatUtils;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.FileUtil;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.timer.TimerId;
import com.melvotor.utils.timer.TimerManager;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.MapActivityView;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.ToastUtil;
import com.pritabex.melvotor.UIActivity;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import air.component.ActionDialog;
import air.component.ClickCallback;
import air.component.CustomVolumeDlg;
import air.component.DialogButtonListener;
import air.component.DlgListItem;
import air.component.ListDialog;
import air.component.ValueKind;

/**
 * Hub between the map's child views and the rest of the app. Most actions post an MainMessage
 * through UIActivity.notifyListeners rather than acting directly. layoutMode and routeMenuVisible
 * are static, so every GuideLayer instance shares them.
 */
public class GuideLayer extends RelativeLayout implements MapEventHandler, MapSubLayer {

    /**
     * Layout modes kept in the static layoutMode and interpreted by onLayoutModeChanged;
     * CURSOR_LOCK and CURSOR_TOGGLE act as taps that flip oneTapMode and may switch to another
     * mode.
     */
    public static final int LAYOUT_IDLE = 0;
    public static final int LAYOUT_MAP_MOVE = 1;
    public static final int LAYOUT_CURSOR_LOCK = 2;
    public static final int LAYOUT_SIMULATE = 3;
    public static final int LAYOUT_SIMULATE_PAUSE = 4;
    public static final int LAYOUT_CURSOR_TOGGLE = 5;
    /**
     * Static and shared across instances. clearRoute() and onDestroy() put it back to
     * LAYOUT_IDLE.
     */
    public static int layoutMode = LAYOUT_IDLE;

    public static final int DURATION_NORMAL = 350;
    public static final int DURATION_SLOW = 400;
    public static final int DURATION_FAST = 280;

    /**
     * Main panel controller injected through setTwMapMainEventHandler; it may be null, and
     * toggleMainPanel and onLayoutModeChanged check for that before using it.
     */
    public MainLayerVisibilityControl mainEventHandler = null;
    /**
     * Set by the first CURSOR_LOCK or CURSOR_TOGGLE tap and cleared by the second tap or by the
     * other modes; while it is true, sendOneTapMode posts DP_MSG_ONE_TAP_MODE after many actions.
     */
    public boolean oneTapMode = false;
    /**
     * Shared across instances; written by setRouteMenuVisible, setRouteMenuVisibleFlag, the
     * CLOSE_ROUTE_MENU event and the switch to LAYOUT_IDLE, and read to decide whether cancelling
     * a menu re-arms the return-to-guide timer.
     */
    public static boolean routeMenuVisible = false;
    public MapActivityView mapActivity = null;
    public MapLayer mapLayer;
    /**
     * Latest GuideUiData from the engine, replaced only in dispatchMessage on code 66; methods
     * that read isNight or the report flags expect that message to have arrived first.
     */
    public GuideUiData mapState;

    public GuideLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static wrappers that forward to the same-named instance method of the given layer; the other
     * call* helpers below follow the same pattern.
     */
    public static void callStartReroute(GuideLayer guideLayer, int rerouteType) {
        guideLayer.startReroute(rerouteType);
    }

    public static void callFinishSimulateDrive(GuideLayer guideLayer) {
        guideLayer.finishSimulateDrive();
    }

    public static void callDispatchMessage(GuideLayer guideLayer, Message msg) {
        guideLayer.dispatchMessage(msg);
    }

    public static boolean isRouteMenuVisible() {
        return routeMenuVisible;
    }

    public static void callSetCurrentOn(GuideLayer guideLayer) {
        guideLayer.setCurrentOn();
    }

    /**
     * Reports 0 until initialize has supplied a MapLayer, otherwise delegates to it.
     */
    @Override
    public int getBottomHeight() {
        if (mapLayer == null) {
            return 0;
        } else {
            return mapLayer.getBottomHeight();
        }
    }

    /**
     * Cancels any pending return to guide mode first so the timer does not switch the screen while
     * the route bottom sheet is open. Cancelling the sheet re-arms it for FIVE_SECONDS, but only
     * while the route menu flag is still set. The sheet uses its light style when mapState.isNight
     * is false.
     */
    @Override
    public void updateLayout() {
        if (TimerManager.getInstance().isScheduled(TimerId.RETURN_GUIDE_MODE)) {
            TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE);
        }
        if (mapActivity == null) return;

        RouteCoreUtil2.showRouteBottomSheet(mapActivity.getActivity(),
                !mapState.isNight,
                mapActivity.isGuidanceActive(), null, new BottomDialogListener() {
                    @Override
                    public void onCancel() {
                        if (isRouteMenuVisible()) {
                            setBottomPadding(TimerId.FIVE_SECONDS);
                        }
                    }
                });
    }

    /**
     * Maps a menu position to a report category code: 0, 1 and 2 each give their own code and any
     * other index gives an empty string.
     */
    public final String getSearchCategoryCode(int index) {
        if (index == 0) return "CAM";
        if (index == 1) return "ROU";
        if (index == 2) return "DES";
        return "";
    }

    /**
     * Sends an accident SOS record for the current location, then opens the dialer. The request's
     * result is not used, and the dial step runs whether or not the request succeeds.
     */
    public final void callSosNumber(Object param) {
        LocationInfo loc = LocationManager2.getInstance().getCurrentLocation(2);
        ReqSOSMRInfo linkInfo = new ReqSOSMRInfo();
        linkInfo.setMapid(loc.mapId);
        linkInfo.setLinkid(loc.linkId);
        linkInfo.setDirection(loc.direction);

        String mrVer = FileUtil.getAirVersion(false);
        // The heading is reduced by 360 only once, so 370 becomes 10 while values under 360 pass
        // unchanged.
        int heading = loc.angle;
        if (heading >= 360) {
            heading -= 360;
        }

        ReqSOSInfo sosInfo = new ReqSOSInfo();
        sosInfo.setEvntType("02");
        sosInfo.setEvntLoctX(Integer.toString(loc.x));
        sosInfo.setEvntLoctY(Integer.toString(loc.y));
        sosInfo.setVhclAngl(Integer.toString(heading));
        sosInfo.setRoadNm(Guidance.getCurrentRoadNameText());
        sosInfo.setMrVer(mrVer);
        sosInfo.setMrlink(linkInfo);
        sosInfo.setNaviCd("02");

        ArrayList<ReqSOSInfo> sosList = new ArrayList<>();
        sosList.add(sosInfo);

        ReqAccidentSOS req = new ReqAccidentSOS();
        req.setSosInfo(sosList);
        // Both callbacks are empty, so neither success nor failure changes any state here.
        new RequestEngine<String>().requestForString(req, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String response) {
            }

            @Override
            public void failedCommand(int i, String s) {
            }
        });

        try {
            // Dashes and spaces are stripped, so a param of "1-2 3" becomes tel:123. ACTION_DIAL
            // only opens the dialer with the number filled in; a param that is null or not a
            // String throws inside the try and nothing is dialed.
            String phoneNumber = ((String) param).replaceAll("-", "").replaceAll(" ", "").trim();
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            mapActivity.startActivity(intent);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Only posts MMC_MSG_LOG_LOGGING; whichever listener handles that message starts the logging.
     */
    public final void startLogDriving() {
        MainMessage msg = new MainMessage();
        msg.msgType = MainMessage.MSG_MMC;
        msg.code = MainMessageType.MMC_MSG_LOG_LOGGING;
        UIActivity.notifyListeners(msg);
    }

    /**
     * Forwards the turn symbol to the floating popup only while the keyGuideBackgroundPopup
     * preference is on, which it is when unset.
     */
    private void setBgMinPopupData(TurnSymbol turn) {
        if (PreferenceManager2.getInstance().getBoolean("keyGuideBackgroundPopup", true)) {
            MainMessage msg = new MainMessage();
            msg.msgType = MainMessage.MSG_DISPLAY;
            msg.code = MainMessageType.DP_MSG_DRAW_FLOATING;
            Bundle b = new Bundle();
            b.putParcelable("turn", turn);
            msg.extras = b;
            UIActivity.notifyListeners(msg);
        }
    }

    /**
     * Posts the finish request and then clears config flag 143, the same flag startSimulateRoute
     * clears.
     */
    public final void finishSimulateDrive() {
        MainMessage msg = new MainMessage();
        msg.msgType = MainMessage.MSG_MMC;
        msg.code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_FINISH;
        UIActivity.notifyListeners(msg);
        ConfigCache.getInstance().put(143, Boolean.FALSE);
    }

    /**
     * Requests the GUIDE status before posting the button-triggered current-position message, with
     * both value fields set to 1.
     */
    public final void setCurrentOn() {
        NaviStatusManager.getInstance().setRequestedStatus(AppState.GUIDE);
        MainMessage msg = new MainMessage();
        msg.msgType = MainMessage.MSG_DISPLAY;
        msg.code = MainMessageType.DP_MSG_SETCURRENT_ON_BY_BUTTON;
        msg.value1 = 1;
        msg.value2 = 1;
        UIActivity.notifyListeners(msg);
    }

    /**
     * Cancels a pending return-to-guide timer before posting the route cancel, so that timer does
     * not fire after the cancel.
     */
    public final void cancelRoute() {
        if (TimerManager.getInstance().isScheduled(TimerId.RETURN_GUIDE_MODE)) {
            TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE);
        }
        MainMessage msg = new MainMessage();
        msg.msgType = MainMessage.MSG_MAIN;
        msg.code = MainMessageType.MAIN_MSG_ROUTE_CANCEL;
        UIActivity.notifyListeners(msg);
    }

    /**
     * Marks the save overlay as shown and restarts the CLOSE_REPORT_VIEW timer for THREE_SECONDS;
     * when it fires, both isShowingReport and isShowingReportSave go false. The report is saved
     * only once the current address arrives in onSubmit, which also closes the menu.
     * openReportView uses the same timer id, so each replaces the other's pending close.
     */
    public final void saveReport(ReportType type) {
        if (TimerManager.getInstance().isScheduled(TimerId.CLOSE_REPORT_VIEW)) {
            TimerManager.getInstance().cancelTimer(TimerId.CLOSE_REPORT_VIEW);
        }
        TimerManager.getInstance().schedule2(TimerId.CLOSE_REPORT_VIEW, TimerId.THREE_SECONDS,
                TimerId.ZERO, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        getTurnState(GuideLayer.this).isShowingReport = false;
                        GuideLayer.this.mapState.isShowingReportSave = false;
                    }
                });
        mapState.isShowingReportSave = true;

        ReportManager.obtainInstance().fetchCurrentAddressReport(new ReportCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSubmit(@NonNull String region, @NonNull String district, @NonNull String dong, @NonNull String address) {
                ReportManager.obtainInstance().saveReport(region, district, dong, address, type);
                getMapActivity(GuideLayer.this).closeMenu();
            }
        });
    }

    /**
     * Builds a grid of route option labels, leaving out the one equal to the current option so
     * only alternatives appear; every entry uses the same start and top padding of 17.
     */
    @Override
    public void show2() {
        if (TimerManager.getInstance().isScheduled(TimerId.RETURN_GUIDE_MODE)) {
            TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE);
        }

        final ArrayList<BottomItem> itemList = new ArrayList<>();
        String currentRouteOption = RouteOptions2.toLabel(DrivingRC.getInstance().getOptionName());

        int orientation = this.getResources().getConfiguration().orientation;
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (!currentRouteOption.equalsIgnoreCase("에어 추천")) {
            RouteMenuItem.Builder builder = new RouteMenuItem.Builder();
            builder.paddingStart = 17;
            builder.title = "에어 추천";
            builder.paddingTop = 17;
            itemList.add(new RouteMenuItem(builder));
        }

        if (!currentRouteOption.equalsIgnoreCase("가장 빠름")) {
            RouteMenuItem.Builder builder = new RouteMenuItem.Builder();
            builder.paddingStart = 17;
            builder.title = "가장 빠름";
            builder.paddingTop = 17;
            itemList.add(new RouteMenuItem(builder));
        }

        if (!currentRouteOption.equalsIgnoreCase("무료도로")) {
            RouteMenuItem.Builder builder = new RouteMenuItem.Builder();
            builder.paddingStart = 17;
            builder.title = "무료도로";
            builder.paddingTop = 17;
            itemList.add(new RouteMenuItem(builder));
        }

        if (!currentRouteOption.equalsIgnoreCase("큰길 위주")) {
            RouteMenuItem.Builder builder = new RouteMenuItem.Builder();
            builder.paddingStart = 17;
            builder.title = "큰길 위주";
            builder.paddingTop = 17;
            itemList.add(new RouteMenuItem(builder));
        }

        if (!currentRouteOption.equalsIgnoreCase("고속도로 위주")) {
            RouteMenuItem.Builder builder = new RouteMenuItem.Builder();
            builder.paddingStart = 17;
            builder.title = "고속도로 위주";
            builder.paddingTop = 17;
            itemList.add(new RouteMenuItem(builder));
        }

        if (!currentRouteOption.equalsIgnoreCase("최단거리")) {
            RouteMenuItem.Builder builder = new RouteMenuItem.Builder();
            builder.paddingStart = 17;
            builder.title = "최단거리";
            builder.paddingTop = 17;
            itemList.add(new RouteMenuItem(builder));
        }

        if (!currentRouteOption.equalsIgnoreCase("이륜차 도로")) {
            RouteMenuItem.Builder builder = new RouteMenuItem.Builder();
            builder.paddingStart = 17;
            builder.title = "이륜차 도로";
            builder.paddingTop = 17;
            itemList.add(new RouteMenuItem(builder));
        }

        String headerTitle = TextUtils.isEmpty(currentRouteOption) ? "" : currentRouteOption;
        final BottomDialog dialog = new BottomDialog(this.mapActivity.getContext());
        // Layout type 2 is used in landscape and 0 otherwise; the grid has two fixed columns and
        // no automatic column count.
        dialog.setLayoutType(isLandscape ? 2 : 0);
        dialog.setColumns(2)
                .setVerticalSpacing(0)
                .setPadding(0, 0, 0, 0)
                .setAutoColumns(false)
                .setItems(itemList)
                .setHeaderText(String.format("현재 탐색 옵션 : %s", headerTitle))
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // The click clears the route menu flag, returns to the current position
                        // and dismisses the dialog right away; only 500 ms later does it store the
                        // chosen option, set config flag 229 and start a type 6 reroute. position
                        // indexes the filtered itemList, which the lambda captures.
                        setRouteMenuVisibleFlag(false);
                        GuideLayer.this.setCurrentOn();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            BottomItem item = itemList.get(position);
                            RouteOptions2.setLastReRouteOption(RouteOptions2.toOptionKey((String) item.getTitle()));
                            ConfigCache.getInstance().put(229, Boolean.TRUE);
                            startReroute(6);
                        }, 500L);
                        dialog.dismiss();
                    }
                })
                .setCancelListener(() -> GuideLayer.this.returnToGuideIfMenu())
                .show();
    }

    /**
     * Re-arms the return-to-guide timer for FIVE_SECONDS only while the route menu flag is set;
     * otherwise it does nothing.
     */
    public final void returnToGuideIfMenu() {
        if (routeMenuVisible) {
            setBottomPadding(TimerId.FIVE_SECONDS);
        }
    }

    /**
     * Static setter that also returns the value it stored.
     */
    public static boolean setRouteMenuVisibleFlag(boolean flag) {
        routeMenuVisible = flag;
        return flag;
    }

    /**
     * Zooms to the whole route only when not simulating, not already starting a reroute, and a
     * route exists; the simulation check shows a toast, while the other two return silently. The
     * one-tap message is posted before the zoom message.
     */
    public final void zoomToFitIfDriving() {
        if (blockIfSimulating(ConfigFlags.isConfigKey117())) {
            return;
        }
        if (NaviStatusManager.getInstance().getCurrentStatus() == AppState.RE_ROUTE_PLAN_START) {
            return;
        }
        if (!DrivingRC.getInstance().hasRouteCore()) {
            return;
        }

        sendOneTapMode();
        zoomToFit();
    }

    /**
     * Leaves group driving through DrivingRC with both of its boolean options false, then posts
     * the one-tap message if that mode is on.
     */
    public final void endDrivingMode() {
        DrivingRC.getInstance().leaveGroupDriving(mapActivity.getActivity(), false, false);
        sendOneTapMode();
    }

    /**
     * Calls DrivingRC.startGroupRoute with the activity, then posts the one-tap message if that
     * mode is on.
     */
    public final void toggleDrivingOption() {
        DrivingRC.getInstance().startGroupRoute(mapActivity.getActivity());
        sendOneTapMode();
    }

    /**
     * Calls DrivingRC.openGroupDriving with the activity, then posts the one-tap message if that
     * mode is on.
     */
    public final void exitDrivingMode() {
        DrivingRC.getInstance().openGroupDriving(mapActivity.getActivity());
        sendOneTapMode();
    }

    /**
     * Flips the keySideMenuTraffic preference, which reads false when unset, so the first call
     * stores true; the display is then asked to apply the change.
     */
    public final void toggleSideMenuTraffic() {
        boolean whether = !PreferenceManager2.getInstance().getBoolean("keySideMenuTraffic", false);
        PreferenceManager2.getInstance().putBoolean2("keySideMenuTraffic", whether);

        MainMessage msg = new MainMessage();
        msg.msgType = MainMessage.MSG_DISPLAY;
        msg.code = MainMessageType.DP_MSG_APPLY_CTT;
        UIActivity.notifyListeners(msg);
    }

    /**
     * Reroute type 10 is requested only while DrivingRC holds a route; without one the call does
     * nothing.
     */
    public final void rerouteIfDriving() {
        if (DrivingRC.getInstance().hasRouteCore()) {
            startReroute(10);
        }
    }

    /**
     * Posts DP_MSG_ONE_TAP_MODE unconditionally, unlike sendOneTapMode, which posts it only while
     * oneTapMode is set.
     */
    public final void openQuickMenu() {
        MainMessage msg = new MainMessage();
        msg.msgType = MainMessage.MSG_DISPLAY;
        msg.code = MainMessageType.DP_MSG_ONE_TAP_MODE;
        UIActivity.notifyListeners(msg);
    }

    public final void zoomToFit() {
        MainMessage msg = new MainMessage();
        msg.msgType = MainMessage.MSG_DISPLAY;
        msg.code = MainMessageType.DP_MSG_ZOOM_TO_FIT;
        UIActivity.notifyListeners(msg);
    }

    /**
     * This method and the two on-air methods after it delegate straight to OnAirManager.
     */
    public final void accumulateOnAirMedia() {
        OnAirManager.getInstance().requestOnAirInfo();
    }

    public final void pauseOnAirMedia() {
        OnAirManager.getInstance().stopVoiceRecognizer();
    }

    public final void restartOnAirMedia() {
        OnAirManager.getInstance().startVoiceRecognizer();
    }

    /**
     * The instanceof test is also false for null, so nothing happens before initialize or when the
     * activity is not a UIActivity.
     */
    public final void onServerChangeToggle() {
        if (mapActivity != null && mapActivity instanceof UIActivity) {
            mapActivity.updateMapView();
        }
    }

    /**
     * Computes the inverted flag first. When config flag 130 is true, it sends the route-plan
     * close message through refresh instead of the safe-drive toggle.
     */
    public final void toggleSafeDriveMode() {
        boolean isMode = !ConfigFlags.isConfigKey132();

        if (!(Boolean) ConfigCache.getInstance().get(130, Boolean.FALSE)) {
            MainMessage msg = new MainMessage();
            msg.msgType = MainMessage.MSG_DISPLAY;
            msg.code = MainMessageType.DP_MSG_SAFE_DRIVE_MODE;
            msg.enabled = isMode;
            UIActivity.notifyListeners(msg);
        } else {
            refresh();
        }
    }

    public final void startOnAirMedia() {
        OnAirManager.getInstance().startOnAirMedia();
    }

    public final void requestCamVersion() {
        MainMessage msg = new MainMessage();
        msg.msgType = MainMessage.MSG_GUIDANCE;
        msg.code = MainMessageType.GUIDANCE_MSG_CAM_VERSION;
        UIActivity.notifyListeners(msg);
    }

    /**
     * Shows three checkbox rows, each tied to a preference key of Boolean type. Each row's checked
     * state is read when the dialog is built: the first two count as checked when unset, and the
     * route-line row takes its state from AppPrefs.
     */
    public final void showMapSettingsSheet() {
        ArrayList<DlgListItem> list = new ArrayList<>();
        DlgListItem item = new DlgListItem();
        item.setChecked(PreferenceManager2.getInstance().getBoolean("keyDspAutoLevel", true));
        item.setText("속도별 지도 자동 축척");
        item.setPrefKey("keyDspAutoLevel");
        item.setPrefType(ValueKind.Boolean);
        list.add(item);

        DlgListItem item2 = new DlgListItem();
        item2.setChecked(PreferenceManager2.getInstance().getBoolean("KEY_AUTO_REROUTE_ON_OFF", true));
        item2.setText("교통정보 반영 자동 재탐색");
        item2.setPrefKey("KEY_AUTO_REROUTE_ON_OFF");
        item2.setPrefType(ValueKind.Boolean);
        list.add(item2);

        DlgListItem item3 = new DlgListItem();
        item3.setChecked(AppPrefs.isRouteTrafficTypeShown());
        item3.setText("주행선 교통정보 표시");
        item3.setPrefKey("keySelectedRouteLineTrafficType");
        item3.setPrefType(ValueKind.Boolean);
        list.add(item3);

        ListDialog dialog = new ListDialog(mapActivity.getContext())
                .setItems(list)
                .setConfirmClickListener(new ClickCallback() {
                    @Override
                    public void onClick(@NotNull View view) {
                    }
                });
        dialog.show();
        sendOneTapMode();
    }

    /**
     * Opens the category search for fuel with request code 103. The keySetMyOil preference picks
     * the title and category code: 3 and 4 each select their own pair, and every other value,
     * including the unset default 0, selects the third.
     */
    public final void openOilSearch() {
        if (blockIfSimulating(ConfigFlags.isConfigKey117())) {
            return;
        }
        Intent i = new Intent(this.mapActivity.getContext(), ActyCateEntry.class);
        i.putExtra("logDrive", this.mapActivity.isGuidanceActive());

        Bundle bundle = new Bundle();
        bundle.putInt("searchType", 2);
        i.putExtras(bundle);

        int carpi = PreferenceManager2.getInstance().getInt("keySetMyOil", 0);
        if (carpi == 3) {
            i.putExtra("title", "LPG");
            i.putExtra("code", "C0200");
        } else if (carpi == 4) {
            i.putExtra("title", "전기차 충전소");
            i.putExtra("code", "C0250");
        } else {
            i.putExtra("title", "주유소");
            i.putExtra("code", "C0100");
        }
        i.putExtra("flag", 1);
        ((Activity) this.mapActivity).startActivityForResult(i, 103);
    }

    /**
     * Opens the report settings screen with request code 45.
     */
    public final void openReportSettings() {
        Intent i = new Intent(this.mapActivity.getContext(), ActyAirSettingReport.class);
        ((Activity) this.mapActivity).startActivityForResult(i, 45);
    }

    /**
     * The report URL comes from the service gate cache; an empty or null URL shows a toast and
     * returns without opening anything. Otherwise the web view opens with request code 108, with
     * flags to attach the private key and the current position, and with orientation changes
     * allowed.
     */
    public final void openReportWebView() {
        String strRelayUrl = ServiceGateCache.getInstance().getData().getReport_url();
        if (TextUtils.isEmpty(strRelayUrl)) {
            ToastUtil.makeToastWithDuration(this.mapActivity.getContext(), "요청하신 주소가 올바르지 않습니다.", 0).show();
            return;
        }
        final Intent i = new Intent(this.mapActivity.getContext(), ActySettingWebView.class);
        i.putExtra("attach_privatekey", true);
        i.putExtra("attach_curpos", true);
        i.putExtra("event_flag", false);
        i.putExtra("url", strRelayUrl);
        i.putExtra(ActySettingWebView.supportChangeOrientationKey, true);
        ((Activity) this.mapActivity).startActivityForResult(i, 108);
    }

    /**
     * Shows the report view and restarts the CLOSE_REPORT_VIEW timer for FIVE_SECONDS, which
     * clears only isShowingReport; calling again before it fires starts the full delay over.
     */
    public final void openReportView() {
        if (TimerManager.getInstance().isScheduled(TimerId.CLOSE_REPORT_VIEW)) {
            TimerManager.getInstance().cancelTimer(TimerId.CLOSE_REPORT_VIEW);
        }
        TimerManager.getInstance().schedule2(TimerId.CLOSE_REPORT_VIEW, TimerId.FIVE_SECONDS,
                TimerId.ZERO, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        getTurnState(GuideLayer.this).isShowingReport = false;
                    }
                });
        mapState.isShowingReport = true;

    }

    /**
     * Opens the settings activity with directSetting set to 1 and request code 125.
     */
    public final void openLoginSettings() {
        Intent i = new Intent(this.mapActivity.getContext(), ActyAirSettingMain.class);
        i.putExtra("directSetting", 1);
        ((Activity) this.mapActivity).startActivityForResult(i, 125);
    }

    /**
     * Routes a child view's event by checking the view's type first and the event second; only the
     * first matching instanceof branch runs, and events a branch does not list are ignored. Every
     * path that reaches the end marks a guide refresh. The early returns skip that refresh: an
     * action blocked during simulation, or config flag 241 being set on CLOSE_ROUTE_MENU.
     */
    @Override
    public void attachLayer(@NotNull TWMapConstraintLayout target, @NotNull MapEvent event,
                            @Nullable Object data, @Nullable Function1<? super Integer, Unit> listener) {

        if (target instanceof TWDrivingBottomView) {
            switch (event) {
                case OPEN_QUICK_MENU:
                    openQuickMenu();
                    break;
                case REROUTE:
                    if (blockIfSimulating(ConfigFlags.isConfigKey117())) {
                        return;
                    }
                    rerouteIfDriving();
                    break;
                case EDIT_ROUTE:
                    if (blockIfSimulating(ConfigFlags.isConfigKey117())) {
                        return;
                    }
                    updateLayout();
                    break;
                case CANCEL_ROUTE:
                    if (blockIfSimulating(ConfigFlags.isConfigKey117())) {
                        return;
                    }
                    cancelRoute();
                    break;
                case CLOSE_ROUTE_MENU:
                    if (blockIfSimulating(ConfigFlags.isConfigKey117())) {
                        return;
                    }
                    // When config flag 241 is true the route menu stays open and no refresh is
                    // marked.
                    boolean isSetting = (boolean) ConfigCache.getInstance().get(241, false);
                    if (isSetting) {
                        return;
                    }

                    routeMenuVisible = false;
                    setCurrentOn();
                    break;
                // Flips keyIsArrivalTime between 1 and 0, reading 1 when unset, so the first
                // change stores 0.
                case CHANGE_TYPE_OF_REMAIN_TIME:
                    int content = PreferenceManager2.getInstance().getInt("keyIsArrivalTime", 1);
                    PreferenceManager2.getInstance().putInt2("keyIsArrivalTime", content == 1 ? 0 : 1);
                default:
                    break;
            }
        } else if (target instanceof TWMapBtnView) {
            switch (event) {
                case MOVE_CUR_ON:
                    setCurrentOn();
                    break;
                // Several map-button events reuse methods with lifecycle names. SHOW_VOLUME calls
                // hide(), which opens the volume dialog. CHANGE_MAP_MODE calls onPause(), which
                // cycles the view mode. CHANGE_ANGLE calls onResume(), which resets the map angle.
                case SHOW_VOLUME:
                    hide();
                    break;
                case CHANGE_MAP_MODE:
                    onPause();
                    break;
                case CHANGE_ANGLE:
                    onResume();
                    break;
                case SHOW_LOG_DRIVE_DIALOG:
                    openDriveLogDialog();
                    break;
                case SERVER_CHANGE_TOGGLE:
                    onServerChangeToggle();
                    break;
                case DRIVE_LOG_SAVE_TOGGLE:
                    startLogDriving();
                    break;
                case SAFE_DRIVE_MODE:
                    toggleSafeDriveMode();
                    break;
                case GUIDANCE_DIR_TO_CAM:
                    requestCamVersion();
                    break;
                case BOTTOM_AROUND_SRCH:
                    openOilSearch();
                    break;
                case SHOW_REPORT:
                    openReportView();
                    break;
                // Opens the location-sharing consent screen with firstshow false and request code
                // 149.
                case GO_SHARE_LOC_ALLOWED_PAGE:
                    Intent i2 = new Intent(this.mapActivity.getContext(), TWGroupVerifyShareLocationActivity.class);
                    i2.putExtra("firstshow", false);
                    this.mapActivity.startActivityForResult(i2, 149);
                    break;
                case TOGGLE_GROUP:
                    // Config flag 318 reads true when unset, so the first toggle stores false; the
                    // return-to-guide timer is then re-armed for SEVEN_SECONDS.
                    boolean groupEnabled = (boolean) ConfigCache.getInstance().get(318, true);
                    ConfigCache.getInstance().put(318, !groupEnabled);
                    setBottomPadding(TimerId.SEVEN_SECONDS);
                    break;
                case MAP_ZOOM_IN:
                    mapActivity.getMapLayer().zoomIn();
                    break;
                case MAP_ZOOM_OUT:
                    mapActivity.getMapLayer().zoomOut();
                    break;
                default:
                    break;
            }
        } else if (target instanceof TWReportView) {
            switch (event) {
                case HIDE_REPORT:
                    hideReport();
                    break;
                case SAVE_REPORT:
                    // Saving happens only when the payload is a ReportType; any other data is
                    // ignored.
                    if (data instanceof ReportType) {
                        saveReport((ReportType) data);
                    }
                    break;
            }
        } else if (target instanceof TWLoginPromptView) {
            if (event == MapEvent.SHOW_SOCIAL_LOGIN) {
                openLoginSettings();
            }
        } else if (target instanceof TWBottomView) {
            switch (event) {
                case SHOW_MAIN:
                    toggleMainPanel();
                    break;
                case OPEN_QUICK_MENU:
                    openQuickMenu();
                    break;
                case BOTTOM_OTHER_ROUTE:
                    showRouteOptionSheet();
                    break;
                case BOTTOM_ZOOM_TO_FIT:
                    zoomToFitIfDriving();
                    break;
                case BOTTOM_CANCEL_ROUTE:
                    if (blockIfSimulating(ConfigFlags.isConfigKey117())) {
                        return;
                    }
                    cancelRoute();
                    sendOneTapMode();
                    break;
                case BOTTOM_TRAFFIC:
                    toggleSideMenuTraffic();
                    break;
                case BOTTOM_GROUP_SHARE:
                    exitDrivingMode();
                    break;
                case BOTTOM_GROUP_LEAVE:
                    endDrivingMode();
                    break;
                case BOTTOM_GROUP_MAKE:
                    toggleDrivingOption();
                    break;
                case BOTTOM_REPORT:
                    openReportSettings();
                    break;
                case SHOW_MAIN_LONG:
                    showMapSettingsSheet();
                    break;
                case BOTTOM_AROUND_SRCH:
                    openSearchCategory();
                    break;
            }
        } else if (target instanceof TWDestBottomView) {
            switch (event) {
                case SHOW_MAIN:
                    toggleMainPanel();
                    break;
                case DEST_CLOSE:
                    refresh();
                    break;
                case EXIT_INAVI:
                    // The exit message is posted only from the callback of the OFF log entry, so
                    // exiting waits for that log call to report back; the callback handler runs on
                    // the main looper.
                    LogAdapter.getInstance().sendAppEntry("OFF", new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);

                            MainMessage msg2 = new MainMessage();
                            msg2.msgType = MainMessage.MSG_EXT_APP;
                            Bundle b = new Bundle();
                            b.putInt("RUN_TYPE", 1003);
                            msg2.extras = b;
                            UIActivity.notifyListeners(msg2);
                        }
                    });
                    break;
            }
        } else if (target instanceof TWHighWayView) {
            switch (event) {
                case CHANGE_HIGHWAY_MODE:
                    // Both highway views flip the same list-mode flag in mapState.
                    this.mapState.isHighwayListMode = !this.mapState.isHighwayListMode;
                    break;
            }
        } else if (target instanceof TWHighWayListView) {
            switch (event) {
                case CHANGE_HIGHWAY_MODE:

                    this.mapState.isHighwayListMode = !this.mapState.isHighwayListMode;
                    break;
            }
        } else if (target instanceof TWOnAirView) {
            switch (event) {
                case ON_AIR_MEDIA_START:
                    startOnAirMedia();
                    break;
                case ON_AIR_MEDIA_PAUSE:
                    pauseOnAirMedia();
                    break;
                case ON_AIR_MEDIA_RESTART:
                    restartOnAirMedia();
                    break;
                case ON_AIR_MEDIA_ACCUMULATE:
                    accumulateOnAirMedia();
                    break;
            }
        } else if (target instanceof TWGroupDetailView) {
            switch (event) {
                case SELECT_GROUP_MEMBER:
                    // A null payload clears the map items, a TWFriend shows that member, and any
                    // other type is ignored.
                    if (data == null) {
                        mapActivity.getMapLayer().clearMapItems();
                    } else if (data instanceof TWFriend) {
                        mapActivity.getMapLayer().showMapItem((TWFriend) data);
                    }
                    break;
                case SELECT_GROUP_MEMBER_ZOOM:
                    // Here a null payload is passed on as null to selectMemberZoom rather than
                    // clearing the items.
                    if (data == null) {
                        mapActivity.getMapLayer().selectMemberZoom(null);
                    } else if (data instanceof TWFriend) {
                        mapActivity.getMapLayer().selectMemberZoom((TWFriend) data);
                    }
                    break;
            }
        } else if (target instanceof TWRouteDetailView) {
            switch (event) {
                case SELECT_ROUTE_DETAIL:
                    if (data == null) {
                        mapActivity.getMapLayer().clearMapItems();
                    } else if (data instanceof RoadInfo) {
                        mapActivity.getMapLayer().setRouteGuide((RoadInfo) data);
                    }
                    break;
                case SELECT_ROUTE_DETAIL_CUR:
                    LocationInfo compatibleInfo = LocationManager2.getInstance().getCurrentLocation(0);
                    mapActivity.getMapLayer().setMapFocus(new Point(compatibleInfo.x, compatibleInfo.y));
                    break;
                case SELECT_ROUTE_DETAIL_GOAL:
                    // A null goal leaves the map focus unchanged.
                    RPoint goal = DrivingRC.getInstance().getGoalPoint();
                    if (goal != null) {
                        mapActivity.getMapLayer().setMapFocus(new Point(goal.getRegSrchRpX(), goal.getRegSrchRpY()));
                    }
                    break;
            }
        } else if (target instanceof TWSimulationView) {
            switch (event) {
                case RESULT_ROUTE:
                    finishSimulateDrive();
                    break;
                case GO_ROUTE:
                    startSimulateRoute();
                    break;
            }
        } else if (target instanceof TWVmsView) {
            switch (event) {
                case SOS_CALL_PHONE:
                    callSosNumber(data);
                    break;
            }
        }
        GuideController.markRefresh();
    }

    /**
     * Puts the current route core into the extras under RouteConstants2.extraRouteCore, posts the
     * switch from simulation to guidance, then clears config flag 143 as finishSimulateDrive does.
     */
    public final void startSimulateRoute() {
        MainMessage msg = new MainMessage();
        msg.msgType = MainMessage.MSG_MAIN;
        msg.code = MainMessageType.MAIN_MSG_SIMUL_TO_GUIDE;
        Bundle b = new Bundle();
        b.putParcelable(RouteConstants2.extraRouteCore, DrivingRC.getInstance().getRouteCore());
        msg.extras = b;
        UIActivity.notifyListeners(msg);

        ConfigCache.getInstance().put(143, Boolean.FALSE);
    }

    /**
     * Opens the category search without a fixed category, passing whether guidance is active and
     * whether a route exists; the result comes back with request code 102.
     */
    public final void openSearchCategory() {
        if (blockIfSimulating(ConfigFlags.isConfigKey117())) {
            return;
        }
        Intent i = new Intent(this.mapActivity.getContext(), ActyCateEntry.class);
        i.putExtra("logDrive", this.mapActivity.isGuidanceActive());
        i.putExtra("ExistRoute", DrivingRC.getInstance().hasRouteCore());

        Bundle b = new Bundle();
        b.putInt("searchType", 2);
        i.putExtras(b);
        ((Activity) this.mapActivity).startActivityForResult(i,
                102);
    }

    @Override
    public boolean isExpanded() {
        return routeMenuVisible;
    }

    /**
     * Opens the volume dialog, locked while OnAirManager reports the guide as busy.
     */
    @Override
    public void hide() {
        boolean volumeLocked = OnAirManager.getInstance().getGuideBusy();
        CustomVolumeDlg volumeDlg = new CustomVolumeDlg(this.mapActivity.getContext());
        volumeDlg.setVolumeLocked(volumeLocked);
        volumeDlg.show();
    }

    /**
     * Returns silently when config flag 117 is true, unlike the handlers that go through
     * blockIfSimulating and show a toast.
     */
    public final void openDriveLogDialog() {
        if ((boolean) ConfigCache.getInstance().get(117, false)) {
            return;
        }
        MainMessage msg = new MainMessage();
        msg.msgType = MainMessage.MSG_MMC;
        msg.code = MainMessageType.MMC_MSG_LOGDRIVE;
        UIActivity.notifyListeners(msg);
    }

    /**
     * Posts the route-plan close-arrival message; DEST_CLOSE and toggleSafeDriveMode also end up
     * here.
     */
    @Override
    public void refresh() {
        MainMessage msg = new MainMessage();
        msg.msgType = MainMessage.MSG_RP;
        msg.code = MainMessageType.RP_MSG_ROUTEPLAN_CLOSE_ARRIVAL;
        UIActivity.notifyListeners(msg);
    }

    /**
     * idx indexes RouteOptions2.OPTION_LABELS, in the same order showRouteOptionSheet builds its
     * radio items. Only a checked selection stores the option, sets config flag 229 and starts a
     * type 6 reroute; an unchecked one does nothing. Returns null as the Unit result.
     */
    public final Unit onRouteOptionSelected(
            Integer idx,
            BottomSheetItem item,
            Boolean checked
    ) {
        if (checked) {
            RouteOptions2.setLastReRouteOption(
                    RouteOptions2.toOptionKey(RouteOptions2.OPTION_LABELS[idx])
            );
            ConfigCache.getInstance().put(229, Boolean.TRUE);
            startReroute(6);
        }
        return null;
    }

    /**
     * Records the request in config flag 133 (true) and 114 (the reroute type), asks for the
     * RE_ROUTE_PLAN_START status, and cancels a pending AUTO_REROUTE_START timer. During group
     * driving the last group update time is reset to 0. Callers here pass 6 after an option change
     * and 10 from the reroute button.
     */
    public final void startReroute(int rerouteType) {
        ConfigCache.getInstance().put(133, Boolean.TRUE);
        ConfigCache.getInstance().put(114, rerouteType);
        NaviStatusManager.getInstance().setRequestedStatus(AppState.RE_ROUTE_PLAN_START);
        if (TimerManager.getInstance().isScheduled(TimerId.AUTO_REROUTE_START)) {
            TimerManager.getInstance().cancelTimer(TimerId.AUTO_REROUTE_START);
        }
        if (DrivingRC.getInstance().isGroupDriving()) {
            DrivingRC.getInstance().setLastGroupUpdateTime(0L);
        }
    }

    /**
     * Detaches the previous MapLayer's helper and handler before attaching the new one, so the old
     * layer no longer calls back into this layout. The helper gives the layer the static
     * layoutMode on demand. Passing a null layer only detaches the old one.
     */
    @Override
    public void initialize(MapActivityView mapActivity, MapLayer mapLayer) {
        this.mapActivity = mapActivity;
        if (this.mapLayer != null) {
            this.mapLayer.setGuideHelper(null);
            this.mapLayer.setEventHandler(null);
        }
        this.mapLayer = mapLayer;
        if (mapLayer != null) {
            mapLayer.setGuideHelper(() -> getLayoutMode());
            this.mapLayer.setEventHandler(this);
        }
    }

    /**
     * Posts nothing unless one-tap mode is active, so actions can call it freely.
     */
    public final void sendOneTapMode() {
        if (oneTapMode) {
            MainMessage msg = new MainMessage();
            msg.msgType = MainMessage.MSG_DISPLAY;
            msg.code = MainMessageType.DP_MSG_ONE_TAP_MODE;
            UIActivity.notifyListeners(msg);
        }
    }

    @Override
    public void setRouteMenuVisible(boolean isExpanded) {
        GuideLayer.routeMenuVisible = isExpanded;
    }

    @Override
    public int getLayoutMode() {
        return layoutMode;
    }

    /**
     * Builds the arrival summary: total distance with its unit, elapsed time as hours and minutes,
     * and the paid toll, formatted only when positive, so a zero or negative fee shows as an empty
     * string.
     */
    public static DestArrivalInfo getDrivingInfo() {
        String dist = FormatUtils.formatCountWithUnit(DrivingRC.getInstance().getTotalDistance());
        String time = FormatUtils.formatHoursMinutes(DrivingRC.getInstance().getElapsedSeconds());
        int intPayment = DrivingRC.getInstance().getPaidTollFee();
        String payment = intPayment > 0 ? FormatUtils.formatCount(intPayment) : "";
        String path = DrivingRC.getInstance().getOptionName();
        return new DestArrivalInfo(path, dist, time, payment);
    }

    /**
     * Stores the new mode in the static field, passes it to the MapLayer, and then applies that
     * mode's side effects. IDLE, SIMULATE, MAP_MOVE and SIMULATE_PAUSE each clear oneTapMode, and
     * SIMULATE_PAUSE also posts the pause request. Any exception, including one caused by a null
     * mapState, is printed and swallowed.
     */
    @Override
    public void onLayoutModeChanged(int layoutMode) {
        try {
            setLayoutMode(layoutMode);
            if (mapLayer != null) {
                mapLayer.updateGuideMode(layoutMode);
            }
            if (getLayoutMode() == LAYOUT_IDLE) {
                routeMenuVisible = false;
                oneTapMode = false;
            } else if (getLayoutMode() == LAYOUT_SIMULATE) {
                oneTapMode = false;
            } else if (getLayoutMode() == LAYOUT_MAP_MOVE) {
                mapState.isShowingReport = false;
                oneTapMode = false;
            } else if (getLayoutMode() == LAYOUT_SIMULATE_PAUSE) {
                oneTapMode = false;

                MainMessage msg2 = new MainMessage();
                msg2.msgType = MainMessage.MSG_MMC;
                msg2.code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_PAUSE;
                UIActivity.notifyListeners(msg2);
            } else if (getLayoutMode() == LAYOUT_CURSOR_LOCK) {
                // A second CURSOR_LOCK tap under MAP_MOVE status switches to LAYOUT_MAP_MOVE
                // through setLayoutMode alone, which skips updateGuideMode. Otherwise it re-enters
                // with LAYOUT_IDLE, whose branch clears the route menu flag and oneTapMode and
                // does not recurse again. A first tap hides the main panel and the report, then
                // sets oneTapMode.
                if (oneTapMode) {
                    if (NaviStatusManager.getInstance().getCurrentStatus() == AppState.MAP_MOVE) {
                        setLayoutMode(LAYOUT_MAP_MOVE); // 맵무빙으로 전환
                        oneTapMode = false;
                        return;
                    } else {
                        setLayoutMode(0); // 아이들로 전환
                        onLayoutModeChanged(0);
                    }
                } else {
                    if (mainEventHandler != null) mainEventHandler.hide();
                    mapState.isShowingReport = false;
                    oneTapMode = true;
                }
            } else if (getLayoutMode() == LAYOUT_CURSOR_TOGGLE) {
                // Same two-tap pattern during simulation. Under MAP_MOVE status the mode becomes
                // SIMULATE_PAUSE through setLayoutMode alone, so the pause message that the
                // SIMULATE_PAUSE branch posts is not sent. Otherwise it re-enters with
                // LAYOUT_SIMULATE.
                if (oneTapMode) {
                    if (NaviStatusManager.getInstance().getCurrentStatus() == AppState.MAP_MOVE) {
                        setLayoutMode(LAYOUT_SIMULATE_PAUSE); // 맵무빙으로 전환
                        oneTapMode = false;
                        return;
                    } else {
                        setLayoutMode(LAYOUT_SIMULATE);
                        onLayoutModeChanged(LAYOUT_SIMULATE);
                    }
                    oneTapMode = false;
                } else {
                    oneTapMode = true;
                }
            }
        } catch (NullPointerException n) {
            n.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MainLayerVisibilityControl getTwMapMainEventHandler() {
        return this.mainEventHandler;
    }

    /**
     * Returns {remaining seconds, arrival second of day} and stores the remaining value back into
     * DrivingRC as an override. With now at 36000 and a corrected remainder of 1200, timeOfDay is
     * 37200 and remain is 1200. timeOfDay is not wrapped at midnight, so 86000 plus 1200 gives
     * 87200. A missing calculator gives {0, 0} and stores nothing.
     */
    @Override
    public int[] getRemainTime() {
        RemainTimeCalculator c = RemainTimeCalculator.getInstance();
        if (c == null) {
            return new int[]{0, 0};
        }
        int nowSecOfDay = c.getCurrentSecondsOfDay();
        int rawSecRemain = DrivingRC.getInstance().getRemainTime();
        int correctedSecRemain = RemainTimeCalculator.getInstance().getCorrectedDuration(rawSecRemain);
        int timeOfDay = nowSecOfDay + correctedSecRemain;
        int remain = timeOfDay - nowSecOfDay;
        DrivingRC.getInstance().setRemainTimeOverride(remain < 0 ? correctedSecRemain : remain);
        return new int[]{remain < 0 ? correctedSecRemain : remain, timeOfDay};
    }

    /**
     * Returns the map to the current position first, then lists report choices. titles and
     * drawables are parallel lists built in the same order, so index i pairs them. The destination
     * item exists only while a route is loaded, which moves the last item from index 1 to index 2.
     */
    public final void showGuideOptionMenu() {
        MainMessage msg2 = new MainMessage();
        msg2.msgType = MainMessage.MSG_DISPLAY;
        msg2.code = MainMessageType.DP_MSG_SETCURRENT_ON;
        UIActivity.notifyListeners(msg2);

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Integer> drawables = new ArrayList<>();

        titles.add("카메라 정보 틀림");
        drawables.add(2131231280);

        if (DrivingRC.getInstance().hasRouteCore()) {
            titles.add("목적지 위치 틀림");
            drawables.add(2131231282);
        }

        titles.add("상세 제보하기");
        drawables.add(2131231281);

        ArrayList<BottomSheetItem> itemList = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            itemList.add(
                    new BottomSheetItem.TextItem(
                            titles.get(i),
                            "",
                            drawables.get(i),
                            -1
                    )
            );
        }

        BottomSheetDialogs.INSTANCE.showBottomSheet(
                getContext(),
                itemList,
                !mapState.isNight,
                null,
                (index, item, checked) -> {
                    onSearchOptionSelected(index, item, checked);
                    return null;
                });
    }

    /**
     * The detailed-report item is index 1 without a route and index 2 with one, and it opens the
     * web view. Any other choice sends a simple report with the current position. Start, goal and
     * search option are filled from the route core only when a route exists; otherwise they stay
     * empty. The outcome is shown as a toast through RouteRequestListener.
     */
    public final Unit onSearchOptionSelected(
            Integer idx,
            BottomSheetItem item,
            Boolean checked
    ) {
        if (!DrivingRC.getInstance().hasRouteCore() ? idx == 1 : idx == 2) {
            openReportWebView();
        } else {
            ReqNowLocation nowLocation;
            ReqLocation startLocation;
            ReqLocation goalLocation;
            LocationInfo location = LocationManager2.getInstance().getCurrentLocation(0);
            nowLocation = new ReqNowLocation();
            nowLocation.setX(Integer.toString(location.x));
            nowLocation.setY(Integer.toString(location.y));

            // Index 1 reaches here only while driving, where it is the destination item.
            String category = getSearchCategoryCode(idx == 1 ? 2 : idx);
            String searchOption = "";

            startLocation = new ReqLocation();
            goalLocation = new ReqLocation();
            if (DrivingRC.getInstance().hasRouteCore()) {
                searchOption = DrivingRC.currentRouteCore().getOptiontype();

                RPoint startPoint = DrivingRC.currentRouteCore().getStart();

                startLocation.setX(Integer.toString(startPoint.getRegSrchRpX()));
                startLocation.setY(Integer.toString(startPoint.getRegSrchRpY()));
                startLocation.setName(startPoint.getName());

                RPoint desPoint = DrivingRC.currentRouteCore().getGoal();
                goalLocation.setX(Integer.toString(desPoint.getRegSrchRpX()));
                goalLocation.setY(Integer.toString(desPoint.getRegSrchRpY()));
                goalLocation.setName(desPoint.getName());
            }

            SimpleReportRequest req = new SimpleReportRequest();
            req.setCategory(category);
            req.setNowLoc(nowLocation);
            req.setStartLoc(startLocation);
            req.setDesLoc(goalLocation);
            req.setSearchOption(searchOption);

            new RequestEngine<String>().requestForString(req, new RouteRequestListener(this));
        }
        return null;
    }

    @Override
    public void setTwMapMainEventHandler(MainLayerVisibilityControl handler) {
        this.mainEventHandler = handler;
    }


    /**
     * Writes only the static field; callers that also need the MapLayer updated or the mode's side
     * effects use onLayoutModeChanged.
     */
    @Override
    public void setLayoutMode(int layoutMode) {
        GuideLayer.layoutMode = layoutMode;
    }

    /**
     * Arms the RETURN_GUIDE_MODE timer, which posts DP_MSG_SETCURRENT_ON after delay. A pending
     * timer is cancelled first, so only the most recent delay counts.
     */
    @Override
    public void setBottomPadding(int delay) {

        if (TimerManager.getInstance().isScheduled(TimerId.RETURN_GUIDE_MODE)) {
            TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE);
        }

        TimerManager.getInstance().schedule2(TimerId.RETURN_GUIDE_MODE, delay,
                TimerId.ZERO, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        MainMessage msg2 = new MainMessage();// 안내 모드로 전환 요청
                        msg2.msgType = MainMessage.MSG_DISPLAY;
                        msg2.code = MainMessageType.DP_MSG_SETCURRENT_ON;
                        UIActivity.notifyListeners(msg2);
                    }
                });
    }

    /**
     * Returns the cached toll total for the current link. A negative link index becomes 0 while
     * navigating. Outside navigation the method returns -1 unless pos is 7, so index -1 with pos 3
     * gives -1, while pos 7 passes -1 on to getCachedTotal. With no toll calculator the result is
     * 0. The one-element array receives the calculator's flag and is not read here.
     */
    @Override
    public int computeRouteHeight(int pos, boolean inNavi) {
        int linkIndex = getCurLinkIndex();
        if (linkIndex < 0) {
            if (inNavi) {
                linkIndex = 0;
            } else {
                if (pos != 7) {
                    return -1;
                }
            }
        }

        boolean[] calculated = new boolean[1];
        int h = 0;
        TollCalculator calculator = DrivingRC.getInstance().getTollInfo();
        if (calculator != null) {
            h = calculator.getCachedTotal(calculated, linkIndex);
        }
        return h;
    }

    /**
     * Nothing happens without a handler; otherwise the report flag is cleared either way. Closing
     * the visible panel arms a FIVE_SECONDS return to guide mode before hiding it, and opening the
     * panel cancels that timer instead.
     */
    public final void toggleMainPanel() {
        if (this.mainEventHandler == null) return;

        mapState.isShowingReport = false;
        if (this.mainEventHandler.isVisible()) {
            if (TimerManager.getInstance().isScheduled(TimerId.RETURN_GUIDE_MODE)) {
                TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE);
            }
            TimerManager.getInstance().schedule2(TimerId.RETURN_GUIDE_MODE, TimerId.FIVE_SECONDS,
                    TimerId.ZERO, new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            MainMessage msg2 = new MainMessage();// 안내 모드로 전환 요청
                            msg2.msgType = MainMessage.MSG_DISPLAY;
                            msg2.code = MainMessageType.DP_MSG_SETCURRENT_ON;
                            UIActivity.notifyListeners(msg2);
                        }
                    });
            this.mainEventHandler.hide();
        } else {
            TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE);
            this.mainEventHandler.setVisible(true);
            return;
        }
    }

    /**
     * Lists every option label as a radio item and checks the one equal to the current option's
     * label; a pick reaches onRouteOptionSelected with the same index into OPTION_LABELS.
     */
    public final void showRouteOptionSheet() {
        String currentRouteOption = RouteOptions2.toLabel(DrivingRC.getInstance().getOptionName());
        ArrayList<BottomSheetItem> itemList = new ArrayList<>();

        for (int i = 0; i < RouteOptions2.OPTION_LABELS.length; i++) {
            String title = RouteOptions2.OPTION_LABELS[i];
            itemList.add(
                    new BottomSheetItem.RadioItem(title, -1, currentRouteOption.equals(title))
            );
        }

        BottomSheetDialogs.INSTANCE.showBottomSheet(
                getContext(),
                itemList,
                !mapState.isNight,
                null,
                (index, item, checked) -> {
                    onRouteOptionSelected(index, item, checked);
                    return null;
                });
        sendOneTapMode();
    }

    /**
     * Static accessors used by the anonymous timer handlers and by the report toast tasks to reach
     * this layer's state and activity.
     */
    public static GuideUiData getTurnState(GuideLayer guideLayer) {
        return guideLayer.mapState;
    }

    public static MapActivityView getMapActivity(GuideLayer guideLayer) {
        return guideLayer.mapActivity;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Shows the not-allowed-during-simulation toast and returns true when the flag is set, so the
     * caller can return at once; every caller here passes ConfigFlags.isConfigKey117().
     */
    public final boolean blockIfSimulating(boolean simulStatus) {
        if (simulStatus) {
            ToastUtil.makeToast(this.mapActivity.getContext(), this.mapActivity.getString(com.pritabex.melvotor.R.string.not_allow_on_simulstatus)).show();
            return true;
        }
        return false;
    }

    /**
     * Looks up the route link matching the map-matched point's map, link and direction; config
     * value 106, or -1 when unset, is passed to findLinkIndex as the default.
     */
    private int getCurLinkIndex() {
        int index;
        MapMatchResult cp = LocationManager2.getInstance().getCurrentPoint();
        int defaultIndex = (int) ConfigCache.getInstance().get(106, -1);
        index = DrivingRC.getInstance().findLinkIndex(cp.mapId, cp.linkId, (short) cp.direction, defaultIndex);
        return index;
    }

    /**
     * Posts a request that sets the map angle to 0, then posts a request for the current angle.
     */
    @Override
    public void onResume() {
        MainMessage msg = new MainMessage();
        msg.msgType = MainMessage.MSG_DISPLAY;
        msg.code = MainMessageType.DP_MSG_SET_MAP_ANGLE;
        msg.value1 = 0;
        UIActivity.notifyListeners(msg);

        MainMessage msg2 = new MainMessage();
        msg2.msgType = MainMessage.MSG_DISPLAY;
        msg2.code = MainMessageType.DP_MSG_GET_MAP_ANGLE;
        msg2.value1 = 0;
        UIActivity.notifyListeners(msg2);
    }

    /**
     * Cycles the stored view mode from 0 to 1, 1 to 2 and 2 back to 0, with a toast naming the new
     * mode. The mode is always saved, but DP_MSG_SET_VIEW_MODE reaches the display only while
     * ConfigFlags.isConfigKey132() is true.
     */
    @Override
    public void onPause() {
        int curMode = AppPrefs.getViewMode();
        int toastString;
        int toggleMode = 0;
        switch (curMode) {
            case 1:
                toggleMode = 2;
                toastString = com.pritabex.melvotor.R.string.viewmode_2dfix;
                break;
            case 2:
                toggleMode = 0;
                toastString = com.pritabex.melvotor.R.string.viewmode_3d;
                break;
            case 0:
                toggleMode = 1;
                toastString = com.pritabex.melvotor.R.string.viewmode_2d;
                break;
            default:
                toastString = 0;
                break;
        }

        AppPrefs.setViewMode(toggleMode);
        ToastUtil.makeToast(mapActivity.getContext(), getContext().getString(toastString)).show();

        if (ConfigFlags.isConfigKey132()) {
            MainMessage msg = new MainMessage();
            msg.msgType = MainMessage.MSG_DISPLAY;
            msg.code = MainMessageType.DP_MSG_SET_VIEW_MODE;
            msg.value1 = toggleMode;
            msg.value2 = toggleMode;
            UIActivity.notifyListeners(msg);
        }

    }

    /**
     * Clears both report flags at once without touching the CLOSE_REPORT_VIEW timer.
     */
    public final void hideReport() {
        this.mapState.isShowingReport = false;
        this.mapState.isShowingReportSave = false;
    }

    /**
     * Asks for confirmation before ending the simulated drive; only the positive button calls
     * finishSimulateDrive.
     */
    @Override
    public void reset() {
        if (mapActivity == null) return;

        new ActionDialog(mapActivity.getContext())
                .setContents("모의주행을 종료하시겠습니까?")
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onNegativeClick(@NotNull View view) {
                    }

                    @Override
                    public void onPositiveClick(@NotNull View view) {
                        finishSimulateDrive();
                    }
                })
                .show();
    }

    @Override
    public void handleMessage2(Message msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 이미 메인 스레드에서 호출된 경우 즉시 실행
            dispatchMessage(msg);
        } else {
            // 백그라운드 스레드인 경우 메인 스레드에서 실행
            post(new Runnable() {
                @Override
                public void run() {
                    dispatchMessage(msg);
                }
            });
        }

    }

    /**
     * Resets only the shared static layout mode, so every GuideLayer sees LAYOUT_IDLE afterwards.
     */
    @Override
    public void clearRoute() {
        layoutMode = 0;
    }

    /**
     * Resets the shared layout mode and detaches this layout from the MapLayer, but keeps the
     * mapLayer and mapActivity references.
     */
    @Override
    public void onDestroy() {
        layoutMode = 0;
        if (mapLayer != null) {
            mapLayer.setGuideHelper(null);
            mapLayer.setEventHandler(null);
        }
    }

    // Message codes arriving from the guidance engine
    public final void dispatchMessage(Message msg) {
        // Only these five codes are handled and any other what value is ignored. Code 66 hands the
        // data to the MapLayer before storing it as mapState, and only while a MapLayer is set.
        switch (msg.what) {
            case 67:
                if (mapLayer != null) {
                    openReportView();
                }
                break;
            case 64:
                if (mapActivity != null) {
                    ToastUtil.makeToast(mapActivity.getContext(), mapActivity.getString(com.pritabex.melvotor.R.string.map_longpress_noti)).show();
                }
                break;
            case 63:
                if (mapActivity != null) {
                    ToastUtil.makeToast(mapActivity.getContext(), mapActivity.getString(com.pritabex.melvotor.R.string.bus_only_message)).show();
                }
                break;
            case 66:
                if (mapLayer != null) {
                    mapLayer.onGuideCheck((GuideUiData) msg.obj);
                    this.mapState = (GuideUiData) msg.obj;
                }
                break;
            case 22:
                setBgMinPopupData((TurnSymbol) msg.obj);
                break;
        }
    }
}

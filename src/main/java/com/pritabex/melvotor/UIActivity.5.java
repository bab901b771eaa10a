package com.pritabex.melvotor;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.activities.download.MapDownSelectActivity;
import com.melvotor.activities.map.adapter.AdvertisementLayer;
import com.melvotor.activities.map.adapter.GuideLayer;
import com.melvotor.activities.map.adapter.IntroLayer;
import com.melvotor.activities.map.adapter.MapGuideController;
import com.melvotor.activities.map.adapter.views.MapLayer;
import com.melvotor.activities.map.adapter.views.MessageLogger;
import com.melvotor.activities.map.adapter.views.NoticeBottomLayer;
import com.melvotor.activities.map.adapter.views.mainlayer.TWMainLayerView;
import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.setting.ActySettingWebView;
import com.melvotor.adapter.bbx.CameraConfigManager;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.log.LogAdapter;
import com.melvotor.adapter.log.RouteCodes;
import com.melvotor.adapter.log.data.RouteDetailLog;
import com.melvotor.adapter.log.data.RouteSearchLog;
import com.melvotor.adapter.map.IMapAdapter;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.mmc.MmcLogger;
import com.melvotor.adapter.noticepager.NoticeItem;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RouteApiRequest;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.search.SearchPointCache;
import com.melvotor.adapter.search.data.rsearch.POIDetailObj;
import com.melvotor.adapter.search.rsearch.PidSearchRequest;
import com.melvotor.adapter.search.rsearch.PoiDetailResponse;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.servicegate.data.ResThirdApp;
import com.melvotor.adapter.servicegate.data.ServiceGateConfig;
import com.melvotor.core.GuideController;
import com.melvotor.core.NaviStatusManager;
import com.melvotor.core.NaviThread;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.RootAndSignatureChecker;
import com.pritabex.melvotor.activity.ActivityInitializer;
import com.pritabex.melvotor.activity.ModuleId;
import com.pritabex.melvotor.receiver.BluetoothStateReceiver;
import com.pritabex.melvotor.receiver.ExternalStorageReceiver;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import air.component.ActionDialog;
import air.component.ClickCallback;
import air.component.CustomVolumeDlg;

public class UIActivity extends BaseActivity implements DialogInterface.OnKeyListener, MapActivityView {
    public static final int NAVIGATION_COMMAND_MAP_RUN = 100;
    public static final int NAVIGATION_COMMAND_INIT_FINISH = 101;
    public static final int NAVIGATION_COMMAND_ERROR = 999;
    public static final int NAVIGATION_COMMAND_REQUEST_RESTART = 602;
    public static final int NAVIGATION_COMMAND_SET_FINISH = 993;
    /**
     * Static, so the value is shared by every instance of this activity.
     */
    public static boolean guideDisplayed;
    public final static int REQUEST_CODE_11 = 11;
    public final static int REQUEST_CODE_12 = 12;
    public final static int SET_POI_LOADING_LAYER = 25;
    public final static int DIALOG_UNKNOWN_SOURCE = 26;
    public final static int MOVE_TO_INITIAL_SCREEN = 27;
    public final static int NETWORK_ERROR_DIALOG = 28;
    public final static int SAFETY_POPUP_CANCELED = 29;
    public final static int MMC_RESULT_DIALOG = 31;
    public final static int PAUSE_MMC_MAPS = 32;
    public final static int RUN_ROUTE_INFO_LAYER = 33;
    public final static int MSG_SHOW_ROUTE = 34;
    public final static int MSG_CODE_35 = 35;

    public boolean isPaused2 = false;
    public boolean isMapsReady = false;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;

    public boolean foreground = false;
    public MmcLogger mmcAdapter = null;

    public MapAdapter mapAdapter = null;
    public MapLayer mapLayer;

    public MapGuideController mapController = null;
    public GuideLayer guideLayer;
    public NaviThread coreController = null;
    public AdvertisementLayer advertisementLayer = null;
    public NoticeBottomLayer noticeBottomLayer;

    public RelativeLayout bottomLayout;

    public IntroLayer introLayer;
    public boolean guideActive = false;
    public CustomVolumeDlg loadingDialog = null;
    public boolean dataInitialized = false;
    public boolean isAudioFocused = false;
    public ExternalStorageReceiver batteryReceiver = null;
    public BluetoothStateReceiver bluetoothReceiver = null;

    public final void doNothingElse() {
    }

    // Sends the route start log built from the origin, destination and via points.
    @Override
    public void clearRoute() {
        RPoint originR = DrivingRC.getInstance()
                .getOriginPoint();

        // Missing parts are logged as "-1". The POI id is copied only when it is not -1, and
        // coordinates only when positive. For example, x=0 and y=500 give "-1/500/...".
        String oPoxid = "-1";
        String oPoxx = "-1";
        String oPoxy = "-1";
        String oPoxname = null;

        if (originR != null) {
            int poiid = originR.getPoiid();
            int x = originR.getRegSrchRpX();
            int y = originR.getRegSrchRpY();

            if (poiid != -1) {
                oPoxid = String.valueOf(poiid);
            }
            if (x > 0) {
                oPoxx = String.valueOf(x);
            }
            if (y > 0) {
                oPoxy = String.valueOf(y);
            }

            oPoxname = originR.getName();
        } else {
            // With no origin, nothing is logged; the same applies to a missing destination below.
            return;
        }

        String dPoxid = "-1";
        String dPoxx = "-1";
        String dPoxy = "-1";
        String dPoxname = null;

        RPoint destR = DrivingRC.getInstance()
                .getDestPoint();

        if (destR != null) {
            int poiid = destR.getPoiid();
            int x = destR.getRegSrchRpX();
            int y = destR.getRegSrchRpY();

            if (poiid != -1) {
                dPoxid = String.valueOf(poiid);
            }
            if (x > 0) {
                dPoxx = String.valueOf(x);
            }
            if (y > 0) {
                dPoxy = String.valueOf(y);
            }

            dPoxname = destR.getName();
        } else {
            return;
        }

        String oPoxp1 = "";
        String oPoxp1x = "-1";
        String oPoxp1y = "-1";
        String oPoxp1id = "-1";
        String oPoxp1name = null;

        {
            RPoint p1R = DrivingRC.getInstance()
                    .getRPoint(0,
                            false);

            if (p1R != null) {
                int p1poiid = p1R.getPoiid();
                int p1x = p1R.getRegSrchRpX();
                int p1y = p1R.getRegSrchRpY();

                if (p1poiid != -1) {
                    oPoxp1id = String.valueOf(p1poiid);
                }
                if (p1x > 0) {
                    oPoxp1x = String.valueOf(p1x);
                }
                if (p1y > 0) {
                    oPoxp1y = String.valueOf(p1y);
                }

                // Both raw coordinates must be non-negative for this via point to be logged. A
                // coordinate of exactly 0 passes this check but was left as "-1" above, because
                // only positive values are copied.
                boolean isValidCoordinate = p1x >= 0 && p1y >= 0;

                oPoxp1name = p1R.getName();
                if (isValidCoordinate) {
                    // The first via point has no leading slash and the second has one, so plain
                    // concatenation at the merge below makes one slash-separated list.
                    oPoxp1 =
                            String.format("%s/%s/%s/%s", oPoxp1x, oPoxp1y, oPoxp1id, oPoxp1name);
                }
            }
        }

        String oPoxp2 = "";
        String oPoxp2x = "-1";
        String oPoxp2y = "-1";
        String oPoxp2id = "-1";
        String oPoxp2name = null;

        {
            RPoint p2R = DrivingRC.getInstance()
                    .getRPoint(1,
                            false);

            if (p2R != null) {
                int p2poiid = p2R.getPoiid();
                int p2x = p2R.getRegSrchRpX();
                int p2y = p2R.getRegSrchRpY();

                if (p2poiid != -1) {
                    oPoxp2id = String.valueOf(p2poiid);
                }
                if (p2x > 0) {
                    oPoxp2x = String.valueOf(p2x);
                }
                if (p2y > 0) {
                    oPoxp2y = String.valueOf(p2y);
                }

                boolean isValidCoordinate = p2x >= 0 && p2y >= 0;

                oPoxp2name = p2R.getName();
                if (isValidCoordinate) {
                    oPoxp2 =
                            String.format("/%s/%s/%s/%s", oPoxp2x, oPoxp2y, oPoxp2id, oPoxp2name);
                }
            }
        }

        // p2 already starts with "/", so the result is "x/y/id/name/x/y/id/name" when both via
        // points are valid. With only the second one it starts with "/", and with neither it is
        // "".
        oPoxp1 = oPoxp1 + oPoxp2;

        final String inoption = DrivingRC.getInstance()
                .getRouteOption();

        LocationInfo current =
                LocationManager2.getInstance()
                        .getCurrentLocation(0);

        final String ipgwxy;
        final String regrwxy;
        {
            ipgwxy = String.format("%d", current.x);
            regrwxy = String.format("%d", current.y);
        }

        final String rid;
        {
            final String id =
                    DrivingRC.getInstance()
                            .getRouteId();

            // A null or empty route id is logged as "-1" so the field is never blank.
            if (TextUtils.isEmpty(id)) {
                rid = "-1";
            } else {
                rid = id;
            }
        }

        final String rlength = String.format("%d",
                DrivingRC.getInstance()
                        .getRemainDistance());
        final String etime = String.format("%d",
                DrivingRC.getInstance()
                        .getRemainTimeSec());

        // Falls back to the name of SearchSource.UNDEF when the cache holds no value for this key.
        String inmethod =
                (String) ConfigCache.getInstance()
                        .get(245,
                                com.melvotor.adapter.log.RouteCodes.SearchSource.UNDEF.name());

        String routeopt = RouteCodes.toRouteCode(inoption);

        String startpos =
                String.format("%s/%s/%s/%s", oPoxx, oPoxy, oPoxid, oPoxname);

        String destpos =
                String.format("%s/%s/%s/%s",  dPoxx, dPoxy, dPoxid, dPoxname);

        String pasgpos = oPoxp1;

        RouteDetailLog detailLog = new RouteDetailLog();

        detailLog.setCurX(ipgwxy);
        detailLog.setCurY(regrwxy);
        detailLog.setRid(rid);
        detailLog.setLength(rlength);
        detailLog.setEtime(etime);
        detailLog.setInmethod(inmethod);
        detailLog.setRouteopt(routeopt);
        detailLog.setStartpos(startpos);
        detailLog.setDestpos(destpos);
        detailLog.setPasgpos(pasgpos);

        LogAdapter.getInstance()
                .sendStartRoute(detailLog);
    }

    public final int getConnectionType() {
        RootAndSignatureChecker checker = new RootAndSignatureChecker(this);
        // A rooted device returns 1 before the signature is checked at all.
        if (checker.isRooted()) {
            return 1;
        }

        String currentHash = checker.getSignatureHash();
        if (currentHash != null && currentHash.length() > 0) {
            if (currentHash.equalsIgnoreCase("")) {
                return 2;
            }
            return 0;
        }
        // A null or empty signature hash also returns 2.
        return 2;
    }

    public MapMatchRequest getMapMatch() {
        // Returns null until the core controller exists, even if a map-match state is available.
        if (coreController == null) {
            return null;
        }
        return LocationManager2.getInstance()
                .getMapMatchState();
    }

    public final void doNothing() {
    }

    @Override
    public ActionDialog createButton(ClickCallback callback) {
        ActionDialog actionDialog = new ActionDialog(this).setContents(
            getText(R.string.fortune_confirm_login));
        // Back is disabled before show(), so the dialog can only be closed through its buttons.
        actionDialog.backPressEnabled = false;
        ActionDialog shownDialog = actionDialog.setConfirmListener(callback);
        shownDialog.show();
        return shownDialog;
    }

    public final boolean isGuideActive() {
        return guideActive;
    }

    /**
     * @return {@link GuideLayer}
     */
    @Override
    public GuideLayer getMapController() {
        return guideLayer;
    }

    @Override
    public boolean isLoading() {
        return foreground;
    }

    public final void registerMediaReceiver() {
        // The null guard makes a repeat call a no-op, so the receiver is never registered twice.
        if (batteryReceiver == null) {
            batteryReceiver = new ExternalStorageReceiver();
            IntentFilter smStateIf = new IntentFilter();
            smStateIf.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            smStateIf.addAction(Intent.ACTION_MEDIA_MOUNTED);
            // Media mount and unmount broadcasts carry a file: data URI, so without this scheme
            // the filter would not match them.
            smStateIf.addDataScheme("file");
            registerReceiver(batteryReceiver, smStateIf);
        }
    }

    @Override
    public boolean isMapsReady() {
        return isMapsReady;
    }

    public final int getBottomOffset() {
        // Worked values: a phone in portrait gets 120. A large-screen tablet in landscape gets 110
        // - 10 + 30 = 130. Either listed model gets 50, or 80 in landscape. The model override
        // discards the earlier adjustments, but the landscape step still applies after it.
        int bottomLayoutOffset = 120;

        if ((getResources().getBoolean(R.bool.isTablet))) {
            bottomLayoutOffset = 110;
        }

        if (InaviUtils.isLargeScreen(this)) {
            bottomLayoutOffset = bottomLayoutOffset - 10;
        }

        String sModel = android.os.Build.MODEL;
        if (sModel.startsWith("SM-T380") || sModel.startsWith("SM-T385")) {
            bottomLayoutOffset = 50;
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomLayoutOffset = bottomLayoutOffset + 30;
        }

        return bottomLayoutOffset;
    }

    public final void returnToCurrentPosition() {
        // The status is set to GUIDE before listeners are notified, so they already see the new
        // state.
        NaviStatusManager.getInstance().setCurrentStatus(AppState.GUIDE);
        AppMessage message = new AppMessage();
        message.type = 3;
        message.id = MessageId.DP_MSG_SETCURRENT_ON_BY_BUTTON;
        message.arg1 = 1;
        message.arg2 = 1;
        notifyListeners(message);
    }

    public final void updateMapLayer(boolean isAudioEnabled, boolean isTTSEnabled) {
        if (mapController != null) {
            mapController.setAudioState(isAudioEnabled, isTTSEnabled);
        }
    }

    @Override
    public IMapAdapter getMapAdapter() {
        return mapAdapter;
    }

    public void loadThirdAppIcons() {
        ServiceGateConfig config = ServiceGateCache.getInstance().getConfig();
        // Count stays 0 if the size cannot be parsed. The actual list size wins whenever the two
        // differ, so the loop never indexes past the list.
        int count = 0;
        try {
            count = config.getThirdApp_size();
        } catch (NumberFormatException e) {
        }
        ArrayList<ResThirdApp> thirdAppList = config.getThirdApp_list();
        // A missing list publishes a count of 0 rather than keeping a stale count.
        if (thirdAppList == null) {
            ServiceGateCache.getInstance().setThirdAppCount(0);
            return;
        }
        int size = thirdAppList.size();
        if (count != size) {
            count = size;
        }
        ServiceGateCache.getInstance().setThirdAppCount(count);
        for (int i = 0; i < count; i++) {
            ResThirdApp app = thirdAppList.get(i);
            app.getTitle();
            app.getIdx();
            String iconUrl = app.getIcon_url();
            app.getApp_url_schema();
            try {
                RouteApiRequest apiRequest = new RouteApiRequest(iconUrl);
                apiRequest.addHeader("Referer", "vendor.example");
                apiRequest.addHeader("Accept-Encoding", "gzip, deflate");
                apiRequest.setMethodType("GET");

                RequestEngine<Object> request = new RequestEngine<>();
                byte[] icon = (byte[]) request.requestForByteSync(apiRequest, null);
                ServiceGateCache.getInstance().setThirdAppIcon(i, icon);
            } catch (MalformedURLException e) {
                ServiceGateCache.getInstance().setThirdAppCount(0);
                break;
            }
        }
    }

    @Override
    public void showRouteSummary() {
        // Runs once per activity instance; dataInitialized blocks later calls.
        if (dataInitialized) {
            return;
        }

        // For example, with appDataPath "/data/x" this is "/data/x/inavidata/", ending in a
        // separator.
        String path = AppController.appDataPath + File.separator + "inavidata" + File.separator;

        ConfigCache configCache = ConfigCache.getInstance();

        // The flag is reset to FALSE first so that a TRUE from an earlier run does not survive
        // when the directory is now missing.
        configCache.set(10, Boolean.FALSE);

        if (hasTmDirectory(path)) {
            configCache.set(10, Boolean.TRUE);
        }

        setServiceVersionIfDsExists(path);

        dataInitialized = true;
    }

    public void openMapDownloadSelect() {
        startActivityForResult(new Intent(getApplicationContext(), MapDownSelectActivity.class), 35);
    }

    @Override
    public void hideRouteSummary() {
        CameraConfigManager configManager = new CameraConfigManager(this);
        configManager.selectStorage();
    }

    @Override
    public void setMapMode(int modeId) {
        Dialog dialog = loadingDialog;
        // A new dialog is created only when none is showing. While one is visible, modeId is not
        // applied to it.
        if (dialog == null || !dialog.isShowing()) {
            loadingDialog = new CustomVolumeDlg(this);
            loadingDialog.show();
            loadingDialog.setVolume(modeId);
        }
    }

    // Hides the view and its children recursively and detaches the children
    public final void releaseViews(View view) {
        // Each view is hidden first, then its children are handled depth-first.
        view.setVisibility(View.GONE);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseViews(group.getChildAt(i));
            }
            // AdapterView does not support removeAllViews
            if (!(view instanceof AdapterView)) {
                // Children are removed only after the loop, so the index-based walk above sees
                // every child.
                group.removeAllViews();
            }
        }
    }

    public final void onRotateLayout(boolean isPortrait, boolean isChangedDPI) throws NullPointerException {
        if (introLayer != null) introLayer.startAnimation((isPortrait) ? 2 : 1);

        if (advertisementLayer != null) {
            advertisementLayer.updateNativeVisibility(isPortrait);
        }

        for (int i = 0; i < bottomLayout.getChildCount() && bottomLayout.getChildAt(i) != guideLayer; i++) {
        }

        MessageLogger.log("RotateProcess - isChangedDPI:" + isChangedDPI + " m_mapLayer:" + mapLayer);

        // The map layer is rebuilt only after a DPI change or when none exists yet. The new one is
        // inserted at the index of the first TWMainLayerView, so it comes before that view in
        // child order and draws beneath it. If there is no such view, the new layer is not added.
        if (isChangedDPI || mapLayer == null) {
            // add map view in front of the main layer view.
            bottomLayout.removeView(mapLayer);

            mapLayer = (MapLayer) getLayoutInflater().inflate(R.layout.map_layer_layout, null);

            for (int i = 0; i < bottomLayout.getChildCount(); i++) {
                if (bottomLayout.getChildAt(i) instanceof TWMainLayerView) {
                    bottomLayout.addView(mapLayer, i);
                    break;
                }
            }
        }

        // guideLayer must be initialised with the current mapLayer before the layout params are
        // set and before the controller attaches both layers.
        guideLayer.initialize(UIActivity.this, mapLayer);

        // Both layers are stretched to fill the parent and placed below the top bar.
        RelativeLayout.LayoutParams mapLayerParams = (RelativeLayout.LayoutParams) mapLayer.getLayoutParams();
        mapLayerParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        mapLayerParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        mapLayerParams.addRule(RelativeLayout.BELOW, R.id.topbarLayer);

        mapLayer.setLayoutParams(mapLayerParams);
        mapController.attachLayer(guideLayer, mapLayer);

        RelativeLayout.LayoutParams guideLayerParams = (RelativeLayout.LayoutParams) guideLayer.getLayoutParams();

        guideLayerParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        guideLayerParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        guideLayerParams.addRule(RelativeLayout.BELOW, R.id.topbarLayer);

        guideLayer.setLayoutParams(guideLayerParams);

        GuideController.replanRoute();
        GuideController.cacheCleared = true;

        // The layout mode picks the message: 0 is guided driving, 1 or 4 is map move, 2 or 5 is
        // one-tap, and 3 is simulated driving. Any other value sends nothing.
        int type = 0;
        if (guideLayer != null) {
            type = guideLayer.getLayoutMode();
        }


        boolean bAudioScreen = (Boolean) ConfigCache.getInstance().get(117, Boolean.FALSE);

        // When the audio screen setting is on, the app state overrides the layout mode: simulated
        // drive maps to 3 and map move maps to 4.
        if (bAudioScreen) {
            AppState currentState = NaviStatusManager.getInstance().getCurrentStatus();

            if (currentState == AppState.SIMUL_DRIVE) {
                type = 3;
            } else if (currentState == AppState.MAP_MOVE) {
                type = 4;
            }

        }

        if (type == 0) {
            mapController.sendMessage(MessageId.MMC_MSG_GUIDE_DRIVE);
        } else if (type == 1 || type == 4) {
            mapController.sendMessage(MessageId.DP_MSG_MAP_MOVE_MODE);
        } else if (type == 2 || type == 5) {
            mapController.sendMessage(MessageId.DP_MSG_ONE_TAP_MODE);
        } else if (type == 3) {
            mapController.sendMessage(MessageId.MMC_MSG_SIMULATE_DRIVE_START);
        }

        coreController.setRerouteRequested(true);
    }

    public final void registerBluetoothReceiver() {
        // Same null guard as the media receiver: a second call registers nothing.
        if (bluetoothReceiver == null) {
            bluetoothReceiver = new BluetoothStateReceiver();
            IntentFilter smStateIf = new IntentFilter();

            smStateIf.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
            smStateIf.addAction("android.bluetooth.a2dp.profile.action.PLAYING_STATE_CHANGED");

            registerReceiver(bluetoothReceiver, smStateIf);
        }
    }

    @Override
    public void openWebView(String url, int requestCode) {
        try {
            Intent intent = new Intent(this, ActySettingWebView.class);
            intent.putExtra("url", url);
            intent.putExtra("attach_privatekey", false);
            intent.putExtra("attach_curpos", false);
            intent.putExtra(ActySettingWebView.EXTRA_FLAG, true);
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
        }
    }

    public final void releaseMapState() {
        // Each teardown step runs only if its module is active, except the route core, which is
        // always cleared.
        if (mmcAdapter != null) {
            if (ActivityInitializer.isModuleActive(ModuleId.MMC)) {
                mmcAdapter.stopLogging();
            }
        }

        if (ActivityInitializer.isModuleActive(ModuleId.GUIDANCE)) {
            Guidance.clearRouteFile();
        }
        DrivingRC.getInstance().clearRouteCore();

        if (mapAdapter != null) {
            if (ActivityInitializer.isModuleActive(ModuleId.MAPS)) {
                mapAdapter.removeAllRouteLine();
                mapAdapter.onMapResume();

                mapAdapter.hideGuideView();

                mapAdapter.lockMap();

                mapAdapter.clearRoadEvents();

                mapAdapter.clearMapObjects();
            }
        }
    }

    public final void initAudioFocusListener() {
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
    }

    public boolean isMmcReady() {
        // Reports false when no MMC adapter has been created.
        boolean isReady = false;
        if (mmcAdapter != null) {
            isReady = mmcAdapter.isRunning();
        }
        return isReady;
    }

    public final void showSearchView(Intent intent, final PoiSearchItem detailResult, final boolean keepAppearance, final String customName, final boolean finishSource) {
        // A null intent shows no route options; a non-null intent is not read further here.
        if (intent == null) {
            return;
        }

        RouteCoreUtil2.showRouteOptionsForPoiSimpleFlags(this, detailResult, keepAppearance, isGuidanceRunning(), finishSource);
    }

    /**
     * Requests the route points of a POI and caches them.
     *
     * @param poiId The Point Of Interest ID
     * @param handler Handler to send result to
     */
    @Override
    public void requestUpdate(final int poiId, final Handler handler) {

        final PidSearchRequest pid = new PidSearchRequest(ApiUrl.APP_SIRE_PID_SEARCH);
        pid.setCutFlag("1");
        pid.setCoordType("0");
        pid.setStartPos("0");
        // Asks for up to 20 records starting at position 0.
        pid.setReqCount(Integer.toString(20));
        pid.addPoiId(Integer.toString(poiId));
        pid.setSimpleRes("Y");

        final RequestEngine<String> requestor = new RequestEngine<>();
        requestor.requestForString(pid, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String response) {
                // The handler gets exactly one empty message 0 on every path: match, no match,
                // parse failure or network failure. Callers must check SearchPointCache to learn
                // whether points were found.
                if (response != null) {
                    PoiDetailResponse pidRes = (PoiDetailResponse) JsonHelper.fromJson2(
                            response, PoiDetailResponse.class);

                    if (pidRes != null) {
                        int code = pidRes.getResultCode();
                        if (code == 0) {
                            int countRecord = pidRes.getCount();

                            for (int i = 0; i < countRecord; i++) {
                                POIDetailObj obj = pidRes.getPoiInfo(i);

                                int matchIndex = obj.getPoiid();

                                // Only the first record whose POI id equals the requested one is
                                // cached; the other records are ignored.
                                if (matchIndex == poiId) {
                                    ArrayList routePointInfos =
                                            new ArrayList<>(obj.getRoutepoints());
                                    SearchPointCache.getInstance().cachePoints(poiId, routePointInfos);
                                    handler.sendEmptyMessage(0);
                                    return;
                                }
                            }
                        }
                    }
                }

                handler.sendEmptyMessage(0);
            }


            @Override
            public void failedCommand(int errorCode, String errorMessage) {
                handler.sendEmptyMessage(0);
            }
        });
    }

    public void sendDestinationLog(boolean keepSettings) {
        RPoint destInfo = DrivingRC.getInstance()
                .getDestPoint();
        // Without a destination, no cancel log is sent.
        if (destInfo == null) return;

        int poiid = destInfo.getPoiid();
        int pox = destInfo.getRegSrchRpX();
        int poy = destInfo.getRegSrchRpY();

        // Uses the same "-1" defaults as the route start log: the id when not -1, coordinates only
        // when positive.
        String outid = "-1";
        String poxx = "-1";
        String poxy = "-1";
        String poxname;

        if (poiid != -1) {
            outid = String.valueOf(poiid);
        }
        if (pox > 0) {
            poxx = String.valueOf(pox);
        }
        if (poy > 0) {
            poxy = String.valueOf(poy);
        }

        poxname = destInfo.getName();

        LocationInfo current =
                LocationManager2.getInstance()
                        .getCurrentLocation(0);

        final String curx;
        final String cury;
        {
            curx = String.format("%d", current.x);
            cury = String.format("%d", current.y);
        }

        final String rid;
        {
            final String id =
                    DrivingRC.getInstance()
                            .getRouteId();

            if (TextUtils.isEmpty(id)) {
                rid = "-1";
            } else {
                rid = id;
            }
        }

        String destpos = String.format("%s/%s/%s/%s", poxx, poxy, outid, poxname);

        String rlength = String.format("%d", DrivingRC.getInstance().remainDist);
        String rtime = String.format("%d", DrivingRC.getInstance().getRemainTimeOrMin());

        RouteSearchLog routeSearchLog = new RouteSearchLog();

        routeSearchLog.setCurX(curx);
        routeSearchLog.setCurY(cury);
        routeSearchLog.setRid(rid);
        routeSearchLog.setDestpos(destpos);
        routeSearchLog.setRlength(rlength);
        routeSearchLog.setRtime(rtime);
        // keepSettings marks the log with the AI search source; otherwise the option is empty.
        if(keepSettings) {
            routeSearchLog.setOpt(com.melvotor.adapter.log.RouteCodes.SearchSource.AI.name());
        } else {
            routeSearchLog.setOpt("");
        }

        LogAdapter.getInstance().sendCancelRoute(routeSearchLog);
    }

    public void loadNoticeImages(HashMap<Integer, String> results) {

        // Returns before the dismissal at the end, so an empty or null map leaves the notice layer
        // as it is.
        if (results == null || results.isEmpty()) {
            return;
        }

        for (Map.Entry<Integer, String> entry : results.entrySet()) {

            if (entry == null) {
                continue;
            }

            int index = entry.getKey();

            // Negative keys and keys with no matching notice are skipped.
            if (index < 0) {
                continue;
            }

            NoticeItem noticeItem = noticeBottomLayer.findNoticeByIdx(index);
            if (noticeItem == null) {
                continue;
            }

            try {
                // A malformed URL skips only this notice, and the remaining images are still
                // fetched.
                String url = entry.getValue();

                RouteApiRequest apiRequest = new RouteApiRequest(url);
                apiRequest.addHeader("Referer", "vendor.example");
                apiRequest.addHeader("Accept-Encoding", "gzip, deflate");
                apiRequest.setMethodType("GET");

                RequestEngine<Object> request = new RequestEngine<>();
                byte[] res = (byte[]) request.requestForByteSync(apiRequest, null);

                noticeItem.setImage(res);
            } catch (MalformedURLException e) {
            }
        }

        // Dismissal is posted to the UI thread only after every image request has run, so this
        // method may be called from another thread.
        runOnUiThread(this::dismissNoticeBottomLayer);
    }

}

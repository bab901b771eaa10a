package com.pritabex.melvotor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;
import androidx.car.app.CarContext;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrevia.mapsdk.maps.InaviMapSdk;
import com.melvotor.FBLog.AnalyticsLogger;
import com.melvotor.activities.ActyPushPopup;
import com.melvotor.activities.extern.ExternalIntentRouter;
import com.melvotor.activities.extern.IntentParser;
import com.melvotor.activities.map.adapter.ArrivalTimeCorrector;
import com.melvotor.activities.map.adapter.GuideLayer;
import com.melvotor.activities.map.adapter.IntroLayer;
import com.melvotor.activities.map.adapter.MapGuideController;
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAdapter;
import com.melvotor.adapter.advertisement.AIRAdManager;
import com.melvotor.adapter.airquiz.RemoteManager;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.crossview.CrossViewCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.log.LogManager;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.mmc.MmcLogger;
import com.melvotor.adapter.onair.OnAirManager;
import com.melvotor.adapter.route.RouteCache;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.servicegate.data.ResAdUnitID;
import com.melvotor.adapter.servicegate.data.ServiceGateConfig;
import com.melvotor.adapter.toll.ClockState;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.adapter.vr.VideoCache;
import com.melvotor.appwidget.TbtMiniPopup;
import com.melvotor.core.NaviStatusManager;
import com.melvotor.core.NaviThread;
import com.melvotor.databuilder.DataBuilder;
import com.melvotor.databuilder.voice.VoiceGuideManager;
import com.melvotor.download.DownloadStatus;
import com.melvotor.kt.HudConnector;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.SvrBridgeMgr;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.LaunchPath;
import com.melvotor.utils.MapDataUtils;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.melvotor.utils.timer.TimerManager;
import com.pritabex.melvotor.activity.ModuleChecker;
import com.pritabex.melvotor.activity.ModuleId;
import com.pritabex.melvotor.inavidata.InaviDataItem;
import com.pritabex.melvotor.receiver.BluetoothStateReceiver;
import com.pritabex.melvotor.receiver.ExternalStorageReceiver;
import com.pritabex.melvotor.receiver.PhoneStateReceiver;
import com.tw.zaldevel.ControlSmr;
import com.tw.cynebex.NUserPoint;

import java.io.File;
import java.util.ArrayList;

import tws.air.bitmapCache.BitmapCache;
import air.component.ActionDialog;
import air.component.NaviTextView;

public class UIActivity extends BaseActivity implements DialogInterface.OnKeyListener, MapActivityView {

	public static UIActivity instance;

	public static int databaseExist = -1;

	public int appMode = 0;

	public final static int MSG_CODE_10 = 10;
	public final static int MSG_RETRY_LOAD = 17;
	public IntroLayer introLayer;
	public GuideLayer guideLayer;
	public final static int MSG_SHOW_GUIDE = 19;
	public final static int MSG_SHOW_NOTICE = 20;
	public final static int MSG_STATE_21 = 21;
	public final static int MSG_STATE_22 = 22;
	public final static int MSG_STATE_23 = 23;
	public final static int MSG_STATE_24 = 24;
	public final static int MSG_STATE_32 = 32;

	public final static int MSG_CODE_35 = 35;
	public final static int MSG_CODE_37 = 37;

	public final static int MSG_BASE_100 = 100;
	public final static int REQUEST_CODE_101 = 101;

	public final static int MSG_BASE_102 = 102;
	public final static int REQUEST_CODE_999 = 999;
	public final static int ERROR_CODE_NETWORK = 603;

	public boolean isPaused2 = false;
	public boolean foreground = false;

	public MmcLogger mmcAdapter = null;

	public MapAdapter mapAdapter = null;
	public CrossViewCache crossViewAdapter = null;
	public VideoCache vrAdapter = null;
	public MapGuideController mapController = null;
	public NaviThread coreController = null;

	public ControlSmr controlSmr = null;

	public MainLayerAdapter mainLayer = null;
	public String dataPath = null;
	public String mapDataPath = null;
	public boolean isPaused = false;
	public TbtMiniPopup appWidget = null;
	public boolean dataInitialized = false;

	public Toast toast = null;

	public boolean isAudioFocused = false;

	public PhoneStateReceiver connectivityReceiver = null;

	public ExternalStorageReceiver batteryReceiver = null;

	public BluetoothStateReceiver bluetoothReceiver = null;

	public static final int CALL_NONE = 0;
	public static final int CALL_RINGING = 2;

	public static boolean guideDisplayed;

	public static DrivingMessageHandler pendingListener;

	/**
	 * Any broadcast reaching this receiver tears the screen down through dismissDialog, which also
	 * unregisters it.
	 */
	public BroadcastReceiver killReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			dismissDialog();
		}
	};

	/**
	 * Migrates the old voice-type setting once: old 1 becomes new 2, and any other old value
	 * becomes 0. Removing the old key afterwards keeps later launches from overwriting a value the
	 * user has since changed.
	 */
	public final void migrateVoiceTypeSetting() {
		if (PreferenceManager2.getInstance().contains("keyVoiceType")) {
			int oldVoiceType = PreferenceManager2.getInstance().getInt("keyVoiceType", 0);
			if (oldVoiceType == 0) {
				PreferenceManager2.getInstance().putInt2("keyVoiceTypeNew", 0);
			} else if (oldVoiceType == 1) {
				PreferenceManager2.getInstance().putInt2("keyVoiceTypeNew", 2);
			} else {
				PreferenceManager2.getInstance().putInt2("keyVoiceTypeNew", 0);
			}

			PreferenceManager2.getInstance().remove3("keyVoiceType");
		}
	}

	@Override
	public void startNavigation() {
		setNavigationActive(true);
	}

	public final boolean initMmcAdapter() {

		mmcAdapter = new MmcLogger(getApplicationContext());
		// foreground holds the result of starting logging, and that same value is returned.
		foreground = mmcAdapter.startLogging(null);
		setGuideMode(-1);
		setMmcActive(false);
		mmcAdapter.sendLocationToEngine();
		return (foreground);
	}

	@Override
	public void stopNavigation() {
		if (introLayer != null) {
			// The view is looked up on the calling thread. Only the visibility change is posted to
			// the UI thread.
			final NaviTextView loadingText = (NaviTextView) introLayer.findViewById(R.id.tv_loading);
			this.runOnUiThread(new Runnable() {
				public void run() {
					ViewUtils.setVisibleOrGone(loadingText, true);
				}
			});
		}
	}

	public void initNavigationCore() {
		hideMenu();
		AppPrefs.setLaunchPath(LaunchPath.AUTOtoAIR);
		InaviDataManager.load();
		// The path from InaviDataManager must be non-empty, or the substring below throws. Its
		// last character is always dropped, whatever it is.
		InaviDataKeys.Path pathKey = InaviDataKeys.Path.ETC;
		// path without its trailing separator
		String etcPath = InaviDataManager.getPath(pathKey.getKey()).substring(0,
				InaviDataManager.getPath(pathKey.getKey()).length() - 1);
		crossViewAdapter = new CrossViewCache();
		crossViewAdapter.setBasePath(etcPath);
		vrAdapter = new VideoCache();
		vrAdapter.setBasePath(etcPath);
		migrateVoiceTypeSetting();
		int voiceType = PreferenceManager2.getInstance().getInt("keyVoiceTypeNew", 0);
		VoiceGuideManager.getInstance().initialize(etcPath, voiceType, this);
		// databaseExist starts at -1, so the core is attached both when the database is known to
		// exist and when its state is still unknown. Only 0 skips it.
		if (databaseExist != 0) {
			coreController.attach(mmcAdapter, mapAdapter, crossViewAdapter, vrAdapter, mapController);
			mmcAdapter.setDataRoot(InaviDataManager.getPath(InaviDataKeys.Path.AIR_ROOT.getKey()));
		}

		UserPointManager userPoints = UserPointManager.getInstance();
		boolean hasPrimary = userPoints.hasPrimaryPoint();
		boolean hasSecondary = userPoints.hasSecondaryPoint();
		if (hasPrimary) {
			NUserPoint point = userPoints.getPrimaryPoint();
			if (point != null) {
				mmcAdapter.addUserPoint(point.m_nName, point.m_cType, point.m_nRpX, point.m_nRpY);
			}
		}
		if (hasSecondary) {
			NUserPoint point = userPoints.getSecondaryPoint();
			if (point != null) {
				mmcAdapter.addUserPoint(point.m_nName, point.m_cType, point.m_nRpX, point.m_nRpY);
			}
		}

		String mapVersion = MapDataUtils.getMapVersion(true);
		// A null map version stops initialisation here. The stored version and everything after
		// this point are left untouched.
		if (mapVersion == null) {
			showFileError(DownloadStatus.Code.FileNotFound.getValue(), false);
			return;
		}
		String currentVersion = mapVersion.trim();
		InaviDataKeys.Value versionKey = InaviDataKeys.Value.LAST_MAP_VERSION_STR;
		// A stored value equal to the text "null" counts as no previous version, so the caches are
		// not cleared.
		InaviDataItem lastVersion = InaviDataManager.get(versionKey.getKey());
		// map data changed since the last run: drop cached data
		if (lastVersion != null && !TextUtils.isEmpty(lastVersion.value) && !TextUtils.isEmpty(currentVersion)
				&& lastVersion.value.compareTo("null") != 0 && lastVersion.value.compareTo(currentVersion) != 0) {
			crossViewAdapter.clearCache();
			VoiceGuideManager.getInstance().resetVoiceData();
			MainMessage deleteMessage = new MainMessage();
			deleteMessage.msgType = 2;
			deleteMessage.msgCode = MessageCode.GUIDANCE_MSG_DELETE_PASSED_TOLL_FILE;
			notifyListeners(deleteMessage);
		}
		// The current version is recorded on every run, so the next launch compares against this
		// one.
		InaviDataManager.put(versionKey.getKey(), new InaviDataItem(currentVersion, 0));

		checkBuildUpdated(getResources());
		migrateSettings();
		mapAdapter.setNaviCtrl(new NaviCtrlAdapter(coreController));
		pendingListener = new DrivingMessageHandler(coreController, mmcAdapter, mapAdapter, mapController);

		MainMessage trafficMessage = new MainMessage();
		trafficMessage.msgType = 2;
		trafficMessage.msgCode = MessageCode.GUIDANCE_MSG_PREPARE_TRAFFIC_LIGHT_GUIDANCE;
		notifyListeners(trafficMessage);

		DataBuilder.initialize(mmcAdapter);
		startAutoRerouteTimer(coreController);
		shutdownCore();
		appMode = 1;
		initAudioFocusListener();

		MainMessage volumeMessage = new MainMessage();
		volumeMessage.msgType = 3;
		volumeMessage.msgCode = MessageCode.DP_MSG_UPDATE_VOLUME_BTN;
		notifyListeners(volumeMessage);

		int logMode = AppPrefs.getLogMode();
		LogManager.getInstance().setLogMode(logMode);
		HudConnector.getInstance().bindServices(this);
	}

	public final void emptyHook() {
	}

	/**
	 * Subdirectory names are appended directly, so the app root path must end with a separator.
	 * Returns true whether or not the directories could be created.
	 */
	public final boolean prepareDataDirectories() {
		mapDataPath = getStorageRoot(this);
		dataPath = getAppRootPath(this);
		File rootDir = new File(dataPath);
		if (!rootDir.isDirectory()) {
			rootDir.mkdirs();
		}
		File mapDir = new File(dataPath + "mapdata");
		if (!mapDir.isDirectory()) {
			mapDir.mkdirs();
		}
		File inaviDir = new File(dataPath + "inavidata");
		if (!inaviDir.isDirectory()) {
			inaviDir.mkdirs();
		}
		return true;
	}

	/**
	 * A parser failure is ignored and the unparsed intent is used. Returns false for a null intent
	 * or a missing or negative RUN_TYPE. Otherwise the extras are copied into a type-7 message.
	 */
	public final boolean handleExternalIntent(Intent intent) {
		if (intent == null) {
			return false;
		}
		String action = intent.getAction();

		if (TextUtils.equals(action, "com.lguplus.navi.MAPPYSMART_EXTERNAL_SERVICE")) {
			IntentParser parser = ExternalIntentRouter.resolveActionParser(getApplicationContext(), action);
			if (parser != null) {
				try {
					intent = parser.parse(getApplicationContext(), intent);
				} catch (Exception e) {
				}
			}
		}

		int runType = intent.getIntExtra("RUN_TYPE", -1);
		if (runType < 0) {
			return false;
		}

		MainMessage message = new MainMessage();
		message.msgType = 7;
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			message.extras = new Bundle(bundle);
		}

		return notifyListeners(message);
	}

	@Override
	public boolean isGuidanceActive() {
		MmcLogger mmc = this.mmcAdapter;
		// Reports false when no MMC adapter has been created yet.
		return mmc != null ? mmc.isRecording() : false;
	}

	public final int getDefaultMapLevel() {
		return 12;
	}

	@Override
	public void dismissDialog() {
		// Sets appMode to 3 before any teardown, so code that checks the mode sees the shutdown
		// state during the steps below.
		appMode = 3;
		AIRAdManager.INSTANCE.release();

		AnalyticsLogger.getInstance().flush();
		if (ModuleChecker.isEnabled(ModuleId.GUIDANCE)) {
			Guidance.destroy();
		}
		RouteCache routeCache = new RouteCache(0);
		routeCache.clear();

		float preVolume = AppPrefs.getPrevVolume();
		// The saved volume is restored only while the on-air guide is busy.
		if (OnAirManager.getInstance().guideBusy) {
			AppPrefs.setVolume(preVolume);
		}

		HudConnector.getInstance().unbindServices();

		LocationManager2.getInstance().saveLastGpsPoint();

		// The flag is cleared only when a TelephonyManager is available. Without one, the listener
		// and the flag are left as they are.
		if (isAudioFocused) {
			TelephonyManager tManager = (TelephonyManager)
					getSystemService(Context.TELEPHONY_SERVICE);
			if (tManager != null) {
				tManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
				isAudioFocused = false;
			}
		}

		/***************************************
		 * Remove Broadcast Receiver
		 ****************************************/
		if (connectivityReceiver != null) {
			// Unregister errors are ignored, and the field is nulled in finally, so a repeated
			// call skips this receiver.
			try {
				unregisterReceiver(connectivityReceiver);
			} catch (Exception e) {
			} finally {
				connectivityReceiver = null;
			}
		}
		if (batteryReceiver != null) {
			try {
				unregisterReceiver(batteryReceiver);
			} catch (Exception e) {
			} finally {
				batteryReceiver = null;
			}
		}
		if (bluetoothReceiver != null) {
			try {
				unregisterReceiver(bluetoothReceiver);
			} catch (Exception e) {
			} finally {
				bluetoothReceiver = null;
			}
		}

		if (appWidget != null) {
			appWidget.hide();
		}

		if (toast != null) {
			toast.cancel();
			toast = null;
		}

		// Logging is paused and stopped, and simulation state is released, before the core thread
		// is stopped below.
		if ((mmcAdapter != null) && ModuleChecker.isEnabled(ModuleId.MMC)) {
			mmcAdapter.pauseLogging();
			if (mmcAdapter.isLogging()) {
				mmcAdapter.stopLogging2();
			}
			if (this.coreController != null) {
				if (NaviStatusManager.getInstance().getCurrentStatus() == AppState.SIMUL_DRIVE) {
					if (!mmcAdapter.isSimulating()) {
						mmcAdapter.setSimulating(false);
						releaseMapState();
					}
				}
			}
			mmcAdapter.release();
		}

		if (coreController != null) {
			coreController.stop();
		}

		if ((mapAdapter != null) && ModuleChecker.isEnabled(ModuleId.MAPS)) {
			// The map is destroyed only when it reports error code 0.
			if (mapAdapter.getErrCode() == 0) {
				try {
					mapAdapter.setDestory(true, true);
				} catch (Exception e) {
				}
			}
		}

		if (controlSmr != null) {
			controlSmr.RunStop(true);
		}

		VoiceGuideManager.getInstance().release();
		LocationManager2.getInstance().stopTracking();
		TimerManager.getInstance().cancelAll();
		if (ModuleChecker.isEnabled(ModuleId.USERPOINT)) {
			UserPointManager.getInstance().destroy();
		}

		BitmapCache.getInstance().clearAll();
		SvrBridgeMgr.destroy();

		// Marks this run as having finished normally.
		PreferenceManager2.getInstance().putBoolean2("keyFinishNormally", true);

		ConfigCache.getInstance().clearAll();

		dataInitialized = false;
		ServerSelector.getInstance().ClearSeverSelector();
		ClockState.getInstance().reset();

		if (guideLayer != null) {
			guideLayer.onDestroy();
			guideLayer = null;
		}

		DrivingRC.getInstance().saveDrivingInfo();
		DrivingRC.getInstance().clearRouteCore();
		ArrivalTimeCorrector.getInstance().releaseInstance();
		HudConnector.getInstance().disconnectHud();

		Activity push = ActyPushPopup.getInstance();
		if (push != null) {
			push.finish();
		}
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(killReceiver);
		AppController.getInstance().markDestroyed();
		guideDisplayed = false;
		// The static instance is cleared only near the end, so the steps above can still reach it.
		instance = null;
		final CarContext carCtx = AppController.carContext;
		// The car app is finished only when a car connection is pending, and the flags are reset
		// only in that case.
		if (AppController.carConnectionPending && carCtx != null) {
			carCtx.finishCarApp();
			AppController.resetFlags();
		}
		finish();
	}

	public boolean initMap() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Screen diagonal in inches, from pixels divided by dpi on each axis.
		double diaInch = Math.sqrt(Math.pow(metrics.heightPixels / metrics.ydpi, 2.0) + Math.pow(metrics.widthPixels / metrics.xdpi, 2.0));
		// Font size scales inversely with the diagonal: 6 in gives 320, 5 in gives 384, 12 in
		// gives 160.
		int fontSize = (int) (6.0 / diaInch * 320.0);
		int code = setupMapView(UIActivity.this, fontSize, mapAdapter);
		// A non-zero setup code recreates the map directories, shows the code, and calls
		// resetSearch after 1 second. initMap then returns false.
		if (code != 0) {
			createMapDirs();
			SafeToast.makeText(this, String.format("안정적인 지도 설치를 위해 재실행합니다. (%d)", code), 0).show();
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

				@Override
				public void run() {
					resetSearch();
				}
			}, 1000L);
			return false;
		}


		mapAdapter.resumeMap();
		// Bottom padding is half the screen height minus 24dp. For example, 1920 px at density 3
		// gives 960 - 72 = 888.
		int artc_dy = ((metrics.heightPixels / 2) - UnitUtils.dpToPx(24.0F, getResources()));
		mapAdapter.getMapController().setPaddingBottom(artc_dy, 0);

		int baseAngle = getBottomOffset();
		ConfigCache.getInstance().put(228, baseAngle);

		// In view mode 1 the maximum view angle is 0. Otherwise it is the bottom offset also
		// stored under config key 228.
		if (AppPrefs.getViewMode() == 1) {
			mapAdapter.getMapController().setMaxViewAngle(0);
		} else {
			mapAdapter.getMapController().setMaxViewAngle(baseAngle);
		}

		// Level 12 matches getDefaultMapLevel.
		ConfigCache.getInstance().put(249, 12);
		mapAdapter.getMapController().setMapLevel(12, 800);

		boolean ctt = PreferenceManager2.getInstance().getBoolean("keySideMenuTraffic", false);
		if (mapAdapter.getMapController() != null) {
			mapAdapter.getMapController().visibleCTT(ctt);
		}
		return true;
	}

	public final void applyServiceResult(int resultCode) {
		// A negative result or no cached config ends startup without applying anything.
		if (resultCode < 0) {
			finishStartup();
			return;
		}

		ServiceGateConfig config = ServiceGateCache.getInstance().getData();

		if (config == null) {
			finishStartup();
			return;
		}

		AnalyticsLogger.getInstance().sendPending();

		// Each push flag is written only when the server sent it. "1", in any letter case, means
		// enabled.
		if (config.getPushStatus() != null) {
			boolean pushEnabled = config.getPushStatus().equalsIgnoreCase("1");
			PreferenceManager2.getInstance().putBoolean2("keyNaviPush", pushEnabled);
		}

		if (config.getCashPushStatus() != null) {
			boolean cashPushEnabled = config.getCashPushStatus().equalsIgnoreCase("1");
			PreferenceManager2.getInstance().putBoolean2("keyCashPush", cashPushEnabled);
		}

		if (resultCode == 0) {
			// When the verify dialog is shown, the rest of the success path is skipped.
			if (showVerifyDialog()) {
				return;
			}

			ArrayList<ResAdUnitID> adUnits = config.getAdUnitList();
			if (adUnits != null) {
				AIRAdManager.INSTANCE.initialize(getApplicationContext(), adUnits);
			}

			boolean skpOpen = config.getSkpOpen();
			PreferenceManager2.getInstance().putBoolean2("keySkpOpen", skpOpen);
			if (skpOpen) {
				startSkpService();
			}

			InaviMapSdk.getInstance(this).setAppKey(config.getInaviAuthKey());

			RemoteManager.getInstance().setHost(this);
			RemoteManager.getInstance().init();
			RemoteManager.getInstance().setListener(new RemoteManager.SurveyListener() {
				@Override
				public void onSurveyReady() {
					UIActivity.updateQuizState(UIActivity.this, false, true);
				}

				@Override
				public void onClose() {
					UIActivity.updateQuizState(UIActivity.this, false, false);
				}
			});

			mainLayer.setMainLayerFlags(config.isShowLuckyBox(), true);
			uiHandler.sendEmptyMessage(MSG_STATE_22);

			boolean locked = isLoading();
			mapController.setLockedOrientation(locked);

			String blackBox = config.getBb_flag();
			// A missing flag is treated as "0". This path can only turn the black-box menu setting
			// off, never on.
			if (TextUtils.isEmpty(blackBox)) {
				blackBox = "0";
			}

			if (!blackBox.equalsIgnoreCase("1")) {
				PreferenceManager2.getInstance().putBoolean2("keySideMenuBlackBox", false);
			}

			uiHandler.sendEmptyMessage(33);
			return;
		}

		// Code 901 offers a restart dialog. Any other code shows the message with the code
		// appended, in a dialog that cannot be cancelled and whose confirm button closes the app.
		if (resultCode == 901) {
			new ActionDialog(this).setContents(config.getResultMessage()).setConfirmText("재시작")
					.setConfirmListener(view -> onLogoutClick(view)).show();
		} else {
			ActionDialog dialog = new ActionDialog(this).setContents(config.getResultMessage() + "(" + resultCode + ")");
			dialog.cancelable = false;
			dialog.setConfirmListener(view -> dismissDialog()).show();
		}
	}

	@Override
	public void refreshUi() {
		final View progressArea = findViewById(R.id.progressArea);
		// Does nothing unless both the progress area and its detail view exist.
		if (progressArea == null) {
			return;
		}
		final View progDetail = progressArea.findViewById(R.id.progDetail);
		if (progDetail == null) {
			return;
		}

		// swallows clicks on the progress area
		progressArea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		this.runOnUiThread(new Runnable() {
			public void run() {
				ViewUtils.setVisibleOrGone(progressArea, true);
				ViewUtils.setVisibleOrGone(progDetail, true);
			}
		});
	}

	public final boolean isPaused() {
		return isPaused;
	}

	public final void disposeMainLayer() {
		if (mainLayer != null) {
			mainLayer.refreshRecyclerView();
		}
	}
}

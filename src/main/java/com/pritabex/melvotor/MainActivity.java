/*
 * Base Activity for the app's screens. It applies fade transitions, keeps the screen on, recycles
 * views on destroy, handles the volume keys with a custom dialog and follows a stored rotation
 * preference. onCreate registers an observer for the auto-rotate setting and two local broadcast
 * receivers, and onDestroy removes them. A connectivity and Wi-Fi receiver is registered in
 * onResume and dropped in onPause, with m_bRegistered guarding both directions. It also saves home
 * and often-visited points, pins home-screen shortcuts, and passes child screens' results back to
 * its own caller under result code 203.
 */
package com.pritabex.melvotor;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.melvotor.FBLog.FBLogMgr;
import com.melvotor.activities.route.TWRouteKey;
import com.melvotor.activities.search.view.IMainData;
import com.melvotor.adapter.route.PointType;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.route.TWRouteCoreUtil;
import com.melvotor.adapter.routepoint.RPointInfo;
import com.melvotor.adapter.userpoints.UserPointAdapter;
import com.melvotor.appwidget.WidgetPrefManager;
import com.melvotor.databuilder.userpoints.UserPointEditor;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.activity.ShortcutDummyActivity;
import com.tw.cynebex.NUserPoint;

import tws.air.component.CustomVolumeDlg;

import unnamed.RotationObserver;
import unnamed.RestartReceiver;
import unnamed.ClearActivityReceiver;
import unnamed.MainHandlerCallback;
import unnamed.ShowWaitDlgRunnable;
import unnamed.DismissWaitDlgRunnable;
import unnamed.UpdateUserPointCallback;
import unnamed.InsertUserPointCallback;

public class MainActivity extends Activity {
	/**
	 * Chooses the transition used in onCreate and finish: true uses the fade pair, false passes 0,
	 * 0 for no animation.
	 */
	protected boolean m_bFadeAni = true;
	protected NetworkChangeReceiver m_receiverNetwork = null;
	/**
	 * True while m_receiverNetwork is registered, so it is never registered twice and
	 * unregisterNetworkReceiver skips receivers that are not registered.
	 */
	protected boolean m_bRegistered = false;
	private boolean m_bSettingFlag = false;
	/**
	 * When false, onResume and allowRegisterNetworkReceiver skip registering the network receiver;
	 * clearing it does not unregister a receiver that is already registered.
	 */
	private boolean m_bAllowNetworkReceiver = true;
	/**
	 * Created in onCreate with MainHandlerCallback and handed to the network receiver; it stays
	 * null if onCreate takes the saved-state path.
	 */
	private Handler m_handler;


	/**
	 * Built by adjustVolume when no dialog is showing; onDestroy cancels its timer and dismisses
	 * it.
	 */
	private CustomVolumeDlg m_volumeDlg = null;
	private ContentObserver m_rotationObserver = new RotationObserver(this, new Handler());
	private BroadcastReceiver m_restartReceiver = new RestartReceiver(this);
	private BroadcastReceiver m_clearActivityReceiver = new ClearActivityReceiver(this);


	/**
	 * Static accessors that take the instance explicitly; setSettingFlag returns the value it has
	 * just stored.
	 */
	public static boolean getSettingFlag(MainActivity activity) {
		return activity.m_bSettingFlag;
	}

	public static boolean setSettingFlag(MainActivity activity, boolean flag) {
		activity.m_bSettingFlag = flag;

		return activity.m_bSettingFlag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// With no AppController instance, the activity finishes and kills its own process,
		// returning before super.onCreate runs.
		if (AppController.getInstance() == null) {

			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			return;
		}

		// Every screen except UIActivity tells UIActivity through SendNaviMessage that a new
		// activity has opened.
		if(((Activity) this) instanceof UIActivity == false) {
			MainMessage msg = new MainMessage();
			msg.setMsgType(6);
			msg.setMsgType(MainMessageType.MAIN_MSG_NEW_ACTIVITY );
			UIActivity.SendNaviMessage(msg);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			if (null != window)
				window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		
		// Sets this screen's entrance animation, either the fade pair or 0, 0 for none.
		if (m_bFadeAni)
			this.overridePendingTransition(R.anim.t_fade_in, R.anim.t_fade_out);
		else
			this.overridePendingTransition(0, 0);

		super.onCreate(savedInstanceState);
		
		// A non-null saved state means the system is recreating this activity. UIActivity is told
		// the app restarted, and the handler, network receiver, observer and local receivers are
		// not set up.
		if (savedInstanceState != null) {
			final MainMessage msg = new MainMessage();
			msg.setMsgType(6);
			msg.setMsgType(MainMessageType.MAIN_MSG_APP_RESTART );
			UIActivity.SendNaviMessage(msg);

			return;
		}

		Create(this);
		
		// The handler dispatches through MainHandlerCallback and is given to the network receiver
		// before onResume registers that receiver.
		m_handler = new Handler(new MainHandlerCallback(this));

		m_receiverNetwork = new NetworkChangeReceiver();
		m_receiverNetwork.setHandler(m_handler);
		
		// Watches the system auto-rotate setting, the same value setRotateMode reads when the
		// preference is 3.
		this.getContentResolver().registerContentObserver(
				Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
				true, m_rotationObserver);

		// Local broadcasts reach only receivers in this process; onDestroy removes both.
		LocalBroadcastManager.getInstance(this).registerReceiver(m_restartReceiver, new IntentFilter("com.pritabex.melvotor.restart"));
		LocalBroadcastManager.getInstance(this).registerReceiver(m_clearActivityReceiver, new IntentFilter("com.pritabex.melvotor.action.clear_activity"));
	}
	
	@Override
	public void finish() {

		super.finish();
		
		// UIActivity keeps the platform's exit animation; other screens repeat the fade choice
		// from onCreate.
		if(((Activity) this) instanceof UIActivity)
			return;

		if (m_bFadeAni)
			this.overridePendingTransition(R.anim.t_fade_in, R.anim.t_fade_out);
		else
			this.overridePendingTransition(0, 0);
	}
	
	@Override
	protected void onDestroy() {
		// The dialog's timer is cancelled, and a showing dialog is dismissed, before the activity
		// is destroyed.
		if (m_volumeDlg != null)
        {
			m_volumeDlg.cancelTimer();
            if ( m_volumeDlg.isShowing() )
            	m_volumeDlg.dismiss();
        }

		super.onDestroy();
		
		// Destroy recycles the view tree after super.onDestroy and calls finish if the activity is
		// not already finishing.
		Destroy(this);
		
		unregisterNetworkReceiver();
		// A failure while removing the local receivers is logged, and the rotation observer is
		// still unregistered afterwards.
		try {

			LocalBroadcastManager.getInstance(this).unregisterReceiver(m_restartReceiver);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(m_clearActivityReceiver);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}

		this.getContentResolver().unregisterContentObserver(m_rotationObserver);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Each start logs the screen, then Start adds the keep-screen-on and turn-screen-on window
		// flags.
		FBLogMgr.getInst().screenLog(this);
		Start(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		Stop(this);
	}

	@Override
	protected void onPause() {
		
		super.onPause();
		Pause(this);

		// The network receiver lives only between onResume and onPause, so connectivity changes
		// are not delivered while this screen is in the background.
		unregisterNetworkReceiver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Resume(this);

		// Registers for connectivity and Wi-Fi state changes only when allowed and not already
		// registered; allowRegisterNetworkReceiver repeats the same block.
		if (m_bAllowNetworkReceiver && !m_bRegistered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

			registerReceiver(m_receiverNetwork, filter);

			m_bRegistered = true;
		}
		
		// Rotation is applied again on each resume, so a preference changed on another screen
		// takes effect when the user returns here.
		setRotateMode();
	}

	public void setStatusBarColor(int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window =  getWindow();
			if(null == window)
				return;

			window.setStatusBarColor(color);
		}
	}

	/**
	 * Does nothing when the layout lacks progressBarLayout or its wait_spin child. The view change
	 * runs through runOnUiThread, so any thread may call this; dismissWaitDlg works the same way.
	 */
	public void showWaitDlg() {

		final View viewWait = findViewById(R.id.progressBarLayout);
		if(viewWait ==  null)
			return;

		final View viewSpin = viewWait.findViewById(R.id.wait_spin);
		if(viewSpin == null)
			return;

		runOnUiThread(new ShowWaitDlgRunnable(this, viewWait, viewSpin));
	}

	public void dismissWaitDlg() {

		final View viewWait = findViewById(R.id.progressBarLayout);
		if(viewWait ==  null)
			return;

		final View viewSpin = viewWait.findViewById(R.id.wait_spin);
		if(viewSpin == null)
			return;

		runOnUiThread(new DismissWaitDlgRunnable(this, viewWait, viewSpin));
	}

	/**
	 * Builds an NUserPoint from the bundle and saves it as home (request_type 305, type 10) or as
	 * the often-visited point (any other value, type 20). When a stored point of that type exists,
	 * its ID, key and name are copied in so the editor updates it. The mode, type, destination
	 * name and bExecutePoint go to the update or insert callback.
	 */
	public void setHomeOften(int request_type, Bundle bundle, boolean bExecutePoint, int mode) {
		int nType;
		boolean bExist = false;
		NUserPoint tPoint = null;

		NUserPoint Point = new NUserPoint();
		String destName = bundle.getString("NAME");
		Point.m_nJibunAddress = bundle.getString("ADDRESS_JIBUN");  // 구주소 set //
		Point.m_nRoadAddress = bundle.getString("ADDRESS_ROAD");  // 도로명주소 set //

		// Missing numeric extras default to 0.
		Point.m_nParentPOIID = bundle.getInt("PPID", 0);
		Point.m_nChildPOIID = bundle.getInt("PPID", 0);

		Point.m_nDpX = bundle.getInt("DP_X", 0);
		Point.m_nDpY = bundle.getInt("DP_Y", 0);
		Point.m_nRpX = bundle.getInt("RP_X", 0);
		Point.m_nRpY = bundle.getInt("RP_Y", 0);

		// Starts with the single label 0; an existing home's label list replaces it, while the
		// often-visited point keeps it.
		int[] labels = {0};
		Point.m_nLabelIDList = labels;
		// 305: home, otherwise often-visited place
		if (request_type == 305){
			// Mode 1 names the point after the destination and also skips the wait dialog below;
			// other modes use a fixed label.
			if(mode == 1)
			{
				Point.setName(destName);
			}
			else
			{
				Point.setName("집");
			}

			Point.m_cType = 10;
			tPoint = UserPointAdapter.getInstance().getHome();
			if (tPoint != null) {
				Point.m_nID = tPoint.m_nID;
				Point.m_nKey = tPoint.m_nKey;

				// An existing home keeps its stored name, which overrides the name chosen above.
				Point.setName(tPoint.getName());
				Point.m_nLabelIDList = tPoint.m_nLabelIDList;

			}
			nType = 10;
			bExist = UserPointAdapter.getInstance().IsExistHome();

		}
		else {
			if(mode == 1)
			{
				Point.setName(destName);
			}
			else
			{
				Point.setName("자주가는곳");
			}
			Point.m_cType = 20;
			tPoint = UserPointAdapter.getInstance().getOften();

			if (tPoint != null) {
				Point.m_nID = tPoint.m_nID;
				Point.m_nKey = tPoint.m_nKey;

				Point.setName(tPoint.getName());
			}
			nType = 20;
			bExist = UserPointAdapter.getInstance().IsExistOften();
		}
		// Update or insert is decided by IsExistHome or IsExistOften, not by whether tPoint was
		// found.
		if(bExist) {

			if(mode != 1)
				showWaitDlg();

			// update //
			new UserPointEditor().update(nType, tPoint, Point, new UpdateUserPointCallback(this, mode, nType, destName, bExecutePoint));

		} else {

			if(mode != 1)
				showWaitDlg();
			// insert //
			new UserPointEditor().insert(nType, Point, new InsertUserPointCallback(this, mode, nType, destName, bExecutePoint));
		}

	}

	/**
	 * Builds a launcher shortcut that opens ShortcutDummyActivity with RUN_TYPE 1001, POINT_TYPE
	 * 3002, the destination name and its coordinates as strings. A new 64-character random ID
	 * makes each call a separate pinned shortcut. The launcher's confirmation arrives as a
	 * broadcast with the create_shortcut action.
	 */
	public void createNewShortcut(Context context, String dest_name, String shortcutName, int x, int y) {

		Intent intent = new Intent();
		// NEW_TASK together with CLEAR_TASK starts the shortcut target in a fresh task, clearing
		// any existing task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.setClass(context, ShortcutDummyActivity.class);
		intent.setAction(Intent.ACTION_VIEW);
		intent.putExtra("RUN_TYPE", 1001);
		intent.putExtra("POI_DEST_NAME", dest_name);
		intent.putExtra("POINT_TYPE", 3002);
		intent.putExtra("POINT_DEST_X", String.valueOf(x));
		intent.putExtra("POINT_DEST_Y", String.valueOf(y));
		intent.putExtra(TWRouteKey.KEY_SAVE_RECENT_POINT, true );

		String uniId = air_util.generateRandomString(64);
		ShortcutInfoCompat pinShortcutInfo =
				new ShortcutInfoCompat.Builder(context, uniId)
						.setIcon(IconCompat.createWithResource(context, R.drawable.ic_shortcuts_home))
						.setShortLabel(shortcutName)
						.setIntent(intent)
						.build();
		// Argument or state exceptions from the shortcut calls are logged, and the pin request is
		// dropped.
		try {
			Intent pinnedShortcutCallbackIntent = ShortcutManagerCompat.createShortcutResultIntent(context, pinShortcutInfo);
			pinnedShortcutCallbackIntent.setAction( "com.pritabex.melvotor.action.create_shortcut" );

			ShortcutManagerCompat.requestPinShortcut(context, pinShortcutInfo, PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, 0).getIntentSender());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result codes 201 and 202 return at once, without reaching super.onActivityResult.
		if(resultCode == 202 || resultCode == 201 )
			return;

		// Only these six request codes pass a child's result on. The request_type extra, 300 when
		// absent, selects the rule. For 305 and 306, only result 203 is passed on and the screen
		// finishes. For 308 to 310, 203 is required, but only 308 passes it on and finishes. Types
		// 301 to 304 and 340 to 346 pass on any result. For example, 309 with result 203 falls
		// through to super without finishing.
		if(requestCode == 103 ||
		   requestCode == 111 ||
		   requestCode == 104 ||
		   requestCode == 112 ||
		   requestCode == 114 ||
		   requestCode == 127 ) {
			if(data != null)
			{
				final int request_type = data.getIntExtra("request_type", 300 );
				if(request_type == 305 || request_type == 306) {
					if(resultCode!= 203)
						return;

					setResult(resultCode, data);
					finish();
					return;
				} else if(request_type == 308 || request_type == 309 || request_type == 310 ) {
					if(resultCode!= 203)
						return;

					if(request_type == 308) {
						setResult(resultCode, data);
						finish();
					}
				} else if(request_type == 301 ||
						  request_type == 303 ||
						  request_type == 304 ||
						  request_type == 302 ||
						  request_type == 342 ||
						  request_type == 343 ||
						  request_type == 344 ||
						  request_type == 345 ||
						  request_type == 346 ||
						  request_type == 341 ||
						  request_type == 340){
					setResult(resultCode, data);
					finish();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each listed path_type is passed unchanged to launchRouteActivity; any other value launches
	 * nothing.
	 */
	protected void showRouteDialog(IMainData poi, boolean bExcuteRoute, String dest_name, boolean bNavi, int path_type) {
		switch (path_type) {
			case 321:
				TWRouteCoreUtil.launchRouteActivity(this, 321, poi, bExcuteRoute);
				break;
			case 322:
				TWRouteCoreUtil.launchRouteActivity(this, 322, poi, bExcuteRoute);
				break;
			case 323:
				TWRouteCoreUtil.launchRouteActivity(this, 323, poi, bExcuteRoute);
				break;
			case 324:
				TWRouteCoreUtil.launchRouteActivity(this, 324, poi, bExcuteRoute);
				break;
			case 330:
				TWRouteCoreUtil.launchRouteActivity(this, 330, poi, bExcuteRoute);
				break;
			case 331:
				TWRouteCoreUtil.launchRouteActivity(this, 331, poi, bExcuteRoute);
				break;
			case 334:
				TWRouteCoreUtil.launchRouteActivity(this, 334, poi, bExcuteRoute);
				break;
			case 337:
				TWRouteCoreUtil.launchRouteActivity(this, 337, poi, bExcuteRoute);
				break;
		}
	}
	
	/**
	 * Returns the POI as an RPoint under result code 203, the code onActivityResult requires for
	 * request types 305 to 310, then finishes.
	 */
	protected void goRouteSetting(IMainData poi, int request_type) {
		RPoint rPoint = RouteCoreUtil2.createRPointFromPoi(poi, PointType.UNKNOWN);

		Intent intent = new Intent ();
		intent.putExtra("request_type", request_type);
		intent.putExtra("poi", (Parcelable) rPoint );
		setResult(203 , intent);
		finish();
	}

	/**
	 * Home and often-visited points are read as JSON from widget preferences. The method returns
	 * false when the route point matches either one, so favourites are kept out of recents.
	 */
	protected boolean isSaveRecent(RPointInfo rPoint) {
		String homeDataJson = WidgetPrefManager.getInstance().getString("keyHomeDataJson", "");
		String oftenDataJson = WidgetPrefManager.getInstance().getString("keyOftenDataJson", "");

		Gson gson = new Gson();
		NUserPoint home = gson.fromJson(homeDataJson, NUserPoint.class);
		NUserPoint often = gson.fromJson(oftenDataJson, NUserPoint.class);

		boolean bIsHome = isFavoritePoint(rPoint, home);
		boolean bIsOften = isFavoritePoint(rPoint, often);

		return !(bIsHome || bIsOften);
	}

	/**
	 * A match needs equal names (TextUtils.equals, so two nulls match), exact RP and DP Y values,
	 * and RP and DP X values each within 5. For example, a favourite RpX of 1000 matches 1004
	 * (difference 4) but not 1006 (difference 6). toY holds each X difference in turn.
	 */
	protected boolean isFavoritePoint(RPointInfo rPoint, NUserPoint favoritePoint) {
		if (favoritePoint == null)
			return false;

		if (rPoint == null)
			return false;

		String name = rPoint.GetRpName();
		if(!TextUtils.equals(favoritePoint.getName(),name))
			return false;

		int toY = favoritePoint.getRpY();
		if(toY != rPoint.GetRpRegY())
			return false;
		toY = favoritePoint.getDpY();

		if(toY != rPoint.GetDpY())
			return false;
		toY = favoritePoint.getRpX();
		toY = Math.abs(toY - rPoint.GetRpRegX());
		if(toY > 5)
			return false;

		toY = favoritePoint.getDpX();
		toY = Math.abs(toY - rPoint.GetDpX());
		if(toY > 5)
			return false;

		return true;
	}

	/**
	 * Reads keyRotateMode, default 0. Values other than 3 go to setOrientationMode, so 0 means
	 * free sensor rotation. Mode 3 follows the system auto-rotate switch: sensor rotation when it
	 * is 1, sensor portrait otherwise.
	 */
	public void setRotateMode() {
		try {
			int rotateMode = PrefManager.getInstance().getInteger("keyRotateMode", 0);
			// 3: follow the system auto-rotate setting
			if (rotateMode != 3) {
				setOrientationMode(rotateMode);
			} else {
				if(Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				} else {
					setOrientationMode(1);
				}
			}
		} catch (Settings.SettingNotFoundException e) {
			// Reached when the auto-rotate setting cannot be read; the requested orientation then
			// stays as it was.
			e.printStackTrace();
		}
	}

	// 1: portrait, 2: landscape, otherwise sensor
	private void setOrientationMode(int settingMode) {
		if(settingMode == 2) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else if(settingMode == 1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			break;
		}
		
		switch (newConfig.keyboardHidden) {
		case Configuration.HARDKEYBOARDHIDDEN_NO:
			break;
		}
	}

	/**
	 * True registers the receiver at once if needed. False only stops later registrations and
	 * leaves any current registration until onPause.
	 */
	public void allowRegisterNetworkReceiver(boolean bAllow) {
		m_bAllowNetworkReceiver = bAllow;

		if (m_bAllowNetworkReceiver && !m_bRegistered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

			registerReceiver(m_receiverNetwork, filter);

			m_bRegistered = true;
		}
	}

	protected static void Create(Activity activity) {
	}

	/**
	 * TURN_SCREEN_ON wakes the display when this window shows, and KEEP_SCREEN_ON stops it dimming
	 * while the window is visible.
	 */
	protected static void Start(Activity activity) {
		Window window = activity.getWindow();
		if (null == window)
			return;

		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
	}

	protected static void Stop(Activity activity) {

	}

	protected static void Resume(Activity activity) {
	}

	protected static void Pause(Activity activity) {
	}

	/**
	 * Needs the window's decor view, so it runs from onDestroy while the window still exists.
	 */
	protected static void Destroy(Activity activity) {
		View view = activity.getWindow().getDecorView();
		RecycleUtils.recursiveRecycle(view);
		if (!activity.isFinishing())
			activity.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) { // 볼륨 조절
				adjustVolume(-1);
				return true;
			}else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				adjustVolume(1);
				return true;
			}
		} catch(Exception e) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	private void adjustVolume(int volumeMode) {

		// -1 and 1 are AudioManager.ADJUST_LOWER and ADJUST_RAISE. Flags 0 show no system volume
		// panel, so CustomVolumeDlg stands in and is created again only when none is showing.
		AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, volumeMode, 0);

		if( m_volumeDlg == null || !m_volumeDlg.isShowing() ) {
			m_volumeDlg = new CustomVolumeDlg(this);
			m_volumeDlg.show();
		}
	}
	/**
	 * The flag is cleared even when unregistering throws, so the next onResume registers again.
	 */
	private void unregisterNetworkReceiver() {
		if (!m_bRegistered)
			return;

		try {
			unregisterReceiver(m_receiverNetwork);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		}

		m_bRegistered = false;
	}
}

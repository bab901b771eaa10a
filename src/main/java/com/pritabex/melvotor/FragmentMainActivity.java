/*
 * Base activity that the app's screens extend. It ties each lifecycle step to shared setup and
 * teardown, keeps the screen on, applies the user's rotation preference, and sends the volume keys
 * to the music stream with an on-screen volume dialog. On a fresh start, onCreate registers a
 * rotation-setting observer and two local broadcast receivers, and onDestroy unregisters them. The
 * network receiver is registered in onResume and dropped in onPause, and m_bRegistered records
 * which of those two states it is in. Subclasses use the helpers to launch route screens, return a
 * chosen point, pin home-screen shortcuts, and save the home or frequent place through
 * UserPointEditor.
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
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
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
import com.melvotor.adapter.userpoints.UserPointAdapter;
import com.melvotor.appwidget.WidgetPrefManager;
import com.melvotor.databuilder.userpoints.UserPointEditor;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.activity.ShortcutDummyActivity;
import com.tw.cynebex.NUserPoint;

import tws.air.component.CustomVolumeDlg;

import unnamed.RotationSettingObserver;
import unnamed.RestartReceiver;
import unnamed.ClearActivityReceiver;
import unnamed.MessageCallback;
import unnamed.ShowWaitDlgRunnable;
import unnamed.DismissWaitDlgRunnable;
import unnamed.UpdatePointCallback;
import unnamed.InsertPointCallback;

public class FragmentMainActivity extends FragmentActivity {

    /**
     * Chooses the transition for both opening (in onCreate) and closing (in finish): true plays
     * the fade animation pair, and false passes 0, 0 to disable the transition. The value must be
     * set before onCreate reads it.
     */
    protected boolean m_bFadeAni = true;

    protected NetworkChangeReceiver m_receiverNetwork;
    /**
     * True only while m_receiverNetwork is registered with the system. onResume checks it to avoid
     * registering twice, and unregisterNetworkReceiver clears it, so the second of two unregister
     * calls does nothing.
     */
    protected boolean m_bRegistered = false;
    /**
     * Created only on a fresh start in onCreate. Its messages go to MessageCallback, and it is
     * handed to the network receiver.
     */
    private Handler handler;

    /**
     * Read and written only through the two static accessors below; no other code in this class
     * touches it.
     */
    private boolean busy = false;
   
    public static boolean isBusy(FragmentMainActivity activity) {
        return activity.busy;
    }

    /**
     * Returns the value just assigned, so a call can also serve as a condition.
     */
    public static boolean setBusy(FragmentMainActivity activity, boolean busy) {
        return activity.busy = busy;
    }

    public void onCreate(Bundle savedInstanceState) {
        // If the application controller does not exist, the activity finishes and the process is
        // killed, and the return keeps the rest of onCreate from running.
        if (AppController.getInstance() == null) {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        // Announces the new activity on the navigation message channel before any window or view
        // setup.
        MainMessage nmsg = new MainMessage();
        nmsg.setMsgType(6);
        nmsg.setMsgType(MainMessageType.MAIN_MSG_NEW_ACTIVITY);
        UIActivity.SendNaviMessage(nmsg);

        // The hardware-acceleration flag is added only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        }

        setStatusBarColor(ContextCompat.getColor(this, 2131099895));

        // The opening transition is chosen from m_bFadeAni before super.onCreate runs.
        if (m_bFadeAni) {
            this.overridePendingTransition(R.anim.anim_7f01000c, R.anim.anim_7f01000d);
        } else {
            this.overridePendingTransition(0, 0);
        }

        super.onCreate(savedInstanceState);

        // A non-null saved state means the system is recreating this activity. Instead of
        // rebuilding, only a restart message is sent, so the handler, the network receiver, the
        // rotation observer and both local receivers are not set up in that case.
        if (savedInstanceState != null) {
            MainMessage msg = new MainMessage();
            msg.setMsgType(6);
            msg.setMsgType(MainMessageType.MAIN_MSG_APP_RESTART);
            UIActivity.SendNaviMessage(msg);
        } else {
            Create(this);
            // The handler is built before the network receiver because setHandler needs it.
            handler = new Handler(new MessageCallback(this));
            m_receiverNetwork = new NetworkChangeReceiver();
            m_receiverNetwork.setHandler(handler);

            // Watches the system auto-rotate setting, including descendant URIs, so the rotation
            // mode can follow changes made while this screen exists; onDestroy removes it.
            getContentResolver().registerContentObserver(
                    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                    true,
                    rotationObserver);

            // Registered through LocalBroadcastManager, so only broadcasts sent inside this app
            // through the same manager reach these receivers.
            LocalBroadcastManager.getInstance(this).registerReceiver(restartReceiver,
                    new IntentFilter("com.pritabex.melvotor.restart"));

            LocalBroadcastManager.getInstance(this).registerReceiver(clearActivityReceiver, new IntentFilter("com.pritabex.melvotor.action.clear_activity"));
        }
    }

    /**
     * Applying the transition after super.finish() gives the closing animation the same choice
     * between fade and none that onCreate made for opening.
     */
    public void finish() {
        super.finish();

        if (m_bFadeAni) {
            this.overridePendingTransition(R.anim.anim_7f01000c, R.anim.anim_7f01000d);
        } else {
            this.overridePendingTransition(0, 0);
        }
    }

    public void onDestroy() {
        // The volume dialog's timer is cancelled, and the dialog dismissed if visible, before the
        // window is torn down.
        if (volumeDlg != null) {
            volumeDlg.cancelTimer();
            if (volumeDlg.isShowing()) {
                volumeDlg.dismiss();
            }
        }
        super.onDestroy();
        // Recycles the view tree and finishes the activity if the system destroyed it without
        // finish having been called.
        Destroy(this);
        // Does nothing if onPause has already unregistered the network receiver.
        unregisterNetworkReceiver();

        // Any exception from unregistering the local receivers is printed, and teardown still goes
        // on to remove the rotation observer.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(restartReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(clearActivityReceiver);
        } catch (IllegalArgumentException illegalE) {
            illegalE.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        getContentResolver().unregisterContentObserver(rotationObserver);
    }

    /**
     * Each listed run type (321–324, 330, 331, 334, 337) is passed unchanged to
     * launchRouteActivity with the item and the isDMB flag. Any other value launches nothing; 325,
     * for example, simply returns.
     */
    protected void showRouteDialog(IMainData item, boolean isDMB, String rp_uuId, boolean isLabel, int runType) {
        switch (runType) {
            case 321:
                TWRouteCoreUtil.launchRouteActivity(this, 321, item, isDMB);
                break;
            case 322:
                TWRouteCoreUtil.launchRouteActivity(this, 322, item, isDMB);
                break;
            case 323:
                TWRouteCoreUtil.launchRouteActivity(this, 323, item, isDMB);
                break;
            case 324:
                TWRouteCoreUtil.launchRouteActivity(this, 324, item, isDMB);
                break;
            case 330:
                TWRouteCoreUtil.launchRouteActivity(this, 330, item, isDMB);
                break;
            case 331:
                TWRouteCoreUtil.launchRouteActivity(this, 331, item, isDMB);
                break;
            case 334:
                TWRouteCoreUtil.launchRouteActivity(this, 334, item, isDMB);
                break;
            case 337:
                TWRouteCoreUtil.launchRouteActivity(this, 337, item, isDMB);
                break;
        }
    }

    /**
     * Hands the chosen point back to the caller with result 203, typed as PointType.UNKNOWN, and
     * closes this screen.
     */
    protected void goRouteSetting(IMainData item, int poiSetType) {
        Intent data = new Intent();
        data.putExtra("request_type", poiSetType);
        // The point is turned into an RPoint tagged UNKNOWN, and the cast picks the Parcelable
        // overload of putExtra.
        data.putExtra("poi", (Parcelable) RouteCoreUtil2.createRPointFromPoi(item, PointType.UNKNOWN));
        setResult(203, data);
        finish();
    }

    /**
     * Returns false when the point matches the saved home or frequent place, so those places stay
     * out of recent history, and true otherwise. Both places are parsed with Gson from JSON kept
     * in the widget preferences, and a null parse result counts as no match. Example: matching
     * home gives isHome true, so isSave is false.
     */
    public boolean isSaveRecent(RPoint rPoint) {
        String strVal = WidgetPrefManager.getInstance().getString("keyHomeDataJson", "");
        String strVal2 = WidgetPrefManager.getInstance().getString("keyOftenDataJson", "");

        Gson gson = new Gson();
        NUserPoint home = gson.fromJson(strVal, NUserPoint.class);
        NUserPoint often = gson.fromJson(strVal2, NUserPoint.class);

        boolean isHome = isFavoritePoint(rPoint, home);
        boolean isOften = isFavoritePoint(rPoint, often);
        boolean isSave = !(isHome || isOften);

        return isSave;
    }

    /**
     * The names must be equal (TextUtils.equals, so two nulls match) and both Y coordinates must
     * match exactly, while each X coordinate may differ by up to 5. Example: stored RpX 1000
     * matches 1004 and 995 but not 1006.
     */
    protected boolean isFavoritePoint(RPoint rPoint, NUserPoint userPoint) {
        if (userPoint == null) {
            return false;
        }

        if (rPoint == null) {
            return false;
        }
        String poiName = rPoint.getName();

        if (!TextUtils.equals(userPoint.getName(), poiName)) {
            return false;
        }

        if (userPoint.getRpY() != rPoint.getRegSrchRpY()) {
            return false;
        }

        if (userPoint.getDpY() != rPoint.getRegSrchDpY()) {
            return false;
        }

        if (Math.abs(userPoint.getRpX() - rPoint.getRegSrchRpX()) > 5) {
            return false;
        }

        if (Math.abs(userPoint.getDpX() - rPoint.getRegSrchDpX()) > 5) {
            return false;
        }

        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs this screen to the analytics manager each time it becomes visible.
        FBLogMgr.getInst().screenLog(this);
        // Adds the keep-screen-on and turn-screen-on flags every time the screen starts.
        Start(this);
    }

    public void onStop() {
        super.onStop();
        Stop(this);
    }

    public void onPause() {
        super.onPause();
        Pause(this);
        // The network receiver is active only while this screen is in the foreground.
        unregisterNetworkReceiver();
    }

    public void onResume() {
        super.onResume();
        Resume(this);

        // The guard keeps the same receiver from being registered twice if onResume runs again
        // without an onPause in between.
        if (!m_bRegistered) {
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentfilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            registerReceiver(m_receiverNetwork, intentfilter);
            m_bRegistered = true;
        }
        // Reapplied on every resume, so a rotation setting changed on another screen takes effect
        // here.
        setRotateMode();
    }

    /**
     * Static, so a subclass can hide it but not override it; the calls in this class always reach
     * these versions. Create, Stop, Pause and Resume are empty.
     */
    protected static void Create(Activity activity) {
    }

    protected static void Start(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    protected static void Stop(Activity activity) {
    }

    protected static void Pause(Activity activity) {
    }

    protected static void Resume(Activity activity) {
    }

    /**
     * Recursively recycles every view under the decor view, then finishes the activity if it is
     * not already finishing.
     */
    protected static void Destroy(Activity activity) {
        View view = activity.getWindow().getDecorView();
        RecycleUtils.recursiveRecycle(view);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Below API 21 the call has no effect.
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            if (window == null) {
                return;
            }
            window.setStatusBarColor(color);
        }
    }

    /**
     * Silently does nothing unless the current layout contains the progress layer with its image
     * inside. The showing itself runs through runOnUiThread.
     */
    public void showWaitDlg() {
        View v = findViewById(R.id.layer_process_popup);
        if (v == null) {
            return;
        }
        View vGif = v.findViewById(R.id.image_process_popup);
        if (vGif == null) {
            return;
        }
        runOnUiThread(new ShowWaitDlgRunnable(this, v, vGif));
    }

    /**
     * Same lookup as showWaitDlg: a missing layer or image means nothing happens, and the hiding
     * runs on the UI thread.
     */
    public void dismissWaitDlg() {
        View v = findViewById(R.id.layer_process_popup);
        if (v == null) {
            return;
        }
        View vGif = v.findViewById(R.id.image_process_popup);
        if (vGif == null) {
            return;
        }
        runOnUiThread(new DismissWaitDlgRunnable(this, v, vGif));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results 201 and 202 stop here whatever the request code, so super.onActivityResult,
        // which passes results on to fragments, never sees them.
        if (resultCode == 202
                || resultCode == 201 ) {
            // these results are consumed here and not passed on
        } else if (requestCode == 127 && data != null) {
            // A missing request_type defaults to 300, which is neither 308 nor 309, so such a
            // result falls straight through to super.
            int requestType = data.getIntExtra("request_type", 300);

            if (requestType == 308
                    || requestType == 309) {
                // For types 308 and 309, only result 203 (the code goRouteSetting sets) is passed
                // on; any other result returns before super is called.
                if (resultCode != 203) {
                    return;
                }
                // Type 308 is forwarded to this activity's own caller, and this activity closes.
                // Example: 308 with 203 calls setResult(203, data), then finish, then super.
                if (requestType == 308) {
                    setResult(resultCode, data);
                    finish();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Asks the launcher to pin a shortcut that opens ShortcutDummyActivity in a new, cleared task
     * with the destination name and coordinates. The X and Y values travel as strings, and the
     * point is flagged to be saved as recent.
     */
    public void createNewShortcut(Context context, String poiName, String iconName, int rpX, int rpY) {
        Intent dummyIntent = new Intent();
        dummyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        dummyIntent.setClass(context, ShortcutDummyActivity.class);
        dummyIntent.setAction(Intent.ACTION_VIEW);
        dummyIntent.putExtra("RUN_TYPE", 1001);
        dummyIntent.putExtra("POI_DEST_NAME", poiName);
        dummyIntent.putExtra("POINT_TYPE", 3002);
        dummyIntent.putExtra("POINT_DEST_X", String.valueOf(rpX));
        dummyIntent.putExtra("POINT_DEST_Y", String.valueOf(rpY));
        dummyIntent.putExtra(TWRouteKey.KEY_SAVE_RECENT_POINT, true);

        int codeLength = 64;
        // A fresh 64-character random id each time gives repeated calls for the same place
        // separate shortcut ids.
        String uniqueId = air_util.generateRandomString(codeLength);

        ShortcutInfoCompat pinShortcutInfo = new ShortcutInfoCompat.Builder(context, uniqueId)
                .setIcon(IconCompat.createWithResource(context, 2131623936))
                .setShortLabel(iconName)
                .setIntent(dummyIntent)
                .build();

        try {
            // The result intent, under the app's create_shortcut action, is wrapped in a broadcast
            // PendingIntent whose sender is used as the pin callback.
            Intent pinnedShortcutCallbackIntent
                    = ShortcutManagerCompat.createShortcutResultIntent(context, pinShortcutInfo);
            pinnedShortcutCallbackIntent.setAction("com.pritabex.melvotor.action.create_shortcut");
            PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                    pinnedShortcutCallbackIntent, 0);

            ShortcutManagerCompat.requestPinShortcut(context,
                    pinShortcutInfo,
                    successCallback.getIntentSender());
        } catch(IllegalArgumentException illegalE) {
            illegalE.printStackTrace();
        } catch(IllegalStateException illegalE) {
            illegalE.printStackTrace();
        }
    }
    
    /**
     * Type 305 builds a home point (internal type 10); any other type builds a frequent place
     * (type 20). Coordinates and addresses come from the bundle, with 0 where a key is missing.
     * The stored point is updated if one exists, otherwise a new one is inserted. With requestType
     * 1 the bundle's name is used and no wait dialog is shown; other request types use a fixed
     * default name and show the dialog.
     */
    public void setHomeOften(int type, Bundle bundle, boolean recentYn, int requestType) {
        NUserPoint point = new NUserPoint();
        String name = bundle.getString("NAME");
        point.m_nJibunAddress = bundle.getString("ADDRESS_JIBUN");
        point.m_nRoadAddress = bundle.getString("ADDRESS_ROAD");
        point.m_nParentPOIID = bundle.getInt("PPID", 0);
        point.m_nChildPOIID = bundle.getInt("PPID", 0);
        point.m_nDpX = bundle.getInt("DP_X", 0);
        point.m_nDpY = bundle.getInt("DP_Y", 0);
        point.m_nRpX = bundle.getInt("RP_X", 0);
        point.m_nRpY = bundle.getInt("RP_Y", 0);
        // Defaults to a single 0 label; an existing home replaces this with its own labels.
        point.m_nLabelIDList = new int[] { 0 };
        NUserPoint existPoint = null;
        int nType = 0;
        boolean bhasPoi = false;
        if(type == 305) {
            nType = 10;
            point.setName(requestType == 1 ? name : "\uc9d1");
            point.m_cType = 10;
            existPoint = UserPointAdapter.getInstance().getHome();
            // When a home exists, its ID, key, name and labels are copied, so the update targets
            // that record and keeps its name even when requestType 1 supplied another.
            if(existPoint != null) {
                point.m_nID = existPoint.m_nID;
                point.m_nKey = existPoint.m_nKey;
                point.setName(existPoint.getName());
                point.m_nLabelIDList = existPoint.m_nLabelIDList;
            }
            bhasPoi = UserPointAdapter.getInstance().IsExistHome();
        } else {
            nType = 20;
            point.setName(requestType == 1 ? name : "\uc790\uc8fc\uac00\ub294\uacf3");
            point.m_cType = 20;
            existPoint = UserPointAdapter.getInstance().getOften();
            // For the frequent place, the ID, key and name are copied, but the labels stay at the
            // default list.
            if(existPoint != null) {
                point.m_nID = existPoint.m_nID;
                point.m_nKey = existPoint.m_nKey;
                point.setName(existPoint.getName());
            }
            bhasPoi = UserPointAdapter.getInstance().IsExistOften();
        }

        // Update or insert is chosen from the IsExist check, not from whether existPoint was null.
        // The callbacks receive the request type, internal type, name and recentYn.
        if(bhasPoi) {
            if(requestType != 1) {
                showWaitDlg();
            }
            UserPointEditor editor = new UserPointEditor();
            editor.update(nType, existPoint, point, new UpdatePointCallback(this, requestType, nType, name, recentYn));
        } else {
            if(requestType != 1) {
                showWaitDlg();
            }
            UserPointEditor editor = new UserPointEditor();
            editor.insert(nType, point, new InsertPointCallback(this, requestType, nType, name, recentYn));
        }
    }

    /**
     * Stored mode 3 follows the system auto-rotate setting: full sensor when it is on, and mode 1
     * (sensor portrait) when it is off. Any other stored value, with 0 as the default, goes
     * straight to applyRotateMode. If the system setting cannot be read, the exception is printed
     * and the orientation is left as it was.
     */
    public void setRotateMode() {
        try {
            int nRotateMode = PrefManager.getInstance().getInteger("keyRotateMode", 0);
            if (nRotateMode != 3) {
                applyRotateMode(nRotateMode);
            } else {
                if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    applyRotateMode(1);
                }
            }
        } catch (Settings.SettingNotFoundException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Mode 1 gives sensor portrait, mode 2 gives sensor landscape, and any other value, including
     * 0, allows every sensor orientation.
     */
    private void applyRotateMode(int rotateMode) {
        if (rotateMode == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (rotateMode == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Created with the activity object, so its Handler is bound to the looper of the thread that
     * constructs the activity.
     */
    private ContentObserver rotationObserver = new RotationSettingObserver(this, new Handler());

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int nOrientation = newConfig.orientation;
        int nKeyboardHidden = newConfig.keyboardHidden;
    }

    /**
     * Both receivers are created with the activity, so the instances onCreate registers are the
     * same ones onDestroy unregisters.
     */
    private BroadcastReceiver restartReceiver = new RestartReceiver(this);
    private BroadcastReceiver clearActivityReceiver = new ClearActivityReceiver(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                adjustVolume(-1);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                adjustVolume(1);
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * At most one dialog is held at a time; onDestroy cancels its timer and dismisses it.
     */
    private CustomVolumeDlg volumeDlg = null;

    /**
     * Steps the music stream by one unit with no flags, so no system volume UI appears. A new
     * CustomVolumeDlg is shown only when none is showing; a dialog already visible is kept.
     */
    private void adjustVolume(int direction) {
        final AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);

        if (volumeDlg == null || (volumeDlg != null && !volumeDlg.isShowing())) {
            volumeDlg = new CustomVolumeDlg(this);
            volumeDlg.show();
        }
    }

    /**
     * Unregister failures are printed, but m_bRegistered is still cleared, so onResume will
     * register again.
     */
    private void unregisterNetworkReceiver() {
        if (m_bRegistered) {
            try {
                unregisterReceiver(m_receiverNetwork);
            } catch (IllegalArgumentException illegalE) {
                illegalE.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            m_bRegistered = false;
        }
    }

}

/*
 * Collects one snapshot of navigation state through updateNavigation and turns it into three
 * outputs. These are a NaviHUDData parcelable bundle for bound services of type 1, a bundle of
 * byte records for services of type 2, and a NaviPacket for the BLE HUD controller;
 * sendBundlesToClients then delivers them. initialize must run first: it stores the context, reads
 * a serial number from a content provider and checks it with the server, which decides whether the
 * last service entry is enabled. After that check it binds the services and may start BLE
 * auto-connect. The BLE connection state is driven by onHudStateChanged together with three
 * TimerManager timers (limit, auto-connect and auto-pairing) and the request and auto-connect
 * flags they share. The builders share public mutable fields, and convertCoordinate returns its
 * result through posLon and posLat.
 */
package com.melvotor.kt;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigFlags;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.NaviNotiInfo;
import com.melvotor.adapter.guide.NotificationType;
import com.melvotor.adapter.guide.data.GuideBlock;
import com.melvotor.adapter.guide.data.GuidePointInfo;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.TurnInfo;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.map.DayNightManager;
import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.melvotor.adapter.toll.TollCalculator;
import com.melvotor.core.NaviStatusManager;
import com.melvotor.kt.data.HudEmergencyRequest;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.timer.TimerId;
import com.melvotor.utils.timer.TimerManager;
import com.priterel.hudlib.HudController;
import com.priterel.hudlib.inavi.NaviGuide;
import com.priterel.hudlib.inavi.NaviPacket;
import com.priterel.hudlib.inavi.NaviPoint;
import com.priterel.hudlib.inavi.NaviState;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.ToastUtil;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;
import com.pritabex.smarthud.NaviHUDBasicData;
import com.pritabex.smarthud.NaviHUDData;
import com.pritabex.smarthud.NaviHUDHighwayData;
import com.pritabex.smarthud.NaviHUDLaneData;
import com.pritabex.smarthud.NaviHUDSafeData;
import com.pritabex.smarthud.NaviHUDTbtData;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Locale;

public class PriterelHudConnector {
    public static final String MDSTEC_NEOHUD_ACTION = "com.mdstec.NeoHud";
    public static final String MDSTEC_NEOHUD_PACKAGE = "com.mdstec.NeoHud";

    public static final String HVISION_TROAD_ACTION = "com.hvision.troad";
    public static final String HVISION_TROAD_PACKAGE = "com.hvision.troad";

    public static final String HVISION_GARMINHUD_ACTION = "com.hvision.garminhud";
    public static final String HVISION_GARMINHUD_PACKAGE = "com.hvision.garminhud";

    public static final String HVISION_GARMINHUD_PRE_ACTION = "com.hvision.garminhud.pre";
    public static final String HVISION_GARMINHUD_PRE_PACKAGE = "com.hvision.garminhud.pre";

    public static final String OLLEH_NAVI_HUD_SERVICE = "com.kt.ollehtalktalk.OllehNaviHUDService";
    public static final String KT_PACKAGE = "com.kt.ollehtalktalk";

    public static final String SMARTWATCH_SEND_HUD_SERVICE = "com.smartwatch.SendToHud";
    public static final String MEDIATEK_PACKAGE_NAME = "com.mediatek.swp";

    public static final String OLLEH_HUD_TALK_ACTION = "com.inzinious.action.OLLEH_CONNECTION_START";
    public static final String OLLEH_HUD_TALK_PACKAGE_NAME = "com.inzinious.hud.hudone";
    public static final String OLLEH_HUD_SMART_ACTION = "com.inzinious.action.OLLEH_CONNECTION_START";
    public static final String OLLEH_HUD_SMART_PACKAGE_NAME = "com.inzinious.hud.smarthud";
    public static final String OLLEH_HUD_RELEASE_ACTION = "com.inzinious.action.OLLEH_CONNECTION_START";
    public static final String OLLEH_HUD_RELEASE_PACKAGE_NAME = "com.inzinious.hud.hudone.release";
    public static final String ONENAVI_CONNECTION_START_ACTION = "com.kivic.tbt.action.ONENAVI_CONNECTION_START";
    public static final String KIVIC_HUD_CONTROL_PACKAGE_NAME = "com.kivic.hudcontrol";
    public static final String HUD_SERVICE_ACTION = "ACTION_HUD_SERVICE";
    public static final String EMG_HUD_PACKAGE_NAME = "com.emg.hud";

    public static final int DEFAULT_NUMBER_OF_SERVICES_WITHOUT_EMG_HUD = 10;
    public static final String LOG_TAG = "priterel";
    /**
     * Request code handed to requestPermissions in checkBluetoothPermissions; the Activity's
     * permission result will carry this value.
     */
    public static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * ACTION_NAMES, PACKAGE_NAMES, HUD_TYPES and ENABLED_FLAGS are parallel arrays of 11 entries
     * that are read together by index in bindHudServices and _hudType. A new service must be added
     * at the same index in all four. Several actions are the same string, so the package set on
     * the intent is what picks the target.
     */
    public static final String[] ACTION_NAMES = new String[]{
            MDSTEC_NEOHUD_ACTION,
            OLLEH_NAVI_HUD_SERVICE,
            SMARTWATCH_SEND_HUD_SERVICE,
            HVISION_TROAD_ACTION,
            HVISION_GARMINHUD_ACTION,
            HVISION_GARMINHUD_PRE_ACTION,
            OLLEH_HUD_TALK_ACTION,
            OLLEH_HUD_SMART_ACTION,
            OLLEH_HUD_RELEASE_ACTION,
            ONENAVI_CONNECTION_START_ACTION,
            HUD_SERVICE_ACTION
    };
    public static final String[] PACKAGE_NAMES = new String[]{
            MDSTEC_NEOHUD_PACKAGE,
            KT_PACKAGE,
            MEDIATEK_PACKAGE_NAME,
            HVISION_TROAD_PACKAGE,
            HVISION_GARMINHUD_PACKAGE,
            HVISION_GARMINHUD_PRE_PACKAGE,
            OLLEH_HUD_TALK_PACKAGE_NAME,
            OLLEH_HUD_SMART_PACKAGE_NAME,
            OLLEH_HUD_RELEASE_PACKAGE_NAME,
            KIVIC_HUD_CONTROL_PACKAGE_NAME,
            EMG_HUD_PACKAGE_NAME
    };
    // 패키지별 HUD 서비스 타입 (1: NaviHUDData 번들, 2: 바이트 응답 번들)
    public static final int [] HUD_TYPES = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2};

    /**
     * Only index 10 starts disabled. verifySerialNumber sets it to true when the server accepts
     * the serial, and because the array is static that change lasts as long as the class stays
     * loaded.
     */
    public static final boolean[] ENABLED_FLAGS = new boolean[]{true, true, true, true, true, true, true, true, true, true, false};

    /**
     * Created lazily by getInstance and set back to null by unbindServices, so the next
     * getInstance builds a connector with an empty connection list.
     */
    public static PriterelHudConnector instance = null;

    //! 정보 생성 값들.
    //! 속도.
    public int speed;
    //! 남은 시간.
    public int remainTime;
    //! 남은 거리.
    public int remainDistance;
    //! 경로안내.
    public TurnInfo currentTbt;
    /**
     * buildNaviDataBundle adds the next turn's distance to the current turn's corrected distance,
     * while fillResponseBundle adds it to the current turn's raw distance.
     */
    public TurnInfo nextTbt;
    //! 속도 카메라 및 안전운행관련.
    public NaviCameraInfo safetyInfo;
    /**
     * Only its type is read: a school-zone notice forces the safe-zone byte record and the BLE
     * guide priority to their school-zone values.
     */
    public NaviNotiInfo noticeInfo;
    /**
     * Fallback source for safety data. It is read only when safetyInfo is non-null: in
     * buildNaviDataBundle when safetyInfo's type maps to no code, and in fillResponseBundle when
     * toNaviCode gives 0.
     */
    public GuidePointInfo speedCameraInfo;
    //! 차선 정보.
    public GuideBlock laneInfo;
    //! gps 상태.
    public int gpsMode;
    //! 고속 활성화 여부.
    public int highwayState;
    /**
     * buildNaviDataBundle sets the show-highway value to 0 when this is false and highwayState is
     * not 1, or when no route is active.
     */
    public boolean isHighwayRoad;
    //! 좌표 변환.
    public double posLon;
    /**
     * posLon and posLat are the output slots of convertCoordinate, and each caller copies them
     * straight after the call. A point whose x or y is not positive is never converted, so the
     * caller sets no coordinates for it.
     */
    public double posLat;

    /* 서비스 HUD 번들 키 */
    public final String K_NAVIDATA_INZINIOUS = "NAVIDATA_INZINIOUS";
    /**
     * Keys of plain values in naviBundle, written by fillResponseBundle through updateNaviBundle.
     * buildNaviDataBundle clears the same bundle and writes only the parcelable under
     * K_NAVIDATA_INZINIOUS.
     */
    public final String K_SPEED = "SPEED";
    public final String K_TIME_REMAIN_HOUR = "TIME_REMAIN_HOUR";
    public final String K_TIME_REMAIN_MINUTE = "TIME_REMAIN_MINUTE";
    public final String K_DISTANCE_ARRIVAL = "DISTANCE_ARRIVAL";
    public final String K_DISTANCE_EVENT = "DISTANCE_EVENT";
    public final String K_DISTANCE_NEXT = "DISTANCE_NEXT";
    public final String K_DISTANCE_SAFE = "DISTANCE_SAFE";
    public final String K_EVENT = "EVENT";
    public final String K_NEXT = "NEXT";
    public final String K_SAFE = "SAFE";
    public final String K_LIMIT = "LIMIT";

    /* from charsequence  */
    public final String K_BOUNDFOR = "BOUNDFOR";

    /*****************************
     BLE HUD 상태
     *****************************/
    public boolean connectNotified = false;
    /**
     * silentConnect and silentDisconnect each mute one toast for just the next state change;
     * onHudStateChanged resets both when it ends.
     */
    public boolean silentConnect = false;
    public boolean silentDisconnect = false;
    /**
     * Receives onSuccess, onDisconnected and onDelayFail from onHudStateChanged and the
     * auto-connect timer. Any call is skipped while this is null.
     */
    public ConnectionCallback callback = null;
    /**
     * Raised together with autoConnectActive and limitTimerActive in setConnecting and lowered
     * only by setConnecting(false). While it is true, a disconnect event can re-enable the
     * controller instead of being reported.
     */
    public boolean requestActive = false;
    /**
     * True while the limit timer runs. onHudStateChanged retries only when this is false, so
     * retries come at most once per limit-timer period.
     */
    public boolean limitTimerActive = false;
    /**
     * True from setConnecting(true) until a connect event, a handled disconnect or the
     * auto-connect timer firing clears it.
     */
    public boolean autoConnectActive = false;

    /**
     * Set by initialize. Most members use it without a null check, and enableBluetooth and
     * checkBluetoothPermissions cast it to Activity.
     */
    public Context context = null;

    /*****************************
     서비스 HUD 번들
     *****************************/
    public Bundle naviBundle = null;
    /**
     * Created on the first update once a service has connected, then cleared and refilled on every
     * later update.
     */
    public Bundle responseBundle = null;

    /**
     * Replaced by buildInaviHudData on every update and sent by sendBundlesToClients only while
     * the BLE HUD is connected.
     */
    public NaviPacket priterelHud = null;

    /**
     * Raised in onServiceConnected and never lowered in this class; a value of 0 means no bound
     * service has connected yet, and the bundle builders then refuse to create their bundles.
     */
    public int clientCount = 0;

    /**
     * One HudServiceConnection per bind attempt. The list is never null after construction, and
     * hasConnectionType and sendBundlesToClients rely on that.
     */
    public ArrayList<HudServiceConnection> connections = null;

    /**
     * Obtained the first time setConnecting runs, which is also the only place the state listener
     * is registered, so it is registered exactly once.
     */
    public HudController hudClient = null;
    /**
     * Set only by onHudStateChanged. It chooses whether the BLE packet is built and sent, and
     * whether auto-pairing re-enables the controller.
     */
    public boolean isHudConnected = false;

    // 미설정 표시 값.
    public byte UNSET_VALUE = 127;

    //! HUD 연결 콜백.
    public interface ConnectionCallback
    {
        /**
         * onSuccess fires on a connect event, onDisconnected when a disconnect is reported, and
         * onDelayFail when the auto-connect timer runs out before any connection.
         */
        public void onDisconnected();
        public void onDelayFail();
        public void onSuccess();
    }

    /**
     * 생성자.
     */
    public PriterelHudConnector() {
        super();
        // Initialize fields.
        this.connections = new ArrayList<HudServiceConnection>();
        this.clientCount = 0;
    }

    /**
     * Return the singleton instance.
     *
     * @return the singleton instance
     */
    public static PriterelHudConnector getInstance() {
        // Checks for an instance before and after taking the class lock so that only one connector
        // is created. The constructor only allocates the list, so initialize still has to be
        // called on the result.
        if (instance == null) {
            synchronized(PriterelHudConnector.class) {
                if (instance == null) {
                    instance = new PriterelHudConnector();
                }
            }
        }
        return instance;
    }

    public final void startLimitTimer()
    {
        // change the timer
        if(TimerManager.getInstance().isScheduled(TimerId.BLE_REQUEST_LIMIT_TIMER)) {
            TimerManager.getInstance().cancelTimer(TimerId.BLE_REQUEST_LIMIT_TIMER);
        }
        // Any running limit timer is cancelled first, so each call restarts the full period. The
        // handler runs on the main looper and clears limitTimerActive, which lets the next
        // disconnect during auto-connect re-enable the controller.
        TimerManager.getInstance().schedule2(TimerId.BLE_REQUEST_LIMIT_TIMER, TimerId.THREE_SECONDS, TimerId.ZERO, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                Log.d(LOG_TAG, "Callback - Limit Timer");
                limitTimerActive = false;
            }
        });
    }

    public final int bytesToInt(byte[] arr)
    {
        // Reads arr as a signed big-endian number and goes through hexadecimal text. For example
        // {0x01, 0x2C} becomes 300, then "12c", then "0x12c", which decodes to 300.
        BigInteger big_int= new BigInteger(arr);
        String tmp = big_int.toString(16);

        tmp = "0x"+tmp;
        return Integer.decode(tmp);
    }

    public final void cancelAutoConnect()
    {
        // Only the BLE_AUTO_CONNECT timer is touched; the limit timer and the auto-pairing timer
        // keep running.
        if(TimerManager.getInstance().isScheduled(TimerId.BLE_AUTO_CONNECT)) {
            TimerManager.getInstance().cancelTimer(TimerId.BLE_AUTO_CONNECT);
        }
    }

    /**
     * 블루투스 활성화 체크.
     * @return 이미 활성화되어 있으면 true
    */
    public boolean enableBluetooth()
    {
        // Returns true only when the adapter is already on. Otherwise it opens the system enable
        // dialog with request code 233 and returns false, and the user's answer goes to the
        // Activity. A missing manager or adapter throws inside the try and also yields false.
        if (context == null) {
            return false;
        }

        boolean bReturn = false;
        try {
            BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter btAdapter = btManager.getAdapter();

            if (btAdapter.isEnabled()) {
                bReturn = true;
            } else {
                Intent addIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT);
                ((Activity) context).startActivityForResult(addIntent, 233); // Bluetooth 설정 화면....
            }
        } catch (Exception e) {
        }

        return bReturn;
    }

    /**
     * 블루투스 권한 체크.
     * @return 권한이 모두 있으면 true
    */
    public boolean checkBluetoothPermissions()
    {
        // On API level S and above both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be granted.
        // Below S it returns true without checking anything.
        if (context == null) return false;

        // 안드로이드 12 이상에서 추가된 권한 체크를 사용해야 한다.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean isPermitted = true;

            String []needPermissions = {
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            };

            for (String permission : needPermissions) {
                int permCode = ContextCompat.checkSelfPermission(context, permission);
                if (permCode != PackageManager.PERMISSION_GRANTED) {
                    isPermitted = false;
                }
            }

            if (isPermitted) {
                return true;
            }

            // Permissions are requested only when AppController.isLifecycleActive() is false. In
            // every case where a permission is missing the method returns false, so the caller
            // stops.
            if (!AppController.isLifecycleActive()) {
                ((Activity) context).requestPermissions(needPermissions, PERMISSION_REQUEST_CODE);
            }
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * 블루투스 연결 전 시리얼 번호 체크.
     */
    public final String readSerialNumber()
    {
        // Keeps the "number" column of the last row, or column 0 when that column is absent. A
        // missing provider, no rows or any exception gives an empty string, which
        // verifySerialNumber treats as a device without a serial.
        String serial = "";
        try {
            ContentResolver cR = context.getContentResolver();
            Uri uri = Uri.parse("content://com.emg.hud/serial");
            Cursor cursor = cR.query(uri, null, null, null, null);

            if (cursor == null) return "";

            String number = "";
            while (cursor.moveToNext()){
                int columnIndex = cursor.getColumnIndex("number");
                if (columnIndex < 0)
                    columnIndex = 0;
                number = cursor.getString(columnIndex);
            }
            cursor.close();
            serial = number;
        } catch (Exception e) {

        }
        return serial;
    }

    /**
     * HUD 연결 해제.
     */
    public void disconnectHud()
    {
        if (hudClient != null) {
            // Teardown goes through the static HudController.destroy(). The hudClient field and
            // isHudConnected are left as they were.
            HudController.destroy();
        }
    }

    // 거리를 HUD 표시 단위로 변환한다. (0: m, 1: km, 2: 0.1km)
    public final int encodeDistance(int rt, byte[] length) {

        // The distance is first rounded down to a multiple of 10. Up to 999 it is returned as is
        // with mode 0. From 1,000 to 99,999 it becomes tenths of the thousand-unit with mode 2,
        // and from 100,000 up it becomes whole thousands with mode 1. For example 12,345 becomes
        // 12,340, which formats as "12.3" and gives 123 with mode 2. The value 99,990 formats as
        // "100.0" and gives 1000, still with mode 2. length must hold at least three bytes.
        rt = roundDownTo10(rt);

        byte[] dat1;
        int force = 0;

        if(rt > 999) {

            int km = rt / 1000;

            if(km > 99) {

                dat1 = intToBytes3(Integer.parseInt(String.format("%d", km)));
                force = 1;

            }else {

                // Locale.US keeps '.' as the decimal separator, so parseDouble still works when
                // the default locale writes a comma.
                double rt1 = Double.parseDouble(String.format(Locale.US, "%.1f", rt / 1000.0f));
                dat1 = intToBytes3((int)(rt1 * 10.0));
                force = 2;

            }

        }else {

            dat1 = intToBytes3(rt);

        }

        length[0] = dat1[0];
        length[1] = dat1[1];
        length[2] = dat1[2];

        return force;
    }

    public final byte boolToByte(boolean value)
    {
        return (byte)(value ? 1 : 0);
    }

    /**
     * Maps 0, 1, 2 and 3 to 2, 4, 3 and 1; every other key gives 0.
     */
    public final int mapStatusCode(int key)
    {
        switch (key) {
            case 0: return 2;
            case 1: return 4;
            case 2: return 3;
            case 3: return 1;
            default: return 0;
        }
    }

    // 차선 코드와 진행 가능 여부로 HUD 차선 가능 비트를 구한다.
    public final int laneAvailability(int laneCode, int available)
    {
        // A lane that cannot be taken (available == 0) gets no bit whatever its code. Codes outside
        // 15–76, including 0–14, also give 0.
        if (available == 0)
            return 0;

        // buildNaviDataBundle calls this once for each lane with a positive code, passing left[i]
        // as the code and right[i] as the flag.
        switch (laneCode)
        {
            case 15 : return 0x20;
            case 16 : return 0x10;
            case 17 : return 0x20;
            case 18 : return 0x01;
            case 19 : return 0x02;
            case 20 : return 0x04;
            case 21 : return 0x02;
            case 22 : return 0x08;
            case 23 : return 0x04;
            case 24 : return 0x02;
            case 25 : return 0x04;
            case 26 : return 0x08;
            case 27 : return 0x04;
            case 28 : return 0x10;
            case 29 : return 0x02;
            case 30 : return 0x20;
            case 31 : return 0x08;
            case 32 : return 0x10;
            case 33 : return 0x04;
            case 34 : return 0x20;
            case 35 : return 0x10;
            case 36 : return 0x20;
            case 37 : return 0x10;
            case 38 : return 0x20;
            case 39 : return 0x01;
            case 40 : return 0x02;
            case 41 : return 0x01;
            case 42 : return 0x04;
            case 43 : return 0x08;
            case 44 : return 0x04;
            case 45 : return 0x10;
            case 46 : return 0x01;
            case 47 : return 0x01;
            case 48 : return 0x08;
            case 49 : return 0x02;
            case 50 : return 0x04;
            case 51 : return 0x02;
            case 52 : return 0x20;
            case 53 : return 0x04;
            case 54 : return 0x10;
            case 55 : return 0x08;
            case 56 : return 0x04;
            case 57 : return 0x10;
            case 58 : return 0x02;
            case 59 : return 0x20;
            case 60 : return 0x04;
            case 61 : return 0x10;
            case 62 : return 0x01;
            case 63 : return 0x02;
            case 64 : return 0x20;
            case 65 : return 0x04;
            case 66 : return 0x10;
            case 67 : return 0x01;
            case 68 : return 0x08;
            case 69 : return 0x20;
            case 70 : return 0x10;
            case 71 : return 0x01;
            case 72 : return 0x08;
            case 73 : return 0x02;
            case 74 : return 0x20;
            case 75 : return 0x04;
            case 76 : return 0x10;
            default : return 0x00;
        }
    }

    // 차선 코드를 HUD 차선 진행 방향 코드로 매핑한다.
    public final int laneTurnCode(int key)
    {
        // Unlike laneAvailability, codes 0 to 14 have entries here. buildNaviDataBundle passes
        // only positive byte values (1 to 127), and everything from 77 up falls to 0.
        switch (key)
        {
            case 0: return 0x21;
            case 1: return 0x2;
            case 2: return 0xa;
            case 3: return 0x8;
            case 4: return 0x28;
            case 5: return 0x20;
            case 6: return 0x1;
            case 7: return 0x3;
            case 8: return 0x9;
            case 9: return 0xb;
            case 10: return 0x22;
            case 11: return 0x2a;
            case 12: return 0x23;
            case 13: return 0x29;
            case 14: return 0x2b;
            case 15: return 0x21;
            case 16: return 0x11;
            case 17: return 0x21;
            case 18: return 0x11;
            case 19: return 0x2;
            case 20: return 0x4;
            case 21: return 0x2;
            case 22: return 0xa;
            case 23: return 0x6;
            case 24: return 0xa;
            case 25: return 0xc;
            case 26: return 0x8;
            case 27: return 0x4;
            case 28: return 0x10;
            case 29: return 0x2;
            case 30: return 0x20;
            case 31: return 0x28;
            case 32: return 0x30;
            case 33: return 0x24;
            case 34: return 0x28;
            case 35: return 0x18;
            case 36: return 0x20;
            case 37: return 0x10;
            case 38: return 0x20;
            case 39: return 0x1;
            case 40:
            case 41: return 0x3;
            case 42: return 0x5;
            case 43: return 0x9;
            case 44: return 0x5;
            case 45: return 0x11;
            case 46: return 0x9;
            case 47:
            case 48:
            case 49: return 0xb;
            case 50: return 0xd;
            case 51:
            case 52: return 0x22;
            case 53: return 0x24;
            case 54: return 0x12;
            case 55: return 0x2a;
            case 56: return 0x26;
            case 57: return 0x32;
            case 58:
            case 59: return 0x2a;
            case 60: return 0x2c;
            case 61: return 0x1a;
            case 62:
            case 63:
            case 64: return 0x23;
            case 65: return 0x25;
            case 66: return 0x13;
            case 67:
            case 68:
            case 69: return 0x29;
            case 70: return 0x19;
            case 71:
            case 72:
            case 73:
            case 74: return 0x2b;
            case 75: return 0x2d;
            case 76: return 0x1b;

            default: return 0x00;
        }
    }

    public final void convertCoordinate(int x, int y)
    {
        // in:out
        posLon = 0;
        posLat = 0;

        int[] lon = {0};	// 경도
        int[] lat = {0};	// 위도

        // convertDatum returns its results through one-element arrays used as out parameters.
        GeoCoordinateConverter.convertDatum(x, y, lon, lat);

        // Each output is divided by 360000. For example an output of 45,720,000 becomes 127.0.
        posLon = (double) lon[0]/(double) 360000;
        posLat = (double) lat[0]/(double) 360000;
    }

    // 안전 운행 코드를 NaviHUD 안전 코드로 매핑한다.
    public final int safeCodeFromGuide(int key)
    {
        // Used for the service bundle's safe data with both safetyInfo.getCType() and
        // speedCameraInfo.getCharA(). A result of 0 means no safety item, and for safetyInfo it
        // makes buildNaviDataBundle fall back to speedCameraInfo.
        switch (key)
        {
            case 1: return 1115;
            case 2: return 1114;
            case 3: return 1116;
            case 4: return 1107;
            case 5: return 1111;
            case 6: return 1117;
            case 7: return 1107;
            case 8: return 1099;
            case 9: return 1098;
            case 10: return 1110;
            case 11: return 1112;
            case 12: return 1113;
            case 15: return 1106;
            case 16: return 1102;
            case 101: return 1093;
            case 102: return 1095;
            case 105: return 1130;
            case 107: return 1100;
            case 111: return 1097;
            case 118: return 1147;
            default: return 0;
        }
    }

    // 안전 운행 코드를 BLE HUD 안전 코드로 매핑한다.
    public final int safeCodeFromCamera(int key)
    {
        // Used only by buildInaviHudData. Some keys differ from safeCodeFromGuide: key 3 gives
        // 1114 here but 1116 there, and keys 21 and 22 are mapped only here.
        switch (key)
        {
            case 1: return 1115;
            case 2:
            case 3: return 1114;
            case 4: return 1107;
            case 6: return 1115;
            case 7: return 1107;
            case 8: return 1099;
            case 11: return 1112;
            case 12: return 1113;
            case 15: return 1115;
            case 16: return 1102;
            case 21: return 1116;
            case 22: return 1117;
            default: return 0;
        }
    }

    // 경로 안내 코드를 NaviHUD TBT 코드로 매핑
    public final int tbtCodeFromGuide(int key)
    {
        // buildNaviDataBundle uses this for both the current and the next turn. A result of 0
        // leaves that turn's data empty, and 1216 (from key 43) is the only code that triggers the
        // toll-fee lookup.
        switch (key)
        {
            case 3: return 1070;
            case 4: return 1065;
            case 5: return 1064;
            case 6: return 1218;
            case 7: return 1142;
            case 8: return 1137;
            case 9: return 1067;
            case 10: return 1066;
            case 11: return 1077;
            case 12: return 1110;
            case 13: return 1111;
            case 14: return 1108;
            case 15: return 1105;
            case 16: return 1136;
            case 17: return 1093;
            case 18: return 1146;
            case 19: return 1147;
            case 20: return 1144;
            case 21: return 1145;
            case 22: return 1150;
            case 23: return 1151;
            case 24: return 1148;
            case 25: return 1149;
            case 26: return 1138;
            case 27: return 1139;
            case 28:
            case 29:
            case 30: return 1058;
            case 31:
            case 32:
            case 33: return 1062;
            case 34:
            case 35:
            case 36: return 1069;
            case 37:
            case 38:
            case 39: return 1057;
            case 40: return 1109;
            case 42: return 1059;
            case 43: return 1216;
            case 46: return 1241;
            case 47: return 1246;
            case 48: return 1247;
            case 49: return 1244;
            case 50: return 1245;
            case 51: return 1234;
            case 52: return 1235;
            case 53: return 1232;
            case 54: return 1233;
            case 55: return 1238;
            case 56: return 1239;
            case 57: return 1236;
            case 58: return 1105;
            case 59: return 1251;
            case 60:
            case 61:
            case 62:
            case 63: return 1171;
            default: return 0;
        }
    }

    // 경로 안내 코드를 BLE HUD TBT 코드로 매핑
    public final int tbtCodeFromRoute(int key)
    {
        // Used only by buildInaviHudData. It merges more keys than tbtCodeFromGuide (3, 6, 9, 15,
        // 43, 58 and 59 all give 1105) and never produces 1216.
        switch (key)
        {
            case 3: return 1105;
            case 4: return 1065;
            case 5: return 1064;
            case 6: return 1105;
            case 7: return 1139;
            case 8: return 1093;
            case 9: return 1105;
            case 10: return 1066;
            case 11: return 1077;
            case 12: return 1149;
            case 13: return 1147;
            case 14: return 1108;
            case 15: return 1105;
            case 16: return 1147;
            case 17:
            case 18: return 1093;
            case 19: return 1147;
            case 20:
            case 21: return 1145;
            case 22: return 1108;
            case 23:
            case 24: return 1151;
            case 25: return 1149;
            case 26:
            case 27: return 1139;
            case 28:
            case 29:
            case 30: return 1058;
            case 31:
            case 32: return 1093;
            case 33: return 1151;
            case 34:
            case 35:
            case 36: return 1069;
            case 37:
            case 38: return 1093;
            case 39: return 1151;
            case 40: return 1108;
            case 42: return 1059;
            case 43: return 1105;
            case 46:
            case 47: return 1241;
            case 48: return 1247;
            case 49:
            case 50: return 1245;
            case 51: return 1108;
            case 52:
            case 53: return 1235;
            case 54: return 1233;
            case 55:
            case 56: return 1239;
            case 57: return 1236;
            case 58:
            case 59: return 1105;
            case 60:
            case 61:
            case 62:
            case 63: return 1171;
            default: return 0;
        }
    }

    public final byte[] buildSafeBytes()
    {
        // UNSET_VALUE (127) is not produced by any case, so it marks "no match" until the switch
        // assigns something.
        byte result = UNSET_VALUE;
        if(safetyInfo != null) {
            switch (safetyInfo.getCType())
            {
                case 1:
                case 6:
                case 15:
                    result = (byte)0;
                    break;
                case 2:
                case 3:
                    result = (byte)1;
                    break;
                case 4:
                case 7:
                    result = (byte)5;
                    break;
                case 8:
                    result = (byte)4;
                    break;
                case 11:
                case 12:
                    result = (byte)2;
                    break;
            }
        }

        byte[] data = new byte[2];

        // The record is [0, code] for a matched type and [3, 0] otherwise; for example type 4
        // gives [0, 5]. updateResponseBundle treats byte 0 == 0 as "a safety item is present" for
        // three other records.
        if(result == UNSET_VALUE) {
            data[0] = 3;
            data[1] = (byte)0;
        }else{
            data[0] = (byte)0;
            data[1] = result;
        }

        return data;
    }

    /**
     * Seven bytes: [0 when present and 1 otherwise, 1, tenths flag, three distance bytes,
     * non-metre flag]. For example 1,530 gives mode 2 with 15, so the record is [0, 1, 1, 0, 0,
     * 15, 1]. When the flag is false or safetyInfo is null the record is [1, 1, 0, 0, 0, 0, 0].
     */
    public final byte[] buildSafeDistanceBytes(boolean valid)
    {
        byte[] dat = new byte[7];

        if(valid && safetyInfo != null) {

            byte[] dat1 = new byte[3];

            int force = encodeDistance(safetyInfo.getSDistance(), dat1);

            dat[0] = (byte)0;
            dat[1] = (byte)1;
            // Byte 2 is 1 only for mode 2, while byte 6 is 1 for both mode 1 and mode 2. A value
            // of 150,000 therefore gives byte 2 = 0 and byte 6 = 1.
            if(force == 2) { // 0.1km 단위
                dat[2] = (byte)1;
            }else {
                dat[2] = (byte)0;
            }
            dat[3] = dat1[0];
            dat[4] = dat1[1];
            dat[5] = dat1[2];

            if(force == 0) { // 1m 단위
                dat[6] = (byte)0;
            }else {
                dat[6] = (byte)1;
            }

        }else {

            dat[0] = (byte)1;
            dat[1] = (byte)1;

            dat[2] = (byte)0;

            dat[3] = (byte)0;
            dat[4] = (byte)0;
            dat[5] = (byte)0;

            dat[6] = (byte)0;
        }

        return dat;
    }

    public final byte[] buildCameraSpeedBytes(boolean unselected)
    {
        byte[] data = new byte[3];

        if(unselected && safetyInfo != null) {
            // char is unsigned, so this check excludes only a zero limit.
            char rt = safetyInfo.getCSpeedLimit();
            if(rt > 0) {
                // Only the lowest of the three bytes is sent; for example a limit of 80 gives [0,
                // 1, 80].
                byte[] dat1 = intToBytes3(rt);

                data[0] = (byte)0;
                data[1] = (byte)1;
                data[2] = dat1[2];
            }else {
                data[0] = (byte)1;
                data[1] = (byte)1;
                data[2] = (byte)0;
            }
        }else {
            data[0] = (byte)1;
            data[1] = (byte)1;
            data[2] = (byte)0;
        }

        return data;
    }

    public final byte[] buildSpeedStateBytes(boolean unselected)
    {
        byte[] data = new byte[2];

        // Byte 0 is 4 when the flag is set and getExtraA() is non-zero, 0 when the flag is set but
        // getExtraA() is zero, and 1 when the flag is false; byte 1 is always 2.
        if(unselected && safetyInfo != null && safetyInfo.getExtraA() != 0) {
            data[0] = (byte)4;
        }else if(unselected){
            data[0] = (byte)0;
        }else{
            data[0] = (byte)1;
        }

        data[1] = (byte)2;

        return data;
    }

    public final byte[] buildCurrentSpeedBytes()
    {
        // The stored speed is kept during simulated driving or when map matching reports direction
        // 'A'. Otherwise the matched point's speed is multiplied by 3.6, so 25 becomes 90.
        boolean valid = NaviStatusManager.getInstance().getCurrentStatus() == AppState.SIMUL_DRIVE;
        MapMatchResult li = LocationManager2.getInstance().getCurrentPoint();
        MapMatchRequest mi = LocationManager2.getInstance().getMapMatchState();
        boolean dirMatch = (mi.direction != 'A') ? false : true;

        int currSpeed = speed;
        if(!valid && !dirMatch) {
            currSpeed = (int)(li.speed * 3.6);
        }

        byte[] dat1 = intToBytes3(currSpeed);

        // Only the low byte of the speed goes into the record, after two zero bytes.
        return new byte[]{(byte)0, (byte)0, dat1[2]};
    }

    public final byte[] buildDestinationDistanceBytes()
    {
        byte[] dat = new byte[7];

        // Uses the same seven-byte layout as buildSafeDistanceBytes with byte 1 set to 0, filled
        // from remainDistance only while DrivingRC has a route core.
        boolean isRoot = DrivingRC.getInstance().hasRouteCore();
        if(isRoot) {

            byte[] dat1 = new byte[3];

            int force = encodeDistance(remainDistance, dat1);

            dat[0] = (byte)0;
            dat[1] = (byte)0;
            if(force == 2) { // 0.1km 단위
                dat[2] = (byte)1;
            }else {
                dat[2] = (byte)0;
            }
            dat[3] = dat1[0];
            dat[4] = dat1[1];
            dat[5] = dat1[2];

            if(force == 0) { // 1m 단위
                dat[6] = (byte)0;
            }else {
                dat[6] = (byte)1;
            }

        }else {

            dat[0] = (byte)1;
            dat[1] = (byte)0;

            dat[2] = (byte)0;

            dat[3] = (byte)0;
            dat[4] = (byte)0;
            dat[5] = (byte)0;

            dat[6] = (byte)0;
        }

        return dat;
    }

    public final byte[] buildGpsBytes()
    {
        byte[] data = new byte[2];

        int state = -1;
        try {
            // If reading the setting throws, state stays -1 and is treated as location enabled;
            // only a value of 0 counts as off.
            state = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        }catch(Exception e) {}

        boolean enable = (state == 0) ? false : true;
        if(!enable) {
            data[0] = (byte)1;
        }else {
            // Byte 0 is 0 only when the map id is positive, both map coordinates are positive and
            // the direction is 'A'; any other enabled case gives 4.
            MapMatchRequest mi = LocationManager2.getInstance().getMapMatchState();
            boolean valid = (mi.mapId > 0) ? true : false;
            if(valid) {
                MapMatchResult li = LocationManager2.getInstance().getCurrentPoint();
                valid = (li.mapX > 0 && li.mapY > 0) ? true : false;
                if(valid && mi.direction == 'A') {
                    data[0] = (byte)0;
                }else {
                    data[0] = (byte)4;
                }
            }else {
                data[0] = (byte)4;
            }
        }

        data[1] = (byte)0;

        return data;
    }

    //! hud 바인딩.
    public final void bindHudServices() {
        Intent intent;
        HudServiceConnection hudConn;
        // Each enabled index is bound with an intent that has both its action and its package set,
        // using BIND_AUTO_CREATE.
        int length = ACTION_NAMES.length;
        for (int i = 0; i < length; i++) {
            final String actionName = ACTION_NAMES[i];
            if (!ENABLED_FLAGS[i] || TextUtils.isEmpty(actionName)) continue;
            final String packageName = PACKAGE_NAMES[i];
            if (TextUtils.isEmpty(packageName)) continue;
            intent = new Intent(actionName);
            intent.setPackage(packageName);
            try {
                hudConn = new HudServiceConnection();
                // The connection is added to the list whatever bindService returns; only an
                // exception skips the index. hudType stays -1 until onServiceConnected runs.
                context.bindService(intent, hudConn, Context.BIND_AUTO_CREATE);
                connections.add(hudConn);
            } catch (Exception e) {
                continue;
            }
        }
    }

    public final byte[] buildSectionDistanceBytes()
    {
        byte[] dat = new byte[6];

        // Six bytes. For safety type 12 the record is [0, 3, getAvrSpeed() as three bytes, 1], so
        // 75 gives [0, 3, 0, 0, 75, 1]. Any other case gives [1, 3, 0, 0, 0, 1].
        if(safetyInfo != null && safetyInfo.getCType() == 12) {
            byte[] dat1 = intToBytes3(safetyInfo.getAvrSpeed());

            dat[0] = (byte)0;
            dat[1] = (byte)3;
            dat[2] = dat1[0];
            dat[3] = dat1[1];
            dat[4] = dat1[2];
            dat[5] = (byte)1;
        }else {
            dat[0] = (byte)1;
            dat[1] = (byte)3;
            dat[2] = (byte)0;
            dat[3] = (byte)0;
            dat[4] = (byte)0;
            dat[5] = (byte)1;
        }
        return dat;
    }

    /**
     * 초기화
     */
    public boolean initialize(Context ctx)
    {
        // Context check.
        if (ctx == null) return false;

        // The context is stored first because readSerialNumber, bindHudServices and the Bluetooth
        // checks all use it. Binding happens inside verifySerialNumber: at once for an empty
        // serial, otherwise when the server replies.
        context = ctx;

        String serial = readSerialNumber();
        verifySerialNumber(serial);

        // Starts the BLE auto-connect path only when the preferences, the permissions and the
        // Bluetooth state all allow it.
        loadAutoConnectSettings();

        return true;
    }

    public final byte[] buildSectionSpeedBytes()
    {
        byte[] data = new byte[3];

        // Safety types 11 and 12 give [0, 2, low byte of the limit]; everything else gives [1, 2,
        // 0].
        if(safetyInfo != null && (safetyInfo.getCType() == 11
                || safetyInfo.getCType() == 12)) {

            if(safetyInfo != null) {
                byte[] dat = intToBytes3(safetyInfo.getCSpeedLimit());
                data[0] = (byte)0;
                data[1] = (byte)2;
                data[2] = dat[2];
                return data;
            }
        }

        data[0] = (byte)1;
        data[1] = (byte)2;
        data[2] = (byte)0;

        return data;
    }

    /**
     * 클라이언트 연결 여부를 반환한다.
     *
     * @return 연결 여부.
     */
    public boolean hasActiveConnection()
    {
        // Returns true when any bound service has connected at least once or the BLE HUD reports a
        // connection.
        if (connections == null) return false;
        if (this.clientCount > 0) return true;
        if (this.isHudConnected) return true;
        return false;
    }

    public final byte[] buildSafeZoneBytes()
    {
        byte result = UNSET_VALUE;
        // Safety types 16 and 18 set the result to 3.
        if(safetyInfo != null) {
            char key = safetyInfo.getCType();
            if(key == 16 || key == 18) {
                result = (byte)3;
            }
        }

        NaviNotiInfo noti = noticeInfo;
        // The notice is checked on its own, so a school-zone notice gives [0, 3] even when
        // safetyInfo is null. With no match the record is [1, 3].
        if(noti != null && noti.getType() == NotificationType.NOTI_SCHOOL_ZONE) {
            result = (byte)3;
        }

        byte[] data = new byte[2];

        if(result == UNSET_VALUE) {
            data[0] = (byte)1;
            data[1] = (byte)3;
        }else{
            data[0] = (byte)0;
            data[1] = result;
        }

        return data;
    }

    /**
     * HUD ON/OFF 설정.
     * @param connect
     */
    public void setConnecting(boolean connect)
    {
        if (this.context == null) return;

        // Creating the controller and registering onHudStateChanged happen only here, so the
        // listener is attached once per connector.
        if (hudClient == null) {
            this.hudClient = HudController.getInstance(this.context);
            setupHudListener(this.hudClient);
        }

        if (connect) {
            // Connecting raises all three flags before the timers start, because onHudStateChanged
            // reads them on the next event.
            this.autoConnectActive = this.limitTimerActive = this.requestActive = true;

            startAutoConnectTimer();
            startLimitTimer();

        } else {
            // Stopping cancels only the auto-connect timer. A running limit timer is left to
            // expire and clear limitTimerActive again.
            this.autoConnectActive = this.limitTimerActive = this.requestActive = false;
            cancelAutoConnect();
        }

        Log.d(LOG_TAG, "Start Connect : " + connect);
        // setEnabled comes last, so if the controller reports a state change during this call,
        // onHudStateChanged already sees the new flags.
        this.hudClient.setEnabled(connect);
    }

    public final byte[] buildTbtBytes()
    {
        byte result = UNSET_VALUE;

        if(currentTbt != null) {

            // Maps currentTbt.getGCode() to a small code with the same [0, code] or [3, 0] rule as
            // buildSafeBytes. For example gCode 31 gives [0, 4], and gCode 40, which has no case,
            // gives [3, 0].
            switch (currentTbt.getGCode())
            {
                case 3:
                case 9:
                case 15:
                case 16:
                case 43:
                case 58:
                case 59:
                    result = (byte)0;
                    break;
                case 4:
                    result = (byte)10;
                    break;
                case 5:
                    result = (byte)11;
                    break;
                case 6:
                case 8:
                case 17:
                case 18:
                case 31:
                case 32:
                case 33:
                case 37:
                case 38:
                case 39:
                    result = (byte)4;
                    break;
                case 7:
                case 26:
                case 27:
                    result = (byte)3;
                    break;
                case 10:
                    result = (byte)8;
                    break;
                case 11:
                    result = (byte)9;
                    break;
                case 12:
                case 25:
                    result = (byte)2;
                    break;
                case 13:
                case 19:
                    result = (byte)5;
                    break;
                case 14:
                case 22:
                case 51:
                    result = (byte)7;
                    break;
                case 20:
                case 21:
                    result = (byte)6;
                    break;
                case 23:
                case 24:
                    result = (byte)1;
                    break;
                case 28:
                case 29:
                case 30:
                    result = (byte)21;
                    break;
                case 34:
                case 35:
                case 36:
                    result = (byte)20;
                    break;
                case 42:
                    result = (byte)19;
                    break;
                case 46:
                case 47:
                    result = (byte)12;
                    break;
                case 48:
                    result = (byte)13;
                    break;
                case 49:
                case 50:
                    result = (byte)14;
                    break;
                case 52:
                case 53:
                    result = (byte)15;
                    break;
                case 54:
                    result = (byte)16;
                    break;
                case 55:
                case 56:
                    result = (byte)17;
                    break;
                case 57:
                    result = (byte)18;
                    break;
                default:
                    break;
            }
        }

        byte[] data = new byte[2];

        if(result == UNSET_VALUE) {

            data[0] = (byte)3;
            data[1] = (byte)0;
        }else{
            data[0] = (byte)0;
            data[1] = result;
        }

        return data;
    }

    /**
     * 안전 운행 코드를 서비스 HUD 코드로 매핑한다.
     *
     * @param key
     * @return
     */
    public final int toNaviCode(int key)
    {
        // Keys 1 to 10 become 100 plus the key. Any other key gives 0, which makes
        // fillResponseBundle try mapCameraCode instead.
        switch (key) {
            case 1: return 101;
            case 2: return 102;
            case 3: return 103;
            case 4: return 104;
            case 5: return 105;
            case 6: return 106;
            case 7: return 107;
            case 8: return 108;
            case 9: return 109;
            case 10: return 110;
            default: return 0;
        }
    }

    public final byte[] buildTbtDistanceBytes(boolean valid)
    {
        byte[] dat = new byte[7];

        if(valid && currentTbt != null) {

            byte[] dat1 = new byte[3];

            int tbtDist = currentTbt.dist;
            // 10 is subtracted from the turn distance, or it becomes 0 when it is 10 or less. For
            // example 537 becomes 527, encodeDistance rounds it to 520, and the record is [0, 2,
            // 0, 0, 2, 8, 0].
            int distance = tbtDist > 10 ? tbtDist - 10 : 0;

            int force = encodeDistance(distance, dat1);

            dat[0] = (byte)0;
            dat[1] = (byte)2;
            if(force == 2) { // 0.1km 단위
                dat[2] = (byte)1;
            }else {
                dat[2] = (byte)0;
            }
            dat[3] = dat1[0];
            dat[4] = dat1[1];
            dat[5] = dat1[2];

            if(force == 0) { // 1m 단위
                dat[6] = (byte)0;
            }else {
                dat[6] = (byte)1;
            }

        }else {

            dat[0] = (byte)1;
            dat[1] = (byte)2;

            dat[2] = (byte)0;

            dat[3] = (byte)0;
            dat[4] = (byte)0;
            dat[5] = (byte)0;

            dat[6] = (byte)0;
        }

        return dat;
    }

    public final int mapCameraCode(int key)
    {
        // Used with speedCameraInfo.getCharA() when toNaviCode gives 0; only the four listed keys
        // produce a code.
        switch (key) {
            case 101:
                return 173;
            case 102:
                return 154;
            case 105:
                return 158;
            case 107:
                return 160;
            default:
                return 0;
        }
    }

    public final int roundDownTo10(int rt) {
        // Drops the last digit, so 537 becomes 530. For negative input Java's remainder is also
        // negative (-17 % 10 is -7, leaving -10), and the clamp below turns it into 0.
        int tail = rt % 10;
        rt -= tail;
        if(rt < 0) rt = 0;
        return rt;
    }

    /**
     * 이벤트 타입 매핑.
     *
     * @param tbtType
     * @return
     */
    public final int mapEventId(int tbtType)
    {
        // fillResponseBundle uses this for both turns, and 0 means no K_EVENT or K_NEXT entry is
        // written. Several inputs share one output; for example 13, 19 and 40 all give 4.
        switch (tbtType) {
            case 3:
            case 5: return 28;
            case 4: return 29;
            case 7: return 21;
            case 8: return 20;
            case 9: return 22;
            case 10: return 24;
            case 11: return 26;
            case 12: return 9;
            case 13: return 4;
            case 14: return 35;
            case 15:
            case 16: return 1;
            case 17: return 2;
            case 18: return 3;
            case 19: return 4;
            case 20: return 5;
            case 21: return 6;
            case 22: return 35;
            case 23: return 7;
            case 24: return 8;
            case 25: return 9;
            case 26: return 10;
            case 27: return 11;
            case 28: return 12;
            case 29: return 14;
            case 30: return 13;
            case 31: return 16;
            case 32: return 17;
            case 33: return 16;
            case 34:
            case 35:
            case 36: return 15;
            case 37: return 18;
            case 38: return 19;
            case 39: return 18;
            case 40: return 4;
            case 42: return 37;
            case 43: return 1;
            case 46: return 40;
            case 47: return 41;
            case 48: return 42;
            case 49: return 43;
            case 50: return 44;
            case 51: return 45;
            case 52: return 46;
            case 53: return 47;
            case 54: return 48;
            case 55: return 49;
            case 56: return 50;
            case 57: return 51;
            case 59: return 1000;
            case 60:
            case 61:
            case 62:
            case 63: return 999;
            default:
                return 0;
        }
    }

    // 정수를 3바이트 배열로 변환
    public final byte[] intToBytes3(int v)
    {
        String x = Integer.toHexString(v);
        // toByteArray can add a leading zero sign byte. For example 200 becomes "c8", then {0x00,
        // 0xC8}, which is padded to [0, 0, 0xC8]. 300 becomes {0x01, 0x2C}, which is padded to [0,
        // 1, 0x2C].
        byte[] w = new BigInteger(x, 16).toByteArray();
        byte[] r = new byte[3];

        if(w.length == 1) {
            r[0] = 0;
            r[1] = 0;
            r[2] = w[0];
        }else if(w.length == 2){
            r[0] = 0;
            r[1] = w[0];
            r[2] = w[1];
        } else {
            // Arrays of three or more bytes keep only their first three bytes.
            r[0] = w[0];
            r[1] = w[1];
            r[2] = w[2];
        }

        return r;
    }

    /**
     * 서비스 HUD용 번들을 갱신한다.
     *
     * @return
     */
    public boolean updateNaviBundle()
    {
        // The bundle is created only after a service has connected; until then the method returns
        // false and writes nothing.
        if (this.naviBundle == null) {
            if (this.clientCount <= 0) {
                return false;
            }
            this.naviBundle = new Bundle();
        }
        if (this.naviBundle != null) {
            // Clearing removes keys written in an earlier round, so an omitted entry such as
            // K_EVENT does not linger.
            this.naviBundle.clear();
        }

        return fillResponseBundle();
    }

    /**
     * 자동 연결 처리 여부.
     */
    public boolean isAutoConnectActive()
    {
        return this.autoConnectActive;
    }

    /**
     * 바이트 응답 번들을 갱신한다.
     *
     * @return
     */
    public final boolean updateResponseBundle()
    {
        // Same create-or-clear steps as updateNaviBundle, but for the byte-record bundle read by
        // type-2 services.
        if (this.responseBundle == null) {
            if (this.clientCount <= 0) {
                return false;
            }
            this.responseBundle = new Bundle();
        }
        if (this.responseBundle != null) {
            this.responseBundle.clear();
        }

        // The turn and safe records are built first, because byte 0 of each decides whether the
        // turn distance, safety distance, camera-speed and speed-state records carry data.
        byte[] tbt = buildTbtBytes();
        byte[] safe = buildSafeBytes();
        byte[] safeZone = buildSafeZoneBytes();
        byte[] destinationDistance = buildDestinationDistanceBytes();

        byte[] safeDistance = buildSafeDistanceBytes(safe[0]==0);
        byte[] tbtDistance = buildTbtDistanceBytes(tbt[0]==0);
        byte[] sectionDistance = buildSectionDistanceBytes();

        byte[] currentSpeed = buildCurrentSpeedBytes();
        byte[] cameraSpeed = buildCameraSpeedBytes(safe[0]==0);
        byte[] sectionSpeed = buildSectionSpeedBytes();

        byte[] gps = buildGpsBytes();
        byte[] speedState = buildSpeedStateBytes(safe[0]==0);

        // putByteArray stores each record under a fixed "response_" key, and clients look the
        // records up by these names.
        try {
            this.responseBundle.putByteArray( "response_tbt", tbt );
            this.responseBundle.putByteArray( "response_safe", safe );
            this.responseBundle.putByteArray( "response_safe_zone", safeZone );
            this.responseBundle.putByteArray( "response_destination_distance", destinationDistance );

            this.responseBundle.putByteArray( "response_safe_distance", safeDistance );
            this.responseBundle.putByteArray( "response_tbt_distance", tbtDistance );
            this.responseBundle.putByteArray( "response_section_distance", sectionDistance );

            this.responseBundle.putByteArray( "response_current_speed", currentSpeed );
            this.responseBundle.putByteArray( "response_camera_speed", cameraSpeed );
            this.responseBundle.putByteArray( "response_section_speed", sectionSpeed );

            this.responseBundle.putByteArray( "response_gps", gps );
            this.responseBundle.putByteArray( "response_speed_state", speedState );

            return true;
        }catch(Exception e) {}

        return false;
    }

    /**
     * HUD 연결 여부 반환.
     * @return
     */
    public boolean isPriterelConnected()
    {
        return isHudConnected;
    }

    /**
     * NaviHUDData 번들 정보를 갱신한다.
     *
     * @return
     */
    public boolean buildNaviDataBundle()
    {
        // Creates the bundle only once a service has connected and clears it on each call. Fields
        // the caller does not set stay at the values their NaviHUDData parts were constructed
        // with.
        if (this.naviBundle == null) {
            if (this.clientCount <= 0) {
                return false;
            }
            this.naviBundle = new Bundle();
        }
        if (this.naviBundle != null) {
            this.naviBundle.clear();
        }

        // Both are reset so that the basic position is not filled from a point converted in the
        // previous round.
        posLon = posLat = (double)0;

        NaviHUDData naviData = new NaviHUDData();

        //basic
        NaviHUDBasicData hudBasicData = new NaviHUDBasicData();

        // 이 값이 켜져있는 경우 정보 제공
        boolean isConfigKey132 = ConfigFlags.isConfigKey132();
        // 시뮬레이션 주행 체크
        int isSimul = ((NaviStatusManager.getInstance().getCurrentStatus() == AppState.SIMUL_DRIVE) ? 1 : 0);
        // 네비게이션 실제 주행 시
        boolean isDriving = DrivingRC.getInstance().hasRouteCore();

        // Simulation takes precedence over everything else (1). Real driving gives 2 only when
        // ConfigFlags.isConfigKey132() is on. Every other case gives 0.
        if(isSimul == 1) {
            // 시뮬레이션 주행
            hudBasicData.setNaviDisplayStatus( 1 );

        }else if(isConfigKey132 && isDriving) {
            hudBasicData.setNaviDisplayStatus( 2 );
        }else {
            // 주행 준비 중.
            hudBasicData.setNaviDisplayStatus( 0 );
        }
        hudBasicData.setNaviStatus( 1 );

        // gpsMode 3 is sent as 1, 2 is sent as 2, and any other value as 0.
        if(gpsMode == 3) {
            hudBasicData.setGpsMode( 1 );
        }else if(gpsMode == 2) {
            hudBasicData.setGpsMode( 2 );
        }else {
            hudBasicData.setGpsMode( 0 );
        }

        hudBasicData.setIsNight( boolToByte(DayNightManager.getInstance().isDarkAtCurrentPosition()) );
        // ConfigCache key 110 with a default of 0 is cast to Integer, so the stored value must be
        // an Integer.
        int isGps = ((Integer) ConfigCache.getInstance().get(110, 0)).intValue();
        hudBasicData.setIsGps( (byte)isGps );

        // 위치 값 설정.
        LocationInfo posInfo = LocationManager2.getInstance().getCurrentLocation(2);
        // The current position is set only when both map coordinates are positive; otherwise the
        // basic longitude and latitude keep their defaults.
        if(posInfo.x > 0 && posInfo.y > 0) {
            convertCoordinate(posInfo.x, posInfo.y);
            hudBasicData.setPosLon( posLon );
            hudBasicData.setPosLat( posLat );
        }

        hudBasicData.setPosSpeed( speed );

        hudBasicData.setTotalDistance( remainDistance );
        hudBasicData.setTotalTime( remainTime );

        // tbt
        NaviHUDTbtData hudCurrentTbt = new NaviHUDTbtData();

        int distance = 0;	// 현재 TBT까지 거리(보정값), 다음 TBT 거리 계산에 사용
        int gCode = 0;
        if(currentTbt != null) {

            gCode = tbtCodeFromGuide(currentTbt.getGCode());

            if(gCode != 0) {
                Point tbtPos = currentTbt.getPoint();
                if(tbtPos.x > 0 && tbtPos.y > 0) {
                    convertCoordinate(tbtPos.x, tbtPos.y);
                    hudCurrentTbt.setTbtLon( posLon );
                    hudCurrentTbt.setTbtLat( posLat );
                }

                // distance is kept for the next turn. A turn at 537 becomes 527 here and is sent
                // as 520, and 527 is what gets added to the next turn. When the current turn is
                // missing or unmapped, distance stays 0.
                distance = (currentTbt.getDist()) - 10;
                hudCurrentTbt.setTbtDistance( distance - distance % 10 );

                hudCurrentTbt.setTbtCode( gCode );

                if(gCode == 1216) {

                    int tollFee = 0;
                    TollCalculator tollStats = DrivingRC.getInstance().getTollInfo();
                    // Code 1216 looks up a toll fee for the turn's index in the route's toll info,
                    // and only a positive fee is set.
                    if(tollStats != null)
                        tollFee = tollStats.getRateFrom(currentTbt.getIndex());

                    if(tollFee > 0)
                        hudCurrentTbt.setTollFee( tollFee );
                }

                String arrdir = currentTbt.getArrDirName();
                if(TextUtils.isEmpty(arrdir)) {
                    hudCurrentTbt.setTbtName( "" );// 타사에서는 널을 허용하지 않음.
                }
                else {
                    // Semicolons in the name are turned into slashes. replaceAll takes a regular
                    // expression, and ";" needs no escaping in one.
                    arrdir = arrdir.replaceAll(";", "/");
                    hudCurrentTbt.setTbtName( arrdir );
                }
            }
        }

        // next tbt
        NaviHUDTbtData hudNextTbt = new NaviHUDTbtData();
        if(nextTbt != null) {

            gCode = tbtCodeFromGuide(nextTbt.getGCode());

            if(gCode != 0) {
                Point tbtPos = nextTbt.getPoint();
                if(tbtPos.x > 0 && tbtPos.y > 0) {
                    convertCoordinate(tbtPos.x, tbtPos.y);
                    hudNextTbt.setTbtLon( posLon );
                    hudNextTbt.setTbtLat( posLat );
                }

                // Adds the corrected current-turn distance. Below 1000 the sum is rounded down to
                // 10; for example 400 + 527 = 927 is sent as 920, and 1,234 is sent unchanged.
                int tempDist = nextTbt.getDist() + distance;
                if(tempDist < 1000) {
                    tempDist = tempDist - tempDist % 10;
                }
                hudNextTbt.setTbtDistance( tempDist );
                hudNextTbt.setTbtCode( gCode );

                if(gCode == 1216) {

                    int tollFee = 0;
                    TollCalculator tollStats = DrivingRC.getInstance().getTollInfo();
                    if(tollStats != null)
                        tollFee = tollStats.getRateFrom(nextTbt.getIndex());

                    if(tollFee > 0)
                        hudNextTbt.setTollFee( tollFee );
                }

                String arrdir = nextTbt.getArrDirName();
                if(TextUtils.isEmpty(arrdir)) {
                    hudNextTbt.setTbtName( "" );// 타사에서는 널을 허용하지 않음.
                }
                else {
                    arrdir = arrdir.replaceAll(";", "/");
                    hudNextTbt.setTbtName( arrdir );
                }
            }
        }

        // safe data
        NaviHUDSafeData hudSafeData = new NaviHUDSafeData();
        // The code from safetyInfo wins. speedCameraInfo is consulted only when safetyInfo exists
        // but its type maps to 0, so a speed camera alone produces no safe data.
        if(safetyInfo != null) {
            gCode = safeCodeFromGuide(safetyInfo.getCType());

            if(gCode != 0) {
                hudSafeData.setIsSafe( (byte)1 );
                hudSafeData.setSafeCode( gCode );

                Point safePos = safetyInfo.getPoint();
                if(safePos.x > 0 && safePos.y > 0) {
                    convertCoordinate(safePos.x, safePos.y);
                    hudSafeData.setSafeLon( posLon );
                    hudSafeData.setSafeLat( posLat );
                }

                distance = safetyInfo.getSDistance();
                // Distances below 1000 are rounded down to a multiple of 10, and 1000 or more are
                // sent unchanged.
                if(distance < 1000)
                    distance = (distance/10)*10;
                hudSafeData.setSafeDistance( distance );

                hudSafeData.setSafeId( safetyInfo.getNId() );

                char roadType = safetyInfo.getCSpeedLimit();
                hudSafeData.setSafeSpeedLimit( roadType );

                // Codes 1112 and 1113 (keys 11 and 12) also fill the block fields from the same
                // distance, limit and time.
                if(gCode == 1112 || gCode == 1113) {
                    hudSafeData.setIsBlock( (byte)1 );
                    hudSafeData.setBlockDistance( distance );
                    hudSafeData.setBlockSpeed( roadType );
                    hudSafeData.setBlockTime( safetyInfo.getSTime() );
                    hudSafeData.setBlockType( gCode );

                    // Only 1113 gets end coordinates, which reuse the posLon and posLat just
                    // converted from the safety point.
                    if(gCode == 1113 && safePos.x > 0 && safePos.y > 0) {
                        hudSafeData.setBlockEndLon( posLon );
                        hudSafeData.setBlockEndLat( posLat );
                    }
                }

            }else {
                // safety camera가 없다면 speed camera check.
                if(speedCameraInfo != null) {
                    gCode = safeCodeFromGuide(speedCameraInfo.getCharA());

                    if(gCode != 0) {
                        hudSafeData.setIsSafe( (byte)1 );
                        hudSafeData.setSafeCode( gCode );

                        Point safePos = speedCameraInfo.getPoint();
                        if(safePos.x > 0 && safePos.y > 0) {
                            convertCoordinate(safePos.x, safePos.y);
                            hudSafeData.setSafeLon( posLon );
                            hudSafeData.setSafeLat( posLat );
                        }

                        distance = speedCameraInfo.getValueB();
                        if(distance < 1000)
                            distance = (distance/10)*10;
                        hudSafeData.setSafeDistance( distance );
                    }
                }
            }
        }

        // lane data
        NaviHUDLaneData hudLaneData = new NaviHUDLaneData();
        NaviHUDHighwayData hudHighwayData = new NaviHUDHighwayData();
        // Lane data is written only when the block has data and both byte arrays exist. right must
        // be at least as long as left, because it is read at the same indexes.
        if(laneInfo != null && laneInfo.getDataSize() > 0) {
            byte[] left = laneInfo.getPixelsC();
            byte[] right = laneInfo.getPixelsA();

            if(left != null && right != null) {

                hudLaneData.setIsLane( (byte)1 );

                int laneX = laneInfo.getPointX();
                int laneY = laneInfo.getPointY();
                if(laneX > 0 && laneY > 0) {
                    convertCoordinate(laneX, laneY);
                    hudLaneData.setLaneLon( posLon );
                    hudLaneData.setLaneLat( posLat );
                }

                hudLaneData.setLaneDistance( laneInfo.getColCount() );
                int length = left.length;
                // When getFlagValue() is 1, the 1-based positions of lanes with positive codes
                // become the hipass list. For example left = {0, 5, 5} gives [2, 3] with count 2,
                // and no turn or availability data is set.
                if(laneInfo.getFlagValue() == 1) {
                    ArrayList<Integer> hipassInfos = new ArrayList<>();
                    for(int i = 0 ; i < length ; i++) {
                        if(left[i] > 0) {
                            hipassInfos.add((i+1));
                        }
                    }
                    int count = hipassInfos.size();
                    hudLaneData.setLaneCount( count );
                    hudHighwayData.setHipassCount(count);
                    hudHighwayData.setHipassInfo(hipassInfos);
                }else {
                    ArrayList<Integer> laneCodes = new ArrayList<>();
                    ArrayList<Integer> laneAvailable = new ArrayList<>();
                    // Otherwise each lane with a positive code adds one turn code and one
                    // availability bit, so both lists always have the same size as the lane count.
                    for(int i = 0 ; i < length ; i++) {
                        if( left[i] > 0) {
                            int turnCode = laneTurnCode(left[i]);
                            laneCodes.add(turnCode);

                            turnCode = laneAvailability(left[i], right[i]);
                            laneAvailable.add(turnCode);
                        }
                    }

                    int count = laneCodes.size();
                    hudLaneData.setLaneCount( count );
                    hudLaneData.setLaneTurnInfo(laneCodes);
                    hudLaneData.setLaneAvailable(laneAvailable);
                }
            }

        }

        // highway data
        if(highwayState == 1)
            hudHighwayData.setIsHighway( (byte)1 );
        else {
            hudHighwayData.setIsHighway( (byte)0 );
        }

        // The show-highway value is set to 0 when neither highwayState is 1 nor isHighwayRoad is
        // true, or when no route is active. Otherwise it keeps the default of NaviHUDHighwayData.
        if(!(highwayState == 1 || isHighwayRoad) || !isDriving) {
            hudHighwayData.setIsShowHighway(0);
        }

        naviData.setBasicData( hudBasicData );
        naviData.setCurrentTbt( hudCurrentTbt );
        naviData.setNextTbt( hudNextTbt );
        naviData.setSafeData( hudSafeData );
        naviData.setLaneData( hudLaneData );
        naviData.setHighwayData( hudHighwayData );

        try {
            // If putParcelable throws, the stack trace is printed and the method returns false
            // with the bundle left empty.
            this.naviBundle.putParcelable( K_NAVIDATA_INZINIOUS, naviData );
            return true;
        }catch(Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * HUD 상태 변경 콜백에서 처리할 액션.
     *
     * @param hud
     * @param state
     */
    public final void onHudStateChanged(HudController hud, int state)
    {
        // State 1000 is treated as connected, and any other value as disconnected.
        if (state == 1000) {
            // 연결 성공.
            Log.d(LOG_TAG, "STATE CONNECT");
            isHudConnected = true;
            limitTimerActive = false;
            autoConnectActive = false;
            cancelAutoConnect();
            connectNotified = true;

            // Connecting starts the repeating auto-pairing timer, which re-enables the controller
            // after later drops while connectNotified stays true.
            startAutoPairing();
            if (!silentConnect) {
                postToast("HUD가 정상적으로 연결되었습니다.");
            }
            if (callback != null) {
                callback.onSuccess();
            }

        } else {
            // 연결 해제.
            Log.d(LOG_TAG, "STATE DISCONNECT");
            String msg = "HUD 연결이 해제되었습니다.\n전원 및 블루투스 연결을 확인해 주세요.";
            // With no request pending, the disconnect is reported. The toast is skipped when
            // silentDisconnect is set, and a shorter text is used when silentConnect was set.
            if (!requestActive) {
                Log.d(LOG_TAG, "STATE DISCONNECT - isRequsetNotActive");
                limitTimerActive = false;
                autoConnectActive = false;
                cancelAutoConnect();
                if (silentConnect) {
                    msg = "HUD 연결이 해제되었습니다.";
                }

                if (!silentDisconnect) {
                    postToast(msg);
                }
                if (callback != null) {
                    callback.onDisconnected();
                }

            } else {
                Log.d(LOG_TAG, "STATE DISCONNECT - RequestActive");
                // requestActive stays true after a successful connect, so a later drop of a live
                // connection takes this branch and always shows the full toast.
                if (isHudConnected) {
                    Log.d(LOG_TAG, "STATE DISCONNECT - isPriterelConnected");
                    limitTimerActive = false;
                    autoConnectActive = false;
                    cancelAutoConnect();
                    postToast("HUD 연결이 해제되었습니다.\n전원 및 블루투스 연결을 확인해 주세요.");

                    if (callback != null) {
                        callback.onDisconnected();
                    }

                } else if (autoConnectActive) {
                    // 제한 타이머가 끝났으면 다시 연결을 요청한다.
                    if (!limitTimerActive) {
                        Log.d(LOG_TAG, "STATE DISCONNECT - Limit - START ACTIVE");
                        limitTimerActive = true;
                        hud.setEnabled(true);
                        startLimitTimer();
                    }
                } else {
                    Log.d(LOG_TAG, "STATE DISCONNECT - Else");
                }
            }
            // This is cleared only after the branches above, because they test the value from
            // before this event.
            isHudConnected = false;
        }
        // Both silent flags apply to one state change only.
        silentConnect = false;
        silentDisconnect = false;
    }

    /**
     * 연결된 클라이언트 번들 정보를 갱신한다.
     *
     * @return
     */
    public final boolean updateAllBundles()
    {
        // Each output is built only when something will read it. hasConnectionType checks the
        // hudType stored on connect, so services that have not connected (-1) are not counted.
        // Returns true if any of the three builds succeeded.
        boolean result1 = false, result2 = false, result3 = false;
        // 연결 여부 체크.
        if (this.hasConnectionType(1)) {
            result1 = buildNaviDataBundle();
        }

        if(this.hasConnectionType(2)) {
            result2 = updateResponseBundle();
        }

        if(this.isPriterelConnected()) {
            // BLE HUD
            result3 = buildInaviHudData().booleanValue();
        }

        return result1 || result2 || result3;
    }

    public final void showMessage(String msg)
    {
        // A Toast needs the main thread; postToast is the path for callers that may be on another
        // thread.
        ToastUtil.makeToastWithDuration(this.context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * BLE HUD 패킷 생성.
     * @return
     */
    public Boolean buildInaviHudData() {
        // A new packet on each call means no value from a previous round can leak into this one.
        priterelHud = new NaviPacket();        // reset value

        NaviState basic = priterelHud.getState();
        // 이 값이 켜져있는 경우 정보 제공
        boolean isConfigKey132 = ConfigFlags.isConfigKey132();
        // 시뮬레이션 주행 체크
        int isSimul = ((NaviStatusManager.getInstance().getCurrentStatus() == AppState.SIMUL_DRIVE) ? 1 : 0);
        // 네비게이션 실제 주행 시
        boolean isDriving = DrivingRC.getInstance().hasRouteCore();

        // The code in basic follows the same precedence as the display status in
        // buildNaviDataBundle: simulation, then real driving with the config flag, then 0.
        if(isSimul == 1) {
            // 시뮬레이션 주행
            basic.setCode( 1 );

        }else if(isConfigKey132 && isDriving) {
            basic.setCode( 2 );
        }else {
            // 주행 준비 중.
            basic.setCode( 0 );
        }

        basic.setPosX(1);

        if(gpsMode == 3) {
            basic.setPosY( 1 );
        }else if(gpsMode == 2) {
            basic.setPosY( 2 );
        }else {
            basic.setPosY( 0 );
        }

        int isGps = ((Integer) ConfigCache.getInstance().get(110, 0)).intValue();
        basic.setFlag( (byte)isGps );

        // The cap is written back to the shared speed field, so it lasts until the next
        // updateNavigation. The service bundles have already been built from the uncapped value by
        // that point.
        if(speed >= 255) speed = 254;

        MapMatchRequest mInfo = LocationManager2.getInstance().getMapMatchState();
        // setDistance carries the speed, setTime the remaining distance and setTurnType the
        // remaining time. Speed is sent only during simulation or when the matching direction is
        // 'A', and as 0 otherwise.
        basic.setDistance( ((isSimul == 1 || mInfo.direction == 'A') ? speed : 0) );

        basic.setTime( remainDistance );
        basic.setTurnType( remainTime );

        NaviPoint tbt = priterelHud.getPoint();
        int guideCode = 0;
        if(currentTbt != null) {

            guideCode = tbtCodeFromRoute(currentTbt.getGCode());

            // 10 is subtracted, the result is rounded down to 10 and clamped at 0; for example 537
            // gives 520 and 8 gives 0. The distance is set even when the code is 0, which leaves
            // posY unset.
            int distance = (currentTbt.getDist()) - 10;
            distance = (distance/10)*10;
            if(distance < 0) distance = 0;
            tbt.setPosX( distance );

            if(guideCode != 0)
                tbt.setPosY( guideCode );
        }

        NaviGuide guide = priterelHud.getGuide();
        // 254 is the block speed used when getAvrSpeed() is 255 or more.
        short blockSpeed = 254;
        int isSchoolZone = 0;
        if(safetyInfo != null) {
            guideCode = safeCodeFromCamera(safetyInfo.getCType());

            if(guideCode != 0) {
                guide.setKind( (byte)1 );
                guide.setLane( guideCode );

                int distance = safetyInfo.getSDistance();
                if(distance < 1000)
                    distance = (distance/10)*10;
                guide.setAngle( distance );

                char speedLimit = safetyInfo.getCSpeedLimit();
                guide.setRoadType( speedLimit );

                short avrSpeed = safetyInfo.getAvrSpeed();
                if(avrSpeed < 255) blockSpeed = avrSpeed;
                // Codes other than 1112 and 1113 zero the section fields. Those two codes fill
                // them with the distance, the limit, the average speed, getSTime() and the code
                // itself.
                if(guideCode != 1112 && guideCode != 1113) {
                    guide.setDirection( (byte)0 );
                    guide.setRemainDistance( 0 );
                    guide.setRemainTime( 0 );
                    guide.setSpeedLimit( 0 );
                    guide.setCameraDistance( 0 );
                    guide.setTotalDistance( 0 );
                }else {
                    guide.setDirection( (byte)1 );
                    guide.setRemainDistance( distance );
                    guide.setRemainTime( speedLimit );
                    guide.setSpeedLimit( blockSpeed );
                    guide.setCameraDistance( safetyInfo.getSTime() );
                    guide.setTotalDistance( guideCode );
                }
                if(guideCode == 1102) {
                    isSchoolZone = 1;
                }
            }
        }

        // A school-zone notice forces priority 1; otherwise code 1102 gives 1 and anything else 0.
        guide.setPriority((byte) ((noticeInfo != null && noticeInfo.getType() == NotificationType.NOTI_SCHOOL_ZONE) ? 1 : isSchoolZone));

        return Boolean.TRUE;
    }

    /**
     * 인증 처리.
     */
    public final void verifySerialNumber(String serial)
    {
        // A null or empty serial binds at once and leaves index 10 unchanged. Otherwise binding
        // waits for the server reply, and both reply paths bind exactly once.
        if (TextUtils.isEmpty(serial)) {
            // 비인증 기기
            this.bindHudServices();
            return;
        }

        HudEmergencyRequest request = new HudEmergencyRequest();
        request.setSerialNumber(serial);

        RequestEngine<String> service = new RequestEngine<>();
        service.requestForString(request, new RequestProcessListener<String>() {

            @Override
            public void successCommand(String s) {
                // 인증 여부 체크.
                if (s != null) {
                    SearchResponse response = (SearchResponse) JsonHelper.fromJson2(s, SearchResponse.class);
                    // Only a parsed result code of 0 enables the last service entry, before the
                    // bind that follows.
                    if (response != null && response.getResultCode() == 0) {
                        PriterelHudConnector.ENABLED_FLAGS[10] = true;
                    }
                }

                // bind services.
                bindHudServices();
            }

            @Override
            public void failedCommand(int i, String s) {
                bindHudServices();
            }
        });
    }

    /**
     * 해당 타입의 클라이언트가 연결되어있는지 확인한다.
     *
     * @param type
     * @return
     */
    public boolean hasConnectionType(int type)
    {
        // Looks only at the hudType set when each service connected, so this is true only after at
        // least one service of that type has connected.
        for (HudServiceConnection connection : this.connections) {
            if (connection.hudType == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * 연결 알림 여부 설정 (자동 페어링 유지 조건)
     */
    public void setConnectNotified(boolean connect)
    {
        // Clearing this stops the auto-pairing timer from re-arming at its next tick.
        this.connectNotified = connect;
    }

    /**
     * 다음 상태 변경 시 연결 알림 생략
     */
    public void setSilentConnect(boolean silentConnect)
    {
        this.silentConnect = silentConnect;
    }

    /**
     * 다음 상태 변경 시 해제 알림 생략
     */
    public void setSilentDisconnect(boolean silentDisconnect)
    {
        this.silentDisconnect = silentDisconnect;
    }

    /**
     * Send navi info to connected clients.
     *
     * @return
     */
    public boolean sendBundlesToClients()
    {
        // One Message is obtained and refilled for every service. A failed send skips only that
        // service and makes the result false; any other exception returns false before the BLE
        // packet is sent.
        boolean sent = true;
        if (this.clientCount > 0) {
            try {
                Message msg = Message.obtain();
                for (HudServiceConnection connection : this.connections) {

                    switch (connection.hudType) {
                    case 1:
                        if(this.naviBundle == null)
                            continue;
                        // Only type-1 messages set what to 1. Type-2 messages keep the shared
                        // Message's current what, which is 0 unless a type-1 service came earlier
                        // in the list.
                        msg.what = 1;
                        msg.setData(this.naviBundle);
                        break;
                    case 2:
                        if(this.responseBundle == null)
                            continue;
                        msg.setData(this.responseBundle);
                        break;
                    default:
                        continue;
                    }
                    // A null Messenger means the service never connected or has disconnected; it
                    // is skipped without changing the result.
                    Messenger ms = connection.messenger;
                    if (ms != null) {
                        try {
                            ms.send(msg);
                        } catch (Exception e) {
                            sent = false;
                        }
                    }
                }
            } catch (Exception e) {
                return false;
            }
        }

        // The BLE packet is sent even when no service is bound, using whatever buildInaviHudData
        // built last.
        if(this.isHudConnected) {
            hudClient.sendNaviInfo(this.priterelHud);
        }

        return sent;
    }

    public final boolean fillResponseBundle()
    {
        // Writes the plain-value keys into naviBundle. remainTime is split into hours and leftover
        // minutes: 3,725 gives 1 and 2, and negative parts are clamped to 0.
        if (this.naviBundle == null) return false;
        this.naviBundle.putInt(K_SPEED, speed);

        int hour = this.remainTime / 3600;
        if (hour < 0) hour = 0;
        int minute = (this.remainTime % 3600) / 60;
        if (minute < 0) minute = 0;

        this.naviBundle.putInt(K_TIME_REMAIN_HOUR, hour);
        this.naviBundle.putInt(K_TIME_REMAIN_MINUTE, minute);

        this.naviBundle.putInt(K_DISTANCE_ARRIVAL, this.remainDistance);
        int eventDistance = 0;
        if (this.currentTbt != null) {
            int tbtType = this.currentTbt.getGCode();
            // eventDistance holds the raw current-turn distance even when its type maps to 0, so
            // the next-turn distance is cumulative; for example 300 + 450 = 750.
            eventDistance = this.currentTbt.getDist();
            String boundFor = this.currentTbt.getArrDirName();
            int toType = mapEventId(tbtType);
            if (toType != 0) {
                this.naviBundle.putInt(K_EVENT, toType);
                this.naviBundle.putInt(K_DISTANCE_EVENT, eventDistance);
                if (TextUtils.isEmpty(boundFor)) {
                    // A single space is stored when the name is empty, so K_BOUNDFOR is always
                    // present whenever K_EVENT is written.
                    this.naviBundle.putCharSequence(K_BOUNDFOR, " ");
                } else {
                    boundFor = boundFor.replaceAll(";", "/");
                    this.naviBundle.putCharSequence(K_BOUNDFOR, boundFor);
                }
            }
        }
        if (this.nextTbt != null) {
            int tbtType = this.nextTbt.getGCode();
            int tbtDistance = this.nextTbt.getDist();
            int toType = mapEventId(tbtType);
            if (toType != 0) {
                this.naviBundle.putInt(K_NEXT, toType);
                this.naviBundle.putInt(K_DISTANCE_NEXT, eventDistance + tbtDistance);
            }
        }
        if (this.safetyInfo != null) {
            char key = this.safetyInfo.getCType();
            char limit = this.safetyInfo.getCSpeedLimit();
            int sDistance = this.safetyInfo.getSDistance();
            int tbtType = toNaviCode(key);

            int toType = 0;
            if(speedCameraInfo != null)
                toType = mapCameraCode(speedCameraInfo.getCharA());
            // The safety type's own code wins and carries the limit and the safety distance. The
            // speed-camera fallback sends a limit of 0 and getValueB() as the distance.
            if (tbtType != 0) {
                this.naviBundle.putInt(K_SAFE, tbtType);
                this.naviBundle.putInt(K_LIMIT, limit);
                this.naviBundle.putInt(K_DISTANCE_SAFE, sDistance);
            } else if (toType != 0) {
                this.naviBundle.putInt(K_SAFE, toType);
                this.naviBundle.putInt(K_LIMIT, 0);
                this.naviBundle.putInt(K_DISTANCE_SAFE, speedCameraInfo.getValueB());
            }
        }
        if (this.laneInfo != null && this.laneInfo.getPointX() > 0) {
            this.laneInfo.getPointY();
        }
        return true;
    }

    /**
     * Callback 콜백 등록.
     *
     * @param callback
     */
    public void setCallback(ConnectionCallback callback)
    {
        this.callback = callback;
    }

    /**
     * 내비게이션 정보를 임시로 저장하고 HUD로 전달 준비를 한다.
     */
    public boolean updateNavigation(
        final int speed,
        final TurnInfo currentTbt,
        final TurnInfo nextTbt,
        final NaviCameraInfo safetyInfo,
        final GuidePointInfo speedCameraInfo,
        final NaviNotiInfo noticeInfo,
        final GuideBlock laneInfo,
        final int remainTime,
        final int remainDistance,
        final int gpsMode,
        final int highwayState,
        final boolean isHighwayRoad)
    {
        // Every input is stored before building because all builders read the fields rather than
        // parameters. The result comes from updateAllBundles, and nothing is sent until
        // sendBundlesToClients is called.
        this.speed = speed;
        this.remainTime = remainTime;
        this.remainDistance = remainDistance;
        this.currentTbt = currentTbt;
        this.nextTbt = nextTbt;
        this.safetyInfo = safetyInfo;
        this.speedCameraInfo = speedCameraInfo;
        this.noticeInfo = noticeInfo;
        this.laneInfo = laneInfo;
        this.gpsMode = gpsMode;
        this.highwayState = highwayState;
        this.isHighwayRoad = isHighwayRoad;
        if(updateAllBundles())
            return true;

        return false;
    }

    /**
     * 콜백 리스너 등록.
     *
     * @param hud
     */
    public final void setupHudListener(HudController hud)
    {
        // register callback
        hud.setCallback(state -> onHudStateChanged(hud, state));
    }

    /**
     * 초기 생성된 클라이언트를 해제한다.
     */
    public void unbindServices()
    {
        // Every stored connection is unbound, and an exception from one unbind ends the loop. The
        // list is then cleared and the singleton dropped so a later getInstance starts over. The
        // BLE controller and the timers are not touched here.
        if (context == null) return;
        if (this.connections == null) return;
        // 연결이 없으면 목록만 정리
        if (this.connections.size() < 1) {
            this.connections.clear();
            instance = null;
            return;
        }
        try {
            for (HudServiceConnection connection : this.connections) {
                if (connection != null) {
                    context.unbindService(connection);
                }
            }
        } catch (Exception e) {
        }
        if (this.connections != null) {
            this.connections.clear();
        }
        instance = null;
        return;
    }

    public final void postToast(final String msg)
    {
        // Posting to the main looper lets timer handlers, network callbacks and other threads show
        // a toast.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                showMessage(msg);
            }
        });
    }

    public final void startAutoConnectTimer()
    {
        // change the timer
        if(TimerManager.getInstance().isScheduled(TimerId.BLE_AUTO_CONNECT)) {
            TimerManager.getInstance().cancelTimer(TimerId.BLE_AUTO_CONNECT);
        }
        // If this fires before a connect event cancels it, the attempt is abandoned.
        // autoConnectActive is cleared, the controller disabled, onDelayFail called and a failure
        // toast shown, while requestActive stays true.
        TimerManager.getInstance().schedule2(TimerId.BLE_AUTO_CONNECT, TimerId.THIRTY_SECONDS, TimerId.ZERO, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                Log.d(LOG_TAG, "Callback - Auto Connect");
                autoConnectActive=false;

                // timer callback
                hudClient.setEnabled(false);
                if (callback != null) {
                    Log.d(LOG_TAG, "Callback - Auto Connect - onDelayFail");
                    callback.onDelayFail();
                }
                String msg1 = "HUD 연결에 실패하였습니다.\n전원 및 블루투스 연결을 확인해 주세요.";
                postToast(msg1);
            }
        });
    }

    public final void startAutoPairing()
    {
        Log.d(LOG_TAG, "Start Auto Pairing");
        // change the timer
        if(TimerManager.getInstance().isScheduled(TimerId.BLE_AUTO_PAIRING)) {
            TimerManager.getInstance().cancelTimer(TimerId.BLE_AUTO_PAIRING);
        }
        // The handler re-arms the timer each time it fires while connectNotified is true. On each
        // tick it re-enables the controller if the HUD is not connected.
        TimerManager.getInstance().schedule2(TimerId.BLE_AUTO_PAIRING, TimerId.THIRTY_SECONDS, TimerId.ZERO, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                Log.d(LOG_TAG, "Callback - Auto Pairing");

                if(!connectNotified) return;
                if (!isHudConnected) hudClient.setEnabled(true);

                // reset the timer
                startAutoPairing();
            }
        });
    }

    public void loadAutoConnectSettings()
    {
        final PreferenceManager2 prefMgr = PreferenceManager2.getInstance();

        // All three preferences must allow it: auto-connect on (default true), open flag on
        // (default true) and a non-empty stored serial.
        boolean autoConnect = prefMgr.getBoolean("keyPriterelBleAutoConnect", true);
        boolean serialOpen = prefMgr.getBoolean("keyPriterelOpen", true);
        String serialNumber = prefMgr.getString("keyPriterelSerialNumber", "");

        // Missing permissions or Bluetooth being off end the call here, and nothing in this class
        // retries later. A successful server reply makes HudAuthListener call setConnecting(true).
        if (autoConnect && !TextUtils.isEmpty(serialNumber) && serialOpen) {
            // 권한 체크.
            if (!checkBluetoothPermissions()) return;
            // 블루투스 활성화 체크.
            if (!enableBluetooth()) return;

            // 블루투스 활성화 및 권한이 확인되었고 시리얼 번호가 Valid하다면 먼저 인증을 시도한다.
            serialNumber = prefMgr.getString("keyPriterelSerialNumber", "");
            HudEmergencyRequest request = new HudEmergencyRequest();
            request.setSerialNumber(serialNumber);
            request.setHudType("air");
            RequestEngine<String> service = new RequestEngine<>();
            service.requestForString(request, new HudAuthListener(this));
        }
    }

    public class HudServiceConnection implements ServiceConnection
    {
        /**
         * messenger is set on the first connect and cleared on disconnect; hudType stays -1 until
         * the service connects.
         */
        public Messenger messenger = null;
        public int hudType = -1;

        public HudServiceConnection()
        {
        }

        public final int _hudType(String name)
        {
            // Substring match against PACKAGE_NAMES in order, and the first hit wins. Entries 4
            // and 6 are contained in entries 5 and 8, so those packages resolve to the earlier
            // index; both pairs share type 1. A name that matches nothing gives -1, which no
            // sender handles.
            final String [] packageNames = PACKAGE_NAMES;
            int length = packageNames.length;
            for (int i = 0; i < length; i++) {
                if (name.contains(packageNames[i]))
                    return HUD_TYPES[i];
            }
            return -1;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            // messenger is null again after a disconnect, so a reconnect creates a new Messenger
            // and raises clientCount once more.
            if (this.messenger == null) {
                this.messenger = new Messenger(service);
                hudType = _hudType(name.getPackageName());
                PriterelHudConnector.this.clientCount++;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            // Dropping the Messenger makes sendBundlesToClients skip this service; hudType and
            // clientCount keep their values.
            if (this.messenger != null) {
                this.messenger = null;
            }
        }
    }
}

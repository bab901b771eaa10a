/*
 * Wraps one private Android SharedPreferences file behind a lazily created singleton, with typed
 * getters that return the caller's default and writers that store nothing until init(Context)
 * supplies the file. It adds Gson-based helpers that keep string lists as JSON arrays. It also
 * translates user settings both ways between the server's format and local keys. applyUserSetting
 * writes a server profile into the keys and then broadcasts display, guidance and toll updates
 * that read those values back. requestSaveSetting rebuilds the server format from the same keys
 * and sends it, allowing one request at a time through the requestInProgress flag that its network
 * callbacks clear.
 */
package com.melvotor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenrovel.pointhome.repository.PreferenceWriter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.activities.setting.GuideConfig;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.melvotor.adapter.setting.ReqSaveConfig;
import com.melvotor.adapter.setting.ReqSearchSetting;
import com.melvotor.adapter.setting.SettingCallback;
import com.melvotor.adapter.toll.TollCalculator;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.socialmedia.data.UserProfile2;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.UIActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.StringTokenizer;

public class PreferenceManager2 {

    /**
     * Single shared object handed out by getInstance; it has no preferences file until
     * init(Context) is called on it.
     */
    private static PreferenceManager2 instance = null;
    /**
     * Name of the one file that init opens in private mode; every accessor in this class reads and
     * writes only this file.
     */
    private final String prefName = "prefManager";
    private Context context;
    /**
     * Null until init runs; every getter then returns its default argument and every writer
     * returns without storing, so values written before init are lost.
     */
    private SharedPreferences preferences = null;    
    /**
     * Set just before requestSaveSetting sends its request and cleared by both network callbacks;
     * while it is set, further save requests return at once without calling their callback.
     */
    private boolean requestInProgress = false;

    /**
     * Synchronized so that two threads asking at the same moment cannot create two instances; the
     * object returned still reads defaults until init(Context) has been called.
     */
    public static synchronized PreferenceManager2 getInstance() {
        if (instance == null) {
            instance = new PreferenceManager2();
        }

        return instance;
    }
    
    /**
     * Reports false before init even when the key exists on disk, because there is no handle to
     * ask yet.
     */
    public boolean contains(String key) {
        if (preferences == null) {
            return false;
        }

        return preferences.contains(key);
    }

    /**
     * Each typed getter follows the same rule: the second argument is returned both before init
     * and when the key is absent; Android's getters throw ClassCastException when the key holds a
     * value of another type.
     */
    public String getString(String key, String value) {
        if (preferences == null) {
            return value;
        }
        return preferences.getString(key, value);
    }

    public int getInt(String key, int value) {
        if (preferences == null) {
            return value;
        }
        return preferences.getInt(key, value);
    }

    public long getLong(String key, long value) {
        if (preferences == null) {
            return value;
        }
        return preferences.getLong(key, value);
    }

    public float getFloat(String key, float value) {
        if (preferences == null) {
            return value;
        }
        return preferences.getFloat(key, value);
    }

    public boolean getBoolean(String key, boolean value) {
        if (preferences == null) {
            return value;
        }
        return preferences.getBoolean(key, value);
    }

    /**
     * Writes through PreferenceWriter rather than through its own editor, unlike the int, long,
     * float and boolean writers below.
     */
    public void putString(String _key, String _data) {
        if (preferences == null) {
            return;
        }
        PreferenceWriter.putString(preferences, _key, _data);
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a getInt
     * right after this call already sees the new value.
     */
    public void putInt2(String _key, int _data) {
        if (preferences == null) {
            return;
        }
        preferences.edit().putInt(_key, _data).apply();
    }

    public void putLong2(String _key, long _data) {
        if (preferences == null) {
            return;
        }
        preferences.edit().putLong(_key, _data).apply();
    }

    public void putFloat2(String _key, float _data) {
        if (preferences == null) {
            return;
        }
        preferences.edit().putFloat(_key, _data).apply();
    }

    public void putBoolean2(String _key, boolean _data) {
        if (preferences == null) {
            return;
        }
        preferences.edit().putBoolean(_key, _data).apply();
    }

    /** Callers write the put methods with and without the 2; both are the same write. */
    public void putInt(String _key, int _data) {
        putInt2(_key, _data);
    }

    public void putLong(String _key, long _data) {
        putLong2(_key, _data);
    }

    public void putBoolean(String _key, boolean _data) {
        putBoolean2(_key, _data);
    }

    /**
     * Returns false before init or when no editor is obtained; otherwise it returns the commit()
     * result of a new editor created here, which holds no edits because the other writers apply or
     * commit their own editors.
     */
    public boolean commit2() {
        if (preferences == null) {
            return false;
        }

        SharedPreferences.Editor editor = preferences.edit();
        if (editor == null) {
            return false;
        }

        return editor.commit();
    }

    /**
     * Has to run before any other method can take effect; calling it again returns a handle to the
     * same file name, so stored values stay as they were.
     */
    public void init(Context context) {
        preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * Unlike the put methods, clearAll and remove use commit(), so the calling thread waits for
     * the disk write; clearAll also returns whether the write succeeded.
     */
    public boolean clearAll() {
        if (preferences == null) {
            return false;
        }
        return preferences.edit().clear().commit();
    }

    public void remove(String key) {
        if (preferences == null) {
            return;
        }
        preferences.edit().remove(key).commit();
    }

    /**
     * Stores the list as a Gson JSON array such as ["a","b"]; a null list passes a null string to
     * PreferenceWriter instead of an empty array.
     */
    public void putStringList(String key, ArrayList<String> values) {
        if (preferences == null) {
            return;
        }

        String json = null;
        if (values != null) {
            Gson gson = new Gson();
            json = gson.toJson(values);
        }

        PreferenceWriter.putString(preferences, key, json);
    }

    /**
     * Has three outcomes: null before init, a new empty list when the key is missing or holds an
     * empty string, and otherwise the parsed list; a stored value that is not a JSON array of
     * strings makes Gson throw.
     */
    public ArrayList<String> getStringList(String key) {
        if (preferences == null) {
            return null;
        }

        String json = preferences.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type at runtime, which Gson
        // needs in order to build an ArrayList of String rather than a raw list.
        return gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * Reads, modifies and rewrites the whole JSON array: with ["a"] stored, appending "b" writes
     * ["a","b"]; a value already in the list is added again, not skipped.
     */
    public void appendToStringList(String prefKey, String newValue) {
        if (preferences == null) {
            return;
        }

        Gson gson = new Gson();
        String json = preferences.getString(prefKey, null);
        ArrayList<String> list;

        if (TextUtils.isEmpty(json)) {
            list = new ArrayList<>();
        } else {
            list = gson.fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        }

        list.add(newValue);
        json = gson.toJson(list);

        PreferenceWriter.putString(preferences, prefKey, json);
    }

    // 서버에서 받은 사용자 설정을 로컬 설정에 반영
    public void applyUserSetting(UserProfile2 profile) {
        // Copies the server profile into local keys in three stages: safety alert codes first,
        // then the remaining fields through a key-to-value map, then broadcasts and toll updates
        // that read back the values just stored.
        HashMap<String, String> settings = new HashMap<>();
        String carMark = profile.getCarMark();
        String hipass = profile.getHipass();
        String discount = profile.getDiscount();
        String carType = profile.getCarType();
        String oilType = profile.getOilType();
        String oilStation = profile.getOilStation();
        String driveLineColor = profile.getDriveLineColor();
        String onAirBenefits = profile.getOnAirBenefits();
        String onlyCamera = profile.getOnlyCamera();
        String realTimeTraffic = profile.getRealTimeTraffic();
        String mainRecentPlaces = profile.getMainRecentPlaces();
        String defaultRouteOption = profile.getDefaultRouteOption();
        String issueReport = profile.getIssueReport();
        // Collects the enabled alert codes joined by "|", in the order of
        // GuideConfig.SAFE_INFO_CODES; if only positions 0 and 2 are on, it ends as the first
        // code, a pipe, then the third code.
        StringBuilder safeInfo = new StringBuilder();
        int index = 0;
        // Walks every position of SAFE_INFO_CODES; when the index passes the end it stores the
        // joined codes and broadcasts before breaking, so the guidance message goes out before any
        // setting in the map below is written.
        while (true) {
            int[] safeInfoCodes = GuideConfig.SAFE_INFO_CODES;
            if (index >= safeInfoCodes.length) {
                putString(KEY_GUIDE_SAFE_INFO, safeInfo.toString());
                MainMessage message = new MainMessage();
                message.msgType = MainMessage.MSG_GUIDANCE;
                message.code = MainMessageType.GUIDANCE_APPLY_GUIDE_OPT_BY_PREFERENCE;
                UIActivity.notifyListeners(message);
                break;
            }
            String flag;
            // Positions 0 to 12 each read their own profile field; any later position is treated
            // as "0", so the alerts at those positions end up switched off.
            if (index == 0) {
                flag = profile.getMbSpdEnfrc();
            } else if (index == 1) {
                flag = profile.getBxtSpEnfrc();
            } else if (index == 2) {
                flag = profile.getCrckdIntrv();
            } else if (index == 3) {
                flag = profile.getOvrldCntrl();
            } else if (index == 4) {
                flag = profile.getTrfclCmr();
            } else if (index == 5) {
                flag = profile.getSharpCurve();
            } else if (index == 6) {
                flag = profile.getAcdntBndln();
            } else if (index == 7) {
                flag = profile.getSpeedBump();
            } else if (index == 8) {
                flag = profile.getChlEldRsr();
            } else if (index == 9) {
                flag = profile.getWldlfSnctr();
            } else if (index == 10) {
                flag = profile.getRlrdCrsng();
            } else if (index == 11) {
                flag = profile.getFallStSect();
            } else if (index == 12) {
                flag = profile.getEntrnGrtrr();
            } else {
                flag = "0";
            }
            // Wrapping both sides in pipes makes the match exact: with "3|17" stored, "|3|17|"
            // contains "|17|" but not "|7|", so code 7 is not taken as part of 17.
            if (flag == null) {
                // A flag the server did not send keeps this code's local setting.
                flag = ("|" + getString(KEY_GUIDE_SAFE_INFO, GuideConfig.DEFAULT_SAFE_INFO) + "|")
                        .contains("|" + safeInfoCodes[index] + "|") ? "1" : "0";
            }
            // Only "1", in any letter case, turns an alert on; "0", "" or any other text leaves
            // its code out.
            if (flag.equalsIgnoreCase("1")) {
                if (safeInfo.length() > 0) {
                    safeInfo.append("|");
                }
                safeInfo.append(String.format("%d", Integer.valueOf(safeInfoCodes[index])));
            }
            index++;
        }
        // 유종 4: 친환경자동차(충전 타입 목록 사용)
        boolean isEv = TextUtils.equals(oilType, String.valueOf(4));
        // Fields the server leaves null or empty are skipped in the loop below, so they keep their
        // local values.
        settings.put(KEY_MY_SET_CAR_IMAGE, carMark);
        settings.put(KEY_MY_SET_CAR_HAS_HIPASS, hipass);
        settings.put(KEY_MY_SET_CAR_TYPE_DISCOUNT, discount);
        settings.put(KEY_MY_SET_CAR_TYPE_NEW, carType);
        settings.put(KEY_SET_MY_OIL, oilType);
        // The one server station field lands in one of two keys depending on isEv, so only the
        // list for the current fuel type is rewritten.
        settings.put(!isEv ? KEY_MY_SET_FAVOR_OIL : KEY_MY_SET_EVC_TYPE, oilStation);
        settings.put(KEY_SELECTED_ROUTE_LINE_COLOR, driveLineColor);
        settings.put(KEY_ON_AIR_GUIDE_INFO, onAirBenefits);
        settings.put(KEY_CAM_ONLY_GUIDE_INFO, onlyCamera);
        settings.put(KEY_SIGNAL_GUIDE_INFO, realTimeTraffic);
        settings.put(KEY_MAINCARD_RECENT_COUNT, mainRecentPlaces);
        settings.put(KEY_ROUTE_PLAN_OPT, defaultRouteOption);
        settings.put(KEY_REPORT_INFO, issueReport);
        // HashMap order is not fixed, but each key is written on its own and isEv is computed
        // beforehand, so the order of writes does not change the stored result.
        for (String key : settings.keySet()) {
            String value = settings.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            // These six keys are flags: "1" stores true and any other non-empty value stores
            // false.
            if (TextUtils.equals(key, KEY_MY_SET_CAR_HAS_HIPASS) || TextUtils.equals(key, KEY_MY_SET_CAR_TYPE_DISCOUNT)
                    || TextUtils.equals(key, KEY_ON_AIR_GUIDE_INFO) || TextUtils.equals(key, KEY_CAM_ONLY_GUIDE_INFO)
                    || TextUtils.equals(key, KEY_SIGNAL_GUIDE_INFO) || TextUtils.equals(key, KEY_REPORT_INFO)) {
                putBoolean2(key, value.equals("1"));
            } else if (TextUtils.equals(key, KEY_MY_SET_FAVOR_OIL) || TextUtils.equals(key, KEY_MY_SET_EVC_TYPE)) {
                // 서버 형식(인덱스를 '/'로 구분)을 저장 형식(이름을 '|'로 구분)으로 변환
                String stations;
                // "0" maps to the escaped marker string only for fuel stations; for EV, "0" goes
                // through the index parsing below and selects EV_CHARGER_TYPE_NAMES[0]. "-1"
                // stores an empty string for either kind.
                if (!isEv && value.equals("0")) {
                    stations = "\uc804\uccb4";
                } else if (value.equals("-1")) {
                    stations = "";
                } else {
                    // Turns "/"-separated indices into names joined by "|": "1/3" becomes
                    // OIL_BRAND_NAMES[1], a pipe, then OIL_BRAND_NAMES[3]; indices outside the
                    // array are dropped and non-numeric tokens are logged and skipped.
                    StringBuilder stationBuilder = new StringBuilder();
                    StringTokenizer tokenizer = new StringTokenizer(value, "/");
                    while (tokenizer.hasMoreTokens()) {
                        String token = tokenizer.nextToken();
                        if (TextUtils.isEmpty(token)) {
                            continue;
                        }
                        try {
                            int count = !isEv ? GuideConfig.OIL_BRAND_NAMES.length : GuideConfig.EV_CHARGER_TYPE_NAMES.length;
                            int stationIndex = Integer.parseInt(token);
                            if (stationIndex >= 0 && stationIndex < count) {
                                if (stationBuilder.length() > 0) {
                                    stationBuilder.append("|");
                                }
                                stationBuilder.append(!isEv ? GuideConfig.OIL_BRAND_NAMES[stationIndex] : GuideConfig.EV_CHARGER_TYPE_NAMES[stationIndex]);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    stations = stationBuilder.toString();
                }
                putString(key, stations);
            } else if (TextUtils.equals(key, KEY_MY_SET_CAR_TYPE_NEW)) {
                try {
                    // The server sends an index into CAR_TYPE_VALUES, and the value found there,
                    // not the index, is stored; a non-numeric value is logged and leaves the key
                    // unchanged.
                    int carTypeIndex = Integer.parseInt(value);
                    putInt2(key, GuideConfig.CAR_TYPE_VALUES[carTypeIndex]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.equals(key, KEY_MAINCARD_RECENT_COUNT)) {
                // Any value other than "0" is stored as 1, so this path writes only 0 or 1.
                putInt2(key, !value.equalsIgnoreCase("0") ? 1 : 0);
            } else if (TextUtils.equals(key, KEY_ROUTE_PLAN_OPT)) {
                // Server codes 0 to 5 become the route option names that requestSaveSetting maps
                // back to the same codes; any other code falls back to "recommendation".
                putString(key, value.equalsIgnoreCase("0") ? "recommendation"
                        : value.equalsIgnoreCase("1") ? "time_priority"
                        : value.equalsIgnoreCase("2") ? "real_traffic_freeroad"
                        : value.equalsIgnoreCase("3") ? "beginner"
                        : value.equalsIgnoreCase("4") ? "highway_priority"
                        : value.equalsIgnoreCase("5") ? "short_distance_priority" : "recommendation");
            } else {
                // The keys left here are car image, fuel type and route line color, each stored as
                // an int; text that does not parse is logged and the old value stays.
                try {
                    putInt2(key, Integer.parseInt(value));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // These broadcasts run after the loop, so listeners get the stored values; the car image
        // falls back to 0 when neither the server nor local storage has one.
        int carImage = getInt(KEY_MY_SET_CAR_IMAGE, 0);
        MainMessage carImageMessage = new MainMessage();
        carImageMessage.msgType = MainMessage.MSG_DISPLAY;
        carImageMessage.code = MainMessageType.DP_MSG_SET_CAR_IMAGE;
        carImageMessage.value1 = carImage;
        UIActivity.notifyListeners(carImageMessage);
        int lineColor = AppPrefs.getRouteLineColor();
        MainMessage lineColorMessage = new MainMessage();
        lineColorMessage.msgType = MainMessage.MSG_DISPLAY;
        lineColorMessage.code = MainMessageType.DP_MSG_CHANGE_ROUTE_LINE_COLOR;
        lineColorMessage.value1 = lineColor;
        UIActivity.notifyListeners(lineColorMessage);
        MainMessage camOnlyMessage = new MainMessage();
        camOnlyMessage.msgType = MainMessage.MSG_GUIDANCE;
        camOnlyMessage.code = MainMessageType.GUIDANCE_APPLY_CAM_ONLY_GUIDE_OPT_BY_PREFERENCE;
        UIActivity.notifyListeners(camOnlyMessage);
        // Toll settings are rebuilt from the stored car type and fuel type; when DrivingRC has no
        // toll calculator, the values stay only in preferences.
        TollCalculator tollCalculator = DrivingRC.getInstance().getTollInfo();
        int carTypeValue = getInstance().getInt(KEY_MY_SET_CAR_TYPE_NEW, 0);
        int oilTypeValue = getInstance().getInt(KEY_SET_MY_OIL, 0);
        if (tollCalculator != null) {
            tollCalculator.updateCarType(carTypeValue, oilTypeValue);
        }
        // With the discount flag true, discountFlag is 1 and discountType is 2; otherwise both are
        // 0. hipassFlag is 1 only when hi-pass is stored as true.
        int discountFlag = getBoolean(KEY_MY_SET_CAR_TYPE_DISCOUNT, false) ? 1 : 0;
        int hipassFlag = getBoolean(KEY_MY_SET_CAR_HAS_HIPASS, false) ? 1 : 0;
        int discountType = getBoolean(KEY_MY_SET_CAR_TYPE_DISCOUNT, false) ? 2 : 0;
        // For a stored car type value of 6 the code also writes "motorcycle" to the secondary
        // route option key and forces all three toll flags to 0, whatever the profile said.
        if (carTypeValue == 6) {
            getInstance().putString(KEY_ROUTE_PLAN_OPT_1, "motorcycle");
            hipassFlag = 0;
            discountType = 0;
            discountFlag = 0;
        }
        if (tollCalculator != null) {
            tollCalculator.setSettingFlags(discountFlag, hipassFlag, discountType, 0);
        }
        // Runs last, after every write and broadcast above have been issued.
        ConfigCache.getInstance().put(219, Boolean.TRUE);
    }

    // 로컬 사용자 설정을 서버에 저장 요청
    public void requestSaveSetting(String pushStatus, SettingCallback callback) {
        // A call made while a request is in flight returns without sending and without invoking
        // its callback, so the caller never hears about the dropped call.
        if (requestInProgress) {
            return;
        }
        // Builds the request from local keys in the reverse of applyUserSetting: flags become "1"
        // or "0", stored names become server indices and route option names become codes.
        ReqSaveConfig request = new ReqSaveConfig();
        String carMark = String.format("%d", Integer.valueOf(getInt(KEY_MY_SET_CAR_IMAGE, 0)));
        String hipass = getBoolean(KEY_MY_SET_CAR_HAS_HIPASS, false) ? "1" : "0";
        String discount = getBoolean(KEY_MY_SET_CAR_TYPE_DISCOUNT, false) ? "1" : "0";
        int carTypeValue = getInt(KEY_MY_SET_CAR_TYPE_NEW, 0);
        // A stored value outside CAR_TYPE_CODES is clamped to index 0, so a bad value sends the
        // first code instead of throwing.
        int carTypeIndex = carTypeValue < 0 || carTypeValue >= GuideConfig.CAR_TYPE_CODES.length ? 0 : carTypeValue;
        String carType = GuideConfig.CAR_TYPE_CODES[carTypeIndex];
        int oilTypeValue = getInt(KEY_SET_MY_OIL, 0);
        String oilType = String.valueOf(oilTypeValue);
        boolean isFuel = oilTypeValue != 4;
        // Defaults to the escaped marker string, so a user who never chose stations is sent as
        // every station.
        String savedStations = getString(isFuel ? KEY_MY_SET_FAVOR_OIL : KEY_MY_SET_EVC_TYPE, "\uc804\uccb4");
        StringBuilder builder = new StringBuilder();
        String oilStation;
        // For EV the marker expands to every charger index, so three charger names give "0/1/2";
        // for fuel it is sent as the single code "0".
        if (savedStations.contains("\uc804\uccb4")) {
            if (isFuel) {
                oilStation = "0";
            } else {
                int length = GuideConfig.EV_CHARGER_TYPE_NAMES.length;
                for (int i = 0; i < length; i++) {
                    if (builder.length() > 0) {
                        builder.append("/");
                    }
                    builder.append(String.valueOf(i));
                }
                oilStation = builder.toString();
            }
        } else {
            // Each "|"-separated name is trimmed and matched case-insensitively against the name
            // array; the first matching index is appended with "/" separators and names that match
            // nothing are dropped.
            StringTokenizer tokenizer = new StringTokenizer(savedStations, "|");
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                if (TextUtils.isEmpty(token)) {
                    continue;
                }
                String name = token.trim();
                int length;
                if (isFuel) {
                    length = GuideConfig.OIL_BRAND_NAMES.length;
                } else {
                    length = GuideConfig.EV_CHARGER_TYPE_NAMES.length;
                }
                int i = 0;
                while (i < length) {
                    if (!(isFuel ? GuideConfig.OIL_BRAND_NAMES[i] : GuideConfig.EV_CHARGER_TYPE_NAMES[i]).equalsIgnoreCase(name)) {
                        i++;
                        continue;
                    }
                    if (builder.length() > 0) {
                        builder.append("/");
                    }
                    builder.append(String.format("%d", Integer.valueOf(i)));
                    break;
                }
            }
            oilStation = builder.toString();
            // An empty result, from an empty stored string or from names that all failed to match,
            // is sent as "-1", which applyUserSetting turns back into an empty string.
            if (TextUtils.isEmpty(oilStation)) {
                oilStation = "-1";
            }
        }
        // A non-empty pushStatus argument overrides the stored flag; null or "" falls back to
        // KEY_NAVI_PUSH, which defaults to on.
        String push = TextUtils.isEmpty(pushStatus) ? getBoolean(KEY_NAVI_PUSH, true) ? "1" : "0" : pushStatus;
        String cashPush = getInstance().getBoolean(KEY_CASH_PUSH, true) ? "1" : "0";
        String blackBox = getInstance().getBoolean(KEY_SIDE_MENU_BLACK_BOX, false) ? "1" : "0";
        String mapSetting = getInstance().getBoolean(KEY_IS_MAP_FULL_DOWN, false) ? "DW" : "STREAM";
        String bboxAof = getInstance().getBoolean(KEY_BBX_ALWAYS_REC, false) ? "ON" : "OFF";
        String aiStatus;
        // With AI off, both voice fields are sent as "2"; with AI on but the trigger off, only the
        // voice string is "2".
        if (getInstance().getBoolean(KEY_AI_ON_OFF, true)) {
            aiStatus = "1";
        } else {
            aiStatus = "0";
        }
        boolean aiOn = TextUtils.equals(aiStatus, "1");
        String aiVoiceString;
        String aiVoiceFlag;
        if (aiOn) {
            if (getInstance().getBoolean(KEY_AI_TRIGGER_ON_OFF, true)) {
                aiVoiceFlag = "1";
            } else {
                aiVoiceFlag = "0";
            }
            if (TextUtils.equals(aiVoiceFlag, "1")) {
                // The default trigger phrase maps to "0", the second escaped phrase to "1", and
                // any other stored phrase to "2".
                String trigger = getInstance().getString(KEY_AI_TRIGGER_TYPE_STRING, "\"\uc9c0\ub2c8\uc57c\"");
                if (TextUtils.equals(trigger, "\"\uc9c0\ub2c8\uc57c\"")) {
                    aiVoiceString = "0";
                } else if (TextUtils.equals(trigger, "\"\uae30\uac00\uc9c0\ub2c8\"")) {
                    aiVoiceString = "1";
                } else {
                    aiVoiceString = "2";
                }
            } else {
                aiVoiceString = "2";
            }
        } else {
            aiVoiceFlag = "2";
            aiVoiceString = "2";
        }
        String birthday = getInstance().getString(KEY_SOCIAL_MEDIA_BIRTHDAY, "");
        String birthType = getInstance().getString(KEY_SOCIAL_MEDIA_BIRTH_TYPE, "");
        String birthTime = getInstance().getString(KEY_SOCIAL_MEDIA_BIRTH_TIME, "");
        String gender = getInstance().getString(KEY_SOCIAL_MEDIA_GENDER, "");
        String carNumber = getInstance().getString(KEY_MYINFO_CAR_NUMBER, "");
        boolean tutorialCompleted = getInstance().getBoolean(KEY_TUTORIAL_COMPLETED, false);
        // The line color is read through AppPrefs here, not directly from
        // KEY_SELECTED_ROUTE_LINE_COLOR.
        String driveLineColor = String.format("%d", Integer.valueOf(AppPrefs.getRouteLineColor()));
        String onAirBenefits = getInstance().getBoolean(KEY_ON_AIR_GUIDE_INFO, true) ? "1" : "0";
        String onlyCamera = getInstance().getBoolean(KEY_CAM_ONLY_GUIDE_INFO, false) ? "1" : "0";
        String realTimeTraffic = getInstance().getBoolean(KEY_SIGNAL_GUIDE_INFO, true) ? "1" : "0";
        // Any non-zero stored count is sent as "1", matching the 0 or 1 that applyUserSetting
        // writes.
        String mainRecentPlaces = getInstance().getInt(KEY_MAINCARD_RECENT_COUNT, 0) == 0 ? "0" : "1";
        String routePlan = getInstance().getString(KEY_ROUTE_PLAN_OPT, "recommendation");
        String routeOption;
        // Inverse of the route option mapping in applyUserSetting; an unknown or missing option
        // name is sent as "0".
        if (Objects.equals(routePlan, "recommendation")) {
            routeOption = "0";
        } else if (Objects.equals(routePlan, "time_priority")) {
            routeOption = "1";
        } else if (Objects.equals(routePlan, "real_traffic_freeroad")) {
            routeOption = "2";
        } else if (Objects.equals(routePlan, "beginner")) {
            routeOption = "3";
        } else if (Objects.equals(routePlan, "highway_priority")) {
            routeOption = "4";
        } else if (Objects.equals(routePlan, "short_distance_priority")) {
            routeOption = "5";
        } else {
            routeOption = "0";
        }
        request.setCarMark(carMark);
        request.setHipass(hipass);
        request.setDiscount(discount);
        request.setCarType(carType);
        request.setOilType(oilType);
        request.setOilStation(oilStation);
        request.setPushStatus(push);
        request.setBbox(blackBox);
        request.setMapSetting(mapSetting);
        request.setBboxAOF(bboxAof);
        request.setAIStatus(aiStatus);
        request.setAIVoiceFlag(aiVoiceFlag);
        request.setAIVoiceString(aiVoiceString);
        request.setBirthday(birthday);
        request.setBirthTime(birthTime);
        request.setBirthDateType(birthType);
        request.setGender(gender);
        request.setCarNumber(carNumber);
        request.setTutoComplete(tutorialCompleted);
        request.setCashPushStatus(cashPush);
        request.setDriveLineColor(driveLineColor);
        request.setOnAirBenefits(onAirBenefits);
        request.setOnlyCamera(onlyCamera);
        request.setRealTimeTraffic(realTimeTraffic);
        request.setMainRecentPlaces(mainRecentPlaces);
        request.setDefaultRouteOption(routeOption);
        request.setIssueReport(getBoolean(KEY_REPORT_INFO, true) ? "1" : "0");
        // Every stored token has to be an integer, because Integer.valueOf throws
        // NumberFormatException otherwise and the request is never sent.
        String safeInfo = getString(KEY_GUIDE_SAFE_INFO, GuideConfig.DEFAULT_SAFE_INFO);
        StringTokenizer safeInfoTokenizer = new StringTokenizer(safeInfo, "|");
        HashSet<Integer> enabledCodes = new HashSet<>();
        while (safeInfoTokenizer.hasMoreTokens()) {
            enabledCodes.add(Integer.valueOf(safeInfoTokenizer.nextToken()));
        }
        // Positions map to the same profile fields as in applyUserSetting; positions 0 to 12 are
        // sent as "1" when their code is in the stored set and "0" otherwise, and later positions
        // are not sent.
        int index = 0;
        while (true) {
            int[] safeInfoCodes = GuideConfig.SAFE_INFO_CODES;
            if (index >= safeInfoCodes.length) {
                break;
            }
            String flag;
            if (enabledCodes.contains(safeInfoCodes[index])) {
                flag = "1";
            } else {
                flag = "0";
            }
            if (index == 0) {
                request.setMbSpdEnfrc(flag);
            } else if (index == 1) {
                request.setBxtSpEnfrc(flag);
            } else if (index == 2) {
                request.setCrckdIntrv(flag);
            } else if (index == 3) {
                request.setOvrldCntrl(flag);
            } else if (index == 4) {
                request.setTrfclCmr(flag);
            } else if (index == 5) {
                request.setSharpCurve(flag);
            } else if (index == 6) {
                request.setAcdntBndln(flag);
            } else if (index == 7) {
                request.setSpeedBump(flag);
            } else if (index == 8) {
                request.setChlEldRsr(flag);
            } else if (index == 9) {
                request.setWldlfSnctr(flag);
            } else if (index == 10) {
                request.setRlrdCrsng(flag);
            } else if (index == 11) {
                request.setFallStSect(flag);
            } else if (index == 12) {
                request.setEntrnGrtrr(flag);
            }
            index++;
        }
        // Set only after the request is fully built, so an exception while building it cannot
        // leave the flag set.
        requestInProgress = true;
        new RequestEngine<String>().requestForString(request, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String result) {
                // Cleared before the callback runs so the callback can start another save; the
                // response is parsed only when a callback is present.
                requestInProgress = false;
                if (callback != null) {
                    SearchResponse response = JsonHelper.fromJson(result, ReqSearchSetting.class);
                    callback.onResult(response.getResultCode());
                }
            }

            @Override
            public void failedCommand(int code, String message) {
                // The failure code is passed to the callback in place of a server result code, so
                // callers cannot tell the two apart by type.
                requestInProgress = false;
                SettingCallback settingCallback = callback;
                if (settingCallback != null) {
                    settingCallback.onResult(code);
                }
            }
        });
    }

    //AI
    public static final String KEY_AI_ON_OFF = "keyAiOnOFF";//AI메뉴전체 On
    /**
     * requestSaveSetting reads this with a default of true; when it is false, the trigger keys
     * below are not read and both voice fields go out as "2".
     */
    public static final String KEY_AI_TRIGGER_ON_OFF = "keyAiTriggerOnOff";//AI트리거 On
    /**
     * Holds the trigger phrase that requestSaveSetting compares with its two escaped phrases to
     * pick code "0", "1" or "2".
     */
    public static final String KEY_AI_TRIGGER_TYPE_STRING = "keyAiTriggerTypeString";//AI트리거 Type
    //데이터
    public static final String KEY_PRIVATE_KEY = "keyPrivateKey";//Private Key
    public static final String KEY_AI_DEVICE_TOKEN = "keyAiDeviceToken";//AI Device Token
    public static final String KEY_AI_EXPIRE_TOKEN_TIME = "keyAiExpireTokenTime";//Token 만료시간
    public static final String KEY_AI_PLATFORM_TOKEN = "keyAiPlatformToken";//AI 플랫폼 Token
    //일반데이터
    public static final String KEY_KT_FAVORITE_MIGRATION = "keyKtFavoriteMigration";//Kt즐겨찾기 이관
    public static final String KEY_VIEW_MODE = "keyViewMode";// 주야간 모드
    public static final String KEY_VIEW_MODE_AUTO = "keyViewModeAuto";// 자동 주야간 모드
    public static final String KEY_NIGHT_MODE = "keyNightMode";
    public static final String KEY_NIGHT_MODE_AUTO = "keyNightModeAuto";
    public static final String KEY_AI_SHOW_TRIGGER_TOOL_TIP = "keyAiShowTriggerToolTip";//AI 트리거 ToolTip

    public static final String KEY_AI_VOICE_CALL_ONOFF = "keyAiVoiceCallOnoff";
    public static final String KEY_LAB_INTRO_FIRST_START = " keyLabIntroFirstStart";//최초 접속여부
    public static final String KEY_MUTE_NAVI_VOLUME = "KeyMuteNaviVolume";//음성 on/off
    public static final String KEY_MUTE_NAVI_VOLUME_AUTO = "KeyMuteNaviVolumeAuto";//자동 음성 on/off

    public static final String KEY_VOICE_TYPE = "keyVoiceType";
    public static final String KEY_VOICE_TYPE_NEW = "keyVoiceTypeNew";
    public static final String KEY_VOICE_EXTRA_LONG_TIME_DRIVE_ALERT = "keyVoiceExtraLongTimeDriveAlert";
    public static final String KEY_VOICE_EXTRA_OVER_SPEED_ALERT = "keyVoiceExtraOverSpeedAlert";
    public static final String KEY_VOICE_DANGER = "keyVoiceDanger";
    public static final String KEY_VOICE_AUTO_VOLUME = "keyVoiceAutoVolume";
    public static final String KEY_VOICE_AUTO_VOLUME_AUTO = "keyVoiceAutoVolumeAuto";
    public static final String KEY_AUTO_VOLUME_NOTICE_ONLY_AUTO_NEW = "keyAutoVolumeNoticeOnlyAutoNew";
    public static final String KEY_DSP_AUTO_LEVEL = "keyDspAutoLevel";                //주야간 자동
    public static final String KEY_DSP_TIME = "keyDspTime";
    public static final String KEY_DSP_AUTO_LEVEL_AUTO = "keyDspAutoLevelAuto";    //주야간 자동
    public static final String KEY_ROTATE_MODE = "keyRotateMode";
    public static final String KEY_CHECK_TUTORIAL_POPUP_CONFIRM_LOGIN = "KEY_CHECK_TUTORIAL_POPUP_CONFIRM_LOGIN";// 로그인 Confirm
    public static final String KEY_CHECK_TUTORIAL_POPUP_CONFIRM_TUTORIAL = "KEY_CHECK_TUTORIAL_POPUP_CONFIRM_TUTORIAL";// 튜토리얼 Confirm
    public static final String KEY_USING_SPECIAL_MAP_THEME = "KEY_USING_SPECIAL_MAP_THEME";
    public static final String KEY_YET_VERIFY_PROCESS_CONFIRM = "KEY_YET_VERIFY_PROCESS_CONFIRM";
    public static final String KEY_VOLUME = "keyVolume";
    public static final String KEY_PREV_VOLUME = "keyPrevVolume";
    public static final String KEY_VOLUME_TRANSFORM = "KeyVolumeTransform";
    public static final String KEY_ISP = "keyISP";

    public static final String KEY_REPORT_BOTTOM_BANNER_ONE_DATE = "KeyReportBottomBannerOneDate";//Report_Bottom_Banner 이벤트 세팅값(확인 클릭 시)
    public static final String KEY_LAST_SELECT_IDX = "keyLastSelectIdx";
    public static final String KEY_LAST_GOAL = "keyLastGoal";
    public static final String KEY_LAST_RE_ROUTE_OPT = "keyLastReRouteOpt";
    public static final String KEY_HIGHWAY_SHOW_LAST_STATUS = "keyHighwayShowLastStatus";
    public static final String KEY_ROUTE_SEARCH_DATA = "keyRouteSearchData";
    public static final String KEY_TRAFFIC_INFO_FIRST_TIME = "KeyTrafficInfoFirstTime";                //교통정보
    public static final String KEY_TRAFFIC_LIST_CCTV_FIRST_TIME = "KeyTrafficListCctvFirstTime";    //교통정보
    public static final String KEY_TRAFFIC_LIGHT_INFO_VER = "keyTrafficLightInfoVer";
    public static final String KEY_IN_APP_REVIEW_SHOW_DATE = "KeyInAppReviewShowDate";
    public static final String KEY_ORDA_POPUP_SHOW_DAY = "KeyOrdaPopupShowDay";
    public static final String KEY_QUIZ_LOGIN_WEEK_DATE = "keyQuizLoginWeekDate";
    public static final String KEY_CLAUSE_AGREE = "keyClauseAgree";
    public static final String KEY_CLAUSE_DATA = "keyClauseData";
    public static final String KEY_CLAUSE_OPTION = "keyClauseOption";
    public static final String KEY_CLAUSE_OPTION_MY_MENU = "keyClauseOptionMyMenu";
    public static final String KEY_CLAUSE_VER = "keyClauseVer";

    //Agree 설정
    public static final String KEY_AGREE_STORAGE = "keyAgreeStorage";      // 외부저장소 권한 설정
    public static final String KEY_AGREE_PHONE = "keyAgreePhone";          // 전화 권한 설정
    public static final String KEY_AGREE_CONTACTS = "keyAgreeContacts";    // 주소록 권한 설정
    public static final String KEY_AGREE_AUDIO = "keyAgreeAudio";          // 음성 녹음 권한 설정
    public static final String KEY_AGREE_CAMERA = "keyAgreeCamera";        // 카메래 권한 설정
    public static final String KEY_AGREE_SMS = "keyAgreeSMS";              // SMS 권한 설정
    public static final String KEY_AGREE_LOCATIONS = "keyAgreeLocations";  // 위치 권한 설정
    public static final String KEY_AGREE_NOTIFICATION = "keyAgreeNotification";  // 푸시 권한 설정
    public static final String KEY_CHECKED_PROTECTED_APP_PERMISSION = "KeyCheckedProtectedAppPermission";

    public static final String KEY_LAST_RID = "keyLastRid";
    /**
     * applyUserSetting stores this as a boolean, and requestSaveSetting sends it as "1" or "0"
     * with a default of on.
     */
    public static final String KEY_REPORT_INFO = "keyReportInfo";
    public static final String KEY_REPORT_LAST_TIMESTAMP = "keyReportLastTimestamp";
    public static final String KEY_REPORT_MAIN_POPUP = "keyReportMainPopup";//이슈신고 팝업 표시 안하기 설정
    public final static String KEY_IS_LOGIN_GENIE_MUSIC = "keyIsLoginGenieMusic";                                                  // 지니 뮤직 로그인
    public final static String KEY_IS_FIRST_GENIE_MUSIC = "keyIsFirstGenieMusic";
    public final static String KEY_IS_FIRST_SHOW_AI_VOICE_CALL = "keyIsFirstShowAIVoiceCall";
    public final static String KEY_IS_FIRST_SHOW_AI_DIALOG = "keyIsFirstShowAIDialog";                                                 //AI Dialog
    public final static String KEY_IS_FIRST_SHOW_AI_VOICE_REC = "keyIsFirstShowAIVoiceRec";                                            //Voice Rec
    public static final String KEY_AIR_SURVEY_USER_DATA = "keyAirSurveyUserData";
    public final static String KEY_USING_SPECIAL_MAP_THEME_AUTO = "KEY_USING_SPECIAL_MAP_THEME_AUTO";
    public static final String KEY_SKP_OPEN = "keySkpOpen";
    public static final String KEY_PRITEREL_OPEN = "keyPriterelOpen";
    public static final String KEY_USERPOINT_SORT_RADIO_SELECTION = "keyUserPointSortRadioSelection"; // 내 업소 > 2.그룹관리 (즐겨찾기 순)
    public static final String KEY_USERPOINT_TOP_FILTER_SELECTION = "keyUserPointTopFilterSelection";//내 업소 > 3.리스트 탭 상단 필터
    //교통정보
    public static final String KEY_TRAFFIC_INFO_TOP_FILTER_SELECTION = "keyTrafficInfoTopFilterSelection";
    public static final String KEY_TRAFFIC_INFO_RADIO_SELECTION = "keyTrafficInfoRadioSelection";

    //maps
    public static final String KEY_ROUTE_PLAN_OPT = "keyRoutePlanOpt";
    /**
     * applyUserSetting writes "motorcycle" here when the stored car type value is 6.
     */
    public static final String KEY_ROUTE_PLAN_OPT_1 = "keyRoutePlanOpt1";
    /**
     * Written as an int from the server's line color field; the save request takes its color from
     * AppPrefs instead.
     */
    public static final String KEY_SELECTED_ROUTE_LINE_COLOR = "keySelectedRouteLineColor";
    public static final String KEY_SELECTED_ROUTE_LINE_COLOR_AUTO = "keySelectedRouteLineColorAuto";
    public static final String KEY_SELECTED_ROUTE_LINE_TRAFFIC_TYPE = "keySelectedRouteLineTrafficType";
    public static final String KEY_IS_ARRIVAL_TIME = "keyIsArrivalTime";

    public static final String KEY_ONE_TIME_BBX_POP_UP = "keyOneTimeBBXPopUp";
    public static final String KEY_BOTTOM_CASH_TOOL_TIP_WEEK_DATE = "keyBottomCashToolTipWeekDate";

    public static final String KEY_USERPOINT_MAINCARD_FIRST = "KEY_USERPOINT_MAINCARD_FIRST";
    public static final String KEY_USERPOINT_MAINCARD_SECOND = "KEY_USERPOINT_MAINCARD_SECOND";
    public static final String KEY_USERPOINT_MAINCARD_THIRD = "KEY_USERPOINT_MAINCARD_THIRD";
    public static final String KEY_USERPOINT_MAINCARD_FOURTH = "KEY_USERPOINT_MAINCARD_FOURTH";
    public static final String KEY_USERPOINT_MAINCARD_FIFTH = "KEY_USERPOINT_MAINCARD_FIFTH";
    public static final String KEY_USERPOINT_MAINCARD_SIXTH = "KEY_USERPOINT_MAINCARD_SIXTH";

    public static final String KEY_RECENT_MAINCARD_FIRST = "KEY_RECENT_MAINCARD_FIRST";
    public static final String KEY_RECENT_MAINCARD_SECOND = "KEY_RECENT_MAINCARD_SECOND";
    public static final String KEY_RECENT_MAINCARD_THIRD = "KEY_RECENT_MAINCARD_THIRD";
    public static final String KEY_RECENT_MAINCARD_FOURTH = "KEY_RECENT_MAINCARD_FOURTH";
    public static final String KEY_RECENT_MAINCARD_FIFTH = "KEY_RECENT_MAINCARD_FIFTH";
    public static final String KEY_RECENT_MAINCARD_SIXTH = "KEY_RECENT_MAINCARD_SIXTH";

    public static final String KEY_GROUP_DRIVE_FIRST = "KEY_GROUP_DRIVE_FIRST";

    public static final String KEY_SHOW_FAST_GOAL = "keyShowFastGoal";                                    //Pref Custom  : 빠른목적지

    public static final String KEY_NEW_ROUTE_SETTING_TUTORIAL = "keyNewRouteSettingTutorial";                                    //New 경로설정 튜토리얼
    public static final String KEY_ROUTE_SELECT_TUTORIAL = "keyRouteSelectTutorial";                                    //경로 선택 튜토리얼
    public static final String KEY_ROUTE_SET_BUTTON_TUTORIAL = "keyRouteSetButtonTutorial";                                    //경로설정 신규 튜토리얼
    public static final String KEY_SEARCH_TUTORIAL = "keySearchTutorial";                                    //검색 튜토리얼
    public static final String KEY_ROUTE_SET_TUTORIAL = "keyRouteSetTutorial";                                    //경로 설정 튜토리얼

    public static final String KEY_LABEL_TUTORIAL = "keyLabelTutorial";                                    //실험실 튜토리얼
    public static final String KEY_NEW_ROUTE_SELECT_TUTORIAL = "keyNewRouteSelectTutorial";                                    //NEW 경로 선택 튜토리얼

    public static final String KEY_FONT_SIZE_NEW = "keyFontSizeNew";
    public static final String KEY_FONT_SIZE_AUTO_NEW = "keyFontSizeAutoNew";

    public static final String KEY_SAVED_SIM_SERIAL_NUMBER = "keySavedSimSerialNumber";
    public static final String KEY_SAVED_PLAIN_MDN = "KEY_SAVED_PLAIN_MDN";
    public static final String KEY_REGISTRATION_ID = "keyRegistrationId";
    public static final String KEY_GOOGLE_AD_ID = "keyGoogleAdId";
    public static final String KEY_FINISH_NORMALLY = "keyFinishNormally";

    public static final String KEY_SIDE_MENU_READED_NOTICE_NUM = "keySideMenuReadedNoticeNum";

    public static final String KEY_BBX_SUPPORT_RESOLUTION = "keyBbxSupportResolution";             //BBX 녹화 해상도 지원 정보
    public static final String KEY_BBX_SUPPORT_FPS = "keyBbxSupportFps";                           //BBX 녹화 fps 지원 정보
    public static final String KEY_BBX_SELECTED_RESOLUTION = "keyBbxSelectedResolution";           //BBX 녹화 해상도 선택 값
    public static final String KEY_BBX_SELECTED_FPS = "keyBbxSelectedFps";                         //BBX 녹화 fps 선택 값
    public static final String KEY_BBX_LIMIT_STORAGE = "keyBbxLimitStorage";                       //BBX SD카드/내부 메모리 사용 가능 용량 체크값
    public static final String KEY_BBX_REC_TIME = "KeyBbxRecTime";
    public static final String KEY_BBX_VOICE_ON_OFF = "keyBbxVoiceOnOff";

    public static final String KEY_CHECK_AERO_CONFIRM = "KEY_CHECK_AERO_CONFIRM";                    //임시 : 첫번째에러(정기 점검)
    public static final String KEY_CHECK_MOUNT_HIGHPASS_CONFIRM = "KEY_CHECK_MOUNT_HIGHPASS_CONFIRM";    //임시 : 두번째에러(하이패스)

    /**
     * Sent as "ON" or "OFF" in the save request, off when unset.
     */
    public static final String KEY_BBX_ALWAYS_REC = "keyBbxAlwaysRec";                             //BBX 항상 녹화 기능
    public static final String KEY_BBX_ALWASY_REC = "keyBbxAlwasyRec";

    public static final String KEY_MIGRATION_FONT_SIZE_TMONEY_ONCE = "KeyMigrationFontSizeTmoneyOnce";
    public static final String KEY_MIGRATION_SAFE_GREEN_AREA_ONCE = "keyMigrationSafeGreenAreaOnce";//안심그린존 설정 제거 다시 설정하게 하는 기능(기존 설정된 사령ㅇ자 한번은 다시 설정하게 함)
    public static final String KEY_NOTI_MEMBER_INFO_CONFIRM_BIRTHDAY_ONCE = "keyNotiMemberInfoConfirmBirthDayOnce";    //띰 회원정보 생년월일 확인 시 1회만 노출
    public static final String KEY_NOTI_FORTUNE_CONFIRM_LOGIN_ONCE = "keyNotiFortuneConfirmLoginOnce";  //운세 정보 로그인 확인 시 1회만 노출
    public static final String KEY_NOTI_FORTUNE_CONFIRM_BIRTHDAY_ONCE = "keyNotiFortuneConfirmBirthDayOnce";//운세 정보 생년월일 확인 시 1회만 노출
    public static final String KEY_GUIDE_BACKGROUND_POPUP = "keyGuideBackgroundPopup";  // 안내화면 백그라운드 팝업 표시여부
    public static final String KEY_GUIDE_SUB_POPUP = "keyGuideSubPopup";            // 보조화면 팝업 표시 설정
    public static final String KEY_GUIDE_BACKGROUND_POPUP_X = "keyGuideBackgroundPopupX";
    public static final String KEY_GUIDE_BACKGROUND_POPUP_Y = "keyGuideBackgroundPopupY";
    /**
     * Sent as map setting "DW" when true and "STREAM" otherwise.
     */
    public static final String KEY_IS_MAP_FULL_DOWN = "keyIsMapFullDown";  // 지도 풀다운 전체

    public static final String KEY_EVENT_POPUP_ID = "keyEventPopupId";  //기록되있는 최신 이벤트 팝업 ID 저장
    public static final String KEY_APP_VERSION = "keyAppVersion";  // 앱 버전 체크를 위한 앱 버전 설정

    /**
     * Sent unchanged as the car number, or empty when unset.
     */
    public static final String KEY_MYINFO_CAR_NUMBER = "keyMyinfoCarNumber";
    public static final String KEY_MYINFO_AGE = "keyMyinfoAge";

    public final static String KEY_CAR_APP_LAST_QUERY = "KeyCarAppLastQuery";     // 차량 연동성 음성서치 내 단말 앱 검색어 마지막 값
    public final static String KEY_CAR_APP_LAST_QUERIES = "KeyCarAppLastQueries"; // 차량 연동성 음성서치 내 단말 앱 검색어 값
    public final static String KEY_SHOW_DISAGREE_PERMISSION_POPUP = "KeyShowDisagreePermissionPopup";      // 권한미동의 팝업 영구제거

    public static final String KEY_AIR_RECENT_PIN_GUIDE_ONCE = "keyAirRecentPinGuideOnce";      // Air 최근사용핀 좌상단 가이드

    public static final String KEY_BBX_EXIST_EXTERNAL_SD = "keyBbxExistExternalSD";            //외부SD장착여부(Y, N)
    public static final String KEY_BBX_SELECTED_STORAGE = "keyBbxSelectedStroage";

    public static final String KEY_BBX_SELECTED_SD = "keyBbxSelectedSD";

    public static final String KEY_IS_PRITEREL_BLE_AUTO_CONNECT = "keyPriterelBleAutoConnect";// Priterel BLE 자동 연결여부
    public static final String KEY_PRITEREL_SERIAL_NUMBER = "keyPriterelSerialNumber";       // Priterel Serial nubmber

    public static final String KEY_MAX_SPEED = "keyMaxSpeed";                                              // 주행기록 >> 최대 속도

    /* AIR 안내 설정 관련 저장 키 값 BEGIN */
    public static final String KEY_MY_SET_CAR_IMAGE = "keyMySetCarImage";
    /**
     * This key and the discount key below hold booleans converted from the server's "1" or "0".
     */
    public static final String KEY_MY_SET_CAR_HAS_HIPASS = "keyMySetCarHasHipass";
    public static final String KEY_MY_SET_CAR_TYPE_DISCOUNT = "keyMySetCarTypeDiscount";
    public static final String KEY_MY_SET_CAR_TYPE = "keyMySetCarType";
    /**
     * applyUserSetting stores a value from GuideConfig.CAR_TYPE_VALUES here, and
     * requestSaveSetting uses the stored int as an index into GuideConfig.CAR_TYPE_CODES.
     */
    public static final String KEY_MY_SET_CAR_TYPE_NEW = "keyMySetCarTypeNew";
    /**
     * Int fuel type; the value 4 switches station handling to the EV charger key and its name list
     * in both directions.
     */
    public static final String KEY_SET_MY_OIL = "keySetMyOil";
    public static final String KEY_SET_MY_TOTAL_DISTANCE = "keySetMySetTotalDistance";
    /**
     * Fuel brand names joined by "|", or the escaped marker string that the save request sends as
     * "0".
     */
    public static final String KEY_MY_SET_FAVOR_OIL = "keyMySetFavorOil";
    /**
     * Charger type names from GuideConfig.EV_CHARGER_TYPE_NAMES joined by "|", used in place of
     * the fuel list when the fuel type is 4.
     */
    public static final String KEY_MY_SET_EVC_TYPE = "keyMySetEvcType";                    // 친환경자동차 차랑종류
    public static final String KEY_MY_SET_BACKUP_TIME = "keyMySetBackupTime";                    // 정비일
    public static final String KEY_MY_SET_ADDR = "keyMySetAddr";
    public static final String KEY_MY_SET_ACROSS_DEST = "keyMySetAcrossDest";
    public static final String KEY_APP_UPDATE_SHOW_DATE = "keyAppUpdateShowDate";
    public static final String KEY_APP_UPDATE_SHOW_IDXS = "keyAppUpdateShowIdxs";
    public static final String KEY_NORMAL_NOTICE_SHOW_DATE = "keyNormalNoticeShowDate";
    public static final String KEY_EMERGENCY_NOTICE_SHOW_DATE = "keyEmergencyNoticeShowDate";
    public static final String KEY_EMERGENCY_NOTICE_SHOW_IDX = "keyEmergencyNoticeShowIdx";
    public static final String KEY_NOTICE_LAYER_READED_NOTICE_NUMS = "keyNoticeLayerReadedNoticeNums";
    public static final String KEY_MAP_MOVE_FIRST = "keyMapMoveFirst";
    public static final String KEY_INIT_REMOVE_MNSOFT_NAVI = "keyInitRemoveMnsoftNavi";
    public static final String KEY_DELETE_UPLUSNAVI_FOLDER = "keyDeleteUplusnaviFolder";

    public static final String KEY_CLAUSE_3RD_OFFER_OPTION = "keyClause3rdOfferOption";                // 약관 >> 제 3자 정보 제공 동의서
    public static final String KEY_BOTTOM_NOTICE_WEEK_DATE = "keyBottomNoticeWeekDate";               // 팝업 다시 띄우기 이벤트 날짜
    public static final String KEY_BOTTOM_NOTICE_SHOW_IDX = "keyBottomNoticeShowIdx";

    /**
     * Sent as the cash push status, on when unset.
     */
    public static final String KEY_CASH_PUSH = "keyCashPush";
    /**
     * Sent as the bbox field, "1" or "0", off when unset.
     */
    public static final String KEY_SIDE_MENU_BLACK_BOX = "keySideMenuBlackBox";

    public static final String KEY_SIDE_MENU_TRAFFIC = "keySideMenuTraffic";
    public static final String KEY_SIDE_MENU_TIME_PREDICT_SHOW_BADGE = "keySideMenuTimePredictShowBadge";
    public static final String KEY_SIDE_MENU_BBX_SHOW_BADGE = "keySideMenuBbxShowBadge";
    public static final String KEY_SIDE_MENU_TRAFFIC_INFO_SHOW_BADGE = "keySideMenuTrafficInfoShowBadge";

    public static final String KEY_TIME_PREDICTION_FIRST_TIME = "KeyTimePredictionFirstTime";                //출발도착시간예측

    public static final String KEY_SIDE_MENU_THIRD_APP_IDX_LIST = "keySideMenuThirdAppIdxList";                                        //서드파티 어플 목록

    /**
     * applyUserSetting writes only 0 or 1 here, and the save request sends any non-zero value as
     * "1".
     */
    public static final String KEY_MAINCARD_RECENT_COUNT = "keyMaincardRecentCount";
    public static final String KEY_MAIN_CARD_MILE_SUMMARY_DATE_TYPE = "KEY_MAIN_CARD_MILE_SUMMARY_DATE_TYPE";            //마일리지 카드 날짜 설정

    public static final String KEY_NOTI_UNKNOWN_USIM = "KEY_NOTI_UNKNOWN_USIM";                                        //타범징 USIM 확인 문구 보였냐? 1회 여부

    public static final String KEY_OIL_MARKER_SELECT = "KeyOilMarkerSelect";
    public static final String KEY_SOUND_EFFECT_OVERSPEED = "KeySoundEffectOverspeed";
    public static final String KEY_SOCIAL_MEDIA_TYPE = "keySocialMediaType";                                            //공유 관련
    public static final String KEY_SOCIAL_MEDIA_TOKEN = "keySocialMediaToken";                                            //공유 관련
    public static final String KEY_SOCIAL_MEDIA_UID = "keySocialMediaUid";                                                //공유 관련
    public static final String KEY_SOCIAL_MEDIA_DISPLAY_NAME_MASK = "keySocialMediaDisplayNameMask";                    //공유 관련
    public static final String KEY_SOCIAL_MEDIA_DISPLAY_NAME = "keySocialMediaDisplayName";                            //공유 관련
    public static final String KEY_SOCIAL_MEDIA_AGENT_KEY = "keySocialMediaAgentKey";                                    //공유 관련
    public static final String KEY_SOCIAL_MEDIA_REG_FLAG = "keySocialMediaRegFlag";

    /**
     * This key and the three below are sent unchanged in the save request, as empty strings when
     * unset.
     */
    public static final String KEY_SOCIAL_MEDIA_BIRTHDAY = "keySocialMediaBirthday";
    public static final String KEY_SOCIAL_MEDIA_BIRTH_TYPE = "keySocialMediaBirthType";
    public static final String KEY_SOCIAL_MEDIA_BIRTH_TIME = "keySocialMediaBirthTime";
    public static final String KEY_SOCIAL_MEDIA_GENDER = "keySocialMediaGender";
    /* AIR 안내 설정 관련 저장 키 값 END */

    /* AIR 길안내(도착/출발지) Air 관련 저장 키 값 BEGIN */
    public static final String KEY_ROUTE_ON_AIR_FIRST_START = "keyRouteOnAirFirstStart";
    public static final String KEY_ON_AIR_START = "keyOnAirStart";
    /* AIR 길안내(도착/출발지) Air 관련 저장 키 값 END */

    /* AIR 관련 Data(관리 안함) Air 관련 저장 키 값 BEGIN */
    public static final String KEY_START_TIME = "keyStartTime";
    public static final String KEY_PASSED_DIST = "keyPassedDist";
    public static final String KEY_PASSED_TIME = "keyPassedTime";
    /* AIR 관련 Data(관리 안함) Air 관련 저장 키 값 END */

    /* 출발 예상 시간 Alarm BEGIN */
    public static final String KEY_TIME_PREDICT_ALARM_DATAS = "keyTimePredictAlarmDatas";
    public static final String KEY_TIME_PREDICT_HAS_ALARM = "keyTimePredictHasAlarm";
    /* 출발 예상 시간 Alarm END */

    /* Sidemenu readed Notice BEGIN */  //최신 공지사항 ID, 타임, 읽은 공지사항 ID
    public static final String KEY_SIDE_MENU_LATELY_NOTICE_TIME = "keySideMenuLatelyNoticeTime";
    public static final String KEY_SIDE_MENU_LATELY_NOTICE_NUM = "keySideMenuLatelyNoticeNum";
    /* Sidemenu readed Notice END*/

    /* Air Guide data */
    public static final String KEY_GUIDE_START_TIME = "keyGuideStartTime";
    public static final String KEY_GUIDE_END_TIME = "keyGuideEndTime";
    public static final String KEY_GUIDE_ARRIVAL_TIME = "keyGuideArrivalTime";
    /**
     * Alert codes from GuideConfig.SAFE_INFO_CODES joined by "|"; when the key is missing,
     * GuideConfig.DEFAULT_SAFE_INFO serves both as the fallback for absent server flags and as the
     * set that gets saved.
     */
    public static final String KEY_GUIDE_SAFE_INFO = "keyGuideSafeInfo";
    /**
     * This key and the two below hold booleans from the server's "1" or "0"; on save they default
     * to on, off and on in that order.
     */
    public static final String KEY_ON_AIR_GUIDE_INFO = "keyOnAirGuideInfo";
    public static final String KEY_CAM_ONLY_GUIDE_INFO = "keyCamOnlyGuideInfo";
    public static final String KEY_SIGNAL_GUIDE_INFO = "keySiganlGuideInfo";

    /* 주행기록 */
    public static final String KEY_DRIVING_ROUTE_START_TIME = "keyDrivingRouteStartTime";
    public static final String KEY_DRIVING_ROUTE_PASSED_DIST = "keyDrivingRoutePassedDist";
    public static final String KEY_DRIVING_ROUTE_REMAINING_DIST = "keyDrivingRouteRemainingDist";
    public static final String KEY_DRIVING_ROUTE_REMAINING_TIME = "keyDrivingRouteRemainingTime";
    public static final String KEY_DRIVING_ROUTE_CALC_LINK_IDX = "keyDrivingRouteCalcLinkIdx";
    public static final String KEY_DRIVING_ROUTE_PAID_TOLL_FEE = "keyDrivingRoutePaidTollFee";
    /* Air Guide data 끝 */

    public static final String KEY_MAP_DOWN_TYPE = "keyMapDownType";
    public static final String KEY_HIDDEN_VIA_TYPE = "keyHiddenViaType";

    // 검색, 음성검색 튜토리얼 완료 여부
    public static final String KEY_TUTORIAL_COMPLETED = "keyTutorialCompleted";
    public static final String KEY_TUTORIAL_LOGIN_ONCE = "keyTutorialLoginOnce";

    public static final String KEY_SET_ON_CHAT_GPT = "keySetOnChatGpt";

    public static final String KEY_AUTO_REROUTE_ON_OFF = "KEY_AUTO_REROUTE_ON_OFF";

    public static final String KEY_SCHOOL_BY_PASS_POPUP = "keySchoolByPassPopup";

    /**
     * Read with a default of true for the save request, and ignored when requestSaveSetting gets a
     * non-empty pushStatus.
     */
    public static final String KEY_NAVI_PUSH = "keyNaviPush";
}

/*
 * Reports the user's app settings as a JSON POST, and readConfig must run before makeParam.
 * readConfig fills the inherited coordinates, then maps each preference to a string code: "1"/"0"
 * flags, one-based type numbers and an index list for favorite oil brands. makeParam then
 * serializes every @Expose field with Gson. If the preference manager is unavailable, readConfig
 * returns false and leaves every field untouched.
 */
package com.melvotor.adapter.log;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.activities.setting.DefSetting;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.melvotor.utils.PrefManager;

import java.util.HashMap;
import java.util.StringTokenizer;

public class ReqUserSettingLog
        extends ReqLogBase
        implements IParamHttp {
    @Expose
    private String traffic_info;
    @Expose
    private String blackbox_status;
    @Expose
    private String oil_type;
    @Expose
    private String oil_station;
    @Expose
    private String car_type1;
    @Expose
    private String car_type2;
    @Expose
    private String corss_destination;
    @Expose
    private String address_type;
    @Expose
    private String night_mode;
    @Expose
    private String maplevel_auto;
    @Expose
    private String time_guide;
    @Expose
    private String voice_guide;
    @Expose
    private String volume_auto;
    @Expose
    private String push_status;
    @Expose
    private String mapdownload_type;

    public ReqUserSettingLog() {
        this(ApiUrl.APP_AIR_USER_SETTING_LOG, "POST");
    }

    public ReqUserSettingLog(String api) {
        this(api, "POST");
    }

    public ReqUserSettingLog(String api, String Mode) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(), api,
                ServerSelector.getInstance().getSvrPort(), Mode);
    }

    public ReqUserSettingLog(String use_ssl, String url, String api, int port, String mode) {
        super(use_ssl, url, api, port, mode);
    }

    @Override
    public String makeParam() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        return gson.toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    public boolean readConfig() {
        PrefManager pref = PrefManager.getInstance();
        if (pref == null) {
            return false;
        }

        readHomeFavorite();

        // Most flags map true to "1", with two inversions below: night mode is "1" when the stored
        // value is 0, and map download is "1" when full download is off.
        boolean enableTraffic = pref.getBoolean("keySideMenuTraffic", false);
        traffic_info = enableTraffic ? "1" : "0";
        boolean enableBBx = pref.getBoolean("keySideMenuBlackBox", false);
        blackbox_status = enableBBx ? "1" : "0";
        int nightMode = pref.getInteger("keyNightMode", 0);
        night_mode = (nightMode == 0) ? "1" : "0";
        boolean enableZoomAuto = pref.getBoolean("keyDspAutoLevel", true);
        maplevel_auto = enableZoomAuto ? "1" : "0";
        int dspTime = pref.getInteger("keyDspTime", 0);
        // Any non-zero display time counts as "1"; address_type follows the same rule.
        time_guide = (0 == dspTime) ? "0" : "1";
        boolean enableBuzzer = pref.getBoolean("keyVoiceDanger", true);
        voice_guide = enableBuzzer ? "1" : "0";
        boolean enableVolAuto = pref.getBoolean("keyVoiceAutoVolume", true);
        volume_auto = enableVolAuto ? "1" : "0";
        boolean enableCrossDest = pref.getBoolean("keyMySetAcrossDest", false);
        corss_destination = enableCrossDest ? "1" : "0";
        int serName = pref.getInteger("keyMySetAddr", 0);
        address_type = (serName == 0) ? "0" : "1";
        int carType = pref.getInteger("keyMySetCarTypeNew", 0);
        // Car type 6 is folded into 0 before the shift to one-based codes, so both 6 and 0 send
        // "1", while 2 sends "3".
        if (carType == 6) {
            carType = 0;
        }
        car_type1 = String.format("%d", carType + 1);
        boolean enableDistCar = pref.getBoolean("keyMySetCarTypeDiscount", false);
        car_type2 = enableDistCar ? "1" : "0";
        int n = pref.getInteger("keySetMyOil", 0);
        // Oil type is also shifted by one: a stored 0 is sent as "1".
        oil_type = String.format("%d", n + 1);

        StringBuilder sbOil = new StringBuilder();
        // The default value is the same marker tested on the next line, so an unset preference
        // yields "0".
        String oil = PrefManager.getInstance().getString("keyMySetFavorOil", "전체");
        if (oil.contains("전체")) {
            oil_station = "0";
        } else {
            // Otherwise the value is a "|"-separated list. Each trimmed token is matched
            // case-insensitively against DefSetting.FAVOR_OIL_TYPE and replaced by its index,
            // joined with "/", so tokens matching entries 1 and 3 give "1/3".
            StringTokenizer stringTokenizer = new StringTokenizer(oil, "|");
            while (stringTokenizer.hasMoreTokens()) {
                String temp = stringTokenizer.nextToken();
                if (!TextUtils.isEmpty(temp)) {
                    temp = temp.trim();
                    for (int i = 0; i < DefSetting.FAVOR_OIL_TYPE.length; i++) {
                        if (DefSetting.FAVOR_OIL_TYPE[i].equalsIgnoreCase(temp)) {
                            if (sbOil.length() > 0) {
                                sbOil.append("/");
                            }
                            sbOil.append(String.format("%d", i));
                            // Stops at the first matching entry; tokens that match no entry are
                            // skipped.
                            break;
                        }
                    }
                }
            }
            oil_station = sbOil.toString();
            if (TextUtils.isEmpty(oil_station)) {
                // When no token matched, "-1" is sent instead of an empty string.
                oil_station = "-1";
            }
        }
        boolean isPush = pref.getBoolean("keyNaviPush", true);
        push_status = isPush ? "1" : "0";
        mapdownload_type = pref.getBoolean("keyIsMapFullDown", false) ? "0" : "1";
        return true;
    }

    @Override
    public void clear() {
        super.clear();
    }
}

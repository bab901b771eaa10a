/*
 * Reads and writes the offerwall's stored state in one private SharedPreferences file. That state
 * covers keys, agreement flags, the ATTP app key, ad point data with its time, and sets of
 * completed and daily app keys. The daily set belongs to a saved day: addDailyAppKey first calls
 * resetDailyIfNeeded, which clears the set when the saved day is missing, cannot be parsed or
 * differs from today. Times are local-time strings in yyyy/MM/dd or yyyy/MM/dd HH:mm form and are
 * compared only after parsing.
 */
package com.eltetec.offerwall.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class OfferwallPreferences {

    private static final String PREFS_NAME = "eltetec_offerwall.preference";
    private static final String KEY_PUBKEY = "PREF_ELTETEC_PUBKEY";
    private static final String KEY_USERKEY = "PREF_ELTETEC_USERKEY";
    private static final String KEY_ADVID = "PREF_ELTETEC_ADVID";
    private static final String KEY_PRIVACY_AGREE = "PREF_ELTETEC_PRIVACY_AGREE";
    private static final String KEY_PRIVACY_AGREE_ID = "PREF_ELTETEC_PRIVACY_AGREE_ID";
    private static final String KEY_CLOSE_OFFERWALL_LIST = "PREF_ELTETEC_CLOSE_OFFERWALL_LIST";
    private static final String KEY_AD_DAILY_TIME = "PREF_ELTETEC_AD_DAILY_TIME";
    private static final String KEY_AD_DAILY_APPKEY_ARRAY = "PREF_ELTETEC_AD_DAILY_APPKEY_ARRAY";
    private static final String KEY_AD_COMPLETED_APPKEY_ARRAY = "PREF_ELTETEC_AD_COMPLETED_APPKEY_ARRAY";
    private static final String KEY_ATTP_APPKEY = "PREF_ELTETEC_ATTP_APPKEY";
    private static final String KEY_AD_POINT_TIME = "PREF_ELTETEC_AD_POINT_TIME";
    private static final String KEY_AD_POINT_DATA = "PREF_ELTETEC_AD_POINT_DATA";
    private static final String KEY_KT_TICKET_NEW = "PREF_ELTETEC_KT_TICKET_NEW";
    private static OfferwallPreferences instance;

    /**
     * The instance holds no values of its own; each call reads the preference file again, so any
     * app Context sees the same data.
     */
    public static OfferwallPreferences getInstance() {
        if (instance == null) {
            instance = new OfferwallPreferences();
        }
        return instance;
    }

    private SharedPreferences getPrefs(@NonNull Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setPubKey(@NonNull Context context, String pubKey) {
        com.zenrovel.pointhome.repository.PreferenceWriter.putString(getPrefs(context), KEY_PUBKEY, pubKey);
    }

    public String getPubKey(@NonNull Context context) {
        return getPrefs(context).getString(KEY_PUBKEY, "");
    }

    public void setUserKey(@NonNull Context context, String userKey) {
        com.zenrovel.pointhome.repository.PreferenceWriter.putString(getPrefs(context), KEY_USERKEY, userKey);
    }

    public String getUserKey(@NonNull Context context) {
        return getPrefs(context).getString(KEY_USERKEY, "");
    }

    public void setAdvIdEnabled(@NonNull Context context, boolean enabled) {
        getPrefs(context).edit().putBoolean(KEY_ADVID, enabled).apply();
    }

    public boolean isAdvIdEnabled(@NonNull Context context) {
        return getPrefs(context).getBoolean(KEY_ADVID, false);
    }

    public void setPrivacyAgreed(@NonNull Context context, boolean agree) {
        getPrefs(context).edit().putBoolean(KEY_PRIVACY_AGREE, agree).apply();
    }

    public boolean isPrivacyAgreed(@NonNull Context context) {
        return getPrefs(context).getBoolean(KEY_PRIVACY_AGREE, false);
    }

    public void setPrivacyAgreeId(@NonNull Context context, String agreeId) {
        com.zenrovel.pointhome.repository.PreferenceWriter.putString(getPrefs(context), KEY_PRIVACY_AGREE_ID, agreeId);
    }

    public String getPrivacyAgreeId(@NonNull Context context) {
        // Returns null, not "", when no agree id was saved, unlike the other string getters.
        return getPrefs(context).getString(KEY_PRIVACY_AGREE_ID, null);
    }

    public void setOfferwallListClosed(@NonNull Context context, boolean closed) {
        getPrefs(context).edit().putBoolean(KEY_CLOSE_OFFERWALL_LIST, closed).apply();
    }

    public boolean isOfferwallListClosed(@NonNull Context context) {
        return getPrefs(context).getBoolean(KEY_CLOSE_OFFERWALL_LIST, false);
    }

    private String getAdDailyTime(@NonNull Context context) {
        return getPrefs(context).getString(KEY_AD_DAILY_TIME, "");
    }

    private void clearDailyData(@NonNull Context context) {
        com.zenrovel.pointhome.repository.PreferenceWriter.putString(getPrefs(context), KEY_AD_DAILY_TIME, "");
        // Putting a null set removes the key, so getStringList then returns an empty list.
        getPrefs(context).edit().putStringSet(KEY_AD_DAILY_APPKEY_ARRAY, null).apply();
    }

    private void saveDailyTime(@NonNull Context context) {
        getPrefs(context).edit().putString(KEY_AD_DAILY_TIME, todayDate()).apply();
    }

    public void setAttpAppKey(@NonNull Context context, String key) {
        // A null or empty key is ignored, and the earlier stored key stays.
        if (!TextUtils.isEmpty(key)) {
            com.zenrovel.pointhome.repository.PreferenceWriter.putString(getPrefs(context), KEY_ATTP_APPKEY, key);
        }
    }

    public String getAttpAppKey(@NonNull Context context) {
        return getPrefs(context).getString(KEY_ATTP_APPKEY, "");
    }

    public String getAdPointTime(@NonNull Context context) {
        return getPrefs(context).getString(KEY_AD_POINT_TIME, "");
    }

    public void saveAdPointTime(@NonNull Context context) {
        getPrefs(context).edit().putString(KEY_AD_POINT_TIME, currentDateTime()).apply();
    }

    @SuppressLint("SimpleDateFormat")
    public boolean isAdPointExpired(@NonNull Context context) {
        String savedTime = getAdPointTime(context);
        String nowTime = currentDateTime();

        // A missing saved time returns false, so ad point data that was never timed is not treated
        // as expired.
        if (!TextUtils.isEmpty(savedTime)) {
            try {
                Date savedDate = new SimpleDateFormat("yyyy/MM/dd HH:mm").parse(savedTime);
                Date nowDate = new SimpleDateFormat("yyyy/MM/dd HH:mm").parse(nowTime);

                if (savedDate != null && nowDate != null) {
                    // The check works at minute precision. Saved 10:00 with now 11:00 gives 3600,
                    // which is not expired; 11:01 gives 3660, which is expired. Math.abs makes a
                    // saved time in the future count the same way.
                    long diffInSeconds = Math.abs((savedDate.getTime() - nowDate.getTime()) / 1000);
                    return diffInSeconds > 3600; // 1시간 초과
                }
            } catch (ParseException e) {
                // An unparsable saved time falls through to false.
                e.printStackTrace();
            }
        }

        return false;
    }

    public void setAdPointData(@NonNull Context context, String data) {
        com.zenrovel.pointhome.repository.PreferenceWriter.putString(getPrefs(context), KEY_AD_POINT_DATA, data);
    }

    public String getAdPointData(@NonNull Context context) {
        return getPrefs(context).getString(KEY_AD_POINT_DATA, "");
    }

    @SuppressLint("SimpleDateFormat")
    public void resetDailyIfNeeded(@NonNull Context context) {
        String savedDate = getAdDailyTime(context);
        String currentDate = todayDate();

        if (!TextUtils.isEmpty(savedDate)) {
            try {
                Date prev = new SimpleDateFormat("yyyy/MM/dd").parse(savedDate);
                Date now = new SimpleDateFormat("yyyy/MM/dd").parse(currentDate);

                if (prev != null && now != null) {
                    // Both dates are midnight, so the division yields whole days. Saved yesterday
                    // gives -1 and clears the daily data, while saved today gives 0 and keeps it.
                    long diff = (prev.getTime() - now.getTime()) / 1000 / (24 * 60 * 60);
                    if (diff != 0) {
                        clearDailyData(context);
                    }
                }
            } catch (ParseException e) {
                // An unparsable saved day clears the daily data, just as a missing one does.
                clearDailyData(context);
            }
        } else {
            clearDailyData(context);
        }
    }

    private ArrayList<String> getStringList(@NonNull Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        Set<String> set = prefs.getStringSet(key, null);
        if (set != null) {
            // Copies the stored set into a new list that callers may change. The order follows the
            // set's iteration and is not fixed.
            return new ArrayList<>(set);
        }

        return new ArrayList<>();
    }

    public ArrayList<String> getAdCompletedAppKeys(@NonNull Context context) {
        return getStringList(context, KEY_AD_COMPLETED_APPKEY_ARRAY);
    }

    public void addCompletedAppKey(@NonNull Context context, String appKey) {
        if (!TextUtils.isEmpty(appKey)) {
            ArrayList<String> keys = getStringList(context, KEY_AD_COMPLETED_APPKEY_ARRAY);
            // Adding the same key twice stores it once, because saveStringList collapses
            // duplicates.
            keys.add(appKey);
            saveStringList(context, KEY_AD_COMPLETED_APPKEY_ARRAY, keys);
        }
    }

    public ArrayList<String> getAdDailyAppKeys(@NonNull Context context) {
        return getStringList(context, KEY_AD_DAILY_APPKEY_ARRAY);
    }

    public void addDailyAppKey(@NonNull Context context, String appKey) {
        // The reset runs first so that keys from an earlier day are dropped before today's key
        // joins them.
        resetDailyIfNeeded(context);

        if (!TextUtils.isEmpty(appKey)) {
            // Stamping today claims the set for today. Without it, the next call would find no
            // saved day and clear the set.
            saveDailyTime(context);
            ArrayList<String> keys = getStringList(context, KEY_AD_DAILY_APPKEY_ARRAY);
            keys.add(appKey);
            saveStringList(context, KEY_AD_DAILY_APPKEY_ARRAY, keys);
        }
    }

    private void saveStringList(@NonNull Context context, String key, ArrayList<String> keys) {
        // A new HashSet is built from the list, which removes duplicates and gives putStringSet a
        // fresh set.
        Set<String> unique = new HashSet<>(keys);
        getPrefs(context).edit().putStringSet(key, unique).apply();
    }

    public void setKtTicketNew(@NonNull Context context, boolean isNew) {
        getPrefs(context).edit().putBoolean(KEY_KT_TICKET_NEW, isNew).apply();
    }

    @SuppressLint("SimpleDateFormat")
    private String todayDate() {
        // Formatted in the device's default time zone, so the day boundary is local midnight.
        return new SimpleDateFormat("yyyy/MM/dd").format(System.currentTimeMillis());
    }

    @SuppressLint("SimpleDateFormat")
    private String currentDateTime() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(System.currentTimeMillis());
    }

    public boolean isKtTicketNew(@NonNull Context context) {
        return getPrefs(context).getBoolean(KEY_KT_TICKET_NEW, false);
    }
}

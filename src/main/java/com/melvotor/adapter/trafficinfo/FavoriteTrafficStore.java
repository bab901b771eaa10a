/*
 * Keeps favorite CCTVs and favorite traffic maps in two private SharedPreferences files, with one
 * entry per favorite. Each key is the current time in milliseconds as a string, and each value is
 * the object serialized to JSON with Gson. Lookups and removals read every entry, parse it back
 * with JsonHelper and compare fields, so their cost grows with the number of favorites. The list
 * getters sort entries by key in a TreeMap, which returns favorites in the order they were added.
 */
package com.melvotor.adapter.trafficinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.adapter.trafficinfo.data.CctvDetailObj;
import com.melvotor.adapter.trafficinfo.data.CctvListObj;
import com.melvotor.adapter.trafficinfo.data.MapListObj;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class FavoriteTrafficStore {

    public static final String CCTV_PREFS_NAME = "FAVORITE_CCTV";
    public static final String TRAFFIC_PREFS_NAME = "FAVORITE_TRAFFIC_INFO";

    public Context context;
    public SharedPreferences cctvPrefs;
    public SharedPreferences trafficPrefs;


    public FavoriteTrafficStore(Context context) {
        this.context = context;

        // Two separate files keep CCTV and map entries apart, so each getter parses only its own
        // type.
        this.trafficPrefs = this.context.getSharedPreferences(TRAFFIC_PREFS_NAME, Context.MODE_PRIVATE);
        this.cctvPrefs = this.context.getSharedPreferences(CCTV_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void addCctvDetail(CctvDetailObj cctvDetail) {
        SharedPreferences.Editor editor = this.cctvPrefs.edit();

        CctvListObj cctvInfo = toCctvListObj(cctvDetail);
        // The detail is first turned into the stored list form. Each add uses a fresh timestamp
        // key, so adding does not check for an existing copy.
        editor.putString(String.valueOf(System.currentTimeMillis()), cctvInfo == null ? null : new Gson().toJson(cctvInfo));
        editor.apply();
    }

    public void addCctv(CctvListObj cctvInfo) {
        SharedPreferences.Editor editor = this.cctvPrefs.edit();

        // A null object writes a null value, and SharedPreferences treats putString with null as
        // removing that key, so nothing is stored.
        editor.putString(String.valueOf(System.currentTimeMillis()), cctvInfo == null ? null : new Gson().toJson(cctvInfo));
        editor.apply();
    }

    public void addMap(MapListObj mapObj) {
        SharedPreferences.Editor editor = this.trafficPrefs.edit();

        editor.putString(String.valueOf(System.currentTimeMillis()), mapObj == null ? null : new Gson().toJson(mapObj));
        editor.apply();
    }

    public final CctvListObj toCctvListObj(CctvDetailObj detail) {
        CctvListObj obj = new CctvListObj();
        obj.setId(detail.getId());
        obj.setRoadId(detail.getRoadId());
        // The detail's cctv id is a string and is parsed to int here, so a non-numeric id throws
        // NumberFormatException.
        obj.setCctvId(Integer.parseInt(detail.getCctvId()));
        obj.setCctvName(detail.getCctvName());
        obj.setRoadName(detail.getRoadName());

        return obj;
    }

    public ArrayList<CctvListObj> getCctvList() {
        // A TreeMap copy orders the entries by key, and millisecond keys of equal length sort in
        // time order, oldest first. iterator.remove only drops entries from this copy and leaves
        // the stored preferences untouched.
        Map<String, Object> sorted = new TreeMap<>(this.cctvPrefs.getAll());
        ArrayList<CctvListObj> list = new ArrayList<>();

        for (Iterator<String> iterator = sorted.keySet().iterator(); iterator.hasNext();) {
            String key = iterator.next();
            String value = (String) sorted.get(key);
            // An entry with an empty key or value is skipped instead of being parsed.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                iterator.remove();
            } else {
                CctvListObj obj = JsonHelper.fromJson2(value, CctvListObj.class);
                list.add(obj);
            }
        }

        return list;
    }

    public int countCctvsByRoadId(String roadId) {
        int count = 0;
        Map<String, ?> all = this.cctvPrefs.getAll();
        for (String key : all.keySet()) {
            CctvListObj obj = JsonHelper.fromJson2((String) all.get(key), CctvListObj.class);
            // Counts entries whose id contains the road id followed by an underscore. For example,
            // roadId "12" matches the id "12_3".
            if (obj.getId().contains(String.format("%s_", roadId))) {
                count++;
            }
        }

        return count;
    }

    public ArrayList<MapListObj> getMapList() {
        Map<String, Object> sorted = new TreeMap<>(this.trafficPrefs.getAll());
        ArrayList<MapListObj> list = new ArrayList<>();

        for (Iterator<String> iterator = sorted.keySet().iterator(); iterator.hasNext();) {
            String key = iterator.next();
            String value = (String) sorted.get(key);
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                iterator.remove();
            } else {
                MapListObj obj = JsonHelper.fromJson2(value, MapListObj.class);
                list.add(obj);
            }
        }

        return list;
    }

    public boolean isCctvFavorite(String id, String title) {
        Map<String, ?> all = this.cctvPrefs.getAll();
        for (String key : all.keySet()) {
            CctvListObj obj = JsonHelper.fromJson2((String) all.get(key), CctvListObj.class);
            // The id must match, and the title may equal either the stored CCTV name or the road
            // name.
            if (TextUtils.equals(obj.getId(), id) && (TextUtils.equals(obj.getCctvName(), title) || TextUtils.equals(obj.getRoadName(), title))) {
                return true;
            }
        }

        return false;
    }

    public boolean isMapFavorite(String code) {
        Map<String, ?> all = this.trafficPrefs.getAll();
        for (String key : all.keySet()) {
            MapListObj obj = JsonHelper.fromJson2((String) all.get(key), MapListObj.class);
            if (TextUtils.equals(obj.getCode(), code)) {
                return true;
            }
        }

        return false;
    }

    public void removeCctv(String id, String title) {
        SharedPreferences.Editor editor = this.cctvPrefs.edit();
        // The loop walks a TreeMap copy while removals go through the editor, so the map being
        // walked never changes. Every matching entry is removed and applied as soon as it is
        // found.
        Map<String, Object> all = new TreeMap<>(this.cctvPrefs.getAll());

        for (String key : all.keySet()) {
            CctvListObj obj = JsonHelper.fromJson2((String) all.get(key), CctvListObj.class);
            if (TextUtils.equals(obj.getId(), id) && (TextUtils.equals(obj.getRoadName(), title) || TextUtils.equals(obj.getCctvName(), title))) {
                editor.remove(key);
                editor.apply();
            }
        }
    }

    public void removeMap(String code) {
        SharedPreferences.Editor editor = this.trafficPrefs.edit();
        Map<String, Object> all = new TreeMap<>(this.trafficPrefs.getAll());

        for (String key : all.keySet()) {
            MapListObj obj = JsonHelper.fromJson2((String) all.get(key), MapListObj.class);
            // Works like removeCctv but matches on the map code alone, removing every entry with
            // that code.
            if (TextUtils.equals(obj.getCode(), code)) {
                editor.remove(key);
                editor.apply();
            }
        }
    }

}

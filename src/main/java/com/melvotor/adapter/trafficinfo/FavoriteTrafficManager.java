/*
 * Keeps favourite traffic maps and favourite CCTVs as Gson JSON strings in two private
 * SharedPreferences files. Each entry's key is the current time in milliseconds written as a
 * decimal string. The add methods write one entry each. The remove, exists and count methods load
 * every entry, parse it back and compare it by code, or by id and name. List reads copy getAll
 * into a TreeMap, so entries come back in ascending key order, which for timestamp keys of equal
 * length is the order they were added.
 */
package com.melvotor.adapter.trafficinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.adapter.trafficinfo.data.CctvDetailObj;
import com.melvotor.adapter.trafficinfo.data.CctvListObj;
import com.melvotor.adapter.trafficinfo.data.MapListObj;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FavoriteTrafficManager {
    public static final String PREF_KEY_TRAFFIC_INFO = "FAVORITE_TRAFFIC_INFO";
    public static final String PREF_KEY_CCTV = "FAVORITE_CCTV";

    private Context context;
    private SharedPreferences trafficPrefs;
    private SharedPreferences cctvPrefs;

    public FavoriteTrafficManager(Context context) {
        this.context = context;
        trafficPrefs = this.context.getSharedPreferences(PREF_KEY_TRAFFIC_INFO, Context.MODE_PRIVATE);
        cctvPrefs = this.context.getSharedPreferences(PREF_KEY_CCTV, Context.MODE_PRIVATE);
    }

    /**
     * Two adds within the same millisecond get the same key, so the second replaces the first. A
     * null item stores null, which SharedPreferences treats as removing that key.
     */
    public void addFavoriteTrafficMap(MapListObj item) {
        SharedPreferences.Editor edit = trafficPrefs.edit();
        long time = System.currentTimeMillis();
        String jsonString = item == null ? null : new Gson().toJson(item);
        edit.putString("" + time, jsonString);
        edit.apply();
    }

    public void addFavoriteCctv(CctvListObj item) {
        SharedPreferences.Editor edit = cctvPrefs.edit();
        long time = System.currentTimeMillis();
        String jsonString = item == null ? null : new Gson().toJson(item);
        edit.putString("" + time, jsonString);
        edit.apply();
    }

    /**
     * Converts the detail object to the list form so both add paths store the same JSON shape.
     * getCctvId must be a decimal integer string, or Integer.parseInt throws
     * NumberFormatException.
     */
    public void addFavoriteCctv(CctvDetailObj item) {
        SharedPreferences.Editor edit = cctvPrefs.edit();

        CctvListObj cctvListObj = new CctvListObj();
        cctvListObj.setId(item.getId());
        cctvListObj.setRoadId(item.getRoadId());
        cctvListObj.setCctvId(Integer.parseInt(item.getCctvId()));
        cctvListObj.setCctvName(item.getCctvName());
        cctvListObj.setRoadName(item.getRoadName());

        long time = System.currentTimeMillis();
        String jsonString = new Gson().toJson(cctvListObj);
        edit.putString("" + time, jsonString);
        edit.apply();
    }

    public void removeFavoriteTrafficMap(String code) {
        SharedPreferences.Editor edit = trafficPrefs.edit();
        // Iterates a sorted copy so the editor's removals do not touch the map being walked. Every
        // entry whose code matches is removed, not just the first.
        Map<String, String> favorites = new TreeMap<>((Map<String, String>) trafficPrefs.getAll());
        Set<String> keys = favorites.keySet();
        for (String key : keys) {
            String jsonString = favorites.get(key);
            MapListObj item = new Gson().fromJson(jsonString, MapListObj.class);
            if (TextUtils.equals(item.getCode(), code)) {
                edit.remove(key);
                edit.apply();
            }
        }
    }

    public void removeFavoriteCctv(String tfcdId, String tfcdName) {
        SharedPreferences.Editor edit = cctvPrefs.edit();
        Map<String, String> favorites = new TreeMap<>((Map<String, String>) cctvPrefs.getAll());
        Set<String> keys = favorites.keySet();
        for (String key : keys) {
            String jsonString = favorites.get(key);
            CctvListObj item = new Gson().fromJson(jsonString, CctvListObj.class);
            // The id must match, and the name may match either the stored road name or the stored
            // CCTV name.
            if (TextUtils.equals(item.getId(), tfcdId) && (TextUtils.equals(item.getRoadName(), tfcdName) || TextUtils.equals(item.getCctvName(), tfcdName))) {
                edit.remove(key);
                edit.apply();
            }
        }
    }

    public ArrayList<MapListObj> getFavoriteTrafficMap() {
        Map<String, String> favorites = new TreeMap<>((Map<String, String>) trafficPrefs.getAll());
        ArrayList<MapListObj> items = new ArrayList<>();

        Iterator<String> iterator = favorites.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String json = favorites.get(key);
            // Entries with an empty key or JSON are skipped. iterator.remove only drops them from
            // the TreeMap copy and leaves the stored preferences unchanged.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(json)) {
                iterator.remove();
                continue;
            }

            MapListObj item = new Gson().fromJson(json, MapListObj.class);
            items.add(item);
        }

        return items;
    }

    public ArrayList<CctvListObj> getFavoriteCctv() {
        Map<String, String> favorites = new TreeMap<>((Map<String, String>) cctvPrefs.getAll());
        ArrayList<CctvListObj> items = new ArrayList<>();

        Iterator<String> iterator = favorites.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String json = favorites.get(key);
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(json)) {
                iterator.remove();
                continue;
            }

            CctvListObj item = new Gson().fromJson(json, CctvListObj.class);
            items.add(item);
        }

        return items;
    }

    public boolean isExistFavoriteTrafficMap(String code) {
        // Walks the live getAll map with no copy or sorting and returns true at the first matching
        // entry.
        Map<String, ?> favorites = (Map<String, String>) trafficPrefs.getAll();
        Set<String> keys = favorites.keySet();
        for (String key : keys) {
            String json = (String) favorites.get(key);
            MapListObj item = new Gson().fromJson(json, MapListObj.class);
            if (TextUtils.equals(item.getCode(), code)) {
                return true;
            }
        }
        return false;
    }

    public boolean isExistFavoriteCctv(String tfcdId, String tfcdName) {
        Map<String, ?> favorites = (Map<String, String>) cctvPrefs.getAll();
        Set<String> keys = favorites.keySet();
        for (String key : keys) {
            String json = (String) favorites.get(key);
            CctvListObj item = new Gson().fromJson(json, CctvListObj.class);
            if (TextUtils.equals(item.getId(), tfcdId) && (TextUtils.equals(item.getCctvName(), tfcdName) || TextUtils.equals(item.getRoadName(), tfcdName))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts stored ids that contain "<cctvId>_" anywhere. For example, cctvId "12" matches "12_3"
     * and also "112_3", because contains is used rather than a prefix test.
     */
    public int getFavoriteCctvCount(String cctvId) {
        Map<String, ?> favorites = (Map<String, String>) cctvPrefs.getAll();
        Set<String> keys = favorites.keySet();
        int count = 0;
        for (String key : keys) {
            String json = (String) favorites.get(key);
            CctvListObj item = new Gson().fromJson(json, CctvListObj.class);
            if (item.getId().contains(String.format("%s_", cctvId))) {
                count++;
            }
        }
        return count;
    }
}

package com.pritabex.melvotor;

import android.content.Context;

import com.melvotor.adapter.map.MapView2;
import com.pritabex.melvotor.AirMainDefine.AIRMAIN_CONFIG_KEY;
import com.pritabex.melvotor.inavidata.ConfigData;
import com.pritabex.melvotor.inavidata.GpsData;
import com.tw.zaldevel.ControlSmr;

import java.util.Map;

/**
 * The data paths, stored settings and last GPS point of the app, as its callers name them. All of
 * it is kept by M_NaviDataController; keys are PrefKeys values (the same strings as AirMainDefine).
 */
public class PathUtils {

    /**
     * The map view set up at start, for screens that restart the map data after a download.
     */
    public static MapView2 mapView;

    public static void init(Context context) {
        M_NaviDataController.setCommonContext(context);
    }

    public static void setContext(Context context) {
        M_NaviDataController.setCommonContext(context);
    }

    public static Context getAppContext() {
        return M_NaviDataController.getCommonContext();
    }

    /**
     * Registers the folders under the storage root and the app data folder (which must end with a
     * separator) and loads the stored settings and GPS point.
     */
    public static int setRootPaths(String rootPath, String dataDir) {
        return M_NaviDataController.naviDataInit(rootPath, dataDir);
    }

    public static int initDataPaths(String rootPath, String dataDir) {
        return M_NaviDataController.naviDataInit(rootPath, dataDir);
    }

    /**
     * Reads the map data version file once the paths are registered.
     */
    public static void initPaths() {
        M_NaviDataController.ReadVersionInfo();
    }

    public static String getPath(String key) {
        return M_NaviDataController.getPath(key);
    }

    public static String getStoragePath(String key) {
        return M_NaviDataController.getPath(key);
    }

    public static String resolvePath(String key) {
        return M_NaviDataController.getPath(key);
    }

    public static String getFullPath(String key) {
        return M_NaviDataController.getPath(key);
    }

    public static String getPathByKey(String key) {
        return M_NaviDataController.getPath(key);
    }

    public static String path(String key) {
        return M_NaviDataController.getPath(key);
    }

    public static ConfigData getEntry(String key) {
        return M_NaviDataController.getConfig(key);
    }

    public static ConfigData getSetting(String key) {
        return M_NaviDataController.getConfig(key);
    }

    public static ConfigData readEntry(String key) {
        return M_NaviDataController.getConfig(key);
    }

    public static ConfigData readInfo(String key) {
        return M_NaviDataController.getConfig(key);
    }

    public static ConfigData readViewModeInfo(String key) {
        return M_NaviDataController.getConfig(key);
    }

    public static boolean writeEntry(String key, ConfigData value) {
        return M_NaviDataController.setConfig(key, value);
    }

    public static boolean writeInfo(String key, ConfigData value) {
        return M_NaviDataController.setConfig(key, value);
    }

    public static ControlSmr getControlSmr() {
        return M_NaviDataController.GetControlSmrMng();
    }

    public static ControlSmr getSmrControl() {
        return M_NaviDataController.GetControlSmrMng();
    }

    public static void setControlSmr(ControlSmr smr) {
        M_NaviDataController.SetControlSmrMng(smr);
    }

    public static GpsData getPoint(String key) {
        return M_NaviDataController.getLastGpsData(key);
    }

    public static GpsData loadGpsPoint(String key) {
        return M_NaviDataController.getLastGpsData(key);
    }

    public static boolean saveGpsPoint(String key, String title, int mapX, int mapY, short angle, double rawX, double rawY) {
        return M_NaviDataController.setGpsData(key, title, mapX, mapY, angle, rawX, rawY);
    }

    public static long getLastGpsTime() {
        return M_NaviDataController.getLastGpsFileTime();
    }

    /**
     * The name stored with the last GPS point, or null when none is stored.
     */
    public static String getLastGpsTitle() {
        GpsData point = M_NaviDataController.getLastGpsData(AIRMAIN_CONFIG_KEY.LAST_GPS_POINT.value());
        return point == null ? null : point.name;
    }

    public static Map getOldAirRecordMap() {
        return M_NaviDataController.readRecentWithBackupFile();
    }
}

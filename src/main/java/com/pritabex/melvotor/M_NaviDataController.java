/*
 * Holds the navigation app's process-wide data in static fields: a table of file paths, a settings
 * map saved to a serialized file, a map of last-position records, and references to a context, map
 * adapter and ControlSmr handed in by other code. naviDataInit must run first. It fills the path
 * table from two root directories, loads or creates the settings map and adds any missing
 * defaults, then loads or creates the position map. After that, setConfig rewrites the settings
 * file at once, while setGpsData only updates memory and starts a BackgroundTask thread. Read and
 * write errors are caught and dropped, so a failed load leaves a null result or a fresh map.
 */
package com.pritabex.melvotor;

import android.content.Context;

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.route.RouteCodeDef;
import com.pritabex.melvotor.AirMainDefine.AIRMAIN_CONFIG_KEY;
import com.pritabex.melvotor.AirMainDefine.AIRMAIN_FILE_PATH;
import com.pritabex.melvotor.inavidata.ConfigData;
import com.pritabex.melvotor.inavidata.GpsData;
import com.pritabex.melvotor.inavidata.PointData;
import com.pritabex.melvotor.inavidata.VersionInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.Map;

import unnamed.BackgroundTask;

public class M_NaviDataController
{
    /**
     * Settings keyed by AIRMAIN_CONFIG_KEY values; null until naviDataInit runs, after which that
     * method leaves it non-null.
     */
    private static Map<String, ConfigData>   configs;
    /**
     * Last-position records keyed by AIRMAIN_CONFIG_KEY values; null until naviDataInit runs,
     * after which that method leaves it non-null.
     */
    private static Map<String, GpsData>      gpsDatas;
    /**
     * Filled only by naviDataInit, so getPath returns null for every key before that call.
     */
    private static Map<String, String>       paths     = new HashMap<String, String>();
    private static com.tw.zaldevel.ControlSmr     controlSmr                = null;
	/**
	 * Returns the field itself rather than a copy, so callers see and can change the live map;
	 * null before naviDataInit.
	 */
	public static Map getGpsDataMap()
	{
		return gpsDatas;		
	}
    /**
     * Only stores the reference; GetControlSmrMng returns null until this has been called.
     */
    public static void SetControlSmrMng(com.tw.zaldevel.ControlSmr smr)
    {
    	controlSmr = smr;		
	}

	private static MapAdapter airMapAdapter   = null;
	public static void SetAirMapAdapter(MapAdapter map)
    {		
		airMapAdapter = map;
	}
	
	
	public static com.tw.zaldevel.ControlSmr GetControlSmrMng()
    {
    	return controlSmr;		
	}

	private static Context commonContext = null;
	
	public static MapAdapter GetAirMapAdapter()
	{
		return airMapAdapter;
	}
	
	/**
	 * Builds a VersionInfo and copies its two version strings into the CoreConfigAdapter singleton
	 * under keys 125 and 126.
	 */
	public static void ReadVersionInfo()
	{
		
		VersionInfo versionInfo = new VersionInfo(); 
		String simVer = versionInfo.GetSimSaFeel();
		String daArUSI = versionInfo.GetDaSi();
		CoreConfigAdapter.GetInstance().Set(125, simVer);
		CoreConfigAdapter.GetInstance().Set(126, daArUSI);
	}
	
    public static String getPath(String inkey)
    {
        return paths.get(inkey);
    }
    
    /**
     * Returns null both before naviDataInit and when the key is absent, so callers cannot tell the
     * two cases apart.
     */
    public static ConfigData getConfig(String key)
    {
        if (configs != null) {
            return configs.get(key);
        }
        return null;
    }

    /**
     * Replaces an existing setting and saves the whole map. It rejects keys outside 1 to 100
     * characters (a 101-character key returns false), a null value, or a value with a null name.
     * Synchronized so that concurrent callers do not interleave a map update with the file write.
     */
    public static synchronized boolean setConfig(String key, ConfigData newValue)
    {
        if (key.length() <= 0 || key.length() > 100)
            return false;
        if (newValue == null)
            return false;
        if (newValue.name == null)
            return false;
        // Only keys already present can be set, and naviDataInit seeds them. Calling this before
        // naviDataInit reaches a null map here.
        if (!configs.containsKey(key))
            return false;
        configs.remove(key);
        // Stores a fresh ConfigData built from the name and value, so the caller's object itself
        // is not kept in the map.
        configs.put(key, new ConfigData(newValue.name, newValue.value));
        // The write happens on the calling thread. The method still returns true if it fails,
        // because saveConfig drops every error.
        saveConfig();
        return true;

    }

    /**
     * Serializes the entire configs map over the file at the CONFIG path. A missing directory or a
     * write error is silently ignored, leaving the old file or none.
     */
    private static void saveConfig()
    {
        try {
            FileOutputStream fs = new FileOutputStream(getPath(AIRMAIN_FILE_PATH.CONFIG.value()));
            ObjectOutputStream os;
            try {
                os = new ObjectOutputStream(fs);
                os.writeObject(configs);
                os.flush();
                os.close();
            } catch (IOException e) {
            } finally {
                // Closing fs in finally also covers the case where the ObjectOutputStream
                // constructor throws before os exists.
                try { fs.close(); } catch (IOException e) { }
            }
        } catch (FileNotFoundException e) {
        }
    }
    
    public static GpsData getLastGpsData(String key)
    {
        if (gpsDatas == null)
            return null;
        return gpsDatas.get(key);
    }
    
    /**
     * File.lastModified gives 0 when the file does not exist. The -1 result comes from an
     * exception, such as getPath returning null before naviDataInit, which makes new File(null)
     * throw.
     */
    public static long getLastGpsFileTime()
    {
        try {
            File f = new File(getPath(AIRMAIN_FILE_PATH.LAST_GPS_DATA_PATH.value()));
            return f.lastModified();
        } catch(Exception e) {
            return -1;
        }
    }

    /**
     * Records a position in memory and returns true for any key of 1 to 100 characters, otherwise
     * false. It needs naviDataInit to have created gpsDatas first. Not synchronized, unlike
     * setConfig.
     */
    public static boolean setGpsData(String key, String name, int x, int y, short heading, double gpsX, double gpsY)
    {
        if (key.length() <= 0 || key.length() > 100)
            return false;
        String finalName = "lastgps";
        // A name that is empty or too long falls back to the default, e.g. a 150-character name is
        // stored as "lastgps".
        if (name.length() > 0 && name.length() <= 100)
            finalName = name;
        GpsData value = new GpsData(finalName, x, y, heading, gpsX, gpsY);
        gpsDatas.remove(key);
        gpsDatas.put(key, value);
        startBackgroundTask();
        return true;

    }
    
    private static void startBackgroundTask()
    {
        // Each call starts its own thread and nothing waits for or joins it.
        Thread t = new Thread(new BackgroundTask());
		t.start();
    }
	
    @SuppressWarnings("unchecked")
	public static Map<String, PointData> readRecentWithBackupFile() {
		Map<String, PointData> recentMap = null;
	    try { 
	        FileInputStream fis = new FileInputStream(air_util.getAirOldRecentPath()); 
	        try { 
	        	ObjectInputStream ois = new ObjectInputStream(fis);
	            try { 
	            	recentMap = (Map<String, PointData>)ois.readObject();
		            ois.close();
		            File airOldDir = new File(air_util.getAirOldPath());
		            // backup_AirRecent.dat 파일 이름으로 변경.
		            if (airOldDir.exists()) {
		            	File airOldRecent = new File(air_util.getAirOldRecentPath());
		            	File airRecentBackup = new File(airOldDir, "backup_AirRecent.dat");
		            	if(airOldRecent.exists()) {
		            		// The rename happens only after a successful read and only if the
		            		// directory exists. After it, a later call finds no file and returns
		            		// null, so the data is read just once.
		            		airOldRecent.renameTo(airRecentBackup);
		            	}
		            }
	            } catch(ClassNotFoundException e) {
	            } catch(StreamCorruptedException e) {
	            } 
	        } catch(IOException e) {
	        } finally {
	        	try { fis.close(); } catch(IOException e) { }
	        }
	    } catch(FileNotFoundException e) {
	    } 
	    return recentMap;
	}

	public static void setCommonContext(Context context)
	{
		commonContext = context;
	}

	public static Context getCommonContext()
	{
		return commonContext;
	}
    
	@SuppressWarnings("unchecked")
	public static int naviDataInit(String path, String airpath)
	{
		// airpath is joined without adding a separator, so it must already end with one. For
		// example, "/data/air/" gives "/data/air/mapdata/".
		String map_data_path= airpath + "mapdata" + File.separator;
		String aero_map_data_path = airpath + "aero_mapdata" + File.separator; 
		String inave_data_path = airpath + "inavidata" + File.separator;
		// Uses a literal "/" instead of File.separator, unlike the three directories above.
		String etc_data_path = airpath + "etc/";

		paths.put(AIRMAIN_FILE_PATH.ROOT.value(), path);
		paths.put(AIRMAIN_FILE_PATH.AIR_ROOT.value(), airpath);
		
		paths.put(AIRMAIN_FILE_PATH.MAPDATA.value(), map_data_path);
		paths.put(AIRMAIN_FILE_PATH.INAVIDATA.value(), inave_data_path);
		paths.put(AIRMAIN_FILE_PATH.ETC.value(), etc_data_path);
		
		paths.put(AIRMAIN_FILE_PATH.SERIAL_NUMBER_PATH.value(), airpath + "device.asn");
		paths.put(AIRMAIN_FILE_PATH.MAPINFO.value(), map_data_path + "mapdatainfo.bin");
        paths.put(AIRMAIN_FILE_PATH.CAMERAINFO.value(), map_data_path + "point"+File.separator+"newguidepoint.mdc");
        paths.put(AIRMAIN_FILE_PATH.SIMSAFEEL.value(), map_data_path + "mapver.txt");
        paths.put(AIRMAIN_FILE_PATH.TCON_RES_FILE.value(), map_data_path + "darc/tconmatch.bin");
        paths.put(AIRMAIN_FILE_PATH.MAP_TPEGMBCMAP_PATH.value(), map_data_path + "darc/tpegmbcmap.bin");
        paths.put(AIRMAIN_FILE_PATH.MAP_TPEGSTAT_VALIDYEAR.value(), map_data_path + "mrdata" + File.separator + "holiday.bin");
        paths.put(AIRMAIN_FILE_PATH.RECENT_POIAPP_RES_PATH.value(), map_data_path + "resource/poiapp.res");
        paths.put(AIRMAIN_FILE_PATH.MAP_SMR_CREATE_VER.value(),  map_data_path + "mrdata" + File.separator + "smrmanage.bin");
        paths.put(AIRMAIN_FILE_PATH.RECENT_POS_PATH.value(), inave_data_path + "AirRecent.dat");
        paths.put(AIRMAIN_FILE_PATH.GROUP_POS_PATH.value(), inave_data_path + "AirGroup.dat");
        paths.put(AIRMAIN_FILE_PATH.CONFIG.value(), inave_data_path + "AirConfig.dat");
        paths.put(AIRMAIN_FILE_PATH.LAST_GPS_DATA_PATH.value(), inave_data_path + "AirHWGpsInfo.dat");
        paths.put(AIRMAIN_FILE_PATH.BT_DEVICE_NAME_PATH.value(), inave_data_path + "bsAddr.dat");
        paths.put(AIRMAIN_FILE_PATH.AERO.value(), aero_map_data_path);
        try {
			FileInputStream fis = new FileInputStream(getPath(AIRMAIN_FILE_PATH.CONFIG.value()));
			try {
				ObjectInputStream ois = new ObjectInputStream(fis);
				try {
				    // If the file is missing, corrupt or of another class, configs keeps its
				    // previous value. On a first call that value is null, and the code below
				    // replaces it.
				    configs = (Map<String, ConfigData>) ois.readObject();
				    ois.close();
				} catch(ClassNotFoundException e) {
				}
				
				fis.close();
			} catch (IOException e) {
			} finally {
				try { fis.close(); } catch (IOException e) { }
			}
		} catch (FileNotFoundException e) {
		}
		if (configs == null) {
			configs = new HashMap<String, ConfigData>();
		}
        // Tracks whether any default was added, so a file that already holds every key is not
        // rewritten.
        boolean isChanged = false;
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.ROUTE_SEARCH_OPTION.value()))
        {
            // Each block adds a default only for an absent key, so values loaded from the file are
            // never overwritten.
            configs.put(AIRMAIN_CONFIG_KEY.ROUTE_SEARCH_OPTION.value(), new ConfigData(RouteCodeDef.GetRouteOptionIHRName(0), 0));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.LAST_DP_VIEW_MODE_INFO.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.LAST_DP_VIEW_MODE_INFO.value(), new ConfigData(
                    "DP_VIEW_MODE", 9002));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.CHANGE_MAP_LEVEL_AUTO.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.CHANGE_MAP_LEVEL_AUTO.value(), new ConfigData("null", 0));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.TRAFFIC_PROGRESS_BAR_SHOW.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.TRAFFIC_PROGRESS_BAR_SHOW.value(), new ConfigData("null", 1));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.CAR_ICON_TYPE.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.CAR_ICON_TYPE.value(), new ConfigData("null", 0));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.TIME_TYPE_OF_DESTINATION.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.TIME_TYPE_OF_DESTINATION.value(), new ConfigData("null", 0));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.CAR_TYPE.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.CAR_TYPE.value(), new ConfigData("null", 0));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.DISCOUNT_HIGHWAY_TOLLS.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.DISCOUNT_HIGHWAY_TOLLS.value(), new ConfigData("null", 0));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.POSSESSION_OF_HIGHPASS.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.POSSESSION_OF_HIGHPASS.value(), new ConfigData("null", 0));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.DISCOUNT_CONJESTION_FEE.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.DISCOUNT_CONJESTION_FEE.value(), new ConfigData("null", 0));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.NUMBER_OF_GET_ON.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.NUMBER_OF_GET_ON.value(), new ConfigData("null", 0));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.IS_AUTO_SMART_RE_ROUTE.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.IS_AUTO_SMART_RE_ROUTE.value(), new ConfigData("null", 1));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.GUIDE_ARRIVAL_OF_DESTINATION.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.GUIDE_ARRIVAL_OF_DESTINATION.value(), new ConfigData("null", 1));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.SAFE_GUIDE_SOUND.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.SAFE_GUIDE_SOUND.value(), new ConfigData("null", 1));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.SAFE_GUIDE_PICTURE_TYPE.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.SAFE_GUIDE_PICTURE_TYPE.value(), new ConfigData("null", 0));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.SAFE_GUIDE_WORD.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.SAFE_GUIDE_WORD.value(), new ConfigData("과속은 위험합니다.안전운전 하세요", 0));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.DANGER_AREA_SOUND.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.DANGER_AREA_SOUND.value(), new ConfigData("null", 1));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.WARNING_OF_OVERSPEED.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.WARNING_OF_OVERSPEED.value(), new ConfigData("null", 1));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.WARNING_OF_SEATBELT.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.WARNING_OF_SEATBELT.value(), new ConfigData("null", 1));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.ZOOM_TYPE_OF_MAP.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.ZOOM_TYPE_OF_MAP.value(), new ConfigData("null", 0));
            isChanged = true;
        }
        
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.RT_VALID_CHECK_VALUE.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.RT_VALID_CHECK_VALUE.value(), new ConfigData("null", 0));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.LAST_APP_BUILD_STR.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.LAST_APP_BUILD_STR.value(), new ConfigData("B000", 0));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.LAST_MAP_VERSION_STR.value()))
        {
                configs.put(AIRMAIN_CONFIG_KEY.LAST_MAP_VERSION_STR.value(), new ConfigData("null", 0));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.SEARCH_LAST_ADDRESS_TYPE.value()))
        {
            configs.put(AIRMAIN_CONFIG_KEY.SEARCH_LAST_ADDRESS_TYPE.value(), new ConfigData("null", 1));
            isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.WIFI_WARNNING_POPUP_SHOW.value()))
        {
         configs.put(AIRMAIN_CONFIG_KEY.WIFI_WARNNING_POPUP_SHOW.value(), new ConfigData("", 0));
         isChanged = true;
        }
        if (!configs.containsKey(AIRMAIN_CONFIG_KEY.CHATPLUS_HELP_REPLAY.value()))
        {
        	 configs.put(AIRMAIN_CONFIG_KEY.CHATPLUS_HELP_REPLAY.value(), new ConfigData("", 0));
        	 isChanged = true;
        }
        // The inavidata directory is created before saveConfig. Otherwise opening the CONFIG file
        // could throw FileNotFoundException, which saveConfig drops without a trace.
        new File(getPath(AIRMAIN_FILE_PATH.INAVIDATA.value())).mkdirs();
        if (isChanged) {
            saveConfig();
        }

		try {
			FileInputStream fis = new FileInputStream(getPath(AIRMAIN_FILE_PATH.LAST_GPS_DATA_PATH.value()));
			try {
				ObjectInputStream ois = new ObjectInputStream(fis);
				try {
				    // Here any Exception is caught, a wider net than the ClassNotFoundException
				    // caught for the settings load. On failure gpsDatas keeps its previous value.
				    gpsDatas = (Map<String, GpsData>) ois.readObject();
				    ois.close();
				} catch(Exception e) {
				}
			} catch (IOException e) {
			} finally {
				try { fis.close(); } catch (IOException e) { }
			}
		} catch (FileNotFoundException e) {
		}
		if (gpsDatas == null) {
			gpsDatas = new HashMap<String, GpsData>();
		}
		if (!gpsDatas.containsKey(AIRMAIN_CONFIG_KEY.LAST_GPS_POINT.value()))
		{
			// no stored position yet: save a placeholder point
			String inaviName = CurLocationAdapter.getInstance().getINaviName();
			// The coordinates -999999 mark a point with no real fix, and the name comes from
			// CurLocationAdapter.
			gpsDatas.put(AIRMAIN_CONFIG_KEY.LAST_GPS_POINT.value(), new GpsData(inaviName, -999999, -999999, (short) 0, 0.0, 0.0));
			// A thread starts only when the placeholder was added, not on every init.
			startBackgroundTask();
		}

        File inaveDir = new File(getPath(AIRMAIN_FILE_PATH.INAVIDATA.value()));
		if (!inaveDir.isDirectory()) {
			if (inaveDir.mkdirs() == false) {
				System.err.println("INAVI_DATA 생성 실패");
			} else {
				System.err.println("INAVI_DATA 생성 ");
			}
		}
		// The etc directory is created only here; nothing earlier in this method makes it.
		File multiGPSPlusddir = new File(getPath(AIRMAIN_FILE_PATH.ETC.value()));
		if (!multiGPSPlusddir.isDirectory()) {
			if (multiGPSPlusddir.mkdirs() == false) {
				System.err.println("ETC_DATA 생성 실패");
			} else {
				System.err.println("ETC_DATA 생성 ");
			}
		}

        return 0;
	}

}

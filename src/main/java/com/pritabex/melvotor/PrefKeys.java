/*
 * Two enums map constants to fixed key strings, one for preference entries and one for
 * storage-path entries. Each constant stores its string in a private field that only the
 * constructor sets, and getValue returns that string unchanged.
 */
package com.pritabex.melvotor;

public class PrefKeys {

	public enum PreferenceKey { 
		/**
		 * The string usually equals the constant name, but not always: SEARCH_LAST_ADDRESS_TYPE
		 * gives LAST_ADDRESS_SEARCH_TYPE and CHATPLUS_HELP_REPLAY gives
		 * CONFIG_PATH_CHATPLUS_HELP_REPLAY. Use getValue(), not name(), for the key text. Renaming
		 * a constant leaves its key unchanged, while editing the string changes the key.
		 */
		ROUTE_SEARCH_OPTION("ROUTE_SEARCH_OPTION")
		,LAST_DP_VIEW_MODE_INFO("LAST_DP_VIEW_MODE_INFO")

		,CHANGE_MAP_LEVEL_AUTO("CHANGE_MAP_LEVEL_AUTO")
		
		,TRAFFIC_PROGRESS_BAR_SHOW("TRAFFIC_PROGRESS_BAR_SHOW")
		
		,CAR_ICON_TYPE("CAR_ICON_TYPE")
		
		,TIME_TYPE_OF_DESTINATION("TIME_TYPE_OF_DESTINATION")
		,CAR_TYPE("CAR_TYPE")
		,DISCOUNT_HIGHWAY_TOLLS("DISCOUNT_HIGHWAY_TOLLS")
		,POSSESSION_OF_HIGHPASS("POSSESSION_OF_HIGHPASS")
		,DISCOUNT_CONJESTION_FEE("DISCOUNT_CONJESTION_FEE")
		
		,NUMBER_OF_GET_ON("NUMBER_OF_GET_ON")
		
		,IS_AUTO_SMART_RE_ROUTE("IS_AUTO_SMART_RE_ROUTE")
		
		,GUIDE_ARRIVAL_OF_DESTINATION("GUIDE_ARRIVAL_OF_DESTINATION")
		
		,SAFE_GUIDE_SOUND("SAFE_GUIDE_SOUND")
		,SAFE_GUIDE_PICTURE_TYPE("SAFE_GUIDE_PICTURE_TYPE")
		,SAFE_GUIDE_WORD("SAFE_GUIDE_WORD")
		,DANGER_AREA_SOUND("DANGER_AREA_SOUND") 
		
		,WARNING_OF_OVERSPEED("WARNING_OF_OVERSPEED")
		,WARNING_OF_SEATBELT("WARNING_OF_SEATBELT")
		
		,ZOOM_TYPE_OF_MAP("ZOOM_TYPE_OF_MAP")
		,R_ID("R_ID")
		,RT_VALID_CHECK_VALUE("RT_VALID_CHECK_VALUE")
		
		,LAST_APP_BUILD_STR("LAST_APP_BUILD_STR")
		,LAST_MAP_VERSION_STR("LAST_MAP_VERSION_STR")

		,SEARCH_LAST_ADDRESS_TYPE("LAST_ADDRESS_SEARCH_TYPE")

		,WIFI_WARNNING_POPUP_SHOW("WIFI_WARNNING_POPUP_SHOW")
		,CHATPLUS_HELP_REPLAY("CONFIG_PATH_CHATPLUS_HELP_REPLAY")
		,LAST_GPS_POINT("LAST_GPS_POINT")
		
		;
		
		
		
		/**
		 * The field is not final, but only the constructor assigns it, so each constant's string
		 * stays fixed once the enum is loaded.
		 */
		private String value;

		PreferenceKey(String value) {
			this.value = value;
		}
		public String getValue() {
			return value;
		}
	}
	
	public enum StoragePathKey { 
		/**
		 * In this enum the strings differ from the constant names more often, e.g. ROOT gives
		 * SD_ROOT_PATH and AERO gives AERO_DATA_PATH.
		 */
		ROOT("SD_ROOT_PATH"),
		AIR_ROOT("AIR_ROOT_PATH"),
		MAPDATA("MAPDATA_PATH"),
		INAVIDATA("INAVI_DATA_PATH"),
		ETC("ETC_DATA_PATH"),
		MAPINFO("MAP_INFO"), 
		CAMERAINFO("CAMERA_INFO"),
		SIMSAFEEL("SIMSAFEEL"),
		RECENT_POS_PATH("RECENT_POS_PATH"),
		GROUP_POS_PATH("GROUP_POS_PATH"),
		CONFIG("CONFIG_PATH"),
		LAST_GPS_DATA_PATH("LAST_GPS_DATA_PATH"),
		TCON_RES_FILE("TCON_RES_FILE"),
		BT_DEVICE_NAME_PATH("BT_DEVICE_NAME_PATH"),
		MAP_TPEGMBCMAP_PATH("MAP_TPEGMBCMAP_PATH"),
		MAP_TPEGSTAT_VALIDYEAR("MAP_TPEGSTAT_VALIDYEAR"),
		SERIAL_NUMBER_PATH("SERIAL_NUMBER_PATH"),
		RECENT_POIAPP_RES_PATH("RECENT_POIAPP_RES_PATH"),
		AERO("AERO_DATA_PATH"),
		
		/**
		 * Java allows the comma after the last constant before the semicolon, so a new constant
		 * can be added above it without changing this line.
		 */
		MAP_SMR_CREATE_VER ("MAP_SMR_CREATE_VER"),
		;
		
		
		private String value;

		StoragePathKey(String value) {
			this.value = value;
		}
		public String getValue() {
			return value;
		}
	}

}

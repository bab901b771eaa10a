/*
 * Shared constants for the download module: folder and file names, one of which DownloadManager
 * appends to the app data path, and Handler message codes.
 */
package com.melvotor.download;

public class DownloadDef {
	public static final String INAVIDATA_FOLDER_PATH = "inavidata";
	public static final String AERO_MAPDATA_FOLDER_NAME = "aero_mapdata";
	public static final String MAPDATA_FOLDER_PATH = "mapdata";
	public static final String MRDATA_FOLDER_PATH = "mrdata";
	public static final String REMOVE_FOLDER_PATH = "mapdata_remove";
	public static final String TEMP_FOLDER_PATH = "mapdata_temp";
	public static final String POINT_FOLDER_PATH = "point";
	public static final String VERSION_FILE_NAME = "verinfo.txt";
	public static final String POINT_FILE_NAME = "newguidepoint.mdc";
	public static final String FULLDOWN_FILE_PATH = "downxml";
	public static final String FULLDOWN_FILE_NAME = "FullMapVerFile.xml";
	public static final String MAPDATAINFO_FILE_NAME = "mapdatainfo.bin";
	/**
	 * Message.what codes for an error popup, a success popup and a progress update; they do not
	 * overlap the DownloadManager event codes, which are 0 or negative.
	 */
	public static final int MSG_WHAT_SHOW_POPUP_ERROR = 10;
	public static final int MSG_WHAT_SHOW_POPUP_SUCCESS = 11;
	public static final int MSG_WHAT_UPDATE_PROGRESS = 12;
}

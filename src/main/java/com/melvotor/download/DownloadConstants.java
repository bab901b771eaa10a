/*
 * Names the files and directories used for downloaded map data, plus three mode numbers whose
 * values equal their names.
 */
package com.melvotor.download;

public class DownloadConstants {
    public static final String VER_INFO_FILE = "verinfo.txt";
    public static final String MAP_DATA_INFO_FILE = "mapdatainfo.bin";
    public static final String NEW_GUIDE_POINT_FILE = "newguidepoint.mdc";
    public static final String CAMERA_EXC_FILE = "camera_exc.txt";

    public static final String DOWN_XML_DIR = "downxml";
    public static final String MAP_DATA_REMOVE_DIR = "mapdata_remove";
    public static final String MAP_DATA_TEMP_DIR = "mapdata_temp";
    /**
     * MapDataUpdater.extractMapData joins this under AppController.appDataPath, with a trailing
     * separator, to form the folder passed to GuidePointDownloader.
     */
    public static final String MAP_DATA_DIR = "mapdata";
    public static final String AERO_MAP_DATA_DIR = "aero_mapdata";

    public static final String INAVI_DATA_DIR = "inavidata";
    public static final String MR_DATA_DIR = "mrdata";
    public static final String POINT_DIR = "point";

    public static final String FULL_MAP_VER_FILE = "FullMapVerFile.xml";

    public static final int MODE_10 = 10;
    public static final int MODE_11 = 11;
    public static final int MODE_12 = 12;
}

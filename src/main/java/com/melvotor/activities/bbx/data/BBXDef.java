package com.melvotor.activities.bbx.data;

/**
 * Black box storage paths and recording limits. BBXConfigDefault fills the internal and external
 * paths from the storage it finds and points BBX_SELECTE_PATH at the chosen one; the settings
 * screen switches BBX_SELECTE_PATH when the user picks the other storage.
 */
public class BBXDef {
    public static String BBX_INTERNAL_PATH = "";
    public static String BBX_EXTERNAL_PATH = "";
    public static String BBX_SELECTE_PATH = "";

    /**
     * Shown in place of a storage path that was not found.
     */
    public static final String BBX_PATH_UNKNOWN = BbxDataConstants.UNKNOWN_LOCATION;

    /**
     * Recording quota in bytes for each DefSetting.STORAGE_SIZE choice; the last (0) stands for
     * all usable space.
     */
    public static final long[] STORAGES = BbxDataConstants.SIZE_THRESHOLDS;

    /**
     * Free bytes needed before recording: the smallest quota choice.
     */
    public static final long BBX_MIN_STORAGE_SIZE = BbxDataConstants.SIZE_1GB;

    /**
     * Length in ms of one recording file for each DefSetting.REC_PERIOD choice (5, 10, 15 minutes).
     */
    public static final int[] PERIOD = { 5 * 60 * 1000, 10 * 60 * 1000, 15 * 60 * 1000 };
}

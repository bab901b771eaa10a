/*
 * Holds shared storage paths, size limits and integer codes for sorting, filtering, status and
 * lock levels. The non-final statics are public and can be reassigned at runtime. Both directory
 * paths are computed once at class initialization from the external storage directory plus
 * BboxConstants.TAG.
 */
package com.melvotor.activities.bbx.data;

import android.os.Environment;

import com.melvotor.utils.BboxConstants;
import com.melvotor.utils.timer.TimerId;

import java.io.File;

public class BbxDataConstants {
    public static String STORAGE_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + BboxConstants.TAG;
    /**
     * Starts as null, and nothing in this class assigns it.
     */
    public static String PENDING_DIR_PATH = null;
    public static String ROOT_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + BboxConstants.TAG;
    public static String UNKNOWN_LOCATION = "알 수 없음";
    /**
     * SIZE_1GB is a compile-time constant, so this forward reference is inlined and yields 1GB
     * rather than 0.
     */
    public static long DEFAULT_MAX_SIZE = BbxDataConstants.SIZE_1GB;
    public static long CURRENT_SIZE = 0;
    /**
     * Four thresholds from 1 to 4 GB, followed by a final 0 entry.
     */
    public static long[] SIZE_THRESHOLDS = new long[]{BbxDataConstants.SIZE_1GB, BbxDataConstants.SIZE_2GB, BbxDataConstants.SIZE_3GB, BbxDataConstants.SIZE_4GB, 0};
    public static final String DATASET_NAME = "bbxDataset";
    public static final int SORT_BY_NAME = 0;
    public static final int SORT_BY_DATE = 1;
    public static final int FILTER_ALL = 0;
    public static final int FILTER_VIDEO = 1;
    public static final int FILTER_PHOTO = 2;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RECORDING = 1;
    public static final int STATUS_SAVED = 2;
    public static final int STATUS_UPLOADING = 3;
    public static final int STATUS_FAILED = 4;
    /**
     * 1048576 is 1024 × 1024 bytes. The int and long variants hold equal values for int and long
     * arithmetic.
     */
    public static final int SIZE_1MB = 1048576;
    public static final long SIZE_1MB_LONG = 1048576L;
    public static final long SIZE_2MB_LONG = 2097152L;
    public static final int[] TIMER_IDS = new int[]{TimerId.FIVE_MINUTES_RETRY, TimerId.TEN_MINUTES, TimerId.FIFTEEN_MINUTES};
    public static final int LOCK_NONE = 0;
    public static final int LOCK_PARTIAL = 1;
    public static final int LOCK_FULL = 2;
    /**
     * 1GB is 1024³ = 1073741824 bytes, which fits an int literal and is widened. 4GB (4294967296)
     * exceeds int range, so these fields are long.
     */
    public static final long SIZE_1GB = 1073741824;
    public static final long SIZE_2GB = 2147483648L;
    public static final long SIZE_3GB = 3221225472L;
    public static final long SIZE_4GB = 4294967296L;
    public static final int SIZE_2MB = 2097152;
    public static final int SIZE_4MB = 4194304;
    public static final int MAX_ITEM_COUNT = 10;
    public static final int MAX_ITEM_COUNT_EXTENDED = 11;
}

/*
 * Tracks the video and log files in the selected recording folder, deletes them singly, all at
 * once, or to keep usage within a storage budget, and drops deleted videos from the media
 * database. initBbxFiles must run first: it sets selectedDir and fills videoList and logList,
 * which every delete method reads. Videos and logs are paired by the part of the name before the
 * first dot, so deleting a video also deletes its log. deleteOverFiles reads the space and path
 * figures that BBXConfigDefault and BBXDef provide.
 */
package com.melvotor.adapter.bbx;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.melvotor.activities.bbx.data.BBXDef;
import com.melvotor.utils.DeviceUtil;
import com.melvotor.utils.PrefManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import unnamed.FileNameComparator;
import unnamed.LogFileFilter;
import unnamed.VideoFileFilter;

public class BBXFileManager {
    private final String tag = "BBXFileManager";

    private File selectedDir = null;

    private List<File> videoList = null;
    private List<File> logList = null;

    private Context context = null;

    /**
     * Not read by any method in this class.
     */
    private Runnable pendingTask = null;

    public BBXFileManager(Context context) {
        this.context = context;
    }

    /**
     * Compares the text before the first dot with name, so "a.mp4" matches "a"; every match is
     * deleted, and the return value reflects only the last match.
     */
    private boolean deleteVideoByName(String name) {
        boolean result = false;
        try {
            for (File file : videoList) {
                String fileName = file.getName();
                String[] splited = file.getName().split("\\.");
                String fname = splited[0];
                if (fname.equals(name)) {
                    result = file.delete();
                    if (result) {
                        notifyMediaDeleted(fileName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Removes media rows whose TITLE equals the full file name, then broadcasts a media scan
     * intent that carries no file data.
     */
    private void notifyMediaDeleted(String fileName) {
        ContentResolver resolver = context.getContentResolver();
        String where = MediaStore.MediaColumns.TITLE + " = ?";
        String[] selectionArgs = new String[]{fileName};

        //Delete the matching entry from the video media table by title.
        resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, where, selectionArgs );

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        context.sendBroadcast(intent);
    }

    private boolean deleteLogByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        boolean result = false;
        try {
            for (File file : logList) {
                String[] splited = file.getName().split("\\.");
                String fname = splited[0];
                if (fname.equals(name)) {
                    result = file.delete();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Files are deleted but the lists are not reloaded, so they still name deleted files until
     * loadVideoFiles and loadLogFiles run again.
     */
    public void deleteAllFile() {
        try {
            for (File file : videoList) {
                String fileName = file.getName();
                boolean result = file.delete();
                if (result) {
                    notifyMediaDeleted(fileName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            for (File file : logList) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Videos of 1 MiB (1,048,576 bytes) or less are removed with their logs, then both lists are
     * reloaded so they no longer name deleted files.
     */
    private void deleteSmallFiles() {
        if (videoList == null) {
            return;
        }

        int size = videoList.size();
        if (size <= 0) {
            return;
        }

        for (int i=0; i<size; i++) {
            File file = videoList.get(i);
            if (file == null) {
                continue;
            }

            long fsize = file.length();
            if (fsize <= 1024 * 1024) {
                String fileName = file.getName();
                String[] splited = fileName.split("\\.");
                String fname = splited[0];
                boolean result = file.delete();
                if (result) {
                    notifyMediaDeleted(fileName);
                    deleteLogByName(fname);
                }
            }
        }

        loadVideoFiles();
        loadLogFiles();
    }


    /*
        1. delete logs by delete videos
        2. process delete
            - find remain storage size
            - calc the over flow file size
            - delete files in sorted order (videos and their logs)
        return (number of error) 0: delete file successfully, 1: error remain storage size too small, 2: do not have files in this storage
     */
    public int deleteOverFiles() {
        // Sorting mutates the lists in place; with Arrays.asList-backed lists this reorders the
        // arrays they wrap, which is allowed even though they cannot grow or shrink.
        if (videoList == null) {
            return 0;
        }
        BBXConfigDefault bbxCD = new BBXConfigDefault(this.context);
        Collections.sort(videoList, new FileNameComparator());
        Collections.sort(logList, new FileNameComparator());

        long storedFileSize = DeviceUtil.getFileSize(new File(BBXDef.BBX_SELECTE_PATH));
        int selectedStorageIndex = PrefManager.getInstance().getInteger("keyBbxSelectedStroage", 0);
        long remainSize = bbxCD.getRemainSize(BBXDef.BBX_SELECTE_PATH);

        if (remainSize < BBXDef.BBX_MIN_STORAGE_SIZE) {
            return 1;
        }

        // caculate clear size
        long keepSize = BBXDef.STORAGES[selectedStorageIndex];
        if (selectedStorageIndex == 4) {
            keepSize = remainSize;
        }
        long selectedSize = keepSize > remainSize
                ? remainSize : keepSize;

        // the sizes are bytes to MB
        long selectedSizeMB = selectedSize / (1024*1024);
        long storedFileSizeMB = storedFileSize / (1024*1024);

        int videoSize = videoList.size();
        long avarageFileSize = 1;
        if (videoSize > 0) {
            avarageFileSize = storedFileSizeMB / videoSize;
        }

        // When space is tight, the threshold drops by three average files: 1100 MB over 11 videos
        // averages 100 MB, so with 800 MB selected the check compares 1100 with 500 and goes on to
        // delete.
        long margin = 0;
        if (remainSize <= keepSize) {
            margin = avarageFileSize * 3;
        }

        if (storedFileSizeMB < selectedSizeMB - margin) {
            return 0;
        }

        // caculate overflow size in bytes
        long overflow = (storedFileSize - selectedSize);

        if (overflow <= 0) {
            return 0;
        }

        // Overflow with no videos left to delete is reported as 2 once it passes 2 MiB; smaller
        // overflow falls through and the loop deletes nothing.
        if (videoSize <= 0 && overflow > 2 * 1024 * 1024) {
            return 2;
        }

        long delFileSize = 0;
        // Files are deleted in FileNameComparator order; a failed delete adds nothing to the
        // total, so the loop moves on to the next file.
        for (File file : videoList) {
            long fsize = file.length();
            String fileName = file.getName();
            try {
                String[] splited = fileName.split("\\.");
                String fname = splited[0];
                boolean result = file.delete();
                if (result) {
                    deleteLogByName(fname);
                    delFileSize += fsize;
                    notifyMediaDeleted(fileName);
                }
                if (delFileSize > overflow) {
                    break;
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (PatternSyntaxException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    public boolean deleteSelectedFile(String fileName) {
        boolean result = deleteVideoByName(fileName);
        deleteLogByName(fileName);
        return result;
    }

    /**
     * Creates the folder if needed; loading and small-file cleanup depend on selectedDir being set
     * here.
     */
    public void initBbxFiles() {
        selectedDir = new File(BBXDef.BBX_SELECTE_PATH);

        if (!selectedDir.exists()) {
            selectedDir.mkdirs();
        }

        if (selectedDir.isDirectory()) {
            loadVideoFiles();
            loadLogFiles();
        }

        deleteSmallFiles();
    }

    private void loadLogFiles() {
        // The filters receive this manager; the lists wrap the returned arrays directly, so they
        // are fixed-size and cannot be added to or removed from.
        File[] f = selectedDir.listFiles(new LogFileFilter(this));
        if (f.length > 0) {
            logList = Arrays.asList(f);
        }else {
            logList = new ArrayList<>();
        }
    }

    private void loadVideoFiles() {
        File[] f = selectedDir.listFiles(new VideoFileFilter(this));
        if (f.length > 0) {
            videoList = Arrays.asList(f);
        }else {
            videoList = new ArrayList<>();
        }
    }

    public List<File> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<File> videoList) {
        this.videoList = videoList;
    }

    public List<File> getLogList() {
        return logList;
    }

    public void setLogList(List<File> logList) {
        this.logList = logList;
    }

    /**
     * Strips the extension only when the path contains ".mp4", then returns the last log whose
     * name before the first dot matches, or null.
     */
    public File getLogFile(String path) {
        File result = null;

        String fileName = path;
        if (fileName.contains(".mp4")) {
            String[] fs = fileName.split("\\.");
            fileName = fs[0];
        }

        try {
            for (File item : logList) {
                String name = item.getName();
                String[] fs = name.split("\\.");
                String compare = fs[0];
                if (compare.equals(fileName)) {
                    result = item;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }
}

/*
 * Caches MP4 videos as id.mp4 files in a "VR" folder under a caller-supplied directory, and
 * fetches missing ones in two network steps. init must run first: it sets cacheDir, which every
 * path is built from, and loads the ids already on disk into cachedIds. DoExtMapDownLoad skips
 * cached ids and names already in flight, then requests a descriptor with an
 * ExtMapDownloadCallback. requestVideo turns that descriptor into a byte request with a
 * VideoByteCallback, and saveVRFile writes bytes as id.mp4. The check, read and delete methods
 * work on the same folder and keep cachedIds and downloadInfos in step with it.
 */
package com.melvotor.adapter.vr;

import android.text.TextUtils;

import com.melvotor.adapter.crossview.ReqExtendedMap;
import com.melvotor.adapter.crossview.ResExtendedMap;
import com.melvotor.adapter.guide.data.NaviDownLoadInfo;
import com.melvotor.adapter.route.ReqFile;
import com.melvotor.network.module.RequestEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.ExtMapDownloadCallback;
import unnamed.VideoByteCallback;

public class NaviVRViewAdapter {
    /**
     * Null until init, then the given directory plus separator plus "VR", e.g. "/data/x" becomes
     * "/data/x/VR".
     */
    private String cacheDir;
    private String vrFolderName = "VR";
    /**
     * mapWidth and mapHeight only form the extra id that DeleteCache removes, e.g. "A12_1125495".
     */
    private int mapWidth = 1125;
    private int mapHeight = 495;
    private int targetWidth = 1125;
    private int targetHeight = 495;
    /**
     * Requests in flight, keyed by the full name as passed in, extension included; a name here is
     * not requested again until removeDownloadInfo drops it.
     */
    private HashMap<String, NaviDownLoadInfo> downloadInfos = null;
    /**
     * File names from the folder without their extension, e.g. "A12.mp4" is stored as "A12".
     */
    private HashSet<String> cachedIds;

    public NaviVRViewAdapter() {
        this.downloadInfos = new HashMap();
        this.cachedIds = new HashSet();
    }

    /**
     * Creates only the last folder level and ignores whether that worked; returns true in every
     * case.
     */
    public boolean init(String cacheDir) {
        this.cacheDir = cacheDir + File.separator + this.vrFolderName;
        new File(this.cacheDir).mkdir();
        String[] list = new File(this.cacheDir).list();
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                if (!TextUtils.isEmpty(list[i])) {
                    try {
                        // A name with no dot makes lastIndexOf return -1, so substring throws and
                        // that entry is skipped.
                        this.cachedIds.add(list[i].substring(0, list[i].lastIndexOf(".")));
                    } catch (Exception e) {
                    }
                }
            }
        }
        return true;
    }

    /**
     * Deletes the VR folder itself, not just its contents, and empties both collections; returns
     * false in every case. saveVRFile recreates the folder on the next write.
     */
    public boolean deleteCache() {
        deleteRecursively(this.cacheDir);
        HashSet hashSet = this.cachedIds;
        if (hashSet != null) {
            hashSet.clear();
        }
        HashMap hashMap = this.downloadInfos;
        if (hashMap != null) {
            hashMap.clear();
        }
        return false;
    }

    /**
     * Synchronized with removeDownloadInfo, so checking and adding a name in downloadInfos cannot
     * interleave with its removal. The cache check uses the name without extension, while
     * downloadInfos uses it as given.
     */
    public synchronized void DoExtMapDownLoad(NaviDownLoadInfo naviDownLoadInfo, boolean nightMode) {
        String key = stripExtension(naviDownLoadInfo.getmBArrName());
        if (this.cachedIds.contains(key)) {
            return;
        }
        String mBArrName = naviDownLoadInfo.getmBArrName();
        if (this.downloadInfos.get(mBArrName) == null) {
            naviDownLoadInfo.setmNRetryCnt(3);
            this.downloadInfos.put(mBArrName, naviDownLoadInfo);
            ReqExtendedMap reqExtendedMap = new ReqExtendedMap();
            // The request id adds "_N" when nightMode is true and "_D" otherwise, e.g. "A12_N".
            String extId = String.format("%s_%s", new Object[]{mBArrName, nightMode ? "N" : "D"});
            reqExtendedMap.setExtid(extId);
            // requestVideo rejects any response whose type is not this same "mp4".
            reqExtendedMap.setType("mp4");
            new RequestEngine().requestForString(reqExtendedMap, new ExtMapDownloadCallback(this, mBArrName, extId));
        }
    }

    private boolean requestVideo(String extId, String name, ResExtendedMap resExtendedMap) {
        if (resExtendedMap == null) {
            return false;
        }
        if (!TextUtils.equals(resExtendedMap.getType(), "mp4")) {
            return false;
        }
        String dataUrl = resExtendedMap.getDataUrl();
        if (TextUtils.isEmpty(dataUrl)) {
            return false;
        }
        String baseUrl = dataUrl.substring(0, dataUrl.lastIndexOf('/') + 1);
        String fileName = dataUrl.substring(dataUrl.lastIndexOf('/') + 1);
        String videoUrl = "";
        try {
            String encodedFileName = URLEncoder.encode(fileName, "UTF-8");
            StringBuilder sb = new StringBuilder();
            sb.append(baseUrl);
            sb.append(encodedFileName);
            videoUrl = sb.toString();
            ReqFile reqFile = new ReqFile(videoUrl);
            reqFile.addHeader("Referer", "navi.example");
            reqFile.addHeader("Accept-Encoding", "gzip, deflate");
            reqFile.setMethodType("GET");
            new RequestEngine().requestForByte(reqFile, new VideoByteCallback(this, name, extId));
            return true;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    private synchronized void removeDownloadInfo(String name) {
        this.downloadInfos.remove(name);
    }

    /**
     * Needs both the id in memory and a non-empty file on disk; the disk check may delete a
     * zero-length file as a side effect.
     */
    public boolean IsExistFile(String name) {
        return !this.cachedIds.contains(stripExtension(name)) ? false : ExistDataFile(name);
    }

    /**
     * Builds cacheDir/id.mp4, e.g. id "A12" gives ".../VR/A12.mp4".
     */
    private String getCachePath(String id) {
        return String.format("%s%s%s.mp4", new Object[]{this.cacheDir, File.separator, id});
    }

    /**
     * 46 is the character code of '.', so "a.b.mp4" gives "a.b" and a name without a dot comes
     * back unchanged.
     */
    private static String stripExtension(String name) {
        int dot = name.lastIndexOf(46);
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * Takes an id without extension and checks the file that getCachePath names.
     */
    public boolean CheckCache(String id) {
        String cachePath = getCachePath(id);
        if (TextUtils.isEmpty(cachePath)) {
            return false;
        }
        File file = new File(cachePath);
        if (!file.exists()) {
            return false;
        }
        // A zero-length file is deleted, its id dropped and reported missing, so a later download
        // can replace it.
        if (file.length() <= 0) {
            file.delete();
            this.cachedIds.remove(id);
            return false;
        }
        return true;
    }

    /**
     * Unlike deleteCache, this leaves an empty VR folder behind and does not touch cachedIds or
     * downloadInfos.
     */
    public void delete_cache() {
        deleteRecursively(this.cacheDir);
        File file = new File(this.cacheDir);
        if (!file.isDirectory()) {
            file.mkdir();
        }
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete fails on a
     * directory that still has entries; returns only the result for path itself.
     */
    private boolean deleteRecursively(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child.getAbsolutePath());
            }
        }
        return file.delete();
    }

    /**
     * Removes both id and the id with "_" plus width and height appended, e.g. "A12" and
     * "A12_1125495". The sets are left alone when no file exists, and the method returns true
     * either way.
     */
    public boolean DeleteCache(String id) {
        String cachePath = getCachePath(id);
        File file = new File(cachePath);
        if (file.exists()) {
            file.delete();
            HashSet hashSet = this.cachedIds;
            StringBuilder sb = new StringBuilder();
            sb.append(id);
            sb.append("_");
            sb.append(String.valueOf(this.mapWidth));
            sb.append(String.valueOf(this.mapHeight));
            hashSet.remove(sb.toString());
            hashSet.remove(id);
        }
        return true;
    }

    /**
     * id is the cache id and filePath the file path. Returns null when filePath is null or the file
     * cannot be opened, and an empty array for an empty file. In both of those cases DeleteCache
     * runs for id.
     */
    public byte[] ReadFile(String id, String filePath) {
        byte[] data = null;
        if (filePath != null) {
            File file = new File(filePath);
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    int available = fileInputStream.available();
                    data = new byte[available];
                    if (available <= 0) {
                        DeleteCache(id);
                    } else {
                        do {
                        } while (fileInputStream.read(data) != -1);
                        fileInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        fileInputStream.close();
                    } catch (IOException e3) {
                    }
                }
            } catch (FileNotFoundException e2) {
                DeleteCache(id);
                e2.printStackTrace();
            }
        }
        return data;
    }

    public boolean ExistDataFile(String name) {
        return CheckCache(stripExtension(name));
    }

    /**
     * Returns the path whether or not the file exists; pair it with ExistDataFile.
     */
    public String GetExistVRPath(String name) {
        return getCachePath(stripExtension(name));
    }

    /**
     * Writes data to cacheDir/id.mp4, replacing any existing file. Fails when init has not set
     * cacheDir.
     */
    public boolean saveVRFile(byte[] data, String id) {
        if (TextUtils.isEmpty(this.cacheDir)) {
            return false;
        }
        File file = new File(this.cacheDir);
        // mkdirs also restores the folder after deleteCache removed it.
        if (!(file.exists() || file.mkdirs())) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.cacheDir);
        // On Android File.separator is "/", so this path matches the one getCachePath builds for
        // the same id.
        sb.append("/");
        sb.append(id);
        sb.append(".mp4");
        String filePath = sb.toString();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            try {
                fileOutputStream.write(data);
                fileOutputStream.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                try {
                    fileOutputStream.close();
                } catch (IOException e3) {
                }
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            return false;
        }
    }

    // Accessors used by the download callbacks.
    public static HashSet accessCachedIds(NaviVRViewAdapter naviVRViewAdapter) {
        return naviVRViewAdapter.cachedIds;
    }

    public static void accessRemoveDownloadInfo(NaviVRViewAdapter naviVRViewAdapter, String name) {
        naviVRViewAdapter.removeDownloadInfo(name);
    }

    public static boolean accessRequestVideo(NaviVRViewAdapter naviVRViewAdapter, String extId, String name, ResExtendedMap resExtendedMap) {
        return naviVRViewAdapter.requestVideo(extId, name, resExtendedMap);
    }
}

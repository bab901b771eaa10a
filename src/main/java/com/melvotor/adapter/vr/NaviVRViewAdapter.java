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

/**
 * Keeps downloaded mp4 clips in a "VR" folder under a caller-given directory. cachedIds holds ids
 * already on disk; downloadInfos holds names whose download is in flight.
 */
public class NaviVRViewAdapter {
    private String cacheDir;
    private String vrFolderName = "VR";
    private int mapWidth = 1125;
    private int mapHeight = 495;
    private int targetWidth = 1125;
    private int targetHeight = 495;
    private HashMap<String, NaviDownLoadInfo> downloadInfos = null;
    private HashSet<String> cachedIds;

    public NaviVRViewAdapter() {
        this.downloadInfos = new HashMap();
        this.cachedIds = new HashSet();
    }

    /**
     * Must run before the other methods, since cacheDir stays null until then. Rebuilds cachedIds
     * from the file names already in the folder.
     */
    public boolean init(String str) {
        this.cacheDir = str + File.separator + this.vrFolderName;
        new File(this.cacheDir).mkdir();
        String[] list = new File(this.cacheDir).list();
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                if (!TextUtils.isEmpty(list[i])) {
                    try {
                        // An id is the name without its last extension, e.g. "abc.mp4" gives
                        // "abc". A name with no dot throws on substring(0, -1), and the empty
                        // catch skips it.
                        this.cachedIds.add(list[i].substring(0, list[i].lastIndexOf(".")));
                    } catch (Exception e) {
                    }
                }
            }
        }
        return true;
    }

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
     * Synchronized with removeDownloadInfo so the in-flight check and the put happen together. A
     * name stays in downloadInfos, and is not requested again, until the callback removes it.
     */
    public synchronized void DoExtMapDownLoad(NaviDownLoadInfo naviDownLoadInfo, boolean z) {
        String stripExtension = stripExtension(naviDownLoadInfo.getmBArrName());
        if (this.cachedIds.contains(stripExtension)) {
            return;
        }
        String mBArrName = naviDownLoadInfo.getmBArrName();
        if (((NaviDownLoadInfo) this.downloadInfos.get(mBArrName)) == null) {
            naviDownLoadInfo.setmNRetryCnt(3);
            this.downloadInfos.put(mBArrName, naviDownLoadInfo);
            ReqExtendedMap reqExtendedMap = new ReqExtendedMap();
            // The request id adds "_N" when z is true and "_D" otherwise, e.g. "A12_N".
            String format = String.format("%s_%s", new Object[]{mBArrName, z ? "N" : "D"});
            reqExtendedMap.setExtid(format);
            reqExtendedMap.setType("mp4");
            new RequestEngine().requestForString(reqExtendedMap, new ExtMapDownloadCallback(this, mBArrName, format));
        }
    }

    /**
     * Requests the mp4 bytes at the URL from the extended-map response. Returns false when nothing
     * was requested: no response, a type other than mp4, or an empty URL.
     */
    private boolean requestVideo(String str, String str2, ResExtendedMap resExtendedMap) {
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
        // Only the last path segment is percent-encoded, so the slashes in the base stay intact,
        // e.g. ".../v/a b.mp4" becomes ".../v/a+b.mp4".
        String substring = dataUrl.substring(0, dataUrl.lastIndexOf('/') + 1);
        String substring2 = dataUrl.substring(dataUrl.lastIndexOf('/') + 1);
        String str3 = "";
        try {
            String substring3 = URLEncoder.encode(substring2, "UTF-8");
            StringBuilder sb = new StringBuilder();
            sb.append(substring);
            sb.append(substring3);
            str3 = sb.toString();
            ReqFile reqFile = new ReqFile(str3);
            reqFile.addHeader("Referer", "navi.example");
            reqFile.addHeader("Accept-Encoding", "gzip, deflate");
            reqFile.setMethodType("GET");
            new RequestEngine().requestForByte(reqFile, new VideoByteCallback(this, str2, str));
            return true;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    private synchronized void removeDownloadInfo(String str) {
        this.downloadInfos.remove(str);
    }

    /**
     * True only when the id is in cachedIds and a non-empty file exists for it.
     */
    public boolean IsExistFile(String str) {
        return !this.cachedIds.contains(stripExtension(str)) ? false : ExistDataFile(str);
    }

    private String getCachePath(String str) {
        // e.g. cacheDir "/data/x/VR" and id "abc" give "/data/x/VR/abc.mp4".
        return String.format("%s%s%s.mp4", new Object[]{this.cacheDir, File.separator, str});
    }

    private static String stripExtension(String str) {
        // 46 is the char code of '.'. A name with no dot is returned unchanged.
        int lastIndexOf = str.lastIndexOf(46);
        return lastIndexOf < 0 ? str : str.substring(0, lastIndexOf);
    }

    public boolean CheckCache(String str) {
        String cachePath = getCachePath(str);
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
            this.cachedIds.remove(str);
            return false;
        }
        return true;
    }

    /**
     * Unlike deleteCache, this leaves an empty cache folder in place and does not touch the
     * in-memory id sets.
     */
    public void delete_cache() {
        deleteRecursively(this.cacheDir);
        File file = new File(this.cacheDir);
        if (!file.isDirectory()) {
            file.mkdir();
        }
    }

    /**
     * Depth-first: children go before their directory, because File.delete removes only empty
     * directories.
     */
    private boolean deleteRecursively(String str) {
        File file = new File(str);
        if (file.isDirectory()) {
            for (File absolutePath : file.listFiles()) {
                deleteRecursively(absolutePath.getAbsolutePath());
            }
        }
        return file.delete();
    }

    public boolean DeleteCache(String str) {
        String cachePath = getCachePath(str);
        File file = new File(cachePath);
        if (file.exists()) {
            file.delete();
            HashSet hashSet = this.cachedIds;
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append("_");
            sb.append(String.valueOf(this.mapWidth));
            sb.append(String.valueOf(this.mapHeight));
            hashSet.remove(sb.toString());
            hashSet.remove(str);
        }
        return true;
    }

    /**
     * str is the cache id and str2 the file path. Returns null when str2 is null or the file
     * cannot be opened, and an empty array for an empty file. In both of those cases DeleteCache
     * runs for str.
     */
    public byte[] ReadFile(String str, String str2) {
        byte[] bArr = null;
        if (str2 != null) {
            File file = new File(str2);
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    int available = fileInputStream.available();
                    bArr = new byte[available];
                    if (available <= 0) {
                        DeleteCache(str);
                    } else {
                        do {
                        } while (fileInputStream.read(bArr) != -1);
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
                DeleteCache(str);
                e2.printStackTrace();
            }
        }
        return bArr;
    }

    public boolean ExistDataFile(String str) {
        return CheckCache(stripExtension(str));
    }

    public String GetExistVRPath(String str) {
        return getCachePath(stripExtension(str));
    }

    /**
     * Writes bArr to cacheDir/str.mp4, replacing any existing file. Fails when init has not set
     * cacheDir.
     */
    public boolean saveVRFile(byte[] bArr, String str) {
        if (TextUtils.isEmpty(this.cacheDir)) {
            return false;
        }
        File file = new File(this.cacheDir);
        if (!(file.exists() || file.mkdirs())) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.cacheDir);
        sb.append("/");
        sb.append(str);
        sb.append(".mp4");
        String sb2 = sb.toString();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(sb2);
            try {
                fileOutputStream.write(bArr);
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

    public static void accessRemoveDownloadInfo(NaviVRViewAdapter naviVRViewAdapter, String str) {
        naviVRViewAdapter.removeDownloadInfo(str);
    }

    public static boolean accessRequestVideo(NaviVRViewAdapter naviVRViewAdapter, String str, String str2, ResExtendedMap resExtendedMap) {
        return naviVRViewAdapter.requestVideo(str, str2, resExtendedMap);
    }
}

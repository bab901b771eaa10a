/*
 * Checks whether the locally stored guide-point data matches the version in the DownloadManager's
 * current DownloadInfo, and if not downloads the archive and extracts it. Each result is reported
 * as an empty message on the caller's Handler: 0 for success, or a DownloadResultCodes error code.
 * fetchGuidePoint deletes the two local files before a new download, requests the archive as
 * bytes, and hands the bytes to unzip from the request listener. The files to delete come from the
 * constructor's appDataPath, while the extraction root comes from AppController.appDataPath and
 * the server's extract path.
 */
package com.melvotor.download;

import android.os.Handler;
import android.text.TextUtils;

import com.melvotor.adapter.route.RouteApiRequest;
import com.melvotor.download.data.DownloadInfo;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.FileUtil;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class GuidePointDownloader {

    /**
     * Relative paths that get appended to the constructor's appDataPath.
     */
    public final String guidePointRelPath = "point"+File.separator+"newguidepoint.mdc";
    public final String cameraExcRelPath = "point"+File.separator+"camera_exc.txt";

    public String guidePointPath = null;
    public String cameraExcPath = null;

    public GuidePointDownloader(String appDataPath) {
        // Plain concatenation with no separator added, so appDataPath must end with one:
        // "/data/app/" gives "/data/app/point/newguidepoint.mdc".
        guidePointPath = appDataPath+guidePointRelPath;
        cameraExcPath = appDataPath+cameraExcRelPath;
    }

    public void fetchGuidePoint(Handler callback) {

        // A null or empty version means there is no local copy to compare, so nothing is deleted
        // and the download starts directly.
        String guidePointVer = FileUtil.readGuidePointVersion();
        if(!TextUtils.isEmpty(guidePointVer)) {
            DownloadInfo downloadInfo  = DownloadManager.getInstance().getDownloadInfo();
            // With a local version but no DownloadInfo loaded, this returns without sending any
            // message to the callback.
            if(downloadInfo == null) {
                return;
            } else if(guidePointVer.equalsIgnoreCase(downloadInfo.getGp_info().getGp_ver())) {
                if(callback == null) {
                    return;
                }
                callback.sendEmptyMessage(0);
                return;
            }
            // The stale files are removed before the request, so a failed download leaves neither
            // file in place.
            FileUtil.deleteWithRetry(guidePointPath);
            FileUtil.deleteWithRetry(cameraExcPath);
        }
        // Looked up again because the first lookup only happens inside the local-version branch.
        DownloadInfo downloadInfo  = DownloadManager.getInstance().getDownloadInfo();
        if(downloadInfo == null) {
            if(callback != null) {
                callback.sendEmptyMessage(DownloadResultCodes.ErrorCode.SafeGuide.getCode());
            }
            return;
        }

        String gp_url = downloadInfo.getGp_info().getGp_url();
        String gp_extractPath = downloadInfo.getGp_info().getGp_extractPath();
        // Backslashes become forward slashes, so an extract path of "point\sub" yields
        // ".../point/sub".
        final String extractPath = (AppController.appDataPath+ File.separator+gp_extractPath).replace("\\","/");
        try {
            RouteApiRequest request = new RouteApiRequest(gp_url);
            request.addHeader("REFERER", "navi-vendor.example");
            new RequestEngine<byte[]>().requestForByte(request, new RequestProcessListener<byte[]>() {
                @Override
                public void successCommand(byte[] b) {
                    // With no callback, the downloaded bytes are dropped without being unzipped.
                    if(callback ==null) return;
                    if(b == null || b.length == 0) {
                        callback.sendEmptyMessage(DownloadResultCodes.ErrorCode.SafeGuide.getCode());
                        return;
                    }
                    if(unzip(extractPath, b)){
                        callback.sendEmptyMessage(0);
                    }else{
                        callback.sendEmptyMessage(DownloadResultCodes.ErrorCode.SafeGuide.getCode());
                    }
                }

                @Override
                public void failedCommand(int domainErrorCode, String message) {
                    if(callback == null) return;
                    // For error 1002 the code sent depends on whether the camera-info storage path
                    // exists: SafeGuideUrlNotFound if it does, FileNotFound if not.
                    if(domainErrorCode == 1002) {
                        File fp = new File(PathUtils.getStoragePath(PrefKeys.StoragePathKey.CAMERAINFO.getValue()));
                        if(fp.exists()) {
                            callback.sendEmptyMessage(DownloadResultCodes.ErrorCode.SafeGuideUrlNotFound.getCode());
                        }else {
                            callback.sendEmptyMessage(DownloadResultCodes.ErrorCode.FileNotFound.getCode());
                        }
                    } else {
                        callback.sendEmptyMessage(DownloadResultCodes.ErrorCode.SafeGuide.getCode());
                    }
                }
            });

        } catch (MalformedURLException e) {
            // An unparsable URL is reported as SafeGuideUrlNotFound instead of the generic
            // SafeGuide code.
            if(callback != null) {
                callback.sendEmptyMessage(DownloadResultCodes.ErrorCode.SafeGuideUrlNotFound.getCode());
            }
            e.printStackTrace();
        }
    }


    /**
     * A directory entry only makes its folder; a file entry gets its parent folders made first.
     */
    public final boolean unzip(String extractPath, byte[] b){
        ByteArrayInputStream bais = new ByteArrayInputStream(b);
        ZipInputStream inputStream = new ZipInputStream(bais);

        // The root ends with a separator so that entry names can be appended directly when
        // building the output path below.
        final String rootPath = new StringBuilder(extractPath).append(File.separator).toString();

        boolean extracted = false;
        try {

            ZipEntry zentry = null;
            while ((zentry = inputStream.getNextEntry()) != null) {
                //ZIP ENTRY
                final String canonicalPath = new File(rootPath).getCanonicalPath();
                File file = new File(rootPath, zentry.getName());
                String canonicalFile = file.getCanonicalPath();
                // An entry that resolves outside the root, such as "../x", throws and ends
                // extraction with false, and entries already written stay on disk. Adding the
                // separator stops a sibling folder such as "/root2" from passing as being inside
                // "/root".
                if (!canonicalFile.startsWith(canonicalPath + File.separator)) {
                    throw new IOException("Found Zip Path Traversal Vulnerability with " + canonicalPath);
                }
                if (zentry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                String entryName = zentry.getName();
                String currentEntry = rootPath + entryName;

                // Writes to rootPath plus the raw entry name, which for a name that passed the
                // check points at the same file as the canonical path.
                FileOutputStream fileoutputstream = new FileOutputStream(currentEntry);
                try {
                    byte[] buffer = new byte[1024];
                    int len;
                    // read returns -1 at the end of the current entry, not the whole archive, so
                    // each inner loop copies exactly one entry.
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileoutputstream.write(buffer, 0, len);
                    }
                } finally {
                    fileoutputstream.close();
                }
            }
            // Reached only when every entry has been written without an exception.
            extracted = true;
        }catch(IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                bais.close();
            } catch (IOException e) {
                e.printStackTrace();
                // a failed close is reported as a failed extraction
                extracted = false;
            }
        }
        return extracted;
    }
}

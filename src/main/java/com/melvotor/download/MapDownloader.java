/*
 * Downloads a list of map archives from the server named in the shared download info, checks each
 * one's advertised size, unzips it into a scratch folder and copies the result into that entry's
 * extract directory. downloadMapFiles drives the flow: for each entry with a size it calls
 * verifyFileSize and then requests the bytes, and the request callback runs unzipArchive, which
 * calls moveFolderContents and clears the scratch folder. The caller learns the outcome only
 * through Handler messages: an error code for each failure, or 0 once every sized entry has
 * unpacked. DownloadManager must already hold download info, or the method returns without sending
 * anything.
 */
package com.melvotor.download;

import android.os.Handler;
import android.text.TextUtils;

import com.melvotor.adapter.route.RouteApiRequest;
import com.melvotor.download.data.DownloadFileInfo;
import com.melvotor.download.data.DownloadInfo;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.FileUtil;
import com.pritabex.melvotor.AppController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MapDownloader {

    /**
     * Name of the scratch folder under appDataPath; unzipArchive deletes it recursively after each
     * archive, so every download reuses the same location.
     */
    public static final String TEMP_FOLDER_NAME = "temp_folder";

    public MapDownloader() {}

    /**
     * Sends FILE when a needed directory cannot be made, and FrameInitDown for an empty list, a
     * size mismatch, a non-numeric size, an empty body, a failed unzip or a failed request. One
     * call can send several messages, because each request callback reports on its own, and an
     * early return stops later entries while requests already started still complete.
     */
    public void downloadMapFiles(ArrayList<DownloadFileInfo> downloadFileList, Handler hander) {
        final String tempFolderPath = AppController.appDataPath + File.separator + TEMP_FOLDER_NAME;
        DownloadInfo downInfo = DownloadManager.getInstance().getDownloadInfo();
        if (downInfo == null) {
            return;
        }
        final String init_serverUrl = downInfo.getMap_info().getInit_serverUrl();

        if (FileUtil.isExistingDirectory(tempFolderPath) == false) {
            if (FileUtil.createDirectories(tempFolderPath) == false) {
                hander.sendEmptyMessage(DownloadResultCodes.ErrorCode.FILE.getCode());
                return;
            }
        }

        if (downloadFileList == null || downloadFileList.size() == 0) {
            hander.sendEmptyMessage(DownloadResultCodes.ErrorCode.FrameInitDown.getCode());
            return;
        }
        int len = downloadFileList.size();
        // Success (0) goes out once, when every listed file has been unzipped.
        int toDownload = 0;
        // Counts only entries with a size, matching the loop below, which skips the rest; with
        // three entries of which one has no size, the counter starts at 2 and 0 is sent after the
        // second successful unzip.
        for (DownloadFileInfo info : downloadFileList) {
            if (!TextUtils.isEmpty(info.getFileSize())) toDownload++;
        }
        // Shared by every callback created in the loop; the callback whose decrement reaches 0 is
        // the one that sends success.
        final AtomicInteger remaining = new AtomicInteger(toDownload);
        try {
            for (int i = 0; i < len; i++) {
                String fileSizeStr = downloadFileList.get(i).getFileSize();
                if (TextUtils.isEmpty(fileSizeStr)) {
                    continue;
                }
                // A non-numeric size, or one outside int range, throws NumberFormatException; the
                // outer catch reports FrameInitDown and skips the remaining entries.
                final long filesize = Integer.valueOf(fileSizeStr);

                final String fileName = downloadFileList.get(i).getFileName();
                final String path = downloadFileList.get(i).getVersionPath() + "/" + fileName;
                // No separator is added between the server root and versionPath, so root R with
                // versionPath "v2" and file "a.zip" gives R + "v2/a.zip".
                final String fileurl = init_serverUrl + path;
                String extractPath = downloadFileList.get(i).getExtractPath();
                // extractPath is appended as is, so "/maps" yields appDataPath + "/maps".
                final String extractDir = AppController.appDataPath+extractPath;
                if (FileUtil.isExistingDirectory(extractDir) == false) {
                    if (FileUtil.createDirectories(extractDir) == false) {
                        hander.sendEmptyMessage(DownloadResultCodes.ErrorCode.FILE.getCode());
                        return;
                    }
                }
                // The size check opens its own connection before the download request is made.
                if(!verifyFileSize(filesize, fileurl)) {
                    hander.sendEmptyMessage(DownloadResultCodes.ErrorCode.FrameInitDown.getCode());
                    return;
                }

                try {
                    // If this constructor throws MalformedURLException, the entry is only logged:
                    // it is neither downloaded nor counted down, so success 0 is never sent.
                    RouteApiRequest request = new RouteApiRequest(fileurl);
                    request.addHeader("REFERER", "vendor-site.example");
                    RequestEngine<byte[]> requertEngine = new RequestEngine<>();
                    requertEngine.requestForByte(request, new RequestProcessListener<byte[]>() {
                        @Override
                        public void successCommand(byte[] buff) {
                            // Empty or missing bytes report an error without counting down.
                            if (buff == null || buff.length == 0) {
                                hander.sendEmptyMessage(DownloadResultCodes.ErrorCode.FrameInitDown.getCode());
                                return;
                            }
                            boolean isSuc = unzipArchive(tempFolderPath, extractDir, buff);
                            if (!isSuc) {
                                hander.sendEmptyMessage(DownloadResultCodes.ErrorCode.FrameInitDown.getCode());
                                return;
                            }else if (remaining.decrementAndGet() == 0) {
                                hander.sendEmptyMessage(0);
                            }
                        }

                        @Override
                        public void failedCommand(int errorCode, String errorMsg) {
                            hander.sendEmptyMessage(DownloadResultCodes.ErrorCode.FrameInitDown.getCode());
                        }
                    });

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }

        } catch (NumberFormatException e1) {
            e1.printStackTrace();
            hander.sendEmptyMessage(DownloadResultCodes.ErrorCode.FrameInitDown.getCode());
            return;
        }
    }

    // Compares the expected size with the content length reported by the server.
    public final boolean verifyFileSize(long filesize, String fileurl) {
        // Non-positive sizes and empty URLs fail at once. getContentLength gives -1 when the
        // length is unknown, and any exception leaves downloadSize at 0, so neither case can match
        // a positive size.
        if (filesize <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(fileurl)) {
            return false;
        }
        HttpURLConnection conn = null;
        long downloadSize = 0;
        InputStream in = null;
        try {
            URL url = new URL(fileurl);
            conn = (HttpURLConnection) url.openConnection();
            in = conn.getInputStream();
            downloadSize = conn.getContentLength();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (downloadSize == filesize)
            return true;
        else
            return false;
    }

    // Unzips into the temp folder, then moves the contents to the target folder.
    public final boolean unzipArchive(String tempfolderPath, String extractToFolder, byte[] filedata) {
        // Entries are first written under tempfolderPath; directory entries are skipped because
        // the parent folders are made for each file entry.
        if (TextUtils.isEmpty(tempfolderPath)) {
            return false;
        }
        if (TextUtils.isEmpty(extractToFolder)) {
            return false;
        }
        if (filedata == null) {
            return false;
        }

        InputStream tempIn = new ByteArrayInputStream(filedata);
        final ZipInputStream zin = new ZipInputStream(tempIn);

        try {
            ZipEntry ze = null;
            String contentPath = tempfolderPath+File.separator;
            while ((ze = zin.getNextEntry()) != null) {
                String name = ze.getName();
                String fullPath = contentPath + name;
                if (!ze.isDirectory()) {
                    File f = new File(fullPath);

                    File parent = f.getParentFile();
                    if (!parent.exists()) {
                        if (!parent.mkdirs()) {
                            throw new IOException("unable to create folder " + parent);
                        }
                    }
                    File zipfile = new File(contentPath, name);
                    // Canonical paths resolve ".." and links, so an entry named "../x" lands
                    // outside contentPath, fails the prefix check and throws, which makes this
                    // method return false.
                    String canonicalizedDestinationPath = new File(contentPath).getCanonicalPath();
                    String canonicalizedZipfile = zipfile.getCanonicalPath();

                    // The trailing separator keeps a sibling such as "temp_folder2/x" from
                    // matching the prefix "temp_folder".
                    if (!canonicalizedZipfile.startsWith(canonicalizedDestinationPath + File.separator)) {
                        throw new IOException("Found Zip Path Traversal Vulnerability with " + canonicalizedDestinationPath);
                    }
                    FileOutputStream out = new FileOutputStream(fullPath);
                    try {
                        byte[] buf = new byte[1024];
                        int len;
                        // read returns -1 at the end of the current entry, not the whole archive.
                        while ((len = zin.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                }
            }
            // isSuc stays false only when moveFolderContents throws. The scratch folder is deleted
            // either way, and on failure the target folder is deleted too.
            boolean isSuc = false;
            try {
                isSuc = moveFolderContents(tempfolderPath, extractToFolder);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileUtil.deleteRecursively(tempfolderPath);
            if(!isSuc){
                FileUtil.deleteRecursively(extractToFolder);
                return false;
            }
            tempIn.close();
            zin.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    // Copies a folder tree; the contents of a "mapdata" folder go straight into the target folder.
    public final boolean moveFolderContents(String from_Dir, String to_Dir) throws FileNotFoundException, IOException {

        // Recursion: directories are recreated under to_Dir, and a file reaches the final branch,
        // where from_Dir is the file itself and is copied to to_Dir. For example,
        // temp/mapdata/a/b.dat ends up at to_Dir/a/b.dat, while temp/x/b.dat ends up at
        // to_Dir/x/b.dat. Sources are left in place; unzipArchive deletes them.
        File src = new File(from_Dir);

        if (src.exists() && src.isDirectory()) {
            File files[] = src.listFiles();
            int len = files.length;
            String copyFileName;

            for (int i = 0; i < len; i++) {
                String from_path = files[i].getAbsolutePath();
                copyFileName = files[i].getName();

                if ( files[i].exists() && files[i].isDirectory() ) {
                    if (copyFileName.compareTo("mapdata") == 0) {
                        FileUtil.createDirectories(to_Dir);
                        moveFolderContents(from_path, to_Dir);
                    }else {
                        String to_path = to_Dir + "/" + copyFileName;
                        FileUtil.createDirectories(to_path);
                        moveFolderContents(from_path, to_path);
                    }
                } else if ( files[i].exists() && files[i].isFile() ){

                    String to_path = to_Dir + "/" + copyFileName;
                    moveFolderContents(from_path, to_path);
                }
            }
        } else if (src.exists() && src.isFile()) {

            FileUtil.copyFile(from_Dir, to_Dir);
        }
        // The results of createDirectories and copyFile are not checked, so failures surface only
        // as exceptions.
        return true;
    }

    /**
     * The int argument is ignored.
     */
    public MapDownloader(int i) {}
}

/*
 * Drives the initial map data download as a chain of callbacks. startDownload checks state and
 * network, then loadDataSet checks storage, reads the dataset URL from DownloadManager, fetches
 * the file list with DatasetXmlLoader and hands it to MapDownloader. MapDownloader's result
 * arrives on a main-looper Handler, which on 0 calls extractMapData to run GuidePointDownloader
 * against the caller's Handler and otherwise reports -107. The state field is shared between these
 * steps.
 */
package com.melvotor.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.melvotor.download.DownloadResultCodes.ErrorCode;
import com.melvotor.download.data.DownloadFileInfo;
import com.melvotor.download.data.DownloadInfo;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.FileUtil;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.InaviUtils;

import java.io.File;
import java.util.ArrayList;

public class MapDataUpdater {
    /**
     * state starts at stateReady; the shown code only ever changes it to stateExtracting, on
     * failure.
     */
    public final int stateReady = 1;
    public final int stateDownloading = 5;
    public final int stateExtracting = 6;
    public final int stateDone = 8;

    /**
     * RESULT_FAILED (-107) is the same number DatasetXmlLoader reports for dataset parse failures.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED_105 = -105;
    public static final int RESULT_NO_NETWORK = -106;
    public static final int RESULT_FAILED = -107;
    public static final int RESULT_FAILED_199 = -199;

    public int state = stateReady;

    /**
     * Returns FILE (-2) when appDataPath is empty or cannot be created, and 0 when it already
     * exists or was just created, so callers test for a negative result.
     */
    public int checkStorage() {
        String path = AppController.appDataPath;
        if (TextUtils.isEmpty(path)) {
            return ErrorCode.FILE.getCode();
        }
        if (FileUtil.isExistingDirectory(path)) {
            return RESULT_OK;
        }
        if (!FileUtil.createDirectories(path)) {
            return ErrorCode.FILE.getCode();
        }
        return RESULT_OK;
    }

    public void extractMapData(Handler handler) {
        // E.g. appDataPath "/data/app" gives "/data/app/mapdata/"; the caller's handler receives
        // GuidePointDownloader's messages directly.
        String path = AppController.appDataPath + File.separator + DownloadConstants.MAP_DATA_DIR + File.separator;
        GuidePointDownloader guidePointDownloader = new GuidePointDownloader(path);
        guidePointDownloader.fetchGuidePoint(handler);
    }

    public void startDownload(Handler handler) {
        // A finished updater reports 0 at once without touching the network.
        if (state == stateDone) {
            handler.sendEmptyMessage(0);
            return;
        }

        if (!InaviUtils.isNetworkConnected()) {
            handler.sendEmptyMessage(RESULT_NO_NETWORK);
            return;
        }
        // Messages from loadDataSet arrive here on the main thread: 0 moves on to extraction, and
        // any other code is replaced by -107 for the caller, so a specific code such as 99 or 98
        // never reaches the caller's handler.
        loadDataSet(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg == null) {
                    state = stateExtracting;
                    handler.sendEmptyMessage(RESULT_FAILED);
                    return;
                }

                if (msg.what == RESULT_OK) {
                    extractMapData(handler);
                } else {
                    state = stateExtracting;
                    handler.sendEmptyMessage(RESULT_FAILED);
                }
            }
        });
    }

    public void loadDataSet(Handler handler) {
        // Storage failure is reported as FrameInitDown (98), not as checkStorage's own -2.
        if (checkStorage() < RESULT_OK) {
            handler.sendEmptyMessage(ErrorCode.FrameInitDown.getCode());
            return;
        }
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo();
        // Without download info the caller's handler is told of the failure.
        if (downloadInfo == null) {
            handler.sendEmptyMessage(ErrorCode.FrameInitDown.getCode());
            return;
        }
        String datasetUrl = downloadInfo.getMap_info().getInit_dataSet();
        DatasetXmlLoader datasetXmlLoader = new DatasetXmlLoader();
        datasetXmlLoader.requestFileList(datasetUrl, new RequestProcessListener<ArrayList<DownloadFileInfo>>() {
            @Override
            public void successCommand(ArrayList<DownloadFileInfo> downloadFileInfos) {
                if (downloadFileInfos == null) {
                    handler.sendEmptyMessage(ErrorCode.FrameInitDown.getCode());
                    return;
                }
                // MapDownloader reports to the same handler, so its 0 is what triggers extraction
                // in startDownload.
                MapDownloader mapDownloader = new MapDownloader(0);
                mapDownloader.downloadMapFiles(downloadFileInfos, handler);
            }

            @Override
            public void failedCommand(int code, String comment) {
                // Codes from DatasetXmlLoader pass through unchanged, e.g. 99 for no network or
                // -107 for a bad XML.
                handler.sendEmptyMessage(code);
            }
        });
    }

}

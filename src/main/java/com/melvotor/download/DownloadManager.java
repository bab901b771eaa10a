/*
 * Runs the first-time data download and reports the outcome as Handler messages. downloadInitData
 * answers at once when the state is already done or no network is available. Otherwise it wraps
 * the UI handler in an InitDownloadHandler and calls runInitDown, which checks the app data
 * directory, reads the map download info and asks a DataSetAdapter for the initial data set list.
 * setStateComplete moves a manager to the done state, after which downloadInitData reports success
 * without downloading.
 */
package com.melvotor.download;

import android.os.Handler;
import android.text.TextUtils;

import com.melvotor.download.data.DownloadInfo;
import com.melvotor.download.data.ResMapDownInfo;
import com.melvotor.utils.DeviceUtil;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.CommonDef;

import java.io.File;

import unnamed.InitDownloadHandler;
import unnamed.DataSetResponseListener;

public class DownloadManager {
    private final int stateStart = 1;
    private final int stateChecking = 5;
    private final int stateDownloading = 6;
    private final int stateDone = 8;

    /**
     * Starts at stateStart; setStateComplete is the only code that changes it, and
     * downloadInitData tests it for stateDone.
     */
    private int state = stateStart;

    private static DownloadManager instance = null;

    /**
     * Download info last read by VersionChecker; null until then.
     */
    private DownloadInfo downloadInfo = null;

    public static final int DOWNLOAD_EVT_SUCCESS = 0;

    public static final int DOWNLOAD_EVT_FAIL_UNKNON = -199;
    public static final int DOWNLOAD_EVT_FAIL_NOT_EXIST_MAPDATA = -105;
    public static final int DOWNLOAD_EVT_FAIL_NETWORK_NOT_AVAILABLE = -106;
    public static final int DOWNLOAD_EVT_FAIL_INITDOWNLOAD = -107;

    public DownloadManager() {
        state = stateStart;
    }

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void downloadInitData(Handler uiHandler) {
        if (state == stateDone) {
            uiHandler.sendEmptyMessage(DOWNLOAD_EVT_SUCCESS);
        } else {
            if (!CommonDef.IsNetworkAvailable()) {
                uiHandler.sendEmptyMessage(DOWNLOAD_EVT_FAIL_NETWORK_NOT_AVAILABLE);
            } else {
                Handler handler = new InitDownloadHandler(this, uiHandler);
                runInitDown(handler);
            }
        }
    }

    /**
     * The state argument is not read; the manager is set to stateDone, and that value, 8, is
     * returned.
     */
    public static int setStateComplete(DownloadManager dnDownloadManager, int state) {
        return dnDownloadManager.state = dnDownloadManager.stateDone;
    }

    public void runInitDown(Handler uiHandler) {

        // checkStorage returns 0 or FILE (-2); on failure, the handler receives FrameInitDown (98)
        // as the message code.
        if (checkStorage() < 0) {
            uiHandler.sendEmptyMessage(DownStatus.ERROR_CODE.FrameInitDown.VALUE());
            return;
        }

        ResMapDownInfo frameMapDownInfo = MapDownInfos.getInstance().getMapDownInfo();

        // With no map download info, this posts DOWNLOAD_EVT_FAIL_NOT_EXIST_MAPDATA and returns.
        if (frameMapDownInfo == null) {
            uiHandler.sendEmptyMessage(DOWNLOAD_EVT_FAIL_NOT_EXIST_MAPDATA);
            return;
        }

        // An empty URL is not checked here; DataSetAdapter.request reports it to the listener.
        String dataSetURL = frameMapDownInfo.getMap_info().getInit_dataSet();

        DataSetAdapter dataSetAdapter = new DataSetAdapter();

        dataSetAdapter.request(dataSetURL, new DataSetResponseListener(this, uiHandler));
    }

    /**
     * Hands the path of mapdatainfo.bin in the app data directory to SafeDownAdapter and starts
     * its request with the given handler.
     */
    public void downSafeData(Handler handler) {
        String path = null;
        path = AppController.appDataPath + File.separator
                + DownloadDef.MAPDATAINFO_FILE_NAME;
        SafeDownAdapter downAdapter = new SafeDownAdapter(path);
        downAdapter.request(handler);
    }

    /**
     * Returns 0 when the app data directory exists or can be created, and FILE (-2) when the path
     * is empty or creating the directory fails.
     */
    public int checkStorage() {

        int ret = 0;

        String internalPath = AppController.appDataPath;

        if (TextUtils.isEmpty(internalPath)) {
            return DownStatus.ERROR_CODE.FILE.VALUE();
        }

        if (DeviceUtil.isDirectoryExist(internalPath)) {
            ret = 0;
        } else {
            // 새 경로 생성 요청
            if (DeviceUtil.createDirectory(internalPath)) {
                ret = 0;
            } else {
                ret = DownStatus.ERROR_CODE.FILE.VALUE();
            }
        }

        return ret;
    }
}

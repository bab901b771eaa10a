/*
 * Turns the outcome of the download request into one of three handler messages: a success event, a
 * file error or an init-download error. The byte body is unzipped by InitDownAdapter.unzipVia from
 * tempPath into extractPath before success is reported.
 */
package unnamed;

import android.os.Handler;

import com.melvotor.download.DownStatus;
import com.melvotor.download.DownloadManager;
import com.melvotor.download.InitDownAdapter;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Unzips one downloaded initial data file into its extract folder and reports the result.
 */
public class InitDownCallback extends RequestProcessListener<byte[]> {

    private final InitDownAdapter adapter;
    private final String tempPath;
    private final String extractPath;
    private final Handler handler;

    public InitDownCallback(InitDownAdapter adapter, String tempPath, String extractPath, Handler handler) {
        this.adapter = adapter;
        this.tempPath = tempPath;
        this.extractPath = extractPath;
        this.handler = handler;
    }

    @Override
    public void successCommand(byte[] content) {
        // A null body is treated like a failed unzip and sends the FILE error code; unzipVia is
        // not called for null.
        if (content != null && InitDownAdapter.unzipVia(adapter, tempPath, extractPath, content)) {
            handler.sendEmptyMessage(DownloadManager.DOWNLOAD_EVT_SUCCESS);
        } else {
            handler.sendEmptyMessage(DownStatus.ERROR_CODE.FILE.VALUE());
        }
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        // A network failure sends a different code from an unzip failure, and nErrorCode and
        // strError are dropped.
        handler.sendEmptyMessage(DownStatus.ERROR_CODE.FrameInitDown.VALUE());
    }
}

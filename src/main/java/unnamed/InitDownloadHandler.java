package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.download.DownloadManager;

/**
 * Passes the initial download results on to the UI handler; a success also marks the manager's
 * state.
 */
public class InitDownloadHandler extends Handler {

    private final DownloadManager downloadManager;
    private final Handler uiHandler;

    public InitDownloadHandler(DownloadManager downloadManager, Handler uiHandler) {
        super(Looper.getMainLooper());
        this.downloadManager = downloadManager;
        this.uiHandler = uiHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == DownloadManager.DOWNLOAD_EVT_SUCCESS) {
            DownloadManager.setStateComplete(downloadManager, msg.what);
        }
        uiHandler.sendEmptyMessage(msg.what);
    }
}

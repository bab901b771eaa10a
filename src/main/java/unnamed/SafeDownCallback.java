package unnamed;

import android.os.Handler;

import com.melvotor.download.DownStatus;
import com.melvotor.download.SafeDownAdapter;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Guide point (safe driving) data download: the zip is extracted into its folder; 0 on success,
 * otherwise the failure code, goes to the handler.
 */
public class SafeDownCallback extends RequestProcessListener<byte[]> {

    private final SafeDownAdapter adapter;
    private final Handler handler;
    private final String extractPath;

    public SafeDownCallback(SafeDownAdapter adapter, Handler handler, String extractPath) {
        this.adapter = adapter;
        this.handler = handler;
        this.extractPath = extractPath;
    }

    @Override
    public void successCommand(byte[] body) {
        if (handler == null)
            return;
        if (body != null && SafeDownAdapter.extractZipTo(adapter, extractPath, body))
            handler.sendEmptyMessage(0);
        else
            handler.sendEmptyMessage(DownStatus.ERROR_CODE.SafeGuide.VALUE());
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        if (handler != null)
            handler.sendEmptyMessage(DownStatus.ERROR_CODE.SafeGuide.VALUE());
    }
}

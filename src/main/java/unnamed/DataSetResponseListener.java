package unnamed;

import android.os.Handler;

import com.melvotor.download.DownloadManager;
import com.melvotor.download.InitDownAdapter;
import com.melvotor.download.data.ResDataSetInfo;
import com.melvotor.network.module.RequestProcessListener;

import java.util.ArrayList;

/**
 * Starts the initial data download for the data sets read by DataSetAdapter; a failure code goes
 * to the handler.
 */
public class DataSetResponseListener extends RequestProcessListener<ArrayList<ResDataSetInfo>> {

    private final DownloadManager downloadManager;
    private final Handler handler;

    public DataSetResponseListener(DownloadManager downloadManager, Handler handler) {
        this.downloadManager = downloadManager;
        this.handler = handler;
    }

    @Override
    public void successCommand(ArrayList<ResDataSetInfo> dataSets) {
        new InitDownAdapter().request(dataSets, handler);
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        handler.sendEmptyMessage(nErrorCode);
    }
}

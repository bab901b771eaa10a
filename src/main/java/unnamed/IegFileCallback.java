package unnamed;

import com.melvotor.adapter.crossview.NaviCrossViewAdapter;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Downloaded junction image (.ieg): saved in the cache under its key, which is then marked
 * cached; the pending entry is dropped either way.
 */
public class IegFileCallback extends RequestProcessListener<byte[]> {

    private final NaviCrossViewAdapter adapter;
    private final String keyName;
    private final String keyId;

    public IegFileCallback(NaviCrossViewAdapter adapter, String keyName, String keyId) {
        this.adapter = adapter;
        this.keyName = keyName;
        this.keyId = keyId;
    }

    @Override
    public void successCommand(byte[] body) {
        if (body != null && body.length > 0 && adapter.saveCrossViewFile(body, keyId)) {
            NaviCrossViewAdapter.cachedIdsOf(adapter).add(keyId);
        }
        NaviCrossViewAdapter.clearPendingDownload(adapter, keyName);
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        NaviCrossViewAdapter.clearPendingDownload(adapter, keyName);
    }
}

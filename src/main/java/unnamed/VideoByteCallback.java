package unnamed;

import com.melvotor.adapter.vr.NaviVRViewAdapter;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Downloaded junction video: saved as <name without extension>.mp4 in the cache, which is then
 * marked cached; the pending entry is dropped either way.
 */
public class VideoByteCallback extends RequestProcessListener<byte[]> {

    private final NaviVRViewAdapter adapter;
    private final String name;
    private final String extId;

    public VideoByteCallback(NaviVRViewAdapter adapter, String name, String extId) {
        this.adapter = adapter;
        this.name = name;
        this.extId = extId;
    }

    @Override
    public void successCommand(byte[] body) {
        int dot = name.lastIndexOf('.');
        String key = dot > 0 ? name.substring(0, dot) : name;
        if (body != null && body.length > 0 && adapter.saveVRFile(body, key)) {
            NaviVRViewAdapter.accessCachedIds(adapter).add(key);
        }
        NaviVRViewAdapter.accessRemoveDownloadInfo(adapter, name);
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        NaviVRViewAdapter.accessRemoveDownloadInfo(adapter, name);
    }
}

package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.crossview.ResExtendedMap;
import com.melvotor.adapter.vr.NaviVRViewAdapter;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Junction video info reply: starts the mp4 download; when there is nothing to download the
 * pending entry is dropped so the video can be asked for again.
 */
public class ExtMapDownloadCallback extends RequestProcessListener<String> {

    private final NaviVRViewAdapter adapter;
    private final String name;
    private final String extId;

    public ExtMapDownloadCallback(NaviVRViewAdapter adapter, String name, String extId) {
        this.adapter = adapter;
        this.name = name;
        this.extId = extId;
    }

    @Override
    public void successCommand(String response) {
        ResExtendedMap result = null;
        try {
            result = new Gson().fromJson(response, ResExtendedMap.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (result == null || result.getResultCode() != 0
                || !NaviVRViewAdapter.accessRequestVideo(adapter, extId, name, result)) {
            NaviVRViewAdapter.accessRemoveDownloadInfo(adapter, name);
        }
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        NaviVRViewAdapter.accessRemoveDownloadInfo(adapter, name);
    }
}

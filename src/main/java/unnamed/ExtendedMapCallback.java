/*
 * Network listener for the junction image info request, keyed by keyName. On a parsed reply with
 * result code 0 it asks the adapter to start the download. In every other case it clears the
 * pending entry for keyName: bad JSON, a nonzero code, a download that did not start, or a network
 * failure.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.crossview.NaviCrossViewAdapter;
import com.melvotor.adapter.crossview.ResExtendedMap;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Junction image info reply: starts the .ieg file download; when there is nothing to download the
 * pending entry is dropped so the image can be asked for again.
 */
public class ExtendedMapCallback extends RequestProcessListener<String> {

    private final NaviCrossViewAdapter adapter;
    private final String keyName;
    private final String extId;
    /**
     * Passed unchanged to startIegDownload.
     */
    private final boolean notiResponse;

    public ExtendedMapCallback(NaviCrossViewAdapter adapter, String keyName, String extId, boolean notiResponse) {
        this.adapter = adapter;
        this.keyName = keyName;
        this.extId = extId;
        this.notiResponse = notiResponse;
    }

    @Override
    public void successCommand(String response) {
        ResExtendedMap result = null;
        try {
            // Malformed JSON is logged and leaves result null, which takes the clear path below.
            result = new Gson().fromJson(response, ResExtendedMap.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // The order of the short-circuit matters: startIegDownload runs only when result is
        // non-null with code 0, and a false return from it also clears the entry.
        if (result == null || result.getResultCode() != 0
                || !NaviCrossViewAdapter.startIegDownload(adapter, extId, keyName, result, notiResponse)) {
            NaviCrossViewAdapter.clearPendingDownload(adapter, keyName);
        }
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        NaviCrossViewAdapter.clearPendingDownload(adapter, keyName);
    }
}

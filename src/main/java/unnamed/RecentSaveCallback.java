/*
 * Turns the upload reply into a single result code for the optional ServerSyncResultListener,
 * without touching the adapter's data.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.recentpositions.RecentPointAdapter;
import com.melvotor.adapter.search.rsearch.ResBase;
import com.melvotor.adapter.setting.ServerSyncResultListener;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Result of uploading the recent places: the server's result code (or the transport error code)
 * goes to the listener.
 */
public class RecentSaveCallback extends RequestProcessListener<String> {

    private final RecentPointAdapter adapter;
    private final ServerSyncResultListener listener;

    public RecentSaveCallback(RecentPointAdapter adapter, ServerSyncResultListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void successCommand(String response) {
        // Stays -1 when the body fails to parse or parses to null, so those cases report -1.
        int code = -1;
        try {
            ResBase result = new Gson().fromJson(response, ResBase.class);
            if (result != null)
                code = result.getResultCode();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // With a null listener the upload result goes nowhere.
        if (listener != null)
            listener.onResult(code);
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        // The transport error code is passed through unchanged, in the same parameter as server
        // result codes.
        if (listener != null)
            listener.onResult(nErrorCode);
    }
}

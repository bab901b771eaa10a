/*
 * Parses the clause check reply with Gson and posts one message to the handler. Parse failures are
 * routed through failedCommand, so the handler sees a single failure shape.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.clause.ClauseAdapter;
import com.melvotor.adapter.clause.data.ResClauseCheck;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Parses the clause check reply. The handler gets what 0 with the ResClauseCheck in obj, or the
 * error code (what) with the message (obj).
 */
public class ClauseCheckCallback extends RequestProcessListener<String> {

    private final ClauseAdapter adapter;
    private final Handler handler;

    public ClauseCheckCallback(ClauseAdapter adapter, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public void successCommand(String response) {
        // Stays null when Gson throws or reads an empty body, so both cases take the same failure
        // path below.
        ResClauseCheck result = null;
        try {
            result = new Gson().fromJson(response, ResClauseCheck.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (result == null) {
            // Reuses failedCommand, so the handler gets what -1 with this text in obj.
            failedCommand(-1, "invalid clause response");
            return;
        }
        handler.sendMessage(Message.obtain(handler, 0, result));
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        // A zero error code becomes -1 because what 0 means success to the handler. For example,
        // code 0 becomes -1 and code 404 stays 404.
        handler.sendMessage(Message.obtain(handler, nErrorCode == 0 ? -1 : nErrorCode, strError));
    }
}

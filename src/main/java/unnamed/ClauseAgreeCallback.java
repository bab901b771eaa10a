package unnamed;

import android.os.Handler;
import android.os.Message;

import com.melvotor.adapter.clause.ClauseAgreeAdapter;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Passes the clause agreement reply on: what 0 with the reply in obj, or the error code (what)
 * with the message (obj).
 */
public class ClauseAgreeCallback extends RequestProcessListener<String> {

    private final ClauseAgreeAdapter adapter;
    private final Handler handler;

    public ClauseAgreeCallback(ClauseAgreeAdapter adapter, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public void successCommand(String response) {
        handler.sendMessage(Message.obtain(handler, 0, response));
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        handler.sendMessage(Message.obtain(handler, nErrorCode == 0 ? -1 : nErrorCode, strError));
    }
}

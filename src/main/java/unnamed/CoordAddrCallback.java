/*
 * Writes the parsed coordinate address into the adapter's shared result field, then posts msgid to
 * the handler. Both paths clear that field first, so a failure never leaves an earlier answer in
 * place. send reads the field afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.coordsearch.ResSearchCoordAddr;
import com.melvotor.adapter.coordsearch.SearchCoordAddrAdapter;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Asynchronous address-of-coordinate reply: stored in the adapter's result, then msgid goes to
 * the handler with the result code in arg1 (-1 for no or bad reply) and the result in obj.
 */
public class CoordAddrCallback extends RequestProcessListener<String> {

    private final SearchCoordAddrAdapter adapter;
    private final int msgid;
    private final Handler handler;

    public CoordAddrCallback(SearchCoordAddrAdapter adapter, int msgid, Handler handler) {
        this.adapter = adapter;
        this.msgid = msgid;
        this.handler = handler;
    }

    @Override
    public void successCommand(String response) {
        adapter.result = null;
        // Stays -1 when the body is empty, unreadable or parses to null. Otherwise the reply's own
        // result code is sent.
        int code = -1;
        if (!TextUtils.isEmpty(response)) {
            try {
                adapter.result = new Gson().fromJson(response, ResSearchCoordAddr.class);
                if (adapter.result != null)
                    code = adapter.result.getResultCode();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        send(code);
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        adapter.result = null;
        // A zero error code becomes -1, so arg1 is never 0 on a transport failure. For example, 0
        // gives -1 and 500 stays 500.
        send(nErrorCode == 0 ? -1 : nErrorCode);
    }

    private void send(int code) {
        // Without a handler the result is still kept in the adapter; only the notification is
        // skipped.
        if (handler == null)
            return;
        // arg2 is always 0, and obj is the adapter's result, which is null on every failure path.
        Message msg = handler.obtainMessage(msgid, code, 0, adapter.result);
        handler.sendMessage(msg);
    }
}

/*
 * Parses the parking reply into the adapter's resParking and reports to the handler under the
 * given what, with the parsed object as obj and arg1 1 or 0. Success needs a non-empty body that
 * parses and whose result is "001". A transport failure, an empty body or bad JSON leaves
 * resParking null.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.search.rsearch.ParkingAdapter;
import com.melvotor.adapter.search.rsearch.ResParking;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Asynchronous parking reply: stored in the adapter's resParking; what goes to the handler with
 * arg1 1 when the result is "001" (success), 0 otherwise.
 */
public class ParkingRequestCallback extends RequestProcessListener<String> {

    private final ParkingAdapter adapter;
    private final int what;
    private final Handler handler;

    public ParkingRequestCallback(ParkingAdapter adapter, int what, Handler handler) {
        this.adapter = adapter;
        this.what = what;
        this.handler = handler;
    }

    @Override
    public void successCommand(String response) {
        // Cleared first so that a stale earlier reply is not reported when this one is empty or
        // fails to parse.
        adapter.resParking = null;
        boolean ok = false;
        if (!TextUtils.isEmpty(response)) {
            try {
                adapter.resParking = new Gson().fromJson(response, ResParking.class);
                ok = adapter.resParking != null && TextUtils.equals(adapter.resParking.getResult(), "001");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        send(ok);
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        adapter.resParking = null;
        send(false);
    }

    private void send(boolean ok) {
        // Without a handler the result is only kept in the adapter.
        if (handler != null)
            handler.sendMessage(handler.obtainMessage(what, ok ? 1 : 0, 0, adapter.resParking));
    }
}

package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.activities.route.BridgeAdapter;
import com.melvotor.activities.route.ResBridgeList;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Bridge list reply, as BridgeListLoader reports it: what 0 with the parsed ResBridgeList in obj;
 * what -1 on failure (a request failure adds the code in arg1 and the message in obj).
 */
public class BridgeListRequestListener extends RequestProcessListener<String> {

    private final BridgeAdapter adapter;
    private final Handler handler;

    public BridgeListRequestListener(BridgeAdapter adapter, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public void successCommand(String response) {
        Message msg = Message.obtain();
        try {
            msg.obj = new Gson().fromJson(response, ResBridgeList.class);
            msg.what = 0;
        } catch (JsonSyntaxException ex) {
            msg.what = -1;
        }
        handler.sendMessage(msg);
    }

    @Override
    public void failedCommand(int code, String message) {
        Message msg = Message.obtain();
        msg.what = -1;
        msg.arg1 = code;
        msg.obj = message;
        handler.sendMessage(msg);
    }
}

/*
 * Parses the service gate reply with Gson and reports it to the handler. A reply with result code
 * 0 is stored in the ServiceGateInfos singleton and updates the adapter's latest notice, then goes
 * out as what 0 with the reply in obj. A non-zero code goes out as what -1 with the code in arg1.
 * A null or malformed body becomes failedCommand(-1, ...), which sends what -1 with arg1 -1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.servicegate.ServiceGateAdapter;
import com.melvotor.adapter.servicegate.ServiceGateInfos;
import com.melvotor.adapter.servicegate.data.ResServiceGate;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Service gate reply: kept in ServiceGateInfos and the latest notice index updated; the handler
 * gets what 0 with the reply in obj, or what -1 with the code in arg1.
 */
public class ServiceGateCallback extends RequestProcessListener<String> {

    private final ServiceGateAdapter adapter;
    private final Handler handler;

    public ServiceGateCallback(ServiceGateAdapter adapter, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public void successCommand(String response) {
        ResServiceGate result = null;
        try {
            result = new Gson().fromJson(response, ResServiceGate.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (result == null) {
            failedCommand(-1, "invalid response");
            return;
        }
        // The message is built and the stored state is updated even when handler is null; only the
        // send is skipped.
        Message msg = Message.obtain();
        if (result.getResultCode() == 0) {
            ServiceGateInfos.getInstance().setResServiceGate(result);
            ServiceGateAdapter.updateLatelyNotice(adapter, result);
            msg.what = 0;
            msg.obj = result;
        } else {
            msg.what = -1;
            msg.arg1 = result.getResultCode();
        }
        if (handler != null)
            handler.sendMessage(msg);
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        if (handler == null)
            return;
        Message msg = Message.obtain();
        msg.what = -1;
        msg.arg1 = nErrorCode;
        handler.sendMessage(msg);
    }
}

/*
 * Parsing, storing and handler reporting form one path; parse failures go into failedCommand, so
 * the handler sees the same message shape for every error.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.download.DownStatus;
import com.melvotor.download.MapDownInfoAdapter;
import com.melvotor.download.MapDownInfos;
import com.melvotor.download.data.ResMapDownInfo;
import com.melvotor.network.module.RequestProcessListener;

/**
 * Map download info reply: kept in MapDownInfos, then what 0 goes to the handler; a failure sends
 * what -1 with the code in arg1 (like VersionChecker).
 */
public class MapDownInfoResponseListener extends RequestProcessListener<String> {

    private final MapDownInfoAdapter adapter;
    private final Handler handler;

    public MapDownInfoResponseListener(MapDownInfoAdapter adapter, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public void successCommand(String response) {
        ResMapDownInfo info = null;
        try {
            info = new Gson().fromJson(response, ResMapDownInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // A syntax error and a body that Gson maps to null both end here, reported with the
        // FrameInitDown code.
        if (info == null) {
            failedCommand(DownStatus.ERROR_CODE.FrameInitDown.VALUE(), "invalid map down info");
            return;
        }
        // The reply is stored even when its result code is non-zero, so MapDownInfos also holds a
        // failed server reply.
        MapDownInfos.getInstance().setmResMapDownInfo(info);
        Message msg = Message.obtain();
        // For example, result code 3 sends what -1 with arg1 3, while result code 0 sends what 0
        // with arg1 left at 0.
        if (info.getResultCode() != 0) {
            msg.what = -1;
            msg.arg1 = info.getResultCode();
        } else {
            msg.what = 0;
        }
        handler.sendMessage(msg);
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        Message msg = Message.obtain();
        msg.what = -1;
        // nErrorCode and strError are ignored, so arg1 is always the FrameInitDown value.
        msg.arg1 = DownStatus.ERROR_CODE.FrameInitDown.VALUE();
        handler.sendMessage(msg);
    }
}

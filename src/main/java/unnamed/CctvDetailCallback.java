/*
 * Turns the CCTV detail reply into a call on CCTVAdapter.OnResult. successCommand parses the JSON
 * with Gson and then takes one of three branches: a parse error, a null or non-zero result, or
 * success. failedCommand maps any transport failure to onFailure(false).
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.cctv.CCTVAdapter;
import com.melvotor.adapter.trafficinfo.data.CctvDetailObj;
import com.melvotor.adapter.trafficinfo.data.ResCctvInfo;
import com.melvotor.network.module.RequestProcessListener;

import java.util.ArrayList;

/**
 * CCTV detail reply: the list (possibly empty) goes to onSuccess with the caller's path; no, bad
 * or failed replies go to onFailure (true when the reply could not be read).
 */
public class CctvDetailCallback extends RequestProcessListener<String> {

    private final CCTVAdapter adapter;
    private final CCTVAdapter.OnResult result;
    private final String path;

    public CctvDetailCallback(CCTVAdapter adapter, CCTVAdapter.OnResult result, String path) {
        this.adapter = adapter;
        this.result = result;
        this.path = path;
    }

    @Override
    public void successCommand(String response) {
        // With no listener the reply is not parsed at all.
        if (result == null)
            return;
        ResCctvInfo info;
        try {
            info = new Gson().fromJson(response, ResCctvInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // A JSON syntax error reports true, the same flag that a null parse gives below.
            result.onFailure(true);
            return;
        }
        // A reply that parses but carries a non-zero result code gives onFailure(false). Only a
        // null parse, such as an empty body (which Gson reads as null), gives true.
        if (info == null || info.getResultCode() != 0) {
            result.onFailure(info == null);
            return;
        }
        ArrayList<CctvDetailObj> list = info.getCctvList();
        // A missing list is replaced with an empty one, so onSuccess never receives null. path is
        // handed back unchanged so the caller can tell which request this answers.
        result.onSuccess(path, list != null ? list : new ArrayList<CctvDetailObj>());
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        // Transport errors report false, and the code and message are dropped.
        if (result != null)
            result.onFailure(false);
    }
}

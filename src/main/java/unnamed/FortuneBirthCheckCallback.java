/*
 * Listener for the birthday check request. On success and on failure alike it first closes the
 * activity's wait dialog and then reports to the FortuneCheckDateListener. Only a parsed reply
 * with result code 0 stores its valid birth types in the adapter's resultCache, under the birth
 * string, before onSuccess.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.activities.mymenu.FortuneCheckDateAdapter;
import com.melvotor.activities.mymenu.data.ResFortuneBirthCheck;
import com.melvotor.network.module.RequestProcessListener;
import com.pritabex.melvotor.MainActivity;

import java.util.List;

/**
 * Birthday check reply: the valid birth types are cached under the birthday and handed to the
 * listener; the wait dialog is closed either way.
 */
public class FortuneBirthCheckCallback extends RequestProcessListener<String> {

    private final FortuneCheckDateAdapter adapter;
    private final String birth;
    private final FortuneCheckDateListener listener;

    public FortuneBirthCheckCallback(FortuneCheckDateAdapter adapter, String birth, FortuneCheckDateListener listener) {
        this.adapter = adapter;
        this.birth = birth;
        this.listener = listener;
    }

    @Override
    public void successCommand(String response) {
        MainActivity activity = FortuneCheckDateAdapter.getActivity(adapter);
        // The dialog is dismissed before parsing, so it closes even when the reply is malformed.
        activity.dismissWaitDlg();
        ResFortuneBirthCheck result = null;
        try {
            result = new Gson().fromJson(response, ResFortuneBirthCheck.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (result == null) {
            // An unparseable reply is reported with code -1.
            listener.onFail(-1, "invalid response");
            return;
        }
        if (result.getResultCode() != 0) {
            listener.onFail(result.getResultCode(), result.getResultMessage());
            return;
        }
        List<String> types = result.getValidBirthType();
        // The types are stored under birth before the listener is told.
        adapter.resultCache.put(birth, types);
        listener.onSuccess(birth, types);
    }

    @Override
    public void failedCommand(int nErrorCode, String strError) {
        // A network failure passes the transport's code and message on unchanged.
        FortuneCheckDateAdapter.getActivity(adapter).dismissWaitDlg();
        listener.onFail(nErrorCode, strError);
    }
}

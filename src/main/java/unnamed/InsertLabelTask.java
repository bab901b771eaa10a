package unnamed;

import com.melvotor.databuilder.userpoints.UserPointEditor;
import com.tw.cynebex.NUserLabel;

import tws.air.savepoint.OnLabelListener;

/**
 * Adds a label on its own thread; the result code goes to the listener: success, a local RESULT_* failure,
 * or a negated server code.
 */
public class InsertLabelTask extends Thread {

    private final UserPointEditor editor;
    private final NUserLabel userLabel;
    private final OnLabelListener listener;

    public InsertLabelTask(UserPointEditor editor, NUserLabel userLabel, OnLabelListener listener) {
        this.editor = editor;
        this.userLabel = userLabel;
        this.listener = listener;
    }

    @Override
    public void run() {
        int result = UserPointEditor.applyInsertLabel(editor, userLabel);
        if (listener == null)
            return;
        if (result == UserPointEditor.RESULT_SUCC || result == UserPointEditor.RESULT_SUCC_WITH_SYNC) {
            listener.onSuccess(result, "", userLabel);
        } else if (result < 0) {
            listener.onServerFail(-result, "");
        } else {
            listener.onFail(result, "");
        }
    }
}

package unnamed;

import com.melvotor.databuilder.userpoints.UserPointEditor;
import com.tw.cynebex.NUserLabel;

import tws.air.savepoint.OnLabelListener;

/**
 * Renames or recolours a label on its own thread; the result code goes to the listener: success, a local RESULT_* failure,
 * or a negated server code.
 */
public class UpdateLabelTask extends Thread {

    private final UserPointEditor editor;
    private final NUserLabel editUserLabel;
    private final NUserLabel userLabel;
    private final OnLabelListener listener;

    public UpdateLabelTask(UserPointEditor editor, NUserLabel editUserLabel, NUserLabel userLabel, OnLabelListener listener) {
        this.editor = editor;
        this.editUserLabel = editUserLabel;
        this.userLabel = userLabel;
        this.listener = listener;
    }

    @Override
    public void run() {
        int result = UserPointEditor.applyUpdateLabel(editor, userLabel, editUserLabel);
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

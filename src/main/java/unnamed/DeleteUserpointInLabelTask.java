package unnamed;

import com.melvotor.databuilder.userpoints.UserPointEditor;
import com.tw.cynebex.NUserPoint;

import tws.air.savepoint.OnSavePointListener;

/**
 * Removes user points from a label on its own thread; the result code goes to the listener: success, a local RESULT_* failure,
 * or a negated server code.
 */
public class DeleteUserpointInLabelTask extends Thread {

    private final UserPointEditor editor;
    private final NUserPoint[] userPoints;
    private final int labelId;
    private final OnSavePointListener listener;

    public DeleteUserpointInLabelTask(UserPointEditor editor, NUserPoint[] userPoints, int labelId, OnSavePointListener listener) {
        this.editor = editor;
        this.userPoints = userPoints;
        this.labelId = labelId;
        this.listener = listener;
    }

    @Override
    public void run() {
        int result = editor.deleteUserpointInLabel(userPoints, labelId);
        if (listener == null)
            return;
        if (result == UserPointEditor.RESULT_SUCC || result == UserPointEditor.RESULT_SUCC_WITH_SYNC) {
            listener.onSuccess(result, "", null);
        } else if (result < 0) {
            listener.onServerFail(-result, "");
        } else {
            listener.onFail(result, "");
        }
    }
}

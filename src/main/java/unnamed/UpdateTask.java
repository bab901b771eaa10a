package unnamed;

import com.melvotor.databuilder.userpoints.UserPointEditor;
import com.tw.cynebex.NUserPoint;

import tws.air.savepoint.OnSavePointListener;

/**
 * Updates one user point on its own thread; the result code goes to the listener: success, a local RESULT_* failure,
 * or a negated server code.
 */
public class UpdateTask extends Thread {

    private final UserPointEditor editor;
    private final int type;
    private final NUserPoint editPoint;
    private final NUserPoint requestPoint;
    private final OnSavePointListener listener;

    public UpdateTask(UserPointEditor editor, int type, NUserPoint editPoint, NUserPoint requestPoint, OnSavePointListener listener) {
        this.editor = editor;
        this.type = type;
        this.editPoint = editPoint;
        this.requestPoint = requestPoint;
        this.listener = listener;
    }

    @Override
    public void run() {
        int result = UserPointEditor.updatePoint(editor, type, requestPoint, editPoint);
        if (listener == null)
            return;
        if (result == UserPointEditor.RESULT_SUCC || result == UserPointEditor.RESULT_SUCC_WITH_SYNC) {
            listener.onSuccess(result, "", requestPoint);
        } else if (result < 0) {
            listener.onServerFail(-result, "");
        } else {
            listener.onFail(result, "");
        }
    }
}

package unnamed;

import com.melvotor.databuilder.userpoints.UserPointEditor;
import com.tw.cynebex.NUserPoint;

import tws.air.savepoint.OnSavePointListener;

/**
 * Inserts one user point on its own thread; the result code goes to the listener: success, a local RESULT_* failure,
 * or a negated server code.
 */
public class InsertTask extends Thread {

    private final UserPointEditor editor;
    private final int type;
    private final NUserPoint userPoint;
    private final OnSavePointListener listener;

    public InsertTask(UserPointEditor editor, int type, NUserPoint userPoint, OnSavePointListener listener) {
        this.editor = editor;
        this.type = type;
        this.userPoint = userPoint;
        this.listener = listener;
    }

    @Override
    public void run() {
        int result = UserPointEditor.insertPoint(editor, type, userPoint, false);
        if (listener == null)
            return;
        if (result == UserPointEditor.RESULT_SUCC || result == UserPointEditor.RESULT_SUCC_WITH_SYNC) {
            listener.onSuccess(result, "", userPoint);
        } else if (result < 0) {
            listener.onServerFail(-result, "");
        } else {
            listener.onFail(result, "");
        }
    }
}

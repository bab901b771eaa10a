package unnamed;

import com.melvotor.databuilder.userpoints.UserPointEditor;
import com.tw.cynebex.NUserPoint;

import tws.air.savepoint.OnSavePointListener;

/**
 * Deletes several user points on its own thread; the result code goes to the listener: success, a local RESULT_* failure,
 * or a negated server code.
 */
public class DeleteMultiTask extends Thread {

    private final UserPointEditor editor;
    private final int[] deleteIndexes;
    private final NUserPoint[] userPoints;
    private final OnSavePointListener listener;

    public DeleteMultiTask(UserPointEditor editor, int[] deleteIndexes, NUserPoint[] userPoints, OnSavePointListener listener) {
        this.editor = editor;
        this.deleteIndexes = deleteIndexes;
        this.userPoints = userPoints;
        this.listener = listener;
    }

    @Override
    public void run() {
        int result = editor.deleteMulti(deleteIndexes, userPoints);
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

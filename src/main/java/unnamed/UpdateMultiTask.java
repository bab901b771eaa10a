package unnamed;

import com.melvotor.databuilder.userpoints.UserPointEditor;
import com.tw.cynebex.NUserPoint;

import tws.air.savepoint.OnSavePointListener;

/**
 * Updates several user points on its own thread; the result code goes to the listener: success, a local RESULT_* failure,
 * or a negated server code.
 */
public class UpdateMultiTask extends Thread {

    private final UserPointEditor editor;
    private final NUserPoint[] primeOriginPoints;
    private final NUserPoint[] points;
    private final OnSavePointListener listener;

    public UpdateMultiTask(UserPointEditor editor, NUserPoint[] primeOriginPoints, NUserPoint[] points, OnSavePointListener listener) {
        this.editor = editor;
        this.primeOriginPoints = primeOriginPoints;
        this.points = points;
        this.listener = listener;
    }

    @Override
    public void run() {
        int result = UserPointEditor.applyMultiUpdate(editor, points, primeOriginPoints);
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

/*
 * Deletes labels in two steps on a worker thread: first the server request, then the native
 * deletion of ids. The native step runs only after the server returns the success code. Results
 * reach the listener on this thread, and a null listener makes the task silent.
 */
package unnamed;

import com.melvotor.adapter.newuserpoint.base.ResRegPointBase;
import com.melvotor.databuilder.userpoints.UserPointEditor;
import com.tw.cynebex.NUserLabel;

import tws.air.savepoint.OnLabelListener;

/**
 * Deletes labels on the server and then from the native store, on its own thread.
 */
public class DeleteLabelMultiTask extends Thread {

    private final UserPointEditor editor;
    private final NUserLabel[] labels;
    private final OnLabelListener listener;
    private final int[] ids;

    public DeleteLabelMultiTask(UserPointEditor editor, NUserLabel[] labels, OnLabelListener listener, int[] ids) {
        this.editor = editor;
        this.labels = labels;
        this.listener = listener;
        this.ids = ids;
    }

    @Override
    public void run() {
        // A null reply means the request itself failed and is reported as RESULT_DELETE_FAIL.
        ResRegPointBase res = UserPointEditor.requestDeleteLabels(editor, labels);
        if (res == null) {
            if (listener != null)
                listener.onFail(UserPointEditor.RESULT_DELETE_FAIL, "");
            return;
        }
        if (res.getResultCode() != UserPointEditor.SERVER_RET_SUCCESS) {
            // Server errors pass their own result code to onServerFail, not negated.
            if (listener != null)
                listener.onServerFail(res.getResultCode(), "");
            return;
        }
        // The local store is changed only after the server confirmed. ids.length is passed as the
        // count, so every id in the array is deleted.
        boolean deleted = editor.nativeUserpoint.nativeDeleteUserPointLabels(ids, ids.length);
        if (listener == null)
            return;
        if (deleted)
            listener.onSuccess(UserPointEditor.RESULT_SUCC, "", null);
        else
            listener.onFail(UserPointEditor.RESULT_DELETE_FAIL, "");
    }
}

package unnamed;

import android.media.MediaRecorder;
import android.os.Handler;

import com.melvotor.adapter.bbx.BBXManager;

/**
 * A recorder error stops the clip and is reported to the black box's error handler (what: the
 * MediaRecorder error, arg1: its extra code).
 */
public class RecorderErrorListener implements MediaRecorder.OnErrorListener {

    private final BBXManager manager;

    public RecorderErrorListener(BBXManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        manager.stopRec();
        Handler errorHandler = BBXManager.accessErrorHandler(manager);
        if (errorHandler != null)
            errorHandler.sendMessage(errorHandler.obtainMessage(what, extra, 0));
    }
}

package unnamed;

import android.media.MediaRecorder;

import com.melvotor.adapter.bbx.BBXManager;

/**
 * Starts a black box clip: prepares the recorder (which also arms the max-duration timer), starts
 * it, marks the recording state and starts the position log. A recorder that fails to start is
 * stopped again.
 */
public class StartRecRunnable implements Runnable {

    private final BBXManager manager;

    public StartRecRunnable(BBXManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (!manager.prepareVideoRec())
            return;
        MediaRecorder recorder = BBXManager.accessRecorder(manager);
        try {
            recorder.start();
        } catch (RuntimeException e) {
            e.printStackTrace();
            manager.stopRec();
            return;
        }
        BBXManager.accessStartRecButtonAnim(manager);
        manager.setStatus(BBXManager.StatusRec.REC);
        manager.startRecPosition();
    }
}

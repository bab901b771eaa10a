package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.adapter.bbx.BBXManager;

/**
 * A clip reached its maximum length: it is closed, and while the black box stays on and is not
 * paused the next clip starts.
 */
public class MaxDurationCallback extends Handler {

    private final BBXManager manager;

    public MaxDurationCallback(BBXManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        manager.stopRec();
        if (BBXManager.accessBbxActive(manager) && !BBXManager.accessBbxPaused(manager))
            manager.startRecVideo();
    }
}

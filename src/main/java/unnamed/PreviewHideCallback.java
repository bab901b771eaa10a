package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.adapter.bbx.BBXManager;

/**
 * The BBX_PREVIEW_HIDE timer: the black box preview is hidden again.
 */
public class PreviewHideCallback extends Handler {

    private final BBXManager manager;

    public PreviewHideCallback(BBXManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        manager.setVisiblePreview(false);
    }
}

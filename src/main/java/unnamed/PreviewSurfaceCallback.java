package unnamed;

import android.view.SurfaceHolder;

import com.melvotor.adapter.bbx.BBXManager;

/**
 * The preview surface: when it is ready after a restart of the black box, recording starts
 * again (the restart flag is cleared).
 */
public class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    private final BBXManager manager;

    public PreviewSurfaceCallback(BBXManager manager) {
        this.manager = manager;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (BBXManager.accessRestartFlag(manager)) {
            BBXManager.accessClearRestartFlag(manager, false);
            manager.startRecVideo();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}

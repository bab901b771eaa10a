package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.melvotor.utils.DrawableManager;

/**
 * Fetches one drawable (through the manager's cache) off the UI thread and hands it to the
 * handler; nothing is sent when the download failed.
 */
public class DrawableDownloadThread extends Thread {

    private final DrawableManager manager;
    private final String urlString;
    private final Handler handler;

    public DrawableDownloadThread(DrawableManager manager, String urlString, Handler handler) {
        this.manager = manager;
        this.urlString = urlString;
        this.handler = handler;
    }

    @Override
    public void run() {
        Drawable drawable = manager.fetchDrawable(urlString);
        if (drawable != null)
            handler.sendMessage(handler.obtainMessage(1, drawable));
    }
}

/*
 * Main-looper handler that receives a downloaded drawable in msg.obj and puts it on one ImageView.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.melvotor.utils.DrawableManager;

/**
 * Sets a downloaded drawable (msg.obj) on the image view, on the main thread.
 */
public class DrawableViewCallback extends Handler {

    private final DrawableManager manager;
    private final ImageView imageView;

    public DrawableViewCallback(DrawableManager manager, ImageView imageView) {
        // Bound to the main looper, so a message sent from a download thread is handled on the UI
        // thread, where the view may be touched.
        super(Looper.getMainLooper());
        this.manager = manager;
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message without a Drawable in obj, including a null obj, is ignored, and what is not
        // checked.
        if (msg.obj instanceof Drawable)
            imageView.setImageDrawable((Drawable) msg.obj);
    }
}

/*
 * Stops the spinner's animation before hiding the wait view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Stops the spinner animation and hides the wait layer, on the UI thread.
 */
public class DismissWaitDlgRunnable implements Runnable {

    private final Activity activity;
    private final View waitView;
    private final View spinView;

    public DismissWaitDlgRunnable(Activity activity, View waitView, View spinView) {
        this.activity = activity;
        this.waitView = waitView;
        this.spinView = spinView;
    }

    @Override
    public void run() {
        // The animated drawable is taken from the image content of an ImageView and from the
        // background of any other view. A drawable that is not Animatable is left as is.
        Drawable drawable = spinView instanceof ImageView ? ((ImageView) spinView).getDrawable() : spinView.getBackground();
        if (drawable instanceof Animatable)
            ((Animatable) drawable).stop();
        // GONE rather than INVISIBLE, so the layer also gives up its layout space.
        waitView.setVisibility(View.GONE);
    }
}

/*
 * Makes the wait view and the spinner view visible, then starts the spinner's drawable animation
 * when that drawable can animate.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the wait layer and starts its spinner animation, on the UI thread.
 */
public class ShowWaitDlgRunnable implements Runnable {

    private final Activity activity;
    private final View waitView;
    private final View spinView;

    public ShowWaitDlgRunnable(Activity activity, View waitView, View spinView) {
        this.activity = activity;
        this.waitView = waitView;
        this.spinView = spinView;
    }

    @Override
    public void run() {
        waitView.setVisibility(View.VISIBLE);
        spinView.setVisibility(View.VISIBLE);
        // An ImageView is animated through its image drawable; any other view is expected to carry
        // the animation as its background.
        Drawable drawable = spinView instanceof ImageView ? ((ImageView) spinView).getDrawable() : spinView.getBackground();
        // A drawable that is not Animatable stays still, but the spinner view is still shown.
        if (drawable instanceof Animatable)
            ((Animatable) drawable).start();
    }
}

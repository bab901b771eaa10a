package unnamed;

import android.view.animation.Animation;

import com.melvotor.common.component.popup.bottom.NaviBottomDialog;

/**
 * Hide animation of the bottom dialog: marks it hiding while the animation runs and removes its
 * views at the end.
 */
public class HideAnimListener implements Animation.AnimationListener {

    private final NaviBottomDialog dialog;

    public HideAnimListener(NaviBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        NaviBottomDialog.setHiding(dialog, true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        NaviBottomDialog.removeViews(dialog);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

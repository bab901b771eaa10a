package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.melvotor.common.component.popup.ai.AIDialogResizer;
import com.melvotor.common.component.popup.ai.AIDialogResizer$OnResizeStatusChangeListener;

/**
 * Animated maximize of the AI dialog: BEFORE_MAXIMIZE when it starts; at the end the height is
 * fixed (full size fills the parent), AFTER_MAXIMIZE is sent, the status becomes MAXIMIZED and
 * the resizer may run again. Both callbacks get the status held before.
 */
public class ResizeAnimationListener implements Animation.AnimationListener {

    private final AIDialogResizer resizer;
    private final boolean isFullSize;
    private final int endHeight;

    public ResizeAnimationListener(AIDialogResizer resizer, boolean isFullSize, int endHeight) {
        this.resizer = resizer;
        this.isFullSize = isFullSize;
        this.endHeight = endHeight;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        AIDialogResizer$OnResizeStatusChangeListener listener = AIDialogResizer.listenerOf(resizer);
        if (listener != null && AIDialogResizer.statusOf(resizer) != AIDialogResizer.MAXIMIZED)
            listener.onChangeSize(AIDialogResizer.BEFORE_MAXIMIZE, AIDialogResizer.MAXIMIZED, AIDialogResizer.statusOf(resizer));
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View resizeView = AIDialogResizer.resizeViewOf(resizer);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resizeView.getLayoutParams();
        params.height = isFullSize ? RelativeLayout.LayoutParams.MATCH_PARENT : endHeight;
        resizeView.setLayoutParams(params);
        int prevStatus = AIDialogResizer.statusOf(resizer);
        AIDialogResizer$OnResizeStatusChangeListener listener = AIDialogResizer.listenerOf(resizer);
        if (listener != null && prevStatus != AIDialogResizer.MAXIMIZED)
            listener.onChangeSize(AIDialogResizer.AFTER_MAXIMIZE, AIDialogResizer.MAXIMIZED, prevStatus);
        AIDialogResizer.updateStatus(resizer, AIDialogResizer.MAXIMIZED);
        AIDialogResizer.clearRunning(resizer, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

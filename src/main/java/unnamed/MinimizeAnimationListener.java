package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.melvotor.common.component.popup.ai.AIDialogResizer;
import com.melvotor.common.component.popup.ai.AIDialogResizer$OnResizeStatusChangeListener;

/**
 * Animated minimize of the AI dialog, as the direct path does it: BEFORE_MINIMIZE when it starts;
 * at the end the minimized height is fixed, AFTER_MINIMIZE is sent (with the old status), the
 * status becomes MINIMIZED and the resizer may run again.
 */
public class MinimizeAnimationListener implements Animation.AnimationListener {

    private final AIDialogResizer resizer;
    private final int endHeight;

    public MinimizeAnimationListener(AIDialogResizer resizer, int endHeight) {
        this.resizer = resizer;
        this.endHeight = endHeight;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        AIDialogResizer$OnResizeStatusChangeListener listener = AIDialogResizer.listenerOf(resizer);
        if (listener != null)
            listener.onChangeSize(AIDialogResizer.BEFORE_MINIMIZE, AIDialogResizer.MINIMIZED, AIDialogResizer.statusOf(resizer));
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View resizeView = AIDialogResizer.resizeViewOf(resizer);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resizeView.getLayoutParams();
        params.height = endHeight;
        resizeView.setLayoutParams(params);
        AIDialogResizer$OnResizeStatusChangeListener listener = AIDialogResizer.listenerOf(resizer);
        if (listener != null)
            listener.onChangeSize(AIDialogResizer.AFTER_MINIMIZE, AIDialogResizer.MINIMIZED, AIDialogResizer.statusOf(resizer));
        AIDialogResizer.updateStatus(resizer, AIDialogResizer.MINIMIZED);
        AIDialogResizer.clearRunning(resizer, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

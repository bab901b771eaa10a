/*
 * The listener keeps no state of its own. Down time, drag flag, offsets, screen size and the
 * window objects all live on BgMiniPopupImpl and are read and written through its static access
 * methods, so MOVE and UP depend on what DOWN stored. The screen size comes from
 * OrientationReceiver.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.melvotor.utils.PrefManager;
import com.melvotor.utils.UnitUtils;
import com.pritabex.melvotor.UIActivity;

import com.melvotor.appwidget.BgMiniPopupImpl;

/**
 * Dragging the mini popup: DOWN records the offset between window and finger, MOVE moves the
 * window kept on screen and saves its place, and UP within 500 ms without a drag opens the app.
 */
public class PopupTouchListener implements View.OnTouchListener {

    private final BgMiniPopupImpl popup;

    public PopupTouchListener(BgMiniPopupImpl popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        WindowManager.LayoutParams layoutParams = BgMiniPopupImpl.accessGetLayoutParams(popup);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                BgMiniPopupImpl.accessSetDownTime(popup, event.getEventTime());
                BgMiniPopupImpl.accessSetDragging(popup, false);
                if (layoutParams != null) {
                    // Offset from the finger to the window corner. For example, a window at x 100
                    // with the finger at raw x 130 gives -30, so a later finger at 200 puts the
                    // window at 170.
                    BgMiniPopupImpl.accessSetDownX(popup, layoutParams.x - event.getRawX());
                    BgMiniPopupImpl.accessSetDownY(popup, layoutParams.y - event.getRawY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!BgMiniPopupImpl.accessIsDragging(popup)) {
                    long upTime = BgMiniPopupImpl.accessSetUpTime(popup, event.getEventTime());
                    // Both times are event times in milliseconds, so a press held 500 ms or longer
                    // is not treated as a tap.
                    if (upTime - BgMiniPopupImpl.accessGetDownTime(popup) < 500)
                        openApp(BgMiniPopupImpl.accessGetContext(popup));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout popupView = BgMiniPopupImpl.accessGetPopupView(popup);
                WindowManager windowManager = BgMiniPopupImpl.accessGetWindowManager(popup);
                // Without these objects the window cannot be moved, so this move step is ignored.
                if (layoutParams == null || popupView == null || windowManager == null)
                    break;
                float calcX = event.getRawX() + BgMiniPopupImpl.accessGetDownX(popup);
                float calcY = event.getRawY() + BgMiniPopupImpl.accessGetDownY(popup);
                int screenWidth = BgMiniPopupImpl.accessGetScreenWidth(popup);
                int screenHeight = BgMiniPopupImpl.accessGetScreenHeight(popup);
                // Clamped so the whole view stays on screen. With a screen 1080 wide and a view
                // 200 wide, x stays between 0 and 880.
                calcX = Math.max(0, Math.min(calcX, screenWidth - view.getWidth()));
                calcY = Math.max(0, Math.min(calcY, screenHeight - view.getHeight()));
                // Steps of 4dp or less are finger jitter and still count as a tap.
                int touchAreaSize = UnitUtils.dpToPx(4, BgMiniPopupImpl.accessGetResources(popup));
                if (Math.abs(layoutParams.x - calcX) > touchAreaSize || Math.abs(layoutParams.y - calcY) > touchAreaSize)
                    BgMiniPopupImpl.accessSetDragging(popup, true);
                // The window follows even small moves that did not count as a drag.
                layoutParams.x = (int) calcX;
                layoutParams.y = (int) calcY;
                // Every move step writes the position to preferences, not only the last one.
                PrefManager.getInstance().setInteger("keyGuideBackgroundPopupX", layoutParams.x);
                PrefManager.getInstance().setInteger("keyGuideBackgroundPopupY", layoutParams.y);
                windowManager.updateViewLayout(popupView, layoutParams);
                break;
        }
        // Returning false leaves the event unconsumed, so other handlers on the view still see it.
        return false;
    }

    private static void openApp(Context context) {
        try {
            Intent intent = new Intent(context, UIActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Android 12 (S) and later require a mutability flag on a PendingIntent; older
            // versions get none.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
            PendingIntent.getActivities(context, 0, new Intent[]{intent}, flags).send();
        } catch (ActivityNotFoundException | PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}

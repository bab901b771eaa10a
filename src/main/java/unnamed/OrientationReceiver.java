/*
 * Copies the current display size into the mini popup each time the receiver fires, which gives
 * PopupTouchListener fresh bounds for keeping the dragged window on screen.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.melvotor.appwidget.BgMiniPopupImpl;

/**
 * On an orientation change the mini popup takes the new screen width and height, which bound its
 * dragging.
 */
public class OrientationReceiver extends BroadcastReceiver {

    private final BgMiniPopupImpl popup;

    public OrientationReceiver(BgMiniPopupImpl popup) {
        this.popup = popup;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Resources resources = BgMiniPopupImpl.accessGetResources(popup);
        // The popup may have no resources cached yet. In that case the receiving context's
        // resources are stored on it and used. A null result from either step skips the update.
        if (resources == null)
            resources = BgMiniPopupImpl.accessSetResources(popup, context.getResources());
        if (resources == null)
            return;
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics == null)
            return;
        BgMiniPopupImpl.accessSetScreenWidth(popup, displayMetrics.widthPixels);
        BgMiniPopupImpl.accessSetScreenHeight(popup, displayMetrics.heightPixels);
    }
}

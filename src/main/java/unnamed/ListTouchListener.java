package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.melvotor.utils.ViewUtils;

import tws.air.component.NaviLogDriveDialog;

/**
 * Touching the log drive list hides the keyboard; the touch still goes to the list.
 */
public class ListTouchListener implements View.OnTouchListener {

    private final NaviLogDriveDialog dialog;

    public ListTouchListener(NaviLogDriveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            ViewUtils.visibleKeyboard(NaviLogDriveDialog.getDialogContext(dialog), NaviLogDriveDialog.getEditText(dialog), false);
        return false;
    }
}

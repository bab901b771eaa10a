/*
 * Handles the back key while the bottom dialog has key focus. The key's release cancels and hides
 * the dialog.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.melvotor.common.component.popup.bottom.BottomDialogListener;
import com.melvotor.common.component.popup.bottom.NaviBottomDialog;

/**
 * Back key on the bottom dialog: cancels it (the listener is told) and hides it.
 */
public class BackKeyListener implements View.OnKeyListener {

    private final NaviBottomDialog dialog;

    public BackKeyListener(NaviBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys return false so the view's normal handling still gets them.
        if (keyCode != KeyEvent.KEYCODE_BACK)
            return false;
        // Acts once, on release. The press still returns true, so nothing else handles it.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            BottomDialogListener listener = NaviBottomDialog.getDialogListener(dialog);
            if (listener != null)
                listener.onCancel();
            dialog.hide();
        }
        return true;
    }
}

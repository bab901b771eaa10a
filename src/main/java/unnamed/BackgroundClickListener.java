package unnamed;

import android.view.View;

import com.melvotor.common.component.popup.bottom.BottomDialogListener;
import com.melvotor.common.component.popup.bottom.NaviBottomDialog;

/**
 * A tap on the dimmed background cancels the bottom dialog (the listener is told) and hides it.
 */
public class BackgroundClickListener implements View.OnClickListener {

    private final NaviBottomDialog dialog;

    public BackgroundClickListener(NaviBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        BottomDialogListener listener = NaviBottomDialog.getDialogListener(dialog);
        if (listener != null)
            listener.onCancel();
        dialog.hide();
    }
}

package unnamed;

import android.view.View;

import com.melvotor.common.component.popup.bottom.BottomDialogListener;
import com.melvotor.common.component.popup.bottom.NaviBottomDialog;

/**
 * The footer (cancel) row cancels the bottom dialog (the listener is told) and hides it.
 */
public class FootClickListener implements View.OnClickListener {

    private final NaviBottomDialog dialog;

    public FootClickListener(NaviBottomDialog dialog) {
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

package unnamed;

import android.view.View;

import tws.air.component.NaviLogDriveDialog;

/**
 * A dialog button that was given no listener closes the dialog.
 */
public class DefaultButtonClickListener implements View.OnClickListener {

    private final NaviLogDriveDialog dialog;

    public DefaultButtonClickListener(NaviLogDriveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

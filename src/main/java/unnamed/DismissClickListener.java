/*
 * Any click on the view this is attached to dismisses the web view dialog it was built with.
 */
package unnamed;

import android.view.View;

import tws.air.component.NaviWebViewDialog;

/**
 * Closes the web view dialog.
 */
public class DismissClickListener implements View.OnClickListener {

    private final NaviWebViewDialog dialog;

    public DismissClickListener(NaviWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

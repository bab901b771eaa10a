package air.component;

import android.view.View;

/**
 * Receives the click of a dialog's single (confirm) button; the view is the button clicked.
 */
public interface ClickCallback {
    void onClick(View view);
}

package air.component;

import android.view.View;

/**
 * Receives the clicks of a two-button dialog: the negative (left) and the positive (right)
 * button. The dialog is dismissed before either is called.
 */
public interface DialogButtonListener {
    void onNegativeClick(View view);

    void onPositiveClick(View view);
}

package air.component;

import android.view.View;

/**
 * Receives the clicks of CustomPhoneDlg's two buttons. The dialog is dismissed before either is
 * called; the positive click also gets the entered phone number, digits only.
 */
public interface PhoneDlgListener {
    void onNegativeClick(View view);
    void onPositiveClick(View view, String number);
}

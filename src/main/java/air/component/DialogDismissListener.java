package air.component;

/**
 * Called when a dialog is closed with the back key.
 */
public interface DialogDismissListener {
    void onDismiss();
}

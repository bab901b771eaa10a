/*
 * Declares the onCancel callback that a bottom dialog's owner supplies, on top of CancelListener.
 */
package com.melvotor.common.component.popup.bottom;

public interface BottomDialogListener extends CancelListener {
    void onCancel();
}

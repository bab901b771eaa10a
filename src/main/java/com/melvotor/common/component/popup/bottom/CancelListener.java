/*
 * Called when a bottom sheet is closed by its footer or an outside tap.
 */
package com.melvotor.common.component.popup.bottom;

public interface CancelListener {
    void onCancel();
}

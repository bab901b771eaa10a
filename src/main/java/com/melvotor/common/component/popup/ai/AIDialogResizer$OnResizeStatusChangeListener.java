/*
 * Receives touch actions and BEFORE/AFTER resize phases, with new and previous status, from
 * AIDialogResizer.
 */
package com.melvotor.common.component.popup.ai;

public interface AIDialogResizer$OnResizeStatusChangeListener {
    public void onChangeSize (int target, int status, int prevStatus);
    public void onTouchAction (int action);

}

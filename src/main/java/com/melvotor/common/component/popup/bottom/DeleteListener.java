/*
 * A no-argument callback interface whose only method is onDelete().
 */
package com.melvotor.common.component.popup.bottom;

public interface DeleteListener {
    void onDelete();
}

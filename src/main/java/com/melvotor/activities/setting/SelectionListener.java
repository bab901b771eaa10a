/*
 * Callback for a chosen item, given by its position index.
 */
package com.melvotor.activities.setting;

public interface SelectionListener {
    void select(int position);
}

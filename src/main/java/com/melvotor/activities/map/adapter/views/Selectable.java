/*
 * A single-method interface for objects that report a boolean selected state.
 */
package com.melvotor.activities.map.adapter.views;

public interface Selectable {
    boolean isSelected();
}

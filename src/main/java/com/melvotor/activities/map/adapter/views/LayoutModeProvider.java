package com.melvotor.activities.map.adapter.views;

/**
 * Provides the layout mode of a map layout.
 */
public interface LayoutModeProvider {
    /**
     * Returns the current layout mode.
     */
    int getLayoutMode();
}

/*
 * Contract for a component whose visibility can be read, set or hidden.
 */
package com.melvotor.activities.map.adapter.views.mainlayer;

public interface MainLayerVisibilityControl {
    boolean isVisible();

    void setVisible(boolean visible);

    void hide();
}

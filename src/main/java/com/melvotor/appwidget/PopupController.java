package com.melvotor.appwidget;

import com.pritabex.melvotor.AppMessage;

/**
 * Lifecycle of a popup: show adds it, update refreshes it, hide and release remove it.
 */
public interface PopupController {
    void release();

    void show();

    void update(AppMessage msg);

    void hide();
}

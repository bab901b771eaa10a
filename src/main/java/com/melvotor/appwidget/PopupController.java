/*
 * Lifecycle contract for a popup: show it, refresh it from a MainMessage, hide it, and release its
 * resources.
 */
package com.melvotor.appwidget;

import com.pritabex.melvotor.MainMessage;

public interface PopupController {
    void release();

    void show();

    void update(MainMessage msg);

    void hide();
}

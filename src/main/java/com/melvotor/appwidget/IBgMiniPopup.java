/*
 * Popup lifecycle: show it, draw once per guidance message, then hide or remove it.
 */
package com.melvotor.appwidget;

import com.pritabex.melvotor.MainMessage;

public interface IBgMiniPopup {
    void drawMiniPopup(MainMessage naviMessage);

    void hideMiniPopup();

    void removeMiniPopup();

    void showMinPopup();
}

/*
 * Read-only place entry: two names, an id, and integer x and y coordinates.
 */
package com.melvotor.appwidget;

public interface IWidgetBaseData {
    String getFullAddrName();

    String getPoidId();

    String getStrName();

    int getX();

    int getY();
}

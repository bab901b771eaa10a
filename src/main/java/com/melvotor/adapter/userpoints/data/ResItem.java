/*
 * Save-point record that adds an id and a log type, exposed through getters only.
 */
package com.melvotor.adapter.userpoints.data;

public class ResItem extends SavePointItem {
    String id;
    String logtype;

    public String getId() {
        return id;
    }

    public String getLogtype() {
        return logtype;
    }
}

/*
 * Read-only holder for an event's idx, status and value strings, carried as ResEvent's attEvent.
 */
package com.melvotor.adapter.event;

import com.pritabex.melvotor.NaviObj;

public class EventObj implements NaviObj {
    String idx;
    String status;
    String value;

    public String getIdx() {
        return idx;
    }

    public String getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Response wrapper that adds the event payload attEvent to the fields of ResBase.
 */
package com.melvotor.adapter.event;

import com.melvotor.adapter.search.rsearch.ResBase;

public class ResEvent extends ResBase {
    EventObj attEvent;

    public EventObj getAttEvent() {
        return attEvent;
    }
}

/*
 * Gson-mapped, Serializable model of one feed article holding its id, title and per-type events.
 * getEvent scans the events for a type, and hasRewardForEventType checks the reward attached to
 * the event found.
 */
package com.skplanet.skpad.benefit.core.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One article of the feed as the server sends it, with the events (landing) that may carry a reward.
 */
public class Article implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("events")
    private List<Event> events;

    public int getId() {
        return id;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public Event getEvent(@NonNull Event.Type type) {
        // An article sent without events has no event of any type and so no reward.
        if (events == null) {
            return null;
        }
        // If several events share a type, the earliest in server order wins.
        for (Event event : events) {
            if (event.getType() == type) {
                return event;
            }
        }
        return null;
    }

    public boolean hasRewardForEventType(@NonNull Event.Type type) {
        Event event = getEvent(type);
        // True only for a positive receivable amount; an amount of 0, a missing reward or a
        // missing event all give false.
        return event != null && event.getReward() != null && event.getReward().getReceivableAmount() > 0;
    }
}

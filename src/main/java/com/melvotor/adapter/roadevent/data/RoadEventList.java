/*
 * Keeps only the road events whose RTM table number is one of four accepted values, and a sublist
 * of those that are limit areas. setEvents replaces the contents, counts what it kept in
 * eventCount, then fills limitAreas through filterLimitAreas. clone copies every kept event and
 * limit area one by one, so the copy's lists do not share RoadEvent objects with the original.
 */
package com.melvotor.adapter.roadevent.data;

import android.util.Log;

import java.util.ArrayList;

public class RoadEventList implements Cloneable {
	public int eventCount;
	public ArrayList<RoadEvent> events;
	public ArrayList<RoadEvent> limitAreas;

	/**
	 * The accepted table numbers are 12, 18, 3 and, for limit areas, 47.
	 */
	public static final int RTM_TABLE_12 = 0x0c;
	public static final int RTM_TABLE_18 = 0x12;
	public static final int RTM_TABLE_3 = 0x03;
	public static final int RTM_TABLE_LIMIT_AREA = 0x2f;

	public RoadEventList() {
		eventCount = 0;
		events = null;
		limitAreas = null;
		// With both lists still null, this call only sets eventCount to 0.
		clear();
	}

	/**
	 * Appends to limitAreas without clearing it first, so calling this again outside setEvents
	 * adds the same events twice. It reads only the first eventCount entries of events.
	 */
	public final void filterLimitAreas() {
		if (limitAreas == null)
			limitAreas = new ArrayList<>();
		for (int i = 0; i < eventCount; i++) {
			RoadEvent event = events.get(i);
			int code = event.rtmTableNum;
			if (code != 0) {
				if (code == RTM_TABLE_LIMIT_AREA) {
					limitAreas.add(event);
				}
			}
		}
	}

	public void clear() {
		eventCount = 0;
		if (events != null)
			events.clear();
		if (limitAreas != null)
			limitAreas.clear();
	}

	/**
	 * A null argument leaves the list unchanged. Null entries and entries with other table numbers
	 * are skipped, and the kept entries are the same objects, not copies. For input tables 0x0c,
	 * 0x05 and 0x2f, events keeps two, eventCount is 2 and limitAreas holds one.
	 */
	public void setEvents(ArrayList<RoadEvent> events_) {
		if (events_ == null)
			return;

		if (events == null)
			events = new ArrayList<>();
		else
			events.clear();

		eventCount = 0;
		int count = events_.size();

		for (int i = 0; i < count; i++) {
			RoadEvent event = events_.get(i);
			if (event != null) {
				int code = event.rtmTableNum;
				if (code == RTM_TABLE_12 || code == RTM_TABLE_18 || code == RTM_TABLE_3 || code == RTM_TABLE_LIMIT_AREA) {
					events.add(events_.get(i));
					eventCount++;
				}
			}
		}
		if (limitAreas != null)
			limitAreas.clear();
		filterLimitAreas();
	}

	@Override
	public Object clone() {
		RoadEventList cloned = null;
		try {
			cloned = (RoadEventList) super.clone();

			// A fresh list is built even when the original events list is null and eventCount is
			// 0, so a clone never has null events.
			cloned.events = new ArrayList<>();
			int count = cloned.getEventCount();
			for (int i = 0; i < count; i++) {
				cloned.events.add(events.get(i).clone());
			}

			if (limitAreas != null) {
				count = limitAreas.size();
				cloned.limitAreas = new ArrayList<>();
				for (int i = 0; i < count; i++) {
					// These are separate copies from those in cloned.events, so one limit area in
					// the clone exists as two distinct objects.
					cloned.limitAreas.add(limitAreas.get(i).clone());
				}
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return cloned;
	}

	public int getEventCount() {
		return eventCount;
	}

	/**
	 * Returns null only when events was never set. An index at or past the list size throws from
	 * ArrayList.get.
	 */
	public RoadEvent getEvent(int index) {
		if (events == null)
			return null;
		return events.get(index);
	}

	public ArrayList<RoadEvent> getEvents() {
		return events;
	}

	public ArrayList<RoadEvent> getLimitAreas() {
		return limitAreas;
	}

	@SuppressWarnings("unused")
	public void logEvents(String tag) {
		Log.e(tag, "==============EventList Total ");
		for (int i = 0; i < eventCount; i++) {
			Log.e(tag, "TOTAL [" + i + "]" + events.get(i).toString());
		}
		Log.e(tag, "==============LimitArea List ");
		for (int i = 0; i < limitAreas.size(); i++) {
			Log.e(tag, "LIMIT [" + i + "]" + limitAreas.get(i).toString());
		}
	}
}

/*
 * Mutable record of one road event, with public fields for codes, measures, tile and index data, a
 * position kept as two strings, and optional lists of refs and points. Each constructor from
 * another type first resets the fields, then copies only the few values that source offers.
 * RouteEventInfo, RouteEvent, RCOtherDefault and FacilityItem each fill a different subset, so
 * which fields mean anything depends on how the object was made. RoadEventList relies on
 * rtmTableNum to filter events and on clone to copy them.
 */
package com.melvotor.adapter.roadevent.data;

import com.melvotor.adapter.otherinfo.data.FacilityItem;
import com.melvotor.adapter.route.RCOtherDefault;
import com.melvotor.adapter.route.RouteEvent;
import com.melvotor.adapter.route.RouteEventInfo;
import com.melvotor.utils.GeoCoordinateConverter;

import java.util.ArrayList;

public class RoadEvent implements Cloneable {
	public String memo;
	public String code;
	public String description;
	public int type;
	public int level;
	public int direction;
	public int speed;
	public int lane;
	public int flag3;
	public int distance;
	public int width;
	public int height;
	public int weight;
	public int kind;
	public int order;
	public int startIndex;
	public int endIndex;
	public int pointCount;
	public int sectionId;
	public int tileX;
	public int tileY;
	public long timestamp;

	/**
	 * Shared by reference in both clone and the copy constructor, so a change to this list shows
	 * in every copy.
	 */
	public ArrayList<RoadEventRef> items;
	/**
	 * Holds different text depending on the source: the latitude for RouteEventInfo, dpy for
	 * RCOtherDefault and FacilityItem, or converted map coordinates for RouteEvent.
	 */
	public String posY;
	public String posX;

	public int rtmTableNum;
	public int rtmCodeNum;
	public int flagC;

	/**
	 * Field initializers run before every constructor body, so comment starts as null and subCount
	 * as 0 even where a constructor does not set them.
	 */
	public String comment = null;

	public int subCount = 0;
	public ArrayList<RoadEventPoint> subItems;

	public String id;
	public int mapId;
	public int linkId;

	/**
	 * Reference fields go to null and mapId and linkId to 0. The other int fields are already 0 by
	 * Java default.
	 */
	public RoadEvent() {
		this.memo = null;
		this.code = null;
		this.description = null;
		this.items = null;
		this.posY = null;
		this.posX = null;
		this.subItems = null;
		this.mapId = 0;
		this.linkId = 0;
	}

	@Override
	public RoadEvent clone() throws CloneNotSupportedException {
		return (RoadEvent) super.clone();
	}

	/**
	 * Takes the comment, the latitude and longitude as text, and the two RTM numbers. The event
	 * must be non-null, since getComment runs before the try block.
	 */
	public RoadEvent(RouteEventInfo event) {
		this.type = 0;
		this.level = 0;
		this.direction = 0;
		this.speed = 0;
		this.lane = 0;
		this.flag3 = 0;
		this.distance = 0;
		this.width = 0;
		this.height = 0;
		this.weight = 0;
		this.kind = 0;
		this.order = 0;
		this.startIndex = 0;
		this.endIndex = 0;
		this.memo = null;
		this.code = null;
		this.description = null;
		this.sectionId = 0;
		this.tileX = 0;
		this.tileY = 0;
		this.items = null;
		this.posY = null;
		this.posX = null;
		this.subItems = null;
		comment = event.getComment();
		try {
			posY = String.valueOf(event.getLatitude());
			// If either getter throws, the trace is printed and posX is left null, along with posY
			// if the failure came first.
			posX = String.valueOf(event.getLongitude());
		} catch (Exception e) {
			e.printStackTrace();
		}
		rtmTableNum = event.getRtmTableNum();
		rtmCodeNum = event.getRtmCodeNum();

	}

	/**
	 * Keeps only the id, map id, link id and the dpx and dpy position from the source. The comment
	 * and RTM numbers stay at their defaults, so RoadEventList, which filters on rtmTableNum,
	 * drops these objects.
	 */
	public RoadEvent(RCOtherDefault default1) {
		this.type = 0;
		this.level = 0;
		this.direction = 0;
		this.speed = 0;
		this.lane = 0;
		this.flag3 = 0;
		this.distance = 0;
		this.width = 0;
		this.height = 0;
		this.weight = 0;
		this.kind = 0;
		this.order = 0;
		this.startIndex = 0;
		this.endIndex = 0;
		this.memo = null;
		this.code = null;
		this.description = null;
		this.sectionId = 0;
		this.tileX = 0;
		this.tileY = 0;
		this.items = null;
		this.posY = null;
		this.posX = null;
		this.subItems = null;

		id = default1.getId();
		mapId = default1.getMapid();
		linkId = default1.getLinkid();
		try {
			posX = String.valueOf(default1.getDpx());
			posY = String.valueOf(default1.getDpy());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public RoadEvent(FacilityItem item) {
		this.type = 0;
		this.level = 0;
		this.direction = 0;
		this.speed = 0;
		this.lane = 0;
		this.flag3 = 0;
		this.distance = 0;
		this.width = 0;
		this.height = 0;
		this.weight = 0;
		this.kind = 0;
		this.order = 0;
		this.startIndex = 0;
		this.endIndex = 0;
		this.memo = null;
		this.code = null;
		this.description = null;
		this.sectionId = 0;
		this.tileX = 0;
		this.tileY = 0;
		this.items = null;
		this.posY = null;
		this.posX = null;
		this.subItems = null;

		id = item.id;
		try {
			// If parsing mapid fails, linkid is never tried and both stay 0. If only linkid fails,
			// mapId keeps its parsed value. For example, a mapid of "12a" leaves both at 0.
			mapId = Integer.valueOf(item.mapid);
			linkId = Integer.valueOf(item.linkid);
		} catch (Exception ignore) {
		}
		// The strings are copied as given, with no parsing, so a bad dpx still ends up in posX.
		posX = item.dpx;
		posY = item.dpy;

	}

	@SuppressWarnings("unused")
	public RoadEvent(RouteEvent event) {
		this.type = 0;
		this.level = 0;
		this.direction = 0;
		this.speed = 0;
		this.lane = 0;
		this.flag3 = 0;
		this.distance = 0;
		this.width = 0;
		this.height = 0;
		this.weight = 0;
		this.kind = 0;
		this.order = 0;
		this.startIndex = 0;
		this.endIndex = 0;
		this.memo = null;
		this.code = null;
		this.description = null;
		this.sectionId = 0;
		this.tileX = 0;
		this.tileY = 0;
		this.items = null;
		this.posY = null;
		this.posX = null;
		this.subItems = null;

		comment = event.comment;
		rtmTableNum = event.rtm_table_num;
		rtmCodeNum = event.rtm_code_num;
		try {
			// The source strings are scaled down by 100000 to get degrees, so "12700000" becomes
			// 127.0. A float keeps only about seven significant digits, so the last decimal places
			// can round.
			float dx = Float.parseFloat(event.longitude) / 100000.f;
			float dy = Float.parseFloat(event.latitude) / 100000.f;

			int[] xs = new int[1];
			int[] ys = new int[1];

			// The converter writes its results into the one-element arrays, which are how it
			// returns two values.
			GeoCoordinateConverter.degreesToCoords(dx, dy, xs, ys);

			posX = String.valueOf(xs[0]);
			posY = String.valueOf(ys[0]);
		} catch (Exception emp) {
		}

	}

	/**
	 * A null source gives an event in the reset state. Otherwise every field is copied, with items
	 * and subItems shared and not duplicated.
	 */
	public RoadEvent(RoadEvent event) {
		this.type = 0;
		this.level = 0;
		this.direction = 0;
		this.speed = 0;
		this.lane = 0;
		this.flag3 = 0;
		this.distance = 0;
		this.width = 0;
		this.height = 0;
		this.weight = 0;
		this.kind = 0;
		this.order = 0;
		this.startIndex = 0;
		this.endIndex = 0;
		this.memo = null;
		this.code = null;
		this.description = null;
		this.sectionId = 0;
		this.tileX = 0;
		this.tileY = 0;
		this.items = null;
		this.posY = null;
		this.posX = null;
		this.subItems = null;
		if (event == null)
			return;

		this.type = event.type;
		this.level = event.level;
		this.direction = event.direction;
		this.speed = event.speed;
		this.lane = event.lane;
		this.flag3 = event.flag3;
		this.distance = event.distance;
		this.width = event.width;
		this.height = event.height;
		this.weight = event.weight;
		this.kind = event.kind;
		this.order = event.order;
		this.startIndex = event.startIndex;
		this.endIndex = event.endIndex;
		this.memo = event.memo;
		this.pointCount = event.pointCount;
		this.code = event.code;
		this.description = event.description;
		this.sectionId = event.sectionId;
		this.tileX = event.tileX;
		this.tileY = event.tileY;
		this.comment = event.comment;
		this.timestamp = event.timestamp;
		this.items = event.items;
		this.posY = event.posY;
		this.posX = event.posX;
		this.rtmTableNum = event.rtmTableNum;
		this.rtmCodeNum = event.rtmCodeNum;
		this.flagC = event.flagC;
		this.subCount = event.subCount;
		this.subItems = event.subItems;
		this.id = event.id;
		this.mapId = event.mapId;
		this.linkId = event.linkId;
	}
}

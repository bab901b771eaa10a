/*
 * Route-summary record that extends RoadEvent with its own sequence, timestamp, route-table range,
 * super index, level, type, code and two free-text strings. The getters getType, getLevel, getCode
 * and getTimestamp read the subclass fields type2, level2, code2 and timestampValue. copyFrom
 * fills only the inherited RoadEvent fields, so the two sets stay independent and each must be set
 * on its own.
 */
package com.melvotor.adapter.rpsummary.data;

import com.melvotor.adapter.roadevent.data.RoadEvent;

public class RpSummaryInfo extends RoadEvent {
	/**
	 * Read by getTimestamp and written by setTimestamp; it is kept apart from the inherited
	 * timestamp that copyFrom fills.
	 */
	public long timestampValue;

	public int sequence;
	/**
	 * Start and end of a route-table range, both printed by toString under the RouteTableIndex
	 * labels.
	 */
	public long routeTableStart;
	public long routeTableEnd;

	public int superIndex;

	public int level2;

	public int type2;

	public int code2;

	public String exInfo;

	public String reserve;

	public int getSequence() {
		return sequence;
	}

	public int getCode() {
		return code2;
	}

	public long getTimestamp() {
		return timestampValue;
	}

	public long getRouteTableEnd() {
		return routeTableEnd;
	}

	public long getRouteTableStart() {
		return routeTableStart;
	}

	public int getSuperIndex() {
		return superIndex;
	}

	public int getLevel() {
		return level2;
	}

	public int getType() {
		return type2;
	}

	public String getExInfo() {
		return exInfo;
	}

	public String getReserve() {
		return reserve;
	}

	/**
	 * Copies each inherited RoadEvent field from v by plain assignment, so reference fields such
	 * as items and subItems end up shared with v. The summary fields (sequence, route range,
	 * superIndex, level2, type2, code2, exInfo, reserve, timestampValue) are left unchanged.
	 */
	public void copyFrom(RoadEvent v) {
		type = v.type;
		level = v.level;
		direction = v.direction;
		speed = v.speed;
		lane = v.lane;
		flag3 = v.flag3;
		distance = v.distance;
		width = v.width;
		height = v.height;
		weight = v.weight;
		kind = v.kind;
		order = v.order;
		startIndex = v.startIndex;
		endIndex = v.endIndex;
		memo = v.memo;
		pointCount = v.pointCount;
		code = v.code;
		description = v.description;
		sectionId = v.sectionId;
		tileX = v.tileX;
		tileY = v.tileY;
		comment = v.comment;
		timestamp = v.timestamp;
		items = v.items;
		posY = v.posY;
		posX = v.posX;
		rtmTableNum = v.rtmTableNum;
		rtmCodeNum = v.rtmCodeNum;
		flagC = v.flagC;
		subCount = v.subCount;
		subItems = v.subItems;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setCode(int mapCode) {
		this.code2 = mapCode;
	}

	public void setTimestamp(long timestamp) {
		this.timestampValue = timestamp;
	}

	public void setRouteTableEnd(long routeTableEnd) {
		this.routeTableEnd = routeTableEnd;
	}

	public void setRouteTableStart(long routeTableStart) {
		this.routeTableStart = routeTableStart;
	}

	public void setSuperIndex(int superIndex) {
		this.superIndex = superIndex;
	}

	public void setLevel(int level) {
		level2 = level;
	}

	public void setType(int type) {
		this.type2 = type;
	}

	public void setExInfo(String exInfo) {
		this.exInfo = exInfo;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}

	/**
	 * Prints superIndex, the route range, type2, code2, reserve and exInfo; sequence, level2,
	 * timestampValue and all inherited fields are left out.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[ ");
		sb.append("SuperIndex : ").append(superIndex).append(", ");
		sb.append("RouteTableIndex(start) : ").append(routeTableStart).append(", ");
		sb.append("RouteTableIndex(end) : ").append(routeTableEnd).append(", ");
		sb.append("Type : ").append(type2).append(", ");
		sb.append("CODE : ").append(code2).append(", ");
		sb.append("Reserve : ").append(reserve).append(", ");
		sb.append("ExInfo : ").append(exInfo);
		sb.append(" ]");

		return sb.toString();
	}

}

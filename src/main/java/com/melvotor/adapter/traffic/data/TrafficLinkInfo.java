/*
 * Holds one traffic link record: map, link, node and vertex identifiers, distance and time to
 * goal, speed, and a packed attribute word. Setting that word through setAddInfo1 unpacks its low
 * 16 bits into eight small attribute fields, which can also be set one by one with their own
 * setters. init puts identifiers at -1 and every other field at 0, and the constructor calls it,
 * so decoding starts from zero. clone gives a complete field-by-field copy, because every field is
 * a primitive int.
 */
package com.melvotor.adapter.traffic.data;

import com.pritabex.melvotor.Marker;

public class TrafficLinkInfo implements Marker, Cloneable {
	int m_mapid;
	int m_linkid;
	int m_nodid;
	int m_vertexIdx;
	int m_dist_toGoal;
	int m_time_toGoal;

	/**
	 * Packed attribute words. setAddInfo1 decodes m_addInfo1 into the fields below, while
	 * setAddInfo2 only stores m_addInfo2.
	 */
	int m_addInfo1;
	int m_addInfo2;
	int m_speed;
	int m_reserve;

	/**
	 * These are decoded from m_addInfo1: m_type from bits 0-1 (range 0-3), traffic_src from bit 2,
	 * turn_traffic from bit 3 and road_type from bits 4-6 (range 0-7).
	 */
	int m_type;
	int traffic_src;
	int turn_traffic;
	int road_type;

	/**
	 * These are also decoded from m_addInfo1: road_pass from bits 7-9 (0-7), turn_point from bits
	 * 10-11 (0-3), link_direction from bit 12 and link_position from bits 13-15 (0-7). Bits above
	 * 15 are not read.
	 */
	int road_pass;
	int turn_point;
	int link_direction;
	int link_position;
	
	public TrafficLinkInfo() {
		init();
	}
	
	// Decodes the bit fields of m_addInfo1, adding them to the current values
	private void setAddedInfo1() {
		// Each multi-bit field is built one bit at a time, with the field's n-th bit weighted by
		// 2^n. Example: m_addInfo1 = 0x0D (binary 1101) gives m_type 1, traffic_src 1,
		// turn_traffic 1 and road_type 0.
		m_type 				+=	(m_addInfo1 >> 0) 	& 0x01;
		m_type 				+=	((m_addInfo1 >> 1) 	& 0x01) * 2;

		// traffic_src and turn_traffic are assigned rather than added, so each always equals its
		// bit.
		traffic_src 		=	(m_addInfo1 >> 2) 	& 0x01;

		turn_traffic 		=	(m_addInfo1 >> 3) 	& 0x01;

		road_type 			+=	(m_addInfo1 >> 4) 	& 0x01;
		road_type 			+=	((m_addInfo1 >> 5) 	& 0x01) * 2;
		road_type 			+=	((m_addInfo1 >> 6) 	& 0x01) * 4;

		road_pass 			+=	(m_addInfo1 >> 7) 	& 0x01;
		road_pass 			+=	((m_addInfo1 >> 8) 	& 0x01) * 2;
		road_pass 			+=	((m_addInfo1 >> 9) 	& 0x01) * 4;

		turn_point 			+=	(m_addInfo1 >> 10) 	& 0x01;
		turn_point 			+=	((m_addInfo1 >> 11) & 0x01) * 2;

		link_direction 		+=	(m_addInfo1 >> 12) 	& 0x01;

		link_position 		+=	(m_addInfo1 >> 13) 	& 0x01;
		link_position 		+=	((m_addInfo1 >> 14) & 0x01) * 2;
		link_position 		+=	((m_addInfo1 >> 15) & 0x01) * 4;
	}

	/**
	 * Most decoded fields are added to in setAddedInfo1, so they must be zero here for a decode to
	 * give the plain bit values.
	 */
	public void init() {
		m_mapid = -1;
		m_linkid = -1;
		m_nodid = -1;
		m_vertexIdx = -1;
		m_dist_toGoal = 0;
		m_time_toGoal = 0;
		m_addInfo1 = 0;
		m_addInfo2 = 0;
		m_speed = 0;
		m_reserve = 0;
		m_type = 0;
		traffic_src = 0;
		turn_traffic = 0;
		road_type = 0;
		road_pass = 0;
		turn_point = 0;
		link_direction = 0;
		link_position = 0;
	}
	
	public void pasing(byte[] data) {

	}

	@Override
	public String toString() {
		// Shows only road_type and m_speed, for example "road_type(3) speed(60)".
		return String.format("road_type(%d) speed(%d)", road_type, m_speed);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone already copies every int field, so no further copying is done.
		TrafficLinkInfo obj = (TrafficLinkInfo)super.clone();

		return obj;
	}

	public int getMapid() {
		return m_mapid;
	}

	public int getLinkid() {
		return m_linkid;
	}

	public int getM_nodid() {
		return m_nodid;
	}

	public int getM_vertexIdx() {
		return m_vertexIdx;
	}

	public int getDist2Goal() {
		return m_dist_toGoal;
	}

	public int getM_time_toGoal() {
		return m_time_toGoal;
	}

	public int getM_addInfo1() {
		return m_addInfo1;
	}

	public int getM_addInfo2() {
		return m_addInfo2;
	}

	public int getSpeed() {
		return m_speed;
	}

	public int getType() {
		return m_type;
	}

	public int getTraffic_src() {
		return traffic_src;
	}

	public int getTurn_traffic() {
		return turn_traffic;
	}

	public int getRoad_type() {
		return road_type;
	}

	public int getRoad_pass() {
		return road_pass;
	}

	public int getTurn_point() {
		return turn_point;
	}

	public int getLink_direction() {
		return link_direction;
	}

	public int getLink_position() {
		return link_position;
	}

	public void setMapid(int m_mapid) {
		this.m_mapid = m_mapid;
	}

	public void setLinkid(int m_linkid) {
		this.m_linkid = m_linkid;
	}

	public void setNodid(int m_nodid) {
		this.m_nodid = m_nodid;
	}

	public void setVertexIdx(int m_vertexIdx) {
		this.m_vertexIdx = m_vertexIdx;
	}

	public void setDist_toGoal(int m_dist_toGoal) {
		this.m_dist_toGoal = m_dist_toGoal;
	}

	public void setTime_toGoal(int m_time_toGoal) {
		this.m_time_toGoal = m_time_toGoal;
	}

	public void setAddInfo1(int m_addInfo1) {
		// The word is stored before decoding because setAddedInfo1 reads m_addInfo1. Direct setter
		// calls made after this one replace the decoded values.
		this.m_addInfo1 = m_addInfo1;
		setAddedInfo1();
	}

	public void setAddInfo2(int m_addInfo2) {
		this.m_addInfo2 = m_addInfo2;
	}

	public void setSpeed(int m_speed) {
		this.m_speed = m_speed;
	}

	public void setReserve(int m_reserve) {
		this.m_reserve = m_reserve;
	}

	public void setType(int m_type) {
		this.m_type = m_type;
	}

	public void setTraffic_src(int traffic_src) {
		this.traffic_src = traffic_src;
	}

	public void setTurn_traffic(int turn_traffic) {
		this.turn_traffic = turn_traffic;
	}

	public void setRoad_type(int road_type) {
		this.road_type = road_type;
	}

	public void setRoad_pass(int road_pass) {
		this.road_pass = road_pass;
	}

	public void setTurn_point(int turn_point) {
		this.turn_point = turn_point;
	}

	public void setLink_direction(int link_direction) {
		this.link_direction = link_direction;
	}

	public void setLink_position(int link_position) {
		this.link_position = link_position;
	}
}

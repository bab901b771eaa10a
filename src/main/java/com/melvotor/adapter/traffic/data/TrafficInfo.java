/*
 * Holds one traffic record as plain int fields (map, link and node ids, vertex index, distance and
 * time to goal, speed, event type and road/turn attributes), read and written through getters and
 * setters. The constructor runs init, which sets the four ids to -1 and every other field to 0.
 * setAddInfo1 stores the raw packed value and then unpacks its low 16 bits into the type and
 * road/turn attribute fields. clone gives a field-by-field copy, which is fully independent
 * because every field is a primitive int.
 */
package com.melvotor.adapter.traffic.data;

import com.pritabex.melvotor.NaviObj;

public class TrafficInfo implements NaviObj, Cloneable {
	
	/**
	 * Clone 생성
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	int m_mapid;                   // mapid
	int m_linkid;                  // linkid
	int m_nodid;                   // nodid
	int m_vertexIdx;               // vertexIdx
	int m_dist_toGoal;             // 목적지까지의 거리
	int m_time_toGoal;             // 목적지까지의 시간(point to mid)
	int m_addInfo1;                // additional info
	int m_addInfo2;                // additional info
	int m_speed;                   // speed
	int m_reserve;                 // reserve
	int m_type;                    // 이벤트 종류
	int traffic_src;
	int turn_traffic;
	int road_type;
	int road_pass;
	int turn_point;
	int link_direction;
	int link_position;
	
	public void pasing(byte[] data) {
		
	}
	
	public TrafficInfo(){
		init();
	}
	
	/**
	 * Also used to reset a reused record; the unpacking in setAddedInfo1 relies on the summed
	 * fields starting at 0 as left here.
	 */
	public void init(){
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
		
		m_type = 0;
		traffic_src = 0;
		turn_traffic = 0;

		road_type = 0;
		road_pass = 0;
		turn_point = 0;
		link_direction = 0;
		link_position = 0;
		
	}
	public int getMapid(){
		return m_mapid;
	}
	public int getLinkid(){
		return m_linkid;
	}
	public int getDist2Goal(){
		return m_dist_toGoal;
	}
	public int getType(){
		return m_type;
	}
	public int getSpeed(){
		return m_speed;
	}
	public void setMapid(int mapid){
		this.m_mapid = mapid;
	}
	public void setLinkid(int linkid){
		this.m_linkid = linkid;
	}
	public void setDist_toGoal(int dist_toGoal){
		this.m_dist_toGoal = dist_toGoal;
	}
	public void setType(int type){
		this.m_type = type;
	}
	public void setSpeed(int speed){
		this.m_speed = speed;
	}
	public void setReserve(int reserve){
		this.m_reserve = reserve;
	}
	public int getM_nodid() {
		return m_nodid;
	}
	public int getM_vertexIdx() {
		return m_vertexIdx;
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
	public void setNodid(int nodeid) {
		this.m_nodid = nodeid;
	}
	public void setVertexIdx(int idx) {
		this.m_vertexIdx = idx;
	}
	public void setTime_toGoal(int time) {
		this.m_time_toGoal = time;
	}
	/**
	 * Setting the raw value immediately unpacks it into the derived fields, so those setters need
	 * not be called separately.
	 */
	public void setAddInfo1(int addInfo1) {
		this.m_addInfo1 = addInfo1;
		setAddedInfo1();
	}
	public void setAddInfo2(int addInfo2) {
		this.m_addInfo2 = addInfo2;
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
	
	/**
	 * Bit layout: bits 0-1 type, 2 traffic_src, 3 turn_traffic, 4-6 road_type, 7-9 road_pass,
	 * 10-11 turn_point, 12 link_direction, 13-15 link_position; higher bits are ignored. Shift
	 * binds tighter than &, so each term is (value >> n) & 1. Example: 0x0496 gives type 2,
	 * traffic_src 1, turn_traffic 0, road_type 1, road_pass 1, turn_point 1, link_direction 0,
	 * link_position 0.
	 */
	private void setAddedInfo1(){
		// 교통소스 & 분리된 교통소스 설정
		int value = this.m_addInfo1;
		// type, road_type, road_pass, turn_point, link_direction and link_position are added to
		// their current values, while traffic_src and turn_traffic are assigned outright.
		this.m_type += (value >> 0 & 1);
		this.m_type += (value >> 1 & 1) * 2;
		this.traffic_src = value >> 2 & 1;
		this.turn_traffic = value >> 3 & 1;
		this.road_type += value >> 4 & 1;
		this.road_type += (value >> 5 & 1) * 2;
		this.road_type += (value >> 6 & 1) * 4;
		this.road_pass += value >> 7 & 1;
		this.road_pass += (value >> 8 & 1) * 2;
		this.road_pass += (value >> 9 & 1) * 4;
		this.turn_point += value >> 10 & 1;
		this.turn_point += (value >> 11 & 1) * 2;
		this.link_direction += value >> 12 & 1;
		this.link_position += value >> 13 & 1;
		this.link_position += (value >> 14 & 1) * 2;
		this.link_position += (value >> 15 & 1) * 4;
	}
		
	@Override
	public String toString(){
		return String.format("road_type(%d) speed(%d)", road_type, m_speed);
	}
}

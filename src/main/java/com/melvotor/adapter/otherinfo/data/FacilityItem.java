/*
 * Shared list-entry shape: Coordinate position plus id, map id, link id and direction.
 */
package com.melvotor.adapter.otherinfo.data;

public class FacilityItem extends Coordinate {	
	public String id, mapid, linkid;
	public int direction;
}

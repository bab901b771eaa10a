/*
 * Holds only a string id, null until assigned. RoadEvent keeps these in its items list, which
 * clone and the copy constructor share.
 */
package com.melvotor.adapter.roadevent.data;

public class RoadEventRef {
	public String id;
}

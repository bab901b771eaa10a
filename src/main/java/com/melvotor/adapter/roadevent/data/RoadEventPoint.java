/*
 * Mutable pair of integer coordinates, both 0 until assigned. RoadEvent keeps these in its
 * subItems list.
 */
package com.melvotor.adapter.roadevent.data;

public class RoadEventPoint {
	public int posX;
	public int posY;
}

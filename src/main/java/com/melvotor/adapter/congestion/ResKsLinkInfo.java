/*
 * Mutable link record of map id, link id, direction and speed.
 */
package com.melvotor.adapter.congestion;

import com.pritabex.melvotor.NaviObj;

public class ResKsLinkInfo implements NaviObj{
	public int mapId;
	public int linkId;
	public int direction;
	public int speed;
}

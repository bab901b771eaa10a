/*
 * Callback interface that receives the MapIcon a click is reported for.
 */
package com.pritabex.melvotor.map.mapoverlay;

public interface MapIconListener {
	public void onClick(MapIcon mapIcon);
}

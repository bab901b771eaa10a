/*
 * Contract for a source that draws markers on a MapView: it receives the map and a click listener.
 * It reports a marker type, drawable resources for the normal, pressed and selected states, the
 * marker size and a move duration.
 */
package com.melvotor.activities.search.engine;

import com.pritabex.melvotor.map.MapView;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;

public interface IMarkable {
	public static final int MARKER_ALL = 1;
	public static final int MARKER_ONE = 2;
	
	public void initMapView(MapView mapView);
	public void setOnMarkerClickListener(OnMarkerClickListener listener);
	
	public int getMarkerType();
	public int getMarkerNormalResource();
	public int getMarkerPressResource();
	public int getMarkerSelectResource();
	
	public int getMarkerWidth();
	public int getMarkerHeight();
	public int getMoveDuration();

	public interface OnMarkerClickListener {
		public void onMarkerClick(MapIcon icon);
	}
}

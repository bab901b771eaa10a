package com.melvotor.adapter.route;

/**
 * A place that can be turned into a route point: display (DP) and routing (RP) coordinates, each
 * returned as a string. The Java-getter face of IConvertibleRPoint, for the classes that override
 * the getters as methods (SearchItem, PoiSearchItem and the search result rows).
 */
public interface RoutePointCoords {

	String getDPX();

	String getDPY();

	String getRPX();

	String getRPY();
}

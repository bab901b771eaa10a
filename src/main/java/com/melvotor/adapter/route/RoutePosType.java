/*
 * Two route position kinds, CUR and ROAD.
 */
package com.melvotor.adapter.route;

public enum RoutePosType { CUR, ROAD}

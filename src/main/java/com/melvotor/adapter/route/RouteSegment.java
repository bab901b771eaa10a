package com.melvotor.adapter.route;

import com.melvotor.adapter.search.rsearch.SearchResponse;

/**
 * 경로의 기본 정보 - time, distance
 */
public class RouteSegment extends SearchResponse {
	/**
	 * Both values stay 0 until set or deserialized.
	 */
	public int time;
	public int distance;
}

package com.melvotor.adapter.route;

import com.melvotor.adapter.search.rsearch.ResBase;

/**
 * 경로 검색 정보 (DistanceTime)
 */
public class ResSummaryItem extends ResBase {

	/**
	 * 경로탐색 거리
	 */
	public int distance;
	/**
	 * 경로탐색 소요 시간
	 */
	public int time;
}

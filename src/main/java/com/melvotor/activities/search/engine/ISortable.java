package com.melvotor.activities.search.engine;

/**
 * The sort option is a plain int. Codes overlap between search kinds, so read it together with the
 * search kind.
 */
public interface ISortable {
	/** 정렬 옵션 값 */
	public int getSortData();
}

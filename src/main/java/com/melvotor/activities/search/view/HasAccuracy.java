package com.melvotor.activities.search.view;

/** 정확도를 제공하는 인터페이스 */
public interface HasAccuracy {
	/**
	 * 정확도를 반환한다.
	 */
	int getAccuracy();
}

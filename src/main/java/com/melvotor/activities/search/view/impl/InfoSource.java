package com.melvotor.activities.search.view.impl;

/**
 * Supplies one title and value text pair for display.
 */
public interface InfoSource {
	/**
	 * @brief 정보 타이틀 텍스트 반환
	 * @return 정보
	 */
	public String getIInfoTitle();
	
	/**
	 * @brief 정보 Value 텍스트 반환
	 * @return 정보
	 */
	public String getIInfoValue();
}

/*
 * A SearchResponse subclass that adds nothing; its constructor only calls the base constructor.
 */
package com.melvotor.adapter.setting;

import com.melvotor.adapter.search.rsearch.SearchResponse;

public class ReqSearchSetting extends SearchResponse {

	public ReqSearchSetting() {
		super();
	}
}

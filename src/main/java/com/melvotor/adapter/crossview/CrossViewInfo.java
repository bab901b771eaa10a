package com.melvotor.adapter.crossview;

import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.pritabex.melvotor.Marker;

/**
 * Parsed info response. getDataUrl returns the data_url_new field, which downloadTile fetches.
 */
public class CrossViewInfo extends SearchResponse implements Marker {
	private String extid;
	private String type;

	private String data_url_new;
	
	public String getDataUrl() { return data_url_new; }
	public String getExtid() { return extid; }
	public String getType() { return type; }
}

package com.melvotor.adapter.crossview;

import android.graphics.Point;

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

	/**
	 * The decoded view NaviCrossViewAdapter.GetExistExtMapInfo fills in from a cached file: its
	 * name, the link order it was decoded for, the image block and its vertex points.
	 */
	private String ieg_StringID;
	private int linkOrder;
	private byte[] ieg_image_data;
	private Point[] ieg_pointVerTex;

	public String getIeg_StringID() { return ieg_StringID; }
	public int getLinkOrder() { return linkOrder; }
	public byte[] getIeg_image_data() { return ieg_image_data; }
	public Point[] getIeg_pointVerTex() { return ieg_pointVerTex; }

	public void setIeg_StringID(String ieg_StringID) { this.ieg_StringID = ieg_StringID; }
	public void setLinkOrder(int linkOrder) { this.linkOrder = linkOrder; }
	public void setIeg_image_data(byte[] ieg_image_data) { this.ieg_image_data = ieg_image_data; }
	public void setIeg_pointVerTex(Point[] ieg_pointVerTex) { this.ieg_pointVerTex = ieg_pointVerTex; }
}

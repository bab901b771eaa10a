/*
 * Layer storing a Rect extent, an int idx array and a short pts array. Only the full constructor
 * sets the inherited config, and the empty one leaves everything null.
 */
package com.pritabex.melvotor.map.tiledraw;

import com.pritabex.melvotor.map.datatype.Rect;

public class IndexPolylineLayer extends Layer {
	Rect extent;
	public int idx[];
	public short pts[];

	public IndexPolylineLayer() {
		extent=null;
		idx=null;
		pts=null;
	}
	public IndexPolylineLayer(Rect extent, int idx[], short pts[],LayerConfig config) {
		this.extent=extent;
		this.idx=idx;
		this.pts=pts;
		this.config=config;
	}
}

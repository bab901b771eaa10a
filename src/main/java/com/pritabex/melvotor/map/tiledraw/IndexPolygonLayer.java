/*
 * Layer storing a Rect extent with an int idx array and a short pts array. Only the full
 * constructor sets the inherited config, and extent stays package-private.
 */
package com.pritabex.melvotor.map.tiledraw;

import com.pritabex.melvotor.map.datatype.Rect;

public class IndexPolygonLayer extends Layer {
	Rect extent;
	public int idx[];
	public short pts[];

	public IndexPolygonLayer() {
		extent=null;
		idx=null;
		pts=null;
	}
	public IndexPolygonLayer(Rect extent, int idx[], short pts[],LayerConfig config) {
		this.extent=extent;
		this.idx=idx;
		this.pts=pts;
		this.config=config;
	}
}

/*
 * Layer storing a Rect extent with int idx and int pts arrays. Only the full constructor sets the
 * inherited config, and the empty one leaves everything null.
 */
package com.pritabex.melvotor.map.tiledraw;

import com.pritabex.melvotor.map.datatype.Rect;

public class NIndexPolylineLayer extends Layer {
	Rect extent;
	public int idx[];
	public int pts[];

	public NIndexPolylineLayer() {
		extent=null;
		idx=null;
		pts=null;
	}
	public NIndexPolylineLayer(Rect extent, int idx[], int pts[],LayerConfig config) {
		this.extent=extent;
		this.idx=idx;
		this.pts=pts;
		this.config=config;
	}
}

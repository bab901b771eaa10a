/*
 * Same layout as IndexCTTLayer, but the point data is an int array instead of short. The full
 * constructor takes pts before color and also sets the inherited config.
 */
package com.pritabex.melvotor.map.tiledraw;

import com.pritabex.melvotor.map.datatype.Rect;

public class NIndexCTTLayer extends Layer {
	Rect extent;
	public int idx[];
	public int color[];
	public int pts[];

	public NIndexCTTLayer() {
		extent=null;
		idx=null;
		color=null;
		pts=null;
	}
	public NIndexCTTLayer(Rect extent, int idx[], int pts[], int color[], LayerConfig config) {
		this.extent=extent;
		this.idx=idx;
		this.pts=pts;
		this.color=color;
		this.config=config;
	}
}

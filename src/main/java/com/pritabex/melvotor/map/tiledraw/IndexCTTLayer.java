/*
 * Layer storing a Rect extent, an int idx array, short pts and an int color array. The full
 * constructor takes pts before color and also sets the inherited config.
 */
package com.pritabex.melvotor.map.tiledraw;

import com.pritabex.melvotor.map.datatype.Rect;

public class IndexCTTLayer extends Layer {
	Rect extent;
	public int idx[];
	public int color[];
	public short pts[];

	public IndexCTTLayer() {
		extent=null;
		idx=null;
		color=null;
		pts=null;
	}
	public IndexCTTLayer(Rect extent, int idx[], short pts[], int color[], LayerConfig config) {
		this.extent=extent;
		this.idx=idx;
		this.pts=pts;
		this.color=color;
		this.config=config;
	}
}

/*
 * Layer storing a Rect extent, an int idx array and short pts and hline arrays. The full
 * constructor also sets the inherited config. The empty constructor leaves everything null.
 */
package com.pritabex.melvotor.map.tiledraw;

import com.pritabex.melvotor.map.datatype.Rect;

public class IndexHPolygonLayer extends Layer {
	Rect extent;
	public int idx[];
	public short pts[];
	public short hline[];

	public IndexHPolygonLayer() {
		extent=null;
		idx=null;
		pts=null;
		hline=null;
	}
	public IndexHPolygonLayer(Rect extent, int idx[], short pts[], short hline[],LayerConfig config) {
		this.extent=extent;
		this.idx=idx;
		this.pts=pts;
		this.hline=hline;
		this.config=config;
	}
}

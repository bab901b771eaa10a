/*
 * Layer holding a Rect extent, an int idx array, short pts and hlines arrays and int bgcolor and
 * outlinecolor arrays. Neither constructor sets the inherited config. The no-argument constructor
 * leaves every field null.
 */
package com.pritabex.melvotor.map.tiledraw;

import com.pritabex.melvotor.map.datatype.Rect;

public class BHPolygonLayer extends Layer {
	Rect extent;
	public int idx[];
	public short pts[];
	public short hlines[];
	public int bgcolor[];
	public int outlinecolor[];

	public BHPolygonLayer() {
		extent=null;
		idx=null;
		pts=null;
		hlines=null;
		bgcolor=null;
		outlinecolor=null;
	}
	public BHPolygonLayer(Rect extent, int idx[], short pts[], short hlines[], int bgcolor[], int outlinecolor[]) {
		this.extent=extent;
		this.idx=idx;
		this.pts=pts;
		this.hlines=hlines;
		this.bgcolor=bgcolor;
		this.outlinecolor=outlinecolor;
	}
}

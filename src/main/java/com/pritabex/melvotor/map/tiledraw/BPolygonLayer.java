/*
 * Layer holding a Rect extent, an int idx array, a short pts array and int bgcolor and
 * outlinecolor arrays. Neither constructor sets the inherited config. The empty constructor leaves
 * every field null.
 */
package com.pritabex.melvotor.map.tiledraw;

import com.pritabex.melvotor.map.datatype.Rect;

public class BPolygonLayer extends Layer {
	Rect extent;
	public int idx[];
	public short pts[];
	public int bgcolor[];
	public int outlinecolor[];

	public BPolygonLayer() {
		extent=null;
		idx=null;
		pts=null;
		bgcolor=null;
		outlinecolor=null;
	}
	public BPolygonLayer(Rect extent, int idx[], short pts[], int bgcolor[], int outlinecolor[]) {
		this.extent=extent;
		this.idx=idx;
		this.pts=pts;
		this.bgcolor=bgcolor;
		this.outlinecolor=outlinecolor;
	}
}

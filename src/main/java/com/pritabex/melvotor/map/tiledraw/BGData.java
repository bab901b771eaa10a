package com.pritabex.melvotor.map.tiledraw;

/**
 * Pairs a background color with an array of layers.
 */
public class BGData {
	public int bgcolor;
	public Layer layers[];
	public BGData() {
	}
	public BGData(int bgcolor, Layer layers[]) {
		this.bgcolor=bgcolor;
		this.layers=layers;
	}
}

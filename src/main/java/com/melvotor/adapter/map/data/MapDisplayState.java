/*
 * Mutable holder for a map display's visibility, index, auto flag and size. The constructor copies
 * the five values without checks.
 */
package com.melvotor.adapter.map.data;

public class MapDisplayState {
	public boolean visible;
	public int index;
	public boolean autoMode;
	public int width;
	public int height;

	public MapDisplayState(boolean visible, int index, boolean autoMode, int width, int height) {
		this.visible = visible;
		this.index = index;
		this.autoMode = autoMode;
		this.width = width;
		this.height = height;
	}
}

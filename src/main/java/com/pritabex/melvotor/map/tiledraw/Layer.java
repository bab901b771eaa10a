/*
 * Base type for the drawable layers. It carries only the LayerConfig that the subclasses share.
 */
package com.pritabex.melvotor.map.tiledraw;

public class Layer {
	public Layer() {
	}
	public LayerConfig config;

}

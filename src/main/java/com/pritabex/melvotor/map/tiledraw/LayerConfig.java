/*
 * Drawing settings for a layer: fill and stroke switches, fill and stroke colors, stroke width and
 * alpha. The empty constructor leaves every field at the Java default of false or 0.
 */
package com.pritabex.melvotor.map.tiledraw;

public class LayerConfig {
	public int m_alpha;
	public int m_strokeWidth;
	public int m_storkeColor;
	public int m_fillColor;
	public boolean m_bFill;
	public boolean m_bStroke;

	public LayerConfig() {

	}

	public LayerConfig(boolean fill,boolean stroke,int fillColor,int strokeColor,int storkeWidth,int alpha) {
		m_bFill=fill;
		m_bStroke=stroke;
		m_fillColor=fillColor;
		m_storkeColor=strokeColor;
		m_strokeWidth=storkeWidth;
		m_alpha=alpha;
	}
}

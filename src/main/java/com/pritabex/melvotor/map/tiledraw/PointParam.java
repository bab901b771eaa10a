/*
 * Carries what PointDraw.drawPoint needs for one point: the label, the encoded symbol image, the
 * layout type, and the text and outline styling, all set by the constructor as public fields.
 */
package com.pritabex.melvotor.map.tiledraw;

public class PointParam {
	public static final int TYPE_TEXT = 0;
	public static final int TYPE_SYMBOLONLY = 1;
	public static final int TYPE_SYMBOLTEXT = 2;
	public static final int TYPE_ROADNUM = 3;
	public static final int TYPE_CARTEXT = 4;
	public static final int ALIGN_BOTTOM = 0;
	
	public String m_name;
	public byte[] m_symbol_img;
	public int m_type;
	
	/**
	 * drawPoint rounds an odd value up to even and stores it back here.
	 */
	public int m_font_size;
	public int m_text_color;
	public int m_stroke_color;
	public int m_stroke_width;
	public int m_align;

	public PointParam(String _name, int _type, int _align, byte[] _img, int _font_size, int _text_color,
			int _stroke_color, int _stroke_width) {
		m_name = _name;
		m_type = _type;
		m_align = _align;
		m_symbol_img = _img;
		m_font_size = _font_size;
		m_text_color = _text_color;
		m_stroke_color = _stroke_color;
		m_stroke_width = _stroke_width;
	}
    
}

/*
 * Renders a map point label, described by a PointParam, into a Texture of ARGB_8888 pixels.
 * drawPoint picks a layout by the param's type: the symbol with centred text over it, text lines
 * with an optional outline, the symbol with text lines below it, or the symbol alone. For the text
 * layouts, convertmultiline splits the name at newlines and calculate_text_size sizes the canvas
 * from the line bounds. Both paints and the bounds Rect are instance state that each branch sets
 * up before it draws.
 */
package com.pritabex.melvotor.map.tiledraw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.nio.IntBuffer;
import java.util.ArrayList;

public class PointDraw {

	/**
	 * Gap in pixels added below each text line, once more below the last line, and around the
	 * symbol in the symbol-with-text layout.
	 */
	public final int POI_LINE_SPACING = 3;

	/**
	 * When non-null, drawPoint applies this typeface to both paints on every call, replacing any
	 * typeface given to the constructor.
	 */
	public static Typeface m_font = null;

	Typeface typeface = null;
	
	Paint m_text_paint = new Paint();
	Paint m_text_stroke_paint = new Paint();
	Rect m_text_bound = new Rect();
	Rect m_stroke_bound = new Rect();

	public PointDraw() {
	}

	/**
	 * Writes the block size into _width[0] and _height[0]. Width is the widest line's bounds plus
	 * twice the stroke. Height sums each line's height plus twice the stroke plus the spacing,
	 * then adds one more spacing. Example: lines of 100x20 and 80x18 with stroke 2 give a width of
	 * 104 and a height of (24+3)+(22+3)+3 = 55.
	 */
	private void calculate_text_size(int _width[], int _height[], Paint _paint, int _stroke_width,
			ArrayList<String> _out_text) {
		_width[0] = 0;
		_height[0] = 0;
		Rect r = new Rect();

		int bound_calc;
		bound_calc = _stroke_width * 2;
		for (int i = 0; i < _out_text.size(); i++) {
			String txt = _out_text.get(i);
			_paint.getTextBounds(txt, 0, txt.length(), r);

			int getfont_lenth = r.width() + bound_calc;

			if (_width[0] < getfont_lenth) {
				_width[0] = getfont_lenth;
			}
			_height[0] = _height[0] + r.height() + bound_calc + POI_LINE_SPACING;
		}
		_height[0] = _height[0] + POI_LINE_SPACING;
	}

	/**
	 * Appends each newline-separated piece of _in_text to _out_text in order. An empty input adds
	 * nothing, and a trailing newline adds an empty last line, so "a\n" gives "a" and "".
	 */
	private void convertmultiline (String _in_text, ArrayList<String> _out_text) {
		if (_in_text.isEmpty() == true) {
			return;
		}

		while (true) {
			int check_bit = _in_text.indexOf("\n");
			if (check_bit == -1) {
				_out_text.add(_in_text);
				break;
			}
			String sub_text = _in_text.substring(0, check_bit);

			_in_text = _in_text.substring(check_bit + 1, _in_text.length());
			_out_text.add(sub_text);

		}
		return;
	}

	
	/**
	 * Returns null when the name or the needed symbol bytes are null, or when anything throws.
	 * That includes a zero-width bitmap from an empty name in the text layout.
	 */
	public Texture drawPoint(PointParam pd) {
		Texture t = null;

		try {
			int img_size = pd.m_font_size;
			// Odd font sizes are rounded up to even, and the caller's PointParam is changed as
			// well, so 13 becomes 14 there.
			if ((img_size % 2) != 0) {
				img_size++;
				pd.m_font_size = img_size;
			}

      		if (m_font != null) {
                m_text_paint.setTypeface(m_font);
                m_text_stroke_paint.setTypeface(m_font);
            }

			Canvas c = new Canvas();
			Bitmap symbol = null;

			if (pd.m_type == PointParam.TYPE_SYMBOLONLY || 
				pd.m_type == PointParam.TYPE_SYMBOLTEXT ||
				pd.m_type == PointParam.TYPE_ROADNUM) {
				// Every layout except plain text needs the symbol. decodeByteArray returns null
				// for data it cannot decode, and the later getWidth call then throws into the
				// catch.
				byte[] bytes = pd.m_symbol_img;
				if (bytes == null) {
					return null;
				}
				symbol = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}

			t = new Texture();

			if (pd.m_type == PointParam.TYPE_ROADNUM) {
				int w = symbol.getWidth();
				int h = symbol.getHeight();

				Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				c.setBitmap(bm);
				
				c.drawBitmap(symbol, 0, 0, null);
                if (pd.m_name == null) {
                    return null;
                }

                m_text_paint.setTextSize(pd.m_font_size);
                m_text_paint.setColor(pd.m_text_color);
                m_text_paint.setStyle(Paint.Style.FILL);
                m_text_paint.setAntiAlias(true);
                m_text_paint.getTextBounds(pd.m_name, 0, pd.m_name.length(), m_text_bound);


                // Centres the text horizontally and puts the baseline half the text height below
                // the middle. For a 40-high symbol and 16-high bounds, the baseline is at 28.
                float draw_text_x = (w - m_text_bound.width()) / 2.0f;
                float draw_text_y = (h + m_text_bound.height()) / 2.0f;
                c.drawText(pd.m_name, draw_text_x, draw_text_y, m_text_paint);
                
                // The bitmap's ARGB_8888 pixels are copied into the texture before both bitmaps
                // are recycled; the anchor is the top-left corner.
                bm.copyPixelsToBuffer(IntBuffer.wrap(t.mTexture = new int[w * h * 4]));
				t.mTextureWidth = w;
				t.mTextureHeight = h;
				t.mCenterX = 0;
				t.mCenterY = 0;
				bm.recycle();
				symbol.recycle();
			} else if (pd.m_type == PointParam.TYPE_TEXT) {
				if (pd.m_name == null) {
					return null;
				}

				m_text_paint.setTextSize(pd.m_font_size);
				m_text_paint.setColor(pd.m_text_color);
				m_text_paint.setStyle(Paint.Style.FILL);
				m_text_paint.setAntiAlias(true);
				// The outline paint is set up only for a positive stroke width, which matches the
				// guard on drawing the outline below.
				if (pd.m_stroke_width > 0) {
					m_text_stroke_paint.setTextSize(pd.m_font_size);
					m_text_stroke_paint.setColor(pd.m_stroke_color);
					m_text_stroke_paint.setStyle(Paint.Style.STROKE);
					m_text_stroke_paint.setStrokeWidth(pd.m_stroke_width);
					m_text_stroke_paint.setAntiAlias(true);
				}

				ArrayList<String> textandline = new ArrayList<String>();
				int[] buffer_w = new int[1];
				int[] buffer_h = new int[1];

				convertmultiline (pd.m_name, textandline);
				calculate_text_size(buffer_w, buffer_h, m_text_paint, pd.m_stroke_width, textandline);

				int tw = buffer_w[0];
				int th = buffer_h[0];

                Bitmap tm = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);
                c.setBitmap(tm);

                float draw_text_y = 0.0f;


                for (int i = 0; i < textandline.size(); i++) {
                    String draw_text = textandline.get(i);
                    m_text_paint.getTextBounds(draw_text, 0, draw_text.length(), m_text_bound);
                    float draw_text_x = (tw - m_text_bound.width()) / 2.0f;
                    // Each baseline advances by that line's height, twice the stroke and the
                    // spacing, just as calculate_text_size counts it. For a 20-high first line
                    // with stroke 2, the first baseline sits at 27.
                    draw_text_y += m_text_bound.height() + (pd.m_stroke_width * 2) + POI_LINE_SPACING;
                    if( pd.m_stroke_width > 0 ) {
                        // The outline is drawn before the fill, so the fill covers its inner half.
                        c.drawText(draw_text, draw_text_x, draw_text_y, m_text_stroke_paint);
                    }
                    c.drawText(draw_text, draw_text_x, draw_text_y, m_text_paint);
                }

                tm.copyPixelsToBuffer(IntBuffer.wrap(t.mTexture = new int[tw * th * 4]));
                t.mTextureWidth = tw;
                t.mTextureHeight = th;
                // Plain text is anchored at its centre.
                t.mCenterX = tw / 2;
                t.mCenterY = th / 2;
                tm.recycle();
                if (symbol != null) {
                    symbol.recycle();
                }
			} else if (pd.m_type == PointParam.TYPE_SYMBOLTEXT) {
				if (pd.m_name == null) {
					return null;
				}

				m_text_paint.setTextSize(pd.m_font_size);
				m_text_paint.setColor(pd.m_text_color);
				m_text_paint.setStyle(Paint.Style.FILL);
				m_text_paint.setAntiAlias(true);
				
				// Unlike the text layout, this one always configures the outline paint; drawing
				// the outline still needs a positive stroke width.
				m_text_stroke_paint.setTextSize(pd.m_font_size);
				m_text_stroke_paint.setColor(pd.m_stroke_color);
				m_text_stroke_paint.setStyle(Paint.Style.STROKE);
				m_text_stroke_paint.setStrokeWidth(pd.m_stroke_width);
				m_text_stroke_paint.setAntiAlias(true);

				ArrayList<String> textandline = new ArrayList<String>();
				int[] buffer_w = new int[1];
				int[] buffer_h = new int[1];

				convertmultiline (pd.m_name, textandline);
				calculate_text_size(buffer_w, buffer_h, m_text_paint, pd.m_stroke_width, textandline);
				
				// The canvas takes the wider of the symbol and the text block. It stacks them with
				// spacing above the symbol and between the symbol and the text, so a 32-high
				// symbol over a 55-high block gives 55+32+6 = 93.
				int tw = symbol.getWidth() > buffer_w[0] ? symbol.getWidth() : buffer_w[0];
				int th = buffer_h[0] + symbol.getHeight()+(POI_LINE_SPACING * 2);
				
				Bitmap tm = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);				
				c.setBitmap(tm);

				float draw_text_y = 0.0f;
				
				// The symbol is centred horizontally, the spacing below the top edge; text
				// baselines then start below it.
				c.drawBitmap(symbol, (tw - symbol.getWidth()) / 2.0f, POI_LINE_SPACING, null);
				draw_text_y = symbol.getHeight() + POI_LINE_SPACING;
				

				for (int i = 0; i < textandline.size(); i++) {
					String draw_text = textandline.get(i);
					m_text_paint.getTextBounds(draw_text, 0, draw_text.length(), m_text_bound);
					
					float draw_text_x = (tw - m_text_bound.width()) / 2.0f;
                    draw_text_y += m_text_bound.height() + (pd.m_stroke_width * 2) + POI_LINE_SPACING;
                    // lines with descenders are moved up; the shift is this line's alone, as its
                    // bounds alone hold the descender
                    float line_y = draw_text_y;
                    if (draw_text.indexOf("g") != -1 || draw_text.indexOf("p") != -1 || draw_text.indexOf("P") != -1) {
                        line_y += -10.0f;
                    }
                    if( pd.m_stroke_width > 0 ) {
                        c.drawText(draw_text, draw_text_x, line_y, m_text_stroke_paint);
                    }
                    c.drawText(draw_text, draw_text_x, line_y, m_text_paint);
				}


				tm.copyPixelsToBuffer(IntBuffer.wrap(t.mTexture = new int[tw * th * 4]));
				t.mTextureWidth = tw;
				t.mTextureHeight = th;
				t.mCenterX = 0;
				// The anchor is at the left edge, at half the height left over after the symbol:
				// (93-32)/2 = 30 with integer division.
				t.mCenterY = (th - symbol.getHeight()) / 2;
				tm.recycle();
				symbol.recycle();
			} else if (pd.m_type == PointParam.TYPE_SYMBOLONLY) {
				int w = symbol.getWidth();
				int h = symbol.getHeight();

				// Redrawing onto a new ARGB_8888 bitmap gives the texture that pixel format,
				// whatever format the decoded symbol has.
				Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				c.setBitmap(bm);
				
				c.drawBitmap(symbol, 0, 0, null);

				bm.copyPixelsToBuffer(IntBuffer.wrap(t.mTexture = new int[w * h * 4]));
				t.mTextureWidth = w;
				t.mTextureHeight = h;
				t.mCenterX = 0;
				t.mCenterY = 0;
				bm.recycle();
				symbol.recycle();
			}

			return t;

		} catch (Exception e) {			
			return null;
		}

	}

	 /**
	  * Sets the given typeface on both paints; a non-null static m_font replaces it in drawPoint.
	  */
	 public PointDraw(Typeface typeface) {
	 	this.typeface = typeface;
	 	m_text_paint.setTypeface(typeface);
        m_text_stroke_paint.setTypeface(typeface);
	 }
}

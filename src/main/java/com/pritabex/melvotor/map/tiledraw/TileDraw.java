/*
 * Renders vector map layers into one reusable 512×512 ARGB bitmap and returns its pixels as an int
 * array. A caller passes drawBG the tile's map extent and background data. drawBG stores the
 * extent, paints the background, hands the layers to draw, which sends each layer by runtime type
 * to at most one drawing method, and then copies the bitmap into the shared int buffer. Each
 * drawing method works out a pixels-per-map-unit ratio from the stored extent, then saves the
 * canvas and translates and scales it. It builds Paths from packed integer coordinate arrays with
 * y negated, draws them and restores the canvas. The canvas, bitmap, one Path and several Paints
 * are instance state reused across layers and calls.
 */
package com.pritabex.melvotor.map.tiledraw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.Log;

import com.pritabex.melvotor.map.datatype.RectD;

import java.nio.IntBuffer;
import java.util.ArrayList;

/**
 * All draw methods write through the same canvas, path and paints, so calls on one instance must
 * not run concurrently.
 */
public class TileDraw {
	/**
	 * Fixed 512×512 ARGB_8888 target; every layer draws into it and drawBG copies it out after
	 * each tile.
	 */
	public Bitmap mBitmap = null;
	IntBuffer mBuffer = null;
	/**
	 * Backing array of mBuffer, one int per pixel; drawBG returns this same array every time, so
	 * the next drawBG call replaces its contents and a caller keeping a tile must copy it first.
	 */
	int mByteArray[] = null;
	Canvas mCanvas = null;
	/**
	 * Set by drawBG and read by every draw* method for scale and offset, so calling those before
	 * any drawBG throws NullPointerException on this field.
	 */
	RectD mTileExtent;
	final private static int TILE_WIDTH = 512;
	final private static int TILE_SIZE = TILE_WIDTH * TILE_WIDTH;
	
	Paint p = new Paint();
	Paint text = new Paint();
	/**
	 * Single Path reused for every polygon and polyline; each use resets it first.
	 */
	Path path = new Path();
	Paint strokePaint = new Paint();
	Paint fillPaint = new Paint();
	Paint hlinePaint = new Paint();
	
	/**
	 * Divisor applied to most stroke widths; since widths are also divided by the canvas scale, a
	 * configured width w ends up as w / sf pixels, e.g. 1 becomes 0.5 px at 2.0. Being static, a
	 * change affects every instance.
	 */
	public static float sf = 2.0f;

	/**
	 * Allocates the bitmap and a pixel array of matching size (262,144 ints) once; later tiles
	 * reuse both.
	 */
	public TileDraw() {
		mBitmap = Bitmap.createBitmap(TILE_WIDTH, TILE_WIDTH, Bitmap.Config.ARGB_8888);
		mByteArray = new int[TILE_SIZE];
		mBuffer = IntBuffer.wrap(mByteArray);
		mCanvas = new Canvas(mBitmap);
		p.setColor(Color.GREEN);
		p.setAntiAlias(true);
		p.setStyle(Style.STROKE);
	}

	/**
	 * Layers are drawn in array order, so later ones paint over earlier ones; the first matching
	 * instanceof branch picks the method and layers of any other type are skipped.
	 */
	public void draw(Layer[] layers) {
		if (layers == null)
			return;
		try {

			for (Layer layer : layers) {
				if (layer instanceof IndexPolygonLayer) {
					drawIndexPolygonLayer((IndexPolygonLayer) layer);
				} else if (layer instanceof IndexPolylineLayer) {
					drawIndexPolylineLayer((IndexPolylineLayer) layer);
				} else if (layer instanceof IndexHPolygonLayer) {
					drawIndexHPolygonLayer((IndexHPolygonLayer) layer);
				} else if (layer instanceof NIndexPolygonLayer) {
					drawNIndexPolygonLayer((NIndexPolygonLayer) layer);
				} else if (layer instanceof NIndexPolylineLayer) {
					drawNIndexPolylineLayer((NIndexPolylineLayer) layer);
				} else if (layer instanceof NIndexCTTLayer) {
					drawNIndexCTTLayer((NIndexCTTLayer) layer);
				} else if (layer instanceof IndexCTTLayer) {
					drawIndexCTTLayer((IndexCTTLayer) layer);
				} else if (layer instanceof BHPolygonLayer) {
					drawBHPolygonLayer((BHPolygonLayer) layer);
				} else if (layer instanceof BPolygonLayer) {
					drawBPolygonLayer((BPolygonLayer) layer);
				}
			}
		} catch (Exception err) {
			// An exception from any layer ends the loop here, so the layers after the failing one
			// are not drawn for this tile.
			Log.e("tiledraw", "java exception " + err.getMessage());
		}

	}

	/**
	 * Records ex as the current extent, paints the background, draws bgdata's layers and returns
	 * the pixels; null bgdata clears the tile to transparent, and null layers paint only the
	 * background color.
	 */
	public int[] drawBG(RectD ex, BGData bgdata) {
		try {
			if (bgdata == null || bgdata.layers == null) {
				mTileExtent = ex;
				if (bgdata == null)
					mBitmap.eraseColor(Color.TRANSPARENT);
				else
					mCanvas.drawColor(bgdata.bgcolor);
				// copyPixelsToBuffer writes from the buffer's current position and advances it, so
				// rewinding makes each tile start at index 0; without it the second copy would
				// throw for lack of remaining space.
				mBuffer.rewind();
				mBitmap.copyPixelsToBuffer(mBuffer);
				return mByteArray;
			}
			mTileExtent = ex;
			mCanvas.drawColor(bgdata.bgcolor);
			draw(bgdata.layers);
			mBuffer.rewind();
			mBitmap.copyPixelsToBuffer(mBuffer);
			return mByteArray;
		} catch (Exception err) {
			// Errors are only logged; the caller still gets the shared array and cannot tell that
			// this tile failed.
			Log.d("haha", "" + err.getMessage());
		}
		return mByteArray;
	}

	/**
	 * Fills and outlines polygons with per-polygon colors from bgcolor and outlinecolor, then
	 * draws hatch segments, all at alpha 178 of 255. pts holds interleaved x,y offsets from the
	 * layer extent's left-bottom corner. idx[i] is the exclusive end index in pts of polygon i,
	 * which starts where polygon i-1 ended: idx {6, 14} gives polygon 0 from pts[0..5] (3 points)
	 * and polygon 1 from pts[6..13] (4 points).
	 */
	public void drawBHPolygonLayer(final BHPolygonLayer layer) {
		// Pixels per map unit, taken from the extent's height alone and used for both axes; e.g.
		// top 1000, bottom 0 gives 512 / 1000 = 0.512.
		float ratio = TILE_WIDTH
				/ (float) (mTileExtent.top - mTileExtent.bottom);
		final float RATIO = ratio;
		strokePaint.setStrokeWidth(1f / RATIO / sf);
		strokePaint.setStyle(Style.STROKE);
		strokePaint.setAlpha(178);

		fillPaint.setStyle(Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setAlpha(178);

		// Hatch lines take the first polygon's fill color, and 3f / RATIO is 3 px on the bitmap
		// because sf is not applied here.
		hlinePaint.setColor(layer.bgcolor[0]);
		hlinePaint.setStyle(Style.STROKE);
		hlinePaint.setStrokeWidth(3f / RATIO);
		hlinePaint.setAlpha(178);

		mCanvas.save();
		// map the layer's local coordinates into tile pixels (y axis flipped)
		float dy = (float) (mTileExtent.top - layer.extent.bottom);
		float dx = -((float) mTileExtent.left - layer.extent.left);

		// Translate then scale sends a local point (x, y) to pixel ((layerLeft + x − tileLeft)·R,
		// (tileTop − (layerBottom + y))·R); e.g. tile left 0, top 1000, R 0.512, layer left 100,
		// bottom 200, point (50, 300) gives (76.8, 256).
		mCanvas.translate(dx * RATIO, dy * RATIO);
		mCanvas.scale(RATIO, RATIO);
		for (int i = 0, j = 0; i < layer.idx.length; i++) {
			int coordCount = layer.idx[i];

			// setColor replaces the paint's alpha with the color's own, so alpha 178 is reapplied
			// after each color change.
			fillPaint.setColor(layer.bgcolor[i]);
			fillPaint.setAlpha(178);
			strokePaint.setColor(layer.outlinecolor[i]);
			strokePaint.setAlpha(178);

			this.path.reset();
			this.path.moveTo(layer.pts[j], -layer.pts[j + 1]);
			for (j += 2; j < coordCount; j += 2) {
				path.lineTo(layer.pts[j], -layer.pts[j + 1]);
			}
			// Resets j to exactly this polygon's end, which realigns it if the step of 2 overshot
			// an odd-length slice.
			j = layer.idx[i];
			mCanvas.drawPath(path, fillPaint);
			mCanvas.drawPath(path, strokePaint);
		}
		
		// Exceptions while building or drawing hatch lines are swallowed here, so the restore
		// below still runs and the transform does not carry into later layers.
		try {
			final ArrayList<Path> paths = new ArrayList<Path>();

			for (int i = 0, j = 0; i < layer.idx.length; i++) {
				int coordCount = layer.idx[i];

				int cnt = 0;
				Path p = null;
				// split the hatch lines into paths of at most ~200 segments
				for (j = 0; j < layer.hlines.length; j += 2) {
					if (p == null) {
						p = new Path();
						paths.add(p);
						cnt = 0;
					}

					// hlines holds pairs of point indices, not pts offsets: point k has x at
					// pts[2k] and y at pts[2k+1], so the pair (3, 7) draws from (pts[6], pts[7])
					// to (pts[14], pts[15]).
					int sx = layer.pts[(layer.hlines[j] * 2)];
					int sy = layer.pts[(layer.hlines[j] * 2) + 1];
					int ex = layer.pts[(layer.hlines[j + 1] * 2)];
					int ey = layer.pts[(layer.hlines[j + 1] * 2) + 1];

					p.moveTo(sx, -sy);
					p.lineTo(ex, -ey);

					// Once cnt passes 200 the next segment starts a new Path, so each Path holds
					// at most 201 segments.
					cnt++;
					if (cnt > 200)
						p = null;
				}
			}

			for (int i = 0; i < paths.size(); i++) {
				Path p = paths.get(i);
				mCanvas.drawPath(p, hlinePaint);
			}
		} catch (Exception e) {
			
		}
		mCanvas.restore();
	}
	
	/**
	 * Same fill-then-outline drawing as drawBHPolygonLayer without hatch lines; the outline is 1
	 * px because sf is not applied to its width.
	 */
	public void drawBPolygonLayer(final BPolygonLayer layer) {
		float ratio = TILE_WIDTH
				/ (float) (mTileExtent.top - mTileExtent.bottom);
		final float RATIO = ratio;
		strokePaint.setStrokeWidth(1f / RATIO);
		strokePaint.setStyle(Style.STROKE);
		strokePaint.setAlpha(178);

		fillPaint.setStyle(Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setAlpha(178);

		mCanvas.save();
		float dy = (float) (mTileExtent.top - layer.extent.bottom);
		float dx = -((float) mTileExtent.left - layer.extent.left);

		mCanvas.translate(dx * RATIO, dy * RATIO);
		mCanvas.scale(RATIO, RATIO);
		for (int i = 0, j = 0; i < layer.idx.length; i++) {
			int coordCount = layer.idx[i];

			fillPaint.setColor(layer.bgcolor[i]);
			fillPaint.setAlpha(178);
			strokePaint.setColor(layer.outlinecolor[i]);
			strokePaint.setAlpha(178);

			this.path.reset();
			this.path.moveTo(layer.pts[j], -layer.pts[j + 1]);
			for (j += 2; j < coordCount; j += 2) {
				path.lineTo(layer.pts[j], -layer.pts[j + 1]);
			}
			j = layer.idx[i];
			mCanvas.drawPath(path, fillPaint);
			mCanvas.drawPath(path, strokePaint);
		}
		mCanvas.restore();
	}	

	/**
	 * Draws polylines with a color per line: first a white casing one width unit wider, then the
	 * colored stroke on top. pts holds offsets from the layer extent's left-bottom corner, sliced
	 * by idx as in the polygon methods.
	 */
	public void drawIndexCTTLayer(final IndexCTTLayer layer) {
		float ratio = TILE_WIDTH
				/ (float) (mTileExtent.top - mTileExtent.bottom);
		final float RATIO = ratio;
		strokePaint.setStrokeWidth(layer.config.m_strokeWidth / RATIO / sf);
		strokePaint.setStyle(Style.STROKE);
		strokePaint.setAntiAlias(true);
		strokePaint.setAlpha(layer.config.m_alpha);
		mCanvas.save();
		float dy = (float) (mTileExtent.top - layer.extent.bottom);
		float dx = (float) ((layer.extent.left - mTileExtent.left));

		mCanvas.translate(dx * RATIO, dy * RATIO);
		mCanvas.scale(RATIO, RATIO);

		for (int i = 0, j = 0; i < layer.idx.length; i++) {
			int coordCount = layer.idx[i];
			// skip fully transparent lines
			if ( (layer.color[i] & 0xff000000) == 0) {
				// j still moves to this line's end so the next line's slice starts in the right
				// place.
				j = layer.idx[i];
				continue;
			}

			this.path.reset();
			this.path.moveTo(layer.pts[j], -layer.pts[j + 1]);

			for (j += 2; j < coordCount; j += 2) {
				path.lineTo(layer.pts[j], -layer.pts[j + 1]);
			}

			// The casing goes first so the narrower colored stroke covers its middle, leaving a
			// white rim of 1 / (2·sf) px on each side, 0.25 px at sf 2.0.
			strokePaint.setStrokeWidth((layer.config.m_strokeWidth+1)
					/ RATIO / sf);
			strokePaint.setColor(0xffffffff);
			mCanvas.drawPath(this.path, strokePaint);

			strokePaint.setStrokeWidth(layer.config.m_strokeWidth
					/ RATIO / sf);
			// setColor replaces alpha, so the config alpha set above does not reach these strokes;
			// each line's opacity comes from its own color.
			strokePaint.setColor(layer.color[i]);
			mCanvas.drawPath(this.path, strokePaint);
			j = layer.idx[i];
		}
		mCanvas.restore();
	}
	
	/**
	 * Fills polygons with one config color and outlines them when m_bStroke is set. It then draws
	 * the point-index pairs in hline as hatch segments in the fill color, slicing pts by idx as in
	 * drawBHPolygonLayer.
	 */
	public void drawIndexHPolygonLayer(final IndexHPolygonLayer layer) {
		float ratio = TILE_WIDTH
				/ (float) (mTileExtent.top - mTileExtent.bottom);
		final float RATIO = ratio;

		// When m_bStroke is false strokePaint keeps the previous layer's settings; it is not used,
		// since the outline draw below checks the same flag.
		if (layer.config.m_bStroke) {
			strokePaint.setColor(layer.config.m_storkeColor);
			strokePaint.setStrokeWidth(layer.config.m_strokeWidth / RATIO / sf);
			strokePaint.setStyle(Style.STROKE);
			strokePaint.setAntiAlias(true);
			strokePaint.setAlpha(layer.config.m_alpha);
		}
		fillPaint.setColor(layer.config.m_fillColor);
		fillPaint.setStyle(Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setAlpha(layer.config.m_alpha);
		
		hlinePaint.setColor(layer.config.m_fillColor);
		hlinePaint.setStyle(Style.STROKE);
		// Hatch strokes are two units wider than the outline: (w + 2) / sf px, e.g. 2 px for w = 2
		// at sf 2.0.
		hlinePaint.setStrokeWidth((layer.config.m_strokeWidth+2) / RATIO / sf);
		hlinePaint.setAlpha(layer.config.m_alpha);		

		int j = 0;

		mCanvas.save();
		float dy = (float) ((mTileExtent.top - layer.extent.bottom));
		float dx = (float) ((layer.extent.left - mTileExtent.left));

		mCanvas.translate(dx * RATIO, dy * RATIO);
		mCanvas.scale(RATIO, RATIO);
		for (int i = 0; i < layer.idx.length; i++) {
			int coordCount = layer.idx[i];

			this.path.reset();
			this.path.moveTo(layer.pts[j], -layer.pts[j + 1]);

			for (j += 2; j < coordCount; j += 2) {
				path.lineTo(layer.pts[j], -layer.pts[j + 1]);
			}
			j = layer.idx[i];
			mCanvas.drawPath(this.path, fillPaint);
			if (layer.config.m_bStroke)
				mCanvas.drawPath(this.path, strokePaint);
		}

		final ArrayList<Path> paths = new ArrayList<Path>();

		for (int i = 0; i < layer.idx.length; i++) {
			int coordCount = layer.idx[i];

			int cnt = 0;
			Path p = null;
			// split the hatch lines into paths of at most ~200 segments
			for (j = 0; j < layer.hline.length; j += 2) {
				if (p == null) {
					p = new Path();
					paths.add(p);
					cnt = 0;
				}

				int sx = layer.pts[(layer.hline[j] * 2)];
				int sy = layer.pts[(layer.hline[j] * 2) + 1];
				int ex = layer.pts[(layer.hline[j + 1] * 2)];
				int ey = layer.pts[(layer.hline[j + 1] * 2) + 1];

				p.moveTo(sx, -sy);
				p.lineTo(ex, -ey);

				cnt++;
				if (cnt > 200)
					p = null;
			}
		}

		for (int i = 0; i < paths.size(); i++) {
			Path p = paths.get(i);
			mCanvas.drawPath(p, hlinePaint);
		}

		mCanvas.restore();
	}

	/**
	 * Fills each idx slice of pts with the config fill color and outlines it only when m_bStroke
	 * is set; coordinates are offsets from the layer extent.
	 */
	public void drawIndexPolygonLayer(IndexPolygonLayer layer) {
		float ratio = TILE_WIDTH
				/ (float) (mTileExtent.top - mTileExtent.bottom);

		final float RATIO = ratio;
		if (layer.config.m_bStroke) {
			strokePaint.setColor(layer.config.m_storkeColor);
			strokePaint.setStrokeWidth(layer.config.m_strokeWidth / RATIO / sf);
			strokePaint.setStyle(Style.STROKE);
			strokePaint.setAntiAlias(true);
			strokePaint.setAlpha(layer.config.m_alpha);
		}

		fillPaint.setColor(layer.config.m_fillColor);
		fillPaint.setStyle(Style.FILL);
		fillPaint.setAlpha(layer.config.m_alpha);

		mCanvas.save();
		float dy = (float) (mTileExtent.top - layer.extent.bottom);
		float dx = -((float) mTileExtent.left - layer.extent.left);

		mCanvas.translate(dx * RATIO, dy * RATIO);
		mCanvas.scale(RATIO, RATIO);
		for (int i = 0, j = 0; i < layer.idx.length; i++) {
			int coordCount = layer.idx[i];

			this.path.reset();
			this.path.moveTo(layer.pts[j], -layer.pts[j + 1]);

			for (j += 2; j < coordCount; j += 2) {
				path.lineTo(layer.pts[j], -layer.pts[j + 1]);
			}
			j = layer.idx[i];
			mCanvas.drawPath(path, fillPaint);
			if (layer.config.m_bStroke)
				mCanvas.drawPath(path, strokePaint);
		}
		mCanvas.restore();
	}

	/**
	 * Draws each idx slice as an open polyline in the config color, optionally over a white casing
	 * twice the line's width.
	 */
	public void drawIndexPolylineLayer(IndexPolylineLayer layer) {
		float ratio = TILE_WIDTH
				/ (float) (mTileExtent.top - mTileExtent.bottom);

		int j = 0;
		final float RATIO = ratio;
		strokePaint.setColor(layer.config.m_storkeColor);
		// Overwritten inside the loop before any draw, where the width is also divided by sf.
		strokePaint.setStrokeWidth(layer.config.m_strokeWidth / RATIO);
		strokePaint.setStyle(Style.STROKE);
		strokePaint.setAntiAlias(true);
		strokePaint.setAlpha(layer.config.m_alpha);
		mCanvas.save();
		float dy = (float) ((mTileExtent.top - layer.extent.bottom));
		float dx = (float) ((layer.extent.left - mTileExtent.left));

		mCanvas.translate(dx * RATIO, dy * RATIO);
		mCanvas.scale(RATIO, RATIO);

		for (int i = 0; i < layer.idx.length; i++) {
			int coordCount = layer.idx[i];
			this.path.reset();
			this.path.moveTo(layer.pts[j], -layer.pts[j + 1]);

			for (j += 2; j < coordCount; j += 2) {
				path.lineTo(layer.pts[j], -layer.pts[j + 1]);
			}

			// optional translucent white casing under the line
			if (layer.config.m_bStroke) {
				strokePaint.setStrokeWidth(layer.config.m_strokeWidth * 2
						/ RATIO / sf);
				strokePaint.setColor(0xccffffff);
				mCanvas.drawPath(path, strokePaint);
			}

			// The casing changed color and width, so both are reset, with alpha set after color
			// because setColor replaces it.
			strokePaint.setColor(layer.config.m_storkeColor);
			strokePaint.setAlpha(layer.config.m_alpha);
			strokePaint.setStrokeWidth(layer.config.m_strokeWidth / RATIO / sf);
			mCanvas.drawPath(path, strokePaint);
			j = layer.idx[i];
		}
		mCanvas.restore();

	}
	
	/**
	 * Same casing-then-color drawing as drawIndexCTTLayer, except pts are absolute map coordinates
	 * and the casing is two units wider rather than one.
	 */
	public void drawNIndexCTTLayer(final NIndexCTTLayer layer) {
		// Read before save so the catch can unwind to exactly this depth, keeping a half-applied
		// transform out of later layers.
		int saveCount = mCanvas.getSaveCount();
		try {
			mCanvas.save();
			float ratio = TILE_WIDTH
					/ (float) (mTileExtent.top - mTileExtent.bottom);
	
			final float RATIO = ratio;
	
			strokePaint.setColor(layer.config.m_storkeColor);
			strokePaint.setStrokeWidth(layer.config.m_strokeWidth / RATIO / sf);
			strokePaint.setStyle(Style.STROKE);
			strokePaint.setAntiAlias(true);
			strokePaint.setAlpha(layer.config.m_alpha);
	
			// With no layer offset, translating by (−left, top) sends an absolute point (x, y) to
			// ((x − left)·R, (top − y)·R).
			float dy = (float) ((mTileExtent.top));
			float dx = (float) (-(mTileExtent.left));
	
			mCanvas.translate(dx * RATIO, dy * RATIO);
			mCanvas.scale(RATIO, RATIO);
	
			for (int i = 0, j = 0; i < layer.idx.length; i++) {
				int coordCount = layer.idx[i];
				// skip fully transparent lines
				if ( (layer.color[i] & 0xff000000) == 0) {
					j = layer.idx[i];
					continue;
				}				
	
				this.path.reset();
				this.path.moveTo(layer.pts[j], -layer.pts[j + 1]);
	
				for (j += 2; j < coordCount; j += 2) {
					path.lineTo(layer.pts[j], -layer.pts[j + 1]);
				}
	
				strokePaint.setStrokeWidth((layer.config.m_strokeWidth + 2)
						/ RATIO / sf);
				strokePaint.setColor(0xffffffff);
				mCanvas.drawPath(this.path, strokePaint);
	
				strokePaint.setStrokeWidth(layer.config.m_strokeWidth
						/ RATIO / sf);
				strokePaint.setColor(layer.color[i]);
				mCanvas.drawPath(this.path, strokePaint);
				j = layer.idx[i];
			}
			this.path.reset();
			mCanvas.restore();
		} catch (Exception err) {
			mCanvas.restoreToCount(saveCount);
			Log.d("drawnonindex", err.getMessage());
		}
	}

	/**
	 * Polygon drawing as in drawIndexPolygonLayer but with absolute map coordinates; the outline
	 * is m_strokeWidth px because sf is not applied.
	 */
	public void drawNIndexPolygonLayer(NIndexPolygonLayer layer) {
		int saveCount = mCanvas.getSaveCount();
		try {
			float ratio = TILE_WIDTH
					/ (float) (mTileExtent.top - mTileExtent.bottom);
	
			final float RATIO = ratio;
			if (layer.config.m_bStroke) {
				strokePaint.setColor(layer.config.m_storkeColor);
				strokePaint.setStrokeWidth(layer.config.m_strokeWidth / RATIO);
				strokePaint.setStyle(Style.STROKE);
				strokePaint.setAntiAlias(true);
				strokePaint.setAlpha(layer.config.m_alpha);
			}
	
			fillPaint.setColor(layer.config.m_fillColor);
			fillPaint.setStyle(Style.FILL);
			fillPaint.setAntiAlias(true);
			fillPaint.setAlpha(layer.config.m_alpha);
	
			int j = 0;
	
			// save comes after saveCount was read, so restoreToCount in the catch also undoes it
			// if drawing fails midway.
			mCanvas.save();
			float dy = (float) ((mTileExtent.top));
			float dx = (float) (-(mTileExtent.left));
	
			mCanvas.translate(dx * RATIO, dy * RATIO);
			mCanvas.scale(RATIO, RATIO);
			for (int i = 0; i < layer.idx.length; i++) {
				int coordCount = layer.idx[i];
	
				this.path.reset();
				this.path.moveTo(layer.pts[j], -layer.pts[j + 1]);
	
				for (j += 2; j < coordCount; j += 2) {
					path.lineTo(layer.pts[j], -layer.pts[j + 1]);
				}
				j = layer.idx[i];
				mCanvas.drawPath(this.path, fillPaint);
				if (layer.config.m_bStroke)
					mCanvas.drawPath(this.path, strokePaint);
			}
			this.path.reset();
			mCanvas.restore();
		} catch (Exception err) {
			mCanvas.restoreToCount(saveCount);
			Log.d("drawnonindex", err.getMessage());
		}
	
	}

	/**
	 * Polyline drawing as in drawIndexPolylineLayer but with absolute map coordinates and a catch
	 * that restores the canvas depth.
	 */
	public void drawNIndexPolylineLayer(NIndexPolylineLayer layer) {
		int saveCount = mCanvas.getSaveCount();
		try {
			float ratio = TILE_WIDTH
					/ (float) (mTileExtent.top - mTileExtent.bottom);
	
			int j = 0;
			mCanvas.save();
			final float RATIO = ratio;
			strokePaint.setColor(layer.config.m_storkeColor);
			strokePaint.setStrokeWidth(layer.config.m_strokeWidth / RATIO / sf);
			strokePaint.setStyle(Style.STROKE);
			strokePaint.setAntiAlias(true);
			strokePaint.setAlpha(layer.config.m_alpha);
	
			float dy = (float) ((mTileExtent.top));
			float dx = (float) (-(mTileExtent.left));
	
			mCanvas.translate(dx * RATIO, dy * RATIO);
			mCanvas.scale(RATIO, RATIO);
	
			for (int i = 0; i < layer.idx.length; i++) {
				int coordCount = layer.idx[i];
	
				this.path.reset();
				this.path.moveTo(layer.pts[j], -layer.pts[j + 1]);
	
				for (j += 2; j < coordCount; j += 2) {
					path.lineTo(layer.pts[j], -layer.pts[j + 1]);
				}
	
				// optional translucent white casing under the line
				if (layer.config.m_bStroke) {
					strokePaint.setStrokeWidth(layer.config.m_strokeWidth * 2
							/ RATIO / sf);
					strokePaint.setColor(0xccffffff);
					mCanvas.drawPath(this.path, strokePaint);
				}
	
				strokePaint.setColor(layer.config.m_storkeColor);
				strokePaint.setAlpha(layer.config.m_alpha);
				strokePaint.setStrokeWidth(layer.config.m_strokeWidth / RATIO / sf);
				mCanvas.drawPath(this.path, strokePaint);
				j = layer.idx[i];
			}
			this.path.reset();
			mCanvas.restore();
		} catch (Exception err) {
			mCanvas.restoreToCount(saveCount);
			Log.d("drawnonindex", err.getMessage());
		}
	}

	/**
	 * Rounds up to a power of two by copying the highest set bit of capacity − 1 into every lower
	 * bit and adding one; e.g. 300 → 299 → 511 → 512.
	 */
	public static int roundUpNextHighestPOT(int capacity) {
		// Decrementing first keeps exact powers unchanged (512 stays 512). Input 0 becomes −1 with
		// all bits set and gives 0, and negative inputs above Integer.MIN_VALUE likewise give 0,
		// since >> copies the sign bit.
		capacity--;
		capacity |= capacity >> 1;
		capacity |= capacity >> 2;
		capacity |= capacity >> 4;
		capacity |= capacity >> 8;
		capacity |= capacity >> 16;
		// Inputs above 2^30 spread to Integer.MAX_VALUE, and this increment wraps them to
		// Integer.MIN_VALUE.
		capacity++;
		return capacity;
	}

}

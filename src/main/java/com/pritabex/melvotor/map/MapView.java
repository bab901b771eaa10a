/*
 * ViewGroup that owns one MapSurfaceView filling its area and forwards initialization, lifecycle,
 * controller and listener calls to it. The two path-taking constructors create the surface and
 * call its init at once, one for the plain map and one for the Aero variant. The layout-inflation
 * constructor only creates the surface, so one of the init overloads has to supply paths and font
 * afterwards. Other children added with addView(View) get WRAP_CONTENT params and are measured,
 * but onLayout places only the surface.
 */
package com.pritabex.melvotor.map;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class MapView extends ViewGroup {
	public static final int ERR_SUCCESS = 0;
	public static final int ERR_DOWNLOAD_FAIL = 1;

	private MapSurfaceView mapSurfaceView = null;
	/**
	 * Layout params given to every child added through the one-argument addView override.
	 */
	ViewGroup.LayoutParams defaultMapObjParam = new ViewGroup.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	
	/**
	 * Stored by the overridden setOnTouchListener and invoked only from onInterceptTouchEvent; its
	 * return value is ignored.
	 */
	private OnTouchListener mOnTouchListener = null;

	public MapView(Context context, String _localMapUrl, String _etcUrl, String _mapUrl, String _eventUrl,
			String _trafficIndexUrl, String _trafficDataUrl, Typeface _font, boolean _bFullMap, boolean _useSTM, boolean _emuUrl) {
		super(context);
		
		Log.d("[Once_Common]", "MapView");

		// Field initializers have already run after super(), so mapSurfaceView is null here and
		// the surface is always created.
		if (mapSurfaceView != null)
			return;

		mapSurfaceView = new com.pritabex.melvotor.map.MapSurfaceView(context);
		mapSurfaceView.init(_localMapUrl, _etcUrl, _mapUrl, _eventUrl, _trafficIndexUrl, _trafficDataUrl,
				_font, _bFullMap, _useSTM, _emuUrl);
		// Goes through super.addView with MATCH_PARENT so the surface avoids the WRAP_CONTENT
		// params of the addView override.
		super.addView(mapSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public MapView(Context context, String _localMapUrl, String _etcUrl, String _aeroPath, String _mapUrl, String _aeroUrl,
			String _eventUrl, String _trafficIndexUrl, String _trafficDataUrl, Typeface _font, boolean _bFullMap,
			boolean _useSTM, int _aero_local_cache_size, boolean _emuUrl) {
		super(context);

		Log.d("[Once_Common]", "MapView for Aero");

		if (mapSurfaceView != null)
			return;

		mapSurfaceView = new com.pritabex.melvotor.map.MapSurfaceView(context);
		mapSurfaceView.init(_localMapUrl, _etcUrl, _aeroPath, _mapUrl, _aeroUrl, _eventUrl, _trafficIndexUrl, _trafficDataUrl,
				_font, _bFullMap, _useSTM, _aero_local_cache_size, _emuUrl);
		super.addView(mapSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (mapSurfaceView != null)
			return;

		// Unlike the other constructors this one does not call init on the surface.
		mapSurfaceView = new com.pritabex.melvotor.map.MapSurfaceView(context, attrs);
		super.addView(mapSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public int getErrCode() {
		return mapSurfaceView.err;
	}
	
	/**
	 * Reaches the same MapSurfaceView.init overload as the first constructor, but its three flags
	 * here are _useSTM, _iApp and _emuUrl in that order.
	 */
	public void init(String _localMapPath, String _etcPath, String _mapUrl, String _eventUrl,
					 String _trafficIndexUrl, String _trafficDataUrl, Typeface _font, boolean _useSTM, boolean _iApp, boolean _emuUrl) {
		Log.d("[Once_Common]", "MapView::init");
		mapSurfaceView.init(_localMapPath, _etcPath, _mapUrl, _eventUrl, _trafficIndexUrl, _trafficDataUrl,
							_font, _useSTM, _iApp, _emuUrl);
	}
	
	
	public void init(String _localMapPath, String _etcPath, String _aeroPath, String _mapUrl, String _aeroUrl, String _eventUrl,
						 String _trafficIndexUrl, String _trafficDataUrl, Typeface _font, boolean _useSTM, boolean _iApp,
						 int _aero_local_cache_size, boolean _emuUrl) {
			Log.d("[Once_Common]", "MapView::init for Aero");
			mapSurfaceView.init(_localMapPath, _etcPath, _aeroPath, _mapUrl, _aeroUrl, _eventUrl, _trafficIndexUrl, _trafficDataUrl,
			_font, _useSTM, _iApp, _aero_local_cache_size, _emuUrl);
		}
	public void onPause(boolean proc) {
		mapSurfaceView.onPause();
	}

	public void onResume() {
		mapSurfaceView.onResume();
	}

	/**
	 * Only the one-argument overload is replaced; other addView overloads keep the params they are
	 * given.
	 */
	@Override
	public void addView(View child) {
		super.addView(child, defaultMapObjParam);
	}

	public MapController getMapController() {
		return mapSurfaceView.getMapController();
	}

	@Override
	public void onMeasure(int widthSpec, int heightSpec) {
		// The surface is measured here with its own params and, being a child too, measured again
		// inside the loop below.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, 0,
				(mapSurfaceView.getLayoutParams()).width);
		int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, 0,
				(mapSurfaceView.getLayoutParams()).height);
		
		mapSurfaceView.measure(childWidthSpec, childHeightSpec);

		int childCount = this.getChildCount();
		for (int inx = 0; inx < childCount; inx++) {
			View child = this.getChildAt(inx);
			
			int childWidthSpec2 = ViewGroup.getChildMeasureSpec(widthSpec, 0,
					(child.getLayoutParams()).width);
			int childHeightSpec2 = ViewGroup.getChildMeasureSpec(heightSpec, 0,
					(child.getLayoutParams()).height);
			
			child.measure(childWidthSpec2, childHeightSpec2);
		}
		
		// Takes the sizes straight from the parent's specs and ignores children; for an
		// UNSPECIFIED spec this is only the size part of that spec.
		this.setMeasuredDimension(MeasureSpec.getSize(widthSpec),
				MeasureSpec.getSize(heightSpec));
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The surface is placed at the top-left with its measured size; no other child gets a
        // layout call here.
        mapSurfaceView.layout(0, 0,
                mapSurfaceView.getMeasuredWidth(),
                mapSurfaceView.getMeasuredHeight());
	}
	
	public void setDestory(boolean destroy, boolean rightnow) {
		mapSurfaceView.setDestroy(destroy, rightnow);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every event that passes down through this group reaches the stored listener first, then
		// this view's own onTouchEvent, and finally the base class decides interception, so
		// children still receive events unless that returns true.
		if(mOnTouchListener != null) {
			mOnTouchListener.onTouch(this, ev);
		}
		super.onTouchEvent(ev);
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		mOnTouchListener = l;
	}

	/**
	 * The listener setters below hand their argument to the surface unchanged.
	 */
	public void setMapViewClickListener(MapViewClickListener _mapViewClickListener) {
		mapSurfaceView.setMapViewClickListener(_mapViewClickListener);
	}
	
	public void setMapViewLongClickListener(MapViewLongClickListener _mapViewLongClickListener){
		mapSurfaceView.setMapViewLongClickListener(_mapViewLongClickListener);
	}
	
	public void setMapViewTfingerTtapListener(MapViewTfingerTtapListener _mapViewTfingerTtapListener){
		mapSurfaceView.setMapViewTfingerTtapListener(_mapViewTfingerTtapListener);
	}
	
	public void setMapViewTtapDelayTime(int _delayTime) {
		mapSurfaceView.setTtapDelayTime(_delayTime);
	}
}

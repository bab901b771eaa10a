/*
 * Hosts a map engine (AirMaps) in an OpenGL ES surface and connects it to touch input, a command
 * facade and EGL setup. Both constructors create one AirMaps instance, a TouchControl and a
 * MyMapController that use it, plus an EGL context factory and a config chooser. One of the init
 * overloads must then construct and initialize the engine; only when that succeeds is MapRenderer
 * installed, and it passes surface size and per-frame drawing to AirMaps. Most controller methods
 * forward to the current engine and swallow exceptions, so calls after setDestroy has cleared it
 * do nothing. EGL contexts try GLES 3 before GLES 2 and share objects through a static context
 * that setDestroy and destroyContext clear during teardown.
 */
package com.pritabex.melvotor.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.pritabex.melvotor.map.datatype.PointD;
import com.pritabex.melvotor.map.datatype.PointS;
import com.pritabex.melvotor.map.mapoverlay.MapOverlay;
import com.pritabex.melvotor.map.tiledraw.PointDraw;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * Rendering does not start at construction: setRenderer is called only from init, and only after
 * the engine initializes successfully.
 */
public class MapSurfaceView extends GLSurfaceView {
	/**
	 * Becomes true after the first surfaceCreated in which the superclass call succeeds; nothing
	 * in this class sets it back to false.
	 */
	boolean surfacecreated;
	/**
	 * Kept so setDestroy can check whether this view's factory still holds a live EGL context.
	 */
	ContextFactory m_contextfactory;
	/**
	 * These are static, so every view in the process shares one EGL share group until setDestroy
	 * or destroyContext clears it.
	 */
	static EGLContext shared_context = EGL10.EGL_NO_CONTEXT;
	/**
	 * True once some factory has published its context as shared_context. The first context
	 * created while this is false becomes the share root for every later view.
	 */
	static boolean set_shared_context = false;
	/**
	 * The instance used by the renderer, the controller and teardown. setDestroy sets it to null,
	 * after which the wrapped controller calls throw inside their try blocks and are ignored.
	 * TouchControl keeps the reference it received at construction.
	 */
	AirMaps mAirMaps = null;
	/**
	 * Holds the instance that setDestroy hands off while an EGL context is still alive, so
	 * destroyContext can call destroy on it again when that context is torn down.
	 */
	AirMaps mAirMapsDestroy = null;
	int mScreenWidth = 0;
	int mScreenHeight = 0;

	String mMapPath = null;
	String mMapURL = null;
	String mAerialMapURL = null;
	Typeface mFont = null;
	boolean mFullMapData = false;
	boolean mTestMode = false;
	boolean mReady = false;
	public static final int ERR_SUCCESS = 0;
	public static final int ERR_DOWNLOAD_FAIL = 1;
	/**
	 * Starts as ERR_DOWNLOAD_FAIL and becomes ERR_SUCCESS only when init installs the renderer. An
	 * init whose engine initialization fails leaves the value unchanged.
	 */
	public int err = ERR_DOWNLOAD_FAIL;
	TouchControl touch;
	MyMapController mapController;
	/**
	 * Read by destroyContext. While it is false, GLSurfaceView's destroy requests keep the EGL
	 * context so that createContext can return it again.
	 */
	private boolean mDestroy;
	/**
	 * Only stores the flag; both init overloads take their own fullmapdata argument.
	 */
	public void fullMapData(boolean full_data){
		mFullMapData = full_data;
	}
	public MapController getMapController(){
		return mapController;
	}


	/**
	 * Set by createContext when a GLES 3 context is obtained, then read by onSurfaceCreated. It is
	 * static and never reset here, so after one GLES 3 context it stays true for every view in the
	 * process.
	 */
	public static boolean sbUseGLES30 = false;

	/**
	 * Every method acts on whatever mAirMaps holds at call time, not on an instance captured
	 * earlier. The position fields below are never written by these methods.
	 */
	public class MyMapController implements MapController {
		int mLevel;
		int mAngle;
		int mViewMode;
		int mSpeed;
		double mCarPosX;
		double mCarPosY;

		short mMapid;
		short mLinkid;
		short mReversed;
		short mSegment;
		float mir;
		float mMapCenterX;
		float mMapCenterY;

		/**
		 * The overlay's hashCode is the icon group key, so removeMapOverlay must receive the same
		 * overlay, or one with an equal hashCode, to remove the group. The group is registered
		 * before the overlay is given the engine.
		 */
		public void addMapOverlay(MapOverlay overlay) {
			try {
				mAirMaps.addMapIconGroup(overlay.hashCode());
				overlay.setMaps(mAirMaps);

			} catch (Exception e) {
			}
		}

		/**
		 * Returns 0 on every path, including a null or recycled bitmap and a failing engine call,
		 * so the result never signals success or failure.
		 */
		public int addResource(int resID, Bitmap bitmap, int centerx, int centery) {
			if (bitmap == null || bitmap.isRecycled())
				return 0;
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			// Redraw into an ARGB_8888 copy so the pixel buffer has a known layout
			Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmp);
			canvas.drawBitmap(bitmap, 0f, 0f, null);

			// One int per pixel, e.g. a 32x16 bitmap gives 512 ints. copyPixelsToBuffer writes the
			// bitmap's raw bytes into this array in the bitmap's own byte order.
			int pixels[] = new int[width * height];
			bmp.copyPixelsToBuffer(IntBuffer.wrap(pixels));
			// The copy can be recycled at once because only the pixels array is passed on.
			bmp.recycle();

			try {
				// The same width and height fill both size pairs, and the anchor point is
				// forwarded unchanged.
				mAirMaps.addResource(resID, pixels, width, height, width, height, centerx, centery);
			} catch (Exception e) {
			}

			return 0;
		}
		
		@Override
		public void setFontScale(float mKoeff) {
			 try {
				 mAirMaps.setFontScale(mKoeff);
			    } catch (Exception e) {
			    }
			
		}

		@Override
		public void addRouteLine(int route_id, byte[] routetbl) {
			try {
				mAirMaps.addRouteLine(route_id, routetbl);
			} catch (Exception e) {
			}
		}

		@Override
		public void carGroup(int group) {
			try {
				mAirMaps.carGroup(group);
			} catch (Exception e) {
			}
		}

		@Override
		public void carType(int type) {
			try {
				mAirMaps.carType(type);
			} catch (Exception e) {
			}
		}

		/**
		 * Unlike most methods here, this call is not wrapped in try, so an exception from the
		 * engine, or a null mAirMaps after setDestroy, reaches the caller.
		 */
		public String dpVersion() {
			return mAirMaps.dpVersion();
		}
		public void enableTrafficData(boolean visible) {
			try {
				mAirMaps.enableTrafficData(visible);
			} catch (Exception e) {
			}
		}

		/**
		 * Any failure, including a call after teardown, yields (-1, -1) as a sentinel instead of
		 * an exception.
		 */
		public PointS getSpeedNType(long KSLinkID) {
			try {
				return mAirMaps.getSpeedNType(KSLinkID);
			} catch (Exception e) {
				return new PointS((short) -1, (short) -1);
			}
		}

		public void inbuilding(boolean inbuilding) {
			try {
				mAirMaps.inbuilding(inbuilding);
			} catch (Exception e) {
			}
		}

		public void init_last_dp() {
			try {
				mAirMaps.initlastdp();
			} catch (Exception e) {
			}
		}

		@Override
		public void lineTo(double lon, double lat) {
			try {
				mAirMaps.lineTo(lon, lat);
			} catch (Exception e) {
			}
		}
		
		@Override
		public void lineVisible(boolean visible) {
			try {
				mAirMaps.lineVisible( visible );
			} catch (Exception e) {
			}
		}

		@Override
		public void mapCenterAlign(int align) {
			try {
				mAirMaps.mapCenterAlign(align);
			} catch (Exception e) {
			}
		}

		@Override
		public void move_auto(float x, float y) {
			try {
				mAirMaps.moveauto(x, y);
			} catch (Exception e) {
			}
		}

		@Override
		public void movetopoint(float x, float y, int duration) {
			try {
				mAirMaps.movetopoint(x, y, duration);
			} catch (Exception e) {
			}
		}

		@Override
		public void multitouch_auto(float zoom) {
			try {
				mAirMaps.multitouchauto(zoom);
			} catch (Exception e) {
			}
		}

		@Override
		public void removeAllRouteLine() {
			try {
				mAirMaps.removeAllRouteLine();
			} catch (Exception e) {
			}
		}

		/**
		 * Detaches the overlay before removing its group; if setMaps throws, the group is left in
		 * the engine.
		 */
		public void removeMapOverlay(MapOverlay overlay) {
			try {
				overlay.setMaps(null);
				mAirMaps.removeMapIconGroup(overlay.hashCode());
			} catch (Exception e) {
			}
		}

		@Override
		public void removeResource(int resID) {
			try {
				mAirMaps.removeResource(resID);

			} catch (Exception e) {
			}
		}
		@Override
		public int updateResource(int resID, Bitmap bitmap, int centerx, int centery) {
			return 0;
		}

		@Override
		public void removeRouteLine(int route_id) {
			try {
				mAirMaps.removeRouteLine(route_id);
			} catch (Exception e) {
			}
		}

		@Override
		public void resetRoute(int route_id) {
			try {
				mAirMaps.resetRoute(route_id);
			} catch (Exception e) {
			}
		}

		/**
		 * Falls back to (0, 0) whether the engine returns null or throws, so callers never receive
		 * null.
		 */
		@Override
		public PointD getMapCenter() {
			PointD mapCenter = new PointD(0, 0);
			try {
				mapCenter = mAirMaps.getMapCenter();

				if (mapCenter == null) {
					mapCenter = new PointD(0, 0);
				}
			} catch (Exception e) {
			}

			return mapCenter;
		}

		/**
		 * Returns 0 when the engine call fails.
		 */
		@Override
		public float getMapLevel() {
			float currLevel = 0;
			try {
				currLevel = mAirMaps.getMapLevel();
			} catch (Exception e) {
			}
			return currLevel;
		}

		public void setAniCnt(int aniCount) {
			try {
				mAirMaps.setAniCnt(aniCount);
			} catch (Exception e) {
			}
		}

		public void setGroupState(int groupIndex) {
			try {
				mAirMaps.setGroupState(groupIndex);
			} catch (Exception e) {
			}
		}

		/**
		 * A failure also yields 0, which cannot be told apart from a real index of 0.
		 */
		public int getNearestVertexIndex() {
			try {
				return mAirMaps.getNearestVertexIndex();
			} catch (Exception e) {
			}
			return 0;
		}

		public void setDriveRoute(int route_id) {
			try {
				mAirMaps.setDriveRoute(route_id);
			} catch (Exception e) {
			}
		}

		public void zoomToFit(PointD[] points, int duration) {
			try {
				mAirMaps.zoomToFit(points, duration);
			} catch (Exception e) {
			}
		}

		/**
		 * Gives (0, 0) only when the engine throws; a null result from the engine is passed
		 * through to the caller.
		 */
		@Override
		public PointD screen2dp(float x, float y) {
			PointD dp = new PointD(0, 0);
			try {
				dp = mAirMaps.screen2dp(x, y);
			} catch (Exception e) {
			}

			return dp;
		}

		public void selectRouteLine(int route_id) {
			try {
				mAirMaps.selectRouteLine(route_id);
			} catch (Exception e) {
			}
		}

		public void selectTheme(int mapType) {
			try {
				mAirMaps.selectTheme(mapType);
			} catch (Exception e) {
			}
		}

		@Override
		public void setAptPoiCollisionIgnored(boolean collide) {
			try {
				mAirMaps.setAptPoiCollisionIgnored(collide);
			} catch (Exception e) {
			}
		}

		@Override
		public void setCTTWidth(int fron_width) {
			try {
				mAirMaps.setCTTWidth(fron_width);
			} catch (Exception e) {
			}

		}

		public void setCarClickListener(CarClickListener listener) {
			try {
				mAirMaps.setCarClickListener(listener);
			} catch (Exception e) {
			}
		}

		/**
		 * Forwards all eleven arguments unchanged and does not update the controller's own
		 * position fields.
		 */
		public void setCarPos(double x, double y, int angle, int speed, short mapid, short linkid, short reversed,
				short segment, float ir, boolean bRouteSimulMode, int routeProgressInSimul) {

			try {
				mAirMaps.setCarPos(x, y, angle, speed, mapid, linkid, reversed, segment, ir, bRouteSimulMode,
						routeProgressInSimul);
			} catch (Exception e) {
			}
		}

		public void setCarScale(float val) {
			try {
				mAirMaps.setCarScale(val);
			} catch (Exception e) {
			}
		}

		public void setDPI(int val) {
			try {
				mAirMaps.setDPI(val);
			} catch (Exception e) {
			}
		}

		public void setEnable2fingerRotate(boolean enable) {
			try {
				mAirMaps.setEnable2fingerRotate(enable);
			} catch (Exception e) {
			}
		}

		public void setEnable2fingerZoom(boolean enable) {
			try {
				mAirMaps.setEnable2fingerZoom(enable);
			} catch (Exception e) {
			}
		}

		public void setEnable2fingertilting(boolean enable) {
			try {
				mAirMaps.setEnable2fingertilting(enable);
			} catch (Exception e) {
			}
		}

		public void setFPS(int ms) {
			try {
				mAirMaps.setFPS(ms);
			} catch (Exception e) {
			}
		}

		@Override
		public void setFrontLine(int fron_line_width) {
			try {
				mAirMaps.setFrontLine(fron_line_width);
			} catch (Exception e) {
			}
		}

		public void setGuideColor(int nextExitRouteLinkColor, int leaveRouteLinkColor) {
			try {
				mAirMaps.setGuideColor(nextExitRouteLinkColor, leaveRouteLinkColor);
			} catch (Exception e) {
			}
		}

		public void setMapAngle(int angle) {
			try {
				mAirMaps.setMapAngle(angle);
			} catch (Exception e) {
			}
		}

		public void setMapAngleChangeListener(MapAngleChangeListener listener) {
			try {
				mAirMaps.setMapAngleChangeListener(listener);
			} catch (Exception e) {
			}
		}

		public void setMapCenter(double longitude, double latitude, int duration) {
			try {
				mAirMaps.setMapCenter(longitude, latitude, duration);
			} catch (Exception e) {
			}
		}

		public void setMapCenterChangeListener(MapCenterChangeListener listener) {
			try {
				mAirMaps.setMapCenterChangeListener(listener);
			} catch (Exception e) {
			}
		}

		public void setMapLevel(int level, int duration) {
			try {
				mAirMaps.setMapLevel(level, duration);
			} catch (Exception e) {
			}
		}

		public void setMapMoveListener(MapMoveListener listener) {
			try {
				mAirMaps.setMapMoveListener(listener);
			} catch (Exception e) {
			}
		}

		public void setMapViewAngleChangeListener(MapViewAngleChangeListener listener) {
			try {
				mAirMaps.setMapViewAngleChangeListener(listener);
			} catch (Exception e) {
			}
		}

		public void setMaxViewAngle(int max) {
			try {
				mAirMaps.setMaxViewAngle(max);
			} catch (Exception e) {
			}
		}

		public void setPaddingBottom(int paddingBottom, int duration) {
			try {
				mAirMaps.setPaddingBottom(paddingBottom, duration);
			} catch (Exception e) {
			}
		}

		public void setPaddingLeft(int paddingLeft, int duration) {
			try {
				mAirMaps.setPaddingLeft(paddingLeft, duration);
			} catch (Exception e) {
			}
		}

		public void setPaddingRight(int paddingRight, int duration) {
			try {
				mAirMaps.setPaddingRight(paddingRight, duration);
			} catch (Exception e) {
			}
		}

		public void setPaddingTop(int paddingTop, int duration) {
			try {
				mAirMaps.setPaddingTop(paddingTop, duration);
			} catch (Exception e) {
			}
		}

		public void setRouteColor(int route_id, int argb, int argb_dim) {
			try {
				mAirMaps.setRouteColor(route_id, argb, argb_dim);
			} catch (Exception e) {
			}
		}

		public void setRouteColorType(int route_id, int color_type) {
			try {
				mAirMaps.setRouteColorType(route_id, color_type);
			} catch (Exception e) {
			}
		}

		public void setRouteTrafficColor(int route_id, int[] colors) {
			try {
				mAirMaps.setRouteTrafficColor(route_id, colors);
			} catch (Exception e) {
			}
		}

		public void setRouteTurnIndex(int route_id, int[] indexs) {
			try {
				mAirMaps.setRouteTurnIndex(route_id, indexs);
			} catch (Exception e) {
			}
		}

		public void setRouteWidthRatio(float val) {
			try {
				mAirMaps.setRouteWidthRatio(val);
			} catch (Exception e) {
			}
		}

		public void setTrafficColor(int argb_lv4, int argb_lv3, int argb_lv2, int argb_lv1) {
			try {
				mAirMaps.setTrafficColor(argb_lv4, argb_lv3, argb_lv2, argb_lv1);
			} catch (Exception e) {
			}
		}

		public void viewAngle(int angle) {
			try {
				mAirMaps.viewAngle(angle);
			} catch (Exception e) {
			}
		}

		public void visibleCTT(boolean visible) {
			try {
				mAirMaps.visibleCTT(visible);
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Its callbacks run on GLSurfaceView's render thread, not the UI thread.
	 */
	public class MapRenderer implements GLSurfaceView.Renderer {

		
		public boolean bRender;

		MapRenderer() {
			bRender = false;
		}

		/**
		 * Runs after createContext, so sbUseGLES30 already reflects the context that was actually
		 * created.
		 */
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			if ( sbUseGLES30 )
				mAirMaps.SetSupportGLES30();

			float density = getContext().getResources().getDisplayMetrics().density;
		}

		/**
		 * Records the size on the view and on touch handling first, so both have it even if the
		 * viewport call throws.
		 */
		public void onSurfaceChanged(GL10 gl, int w, int h) {
			mScreenWidth = w;
			mScreenHeight = h;
			try {
				touch.mScreenWidth = w;
				touch.mScreenHeight = h;
				// The same width and height are passed for both size pairs.
				mAirMaps.setViewPort(w, h, w, h);
			} catch (Exception e) {
			}
		}

		/**
		 * Locking mAirMaps keeps render from running at the same time as setDestroy's destroy,
		 * which locks the same object. Once mAirMaps is null the synchronized statement itself
		 * throws, and the catch block runs.
		 */
		public void onDrawFrame(GL10 gl) {

			try {
				synchronized (mAirMaps) {
					mAirMaps.render();
				}

			} catch (Exception e) {
				// Only sets the clear colour to opaque white; no glClear is issued here.
				gl.glClearColor(1.0f, 1.0f, 1.0f, 1f);
			}
		}
	}

	MapRenderer m_mapRenderer = null;

	/**
	 * Asks for RGBA 8888 with 24 depth and 8 stencil bits. The config chooser and context factory
	 * must be set here, before init calls setRenderer. Preserving the context on pause means a
	 * pause normally does not ask the factory to destroy it.
	 */
	public MapSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mAirMaps = new AirMaps();
		mapController = new MyMapController();
		touch = new TouchControl(mAirMaps);
		mapConfigChooser = new ConfigChooser(8, 8, 8, 8, 24, 8);
		surfacecreated = false;
		mDestroy = false;
		setEGLContextClientVersion(2);

		setEGLContextFactory(m_contextfactory = new ContextFactory(mAirMaps));
		setEGLConfigChooser(mapConfigChooser);
		setPreserveEGLContextOnPause(true);
	}

	/**
	 * This constructor does not call setEGLConfigChooser, so GLSurfaceView's default chooser is
	 * used; mapConfigChooser is still created because init calls setEmulator on it.
	 */
	public MapSurfaceView(Context context) {
		super(context);
		mAirMaps = new AirMaps();
		mapController = new MyMapController();
		touch = new TouchControl(mAirMaps);
		mapConfigChooser = new ConfigChooser(8, 8, 8, 8, 24, 8);
		surfacecreated = false;
		mDestroy = false;
		setEGLContextClientVersion(2);

		setEGLContextFactory(m_contextfactory = new ContextFactory(mAirMaps));
		setPreserveEGLContextOnPause(true);

	}

	public void setMapViewClickListener(MapViewClickListener listener) {

		touch.setMapViewClickListener(listener);
	}

	public void setMapViewLongClickListener(MapViewLongClickListener listener) {

		touch.setMapViewLongClickListener(listener);

	}

	/**
	 * Expects mAirMaps to be set. With destroy true, switching to RENDERMODE_WHEN_DIRTY stops
	 * continuous onDrawFrame calls, so frames are drawn only on request.
	 */
	public void setDestroy(boolean destroy,boolean rightnow){

		Log.i("[Once_Common]", "destroy = " + destroy + " rightnow = " + rightnow);
		if(destroy)
			setRenderMode(RENDERMODE_WHEN_DIRTY);

		// With no live context or with rightnow set, the native map is destroyed at once.
		// shared_context is cleared here only when destroy() reports success and no context is
		// alive; a live context clears it in destroyContext.
		if(m_contextfactory.m_context ==null || m_contextfactory==null || rightnow){
			synchronized (mAirMaps) {
				boolean isDestroy = mAirMaps.destroy();
				// Clearing the field makes later renderer and controller calls fail inside their
				// catch blocks rather than use the destroyed engine.
				mAirMaps = null;
				if(isDestroy && m_contextfactory.m_context == null){
					shared_context=EGL10.EGL_NO_CONTEXT;
					set_shared_context=false;
				}
			}
			// Recorded after teardown so that a later destroyContext knows whether to release the
			// EGL context.
			mDestroy=destroy;
		}else{
			// Keep the instance so destroyContext can release it once the GL context goes away
			synchronized (mAirMaps) {

				// destroy is called here and again in destroyContext on the same instance through
				// mAirMapsDestroy.
				mAirMaps.destroy();
				mAirMapsDestroy=mAirMaps;
				mAirMaps = null;
			}

			mDestroy=destroy;

		}

	}

	public void setFont(Typeface font) {
		mFont = font;
	}

	/**
	 * Steps run in order: construct, set the font, initialize, then install the renderer.
	 * setRenderer may be called only once per GLSurfaceView, hence the null guard. If initialize
	 * returns false the method returns early, so no renderer is installed and nothing is drawn.
	 */
	public void init(String localMapPath, String etcPath, String mapURL, String eventURL, String trafficIdxURL,
			String trafficDataURL, Typeface font, boolean fullmapdata, boolean testMode, boolean isEmulator) {

		Log.d("[Once_Common]", "MapSurfaceView::init");

		mAirMaps.construct();
		int maxlevel = 13;
		// Scale derived from screen density, e.g. density 3.0 gives 1.0 and density 2.0 gives
		// about 0.667.
		double dw = getContext().getResources().getDisplayMetrics().density / 3.0;
		
		touch.m_density = getContext().getResources().getDisplayMetrics().density;

		// Must be set before the render thread chooses a config, which happens only after
		// setRenderer below.
		mapConfigChooser.setEmulator(isEmulator);

		if (font != null) {
			// PointDraw.m_font is static, so a non-null font applies process-wide; a null font
			// leaves the previous one in place.
			PointDraw.m_font = font;
		}

		mAirMaps.setFont(font);
		if (!mAirMaps.initialize(localMapPath, etcPath, mapURL, eventURL, trafficIdxURL, trafficDataURL,
				fullmapdata, maxlevel, dw, testMode))
			return;

		if (m_mapRenderer == null) {
			m_mapRenderer = new MapRenderer();

			try {
				setRenderer(m_mapRenderer);
				err = ERR_SUCCESS;
			} catch (Exception e) {
				err = ERR_DOWNLOAD_FAIL;
			}
		}
	}

	/**
	 * Same sequence as the other init, except the engine is set up through initializeAero, which
	 * also takes mXsizeLevel.
	 */
	public void init(String simpleCacheRoot, String fullCacheRoot, String aerojniDataUrl, String dataResourceUrl,
			String mapDataUrl, String dbresource, String eventDbUrl, String trafficUrl, Typeface font,
			boolean fullmapdata, boolean testMode, int mXsizeLevel, boolean isEmulator) {

		Log.d("[Once_Common]", "MapSurfaceView::init for Aero");

		mAirMaps.construct();

		int maxlevel = 13;
		double dw = getContext().getResources().getDisplayMetrics().density / 3.0;
		
		touch.m_density = getContext().getResources().getDisplayMetrics().density;

		mapConfigChooser.setEmulator(isEmulator);

		if (font != null) {
			PointDraw.m_font = font;
		}

		mAirMaps.setFont(font);
		if (!mAirMaps.initializeAero(simpleCacheRoot, fullCacheRoot,aerojniDataUrl, dataResourceUrl, mapDataUrl, dbresource, eventDbUrl, trafficUrl,
				fullmapdata, maxlevel, dw, testMode,mXsizeLevel))
			return;

		if (m_mapRenderer == null) {
			m_mapRenderer = new MapRenderer();

			try {
				setRenderer(m_mapRenderer);
				err = ERR_SUCCESS;
			} catch (Exception e) {
				err = ERR_DOWNLOAD_FAIL;
			}
		}
	}

	static int angle = 0;

	/**
	 * Swallows any exception from GLSurfaceView, so this can be called at any point in the view's
	 * life without failing.
	 */
	public void requestRender() {
		try {
			super.requestRender();
		} catch (Exception e) {
		}
	}

	public void setMapViewTfingerTtapListener(MapViewTfingerTtapListener listener) {
		touch.setMapViewTfingerTtapListener(listener);
	}

	public void setTtapDelayTime(int _delay_time) {
		touch.setTtapDelayTime(_delay_time);
	}

	// Drains and logs every pending EGL error
	private static void checkEglError(String prompt, EGL10 egl) {
		int error;
		// eglGetError returns and clears one pending error per call, so the loop ends only once
		// none remain.
		while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS)
		{
			Log.e("airmaps", String.format("%s: EGL error: 0x%x", prompt, error));
		}
	}

	/**
	 * One factory per view. The constructor ignores its argument, and the created context is
	 * remembered in m_context.
	 */
	public class ContextFactory implements GLSurfaceView.EGLContextFactory {
		private int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
		public EGLContext m_context = null;

		public ContextFactory(AirMaps mMapslib) {
		}

		public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {

			// A context that was kept from earlier, while mDestroy was false, is returned
			// unchanged instead of creating a new one.
			if (m_context == null ) {
				checkEglError("Before eglCreateContext", egl);
				// Try a GLES 3 context first, then fall back to GLES 2
				int attrib_list[] = { EGL_CONTEXT_CLIENT_VERSION, 3, EGL10.EGL_NONE };
				// Shares objects with shared_context; the first context ever created passes
				// EGL_NO_CONTEXT and so shares with none.
				m_context = egl.eglCreateContext(display, eglConfig, shared_context, attrib_list);
				checkEglError("After eglCreateContext", egl);

				if (m_context == EGL10.EGL_NO_CONTEXT) {
					Log.d("[Once_Common]", this.hashCode() + "Display Engine Running as GLES20");
					// Index 1 holds the requested client version value, so this changes the
					// request from 3 to 2.
					attrib_list[1] = 2;
					m_context = egl.eglCreateContext(display, eglConfig, shared_context, attrib_list);
					checkEglError("retry eglCreateContext", egl);

				} else {
					Log.d("[Once_Common]", this.hashCode() + "Display Engine Running as GLES30");
					sbUseGLES30 = true;
				}

				// The first context created while no share root is recorded becomes the root;
				// contexts created later share with it.
				if (set_shared_context == false) {
					shared_context = m_context;
					set_shared_context = true;
					Log.d("[Once_Common]", "set Shared context");
				}
			}

			return m_context;
		}

		/**
		 * Does nothing while mDestroy is false. When it is true it releases the handed-off engine,
		 * then destroys m_context, not the context passed in.
		 */
		public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
			Log.d("[Once_Common]", this.hashCode() + " ContextFactory.destroyContext " + mDestroy);
			if (mDestroy) {

				if (mAirMapsDestroy != null) {
					mAirMapsDestroy.destroy();
					mAirMapsDestroy = null;
				}
				egl.eglDestroyContext(display, m_context);
				// Only the view that owns the share root clears it, which lets the next created
				// context become the new root.
				if (m_context == shared_context) {
					shared_context = EGL10.EGL_NO_CONTEXT;
					set_shared_context = false;
				}
				m_context = null;
			}
		}
	}

	/**
	 * Picks an EGL config using the bit sizes given to the constructor.
	 */
	public static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
		boolean mEmulator = false;

		public ConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
			mRedSize = r;
			mGreenSize = g;
			mBlueSize = b;
			mAlphaSize = a;
			mDepthSize = depth;
			mStencilSize = stencil;
		}

		/**
		 * Static, so these are rewritten on each chooseConfig call and shared by all choosers.
		 */
		private static int EGL_OPENGL_ES2_BIT;
		private static int[] s_configAttribs2;

		public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
			/* Get the number of minimally matching EGL configurations
			 */

			if (mEmulator) {
				// The emulator branch uses 1 and has no multisample requirement; the device branch
				// asks for ES2 rendering with one sample buffer and 4 samples.
				EGL_OPENGL_ES2_BIT = 1;
				s_configAttribs2 = new int[] {
						EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE
				};
			}
			else {

				EGL_OPENGL_ES2_BIT = 4;
				s_configAttribs2 = new int[] {
						EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_SAMPLE_BUFFERS, 1, EGL10.EGL_SAMPLES,
						4, EGL10.EGL_NONE
				};
			}

			int[] num_config = new int[1];
			// Two passes: this first call, with a null array, only counts matches; the second
			// fills the array.
			egl.eglChooseConfig(display, s_configAttribs2, null, 0, num_config);

			int numConfigs = num_config[0];

			// Throws when nothing matches, e.g. on a device offering no 4-sample config in the
			// non-emulator branch.
			if (numConfigs <= 0) {
				throw new IllegalArgumentException("No configs match configSpec");
			}

			/* Allocate then read the array of minimally matching EGL configs
			 */
			EGLConfig[] configs = new EGLConfig[numConfigs];
			egl.eglChooseConfig(display, s_configAttribs2, configs, numConfigs, num_config);

			/* Now return the "best" one
			 */
			return chooseConfig(egl, display, configs);
		}

		public void setEmulator(boolean isEmulator) {
			mEmulator = isEmulator;
		}

		/**
		 * Returns the first config that has depth and stencil at least the requested sizes and
		 * exactly the requested RGBA sizes. Otherwise it returns the last config with exactly the
		 * requested depth that failed the depth/stencil test, or null if there is none. Example
		 * with 24/8 requested: D24S0 8888 becomes the fallback, D16S8 is skipped, D24S8 565 fails
		 * the colour test and is not a fallback, and D24S8 8888 is returned.
		 */
		public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
			EGLConfig fallback = null;
			for (EGLConfig config : configs) {
				int d = findConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
				int s = findConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
				// We need at least mDepthSize and mStencilSize bits
				if (d >= mDepthSize && s >= mStencilSize) {
					// We want an *exact* match for red/green/blue/alpha
					int r = findConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
					int g = findConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
					int b = findConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
					int a = findConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
					if (r == mRedSize && g == mGreenSize && b == mBlueSize && a == mAlphaSize) {
						return config;
					}
				} else if (d == mDepthSize) {
					// Remember a config with the wanted depth but too little stencil, used if nothing better matches
					Log.w("[Once_Common]", "could not found egl config. this device not supports stencil buffer. but will be use D24S0 config.");
					fallback = config;
				}
			}

			return fallback;
		}

		/**
		 * Reuses the shared mValue buffer. A failed query returns defaultValue, which callers here
		 * pass as 0, so the attribute is treated as 0 bits.
		 */
		private int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
			if (egl.eglGetConfigAttrib(display, config, attribute, mValue)) {
				return mValue[0];
			}
			return defaultValue;
		}

		/**
		 * Logs every attribute of each config in order, for diagnosing config selection.
		 */
		private void printConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
			int numConfigs = configs.length;
			Log.w("glConfig", String.format("%d configurations", numConfigs));
			for (int i = 0; i < numConfigs; i++) {
				Log.w("glConfig", String.format("Configuration %d:\n", i));
				printConfig(egl, display, configs[i]);
			}
		}

		private void printConfig(EGL10 egl, EGLDisplay display, EGLConfig config) {
			// attributes and names are parallel arrays matched by index, so an entry added to one
			// needs its partner at the same position in the other.
			int[] attributes = {
					EGL10.EGL_BUFFER_SIZE, EGL10.EGL_ALPHA_SIZE, EGL10.EGL_BLUE_SIZE, EGL10.EGL_GREEN_SIZE,
					EGL10.EGL_RED_SIZE, EGL10.EGL_DEPTH_SIZE, EGL10.EGL_STENCIL_SIZE, EGL10.EGL_CONFIG_CAVEAT,
					EGL10.EGL_CONFIG_ID, EGL10.EGL_LEVEL, EGL10.EGL_MAX_PBUFFER_HEIGHT, EGL10.EGL_MAX_PBUFFER_PIXELS,
					EGL10.EGL_MAX_PBUFFER_WIDTH, EGL10.EGL_NATIVE_RENDERABLE, EGL10.EGL_NATIVE_VISUAL_ID,
					EGL10.EGL_NATIVE_VISUAL_TYPE, 0x3030 /* EGL_PRESERVED_RESOURCES, not in the stub android.jar */, EGL10.EGL_SAMPLES,
					EGL10.EGL_SAMPLE_BUFFERS, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_TRANSPARENT_TYPE,
					EGL10.EGL_TRANSPARENT_RED_VALUE, EGL10.EGL_TRANSPARENT_GREEN_VALUE,
					EGL10.EGL_TRANSPARENT_BLUE_VALUE,
					0x3039, 0x303A, 0x303B,
					0x303C, EGL10.EGL_LUMINANCE_SIZE, EGL10.EGL_ALPHA_MASK_SIZE,
					EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RENDERABLE_TYPE
					, 0x3042
			};
			String[] names = {
					"EGL_BUFFER_SIZE", "EGL_ALPHA_SIZE", "EGL_BLUE_SIZE", "EGL_GREEN_SIZE", "EGL_RED_SIZE",
					"EGL_DEPTH_SIZE", "EGL_STENCIL_SIZE", "EGL_CONFIG_CAVEAT", "EGL_CONFIG_ID", "EGL_LEVEL",
					"EGL_MAX_PBUFFER_HEIGHT", "EGL_MAX_PBUFFER_PIXELS", "EGL_MAX_PBUFFER_WIDTH",
					"EGL_NATIVE_RENDERABLE", "EGL_NATIVE_VISUAL_ID", "EGL_NATIVE_VISUAL_TYPE",
					"EGL_PRESERVED_RESOURCES", "EGL_SAMPLES", "EGL_SAMPLE_BUFFERS", "EGL_SURFACE_TYPE",
					"EGL_TRANSPARENT_TYPE", "EGL_TRANSPARENT_RED_VALUE", "EGL_TRANSPARENT_GREEN_VALUE",
					"EGL_TRANSPARENT_BLUE_VALUE",
					"EGL_BIND_TO_TEXTURE_RGB", "EGL_BIND_TO_TEXTURE_RGBA", "EGL_MIN_SWAP_INTERVAL",
					"EGL_MAX_SWAP_INTERVAL", "EGL_LUMINANCE_SIZE", "EGL_ALPHA_MASK_SIZE", "EGL_COLOR_BUFFER_TYPE",
					"EGL_RENDERABLE_TYPE"
					, "EGL_CONFORMANT"
			};
			int[] value = new int[1];
			for (int i = 0; i < attributes.length; i++) {
				int attribute = attributes[i];
				String name = names[i];
				if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
					Log.w("glConfig", String.format("  %s: %d\n", name, value[0]));
				} else {
					Log.w("glConfig", String.format("  %s: failed\n", name));
					// Clears the errors left by the failed query so that a later checkEglError
					// does not report them.
					while (egl.eglGetError() != EGL10.EGL_SUCCESS)
						                         ;
				}
			}
		}

		// Subclasses can adjust these values:
		protected int
				mRedSize;
		protected int
				mGreenSize;
		protected int
				mBlueSize;
		protected int
				mAlphaSize;
		protected int
				mDepthSize;
		protected int
				mStencilSize;
		/**
		 * One-element output buffer reused by findConfigAttrib on every query.
		 */
		private int[]
				mValue;

		{
			mValue = new int[1];

		}
	}

	/**
	 * Created in both constructors but passed to GLSurfaceView only by the two-argument one.
	 */
	ConfigChooser mapConfigChooser;

	/**
	 * An IllegalArgumentException from touch handling is reported as an unconsumed event; other
	 * exceptions reach the caller.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return touch.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public void onPause() {
		Log.i("[Once_Common]", "onpause");
		super.onPause();
	}

	@Override
	public void onResume() {
		Log.i("[Once_Common]", "onresume");
		super.onResume();
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		super.surfaceChanged(holder, format, w, h);
		Log.d("[Once_Common]", "MapSurfaceView::surfaceChanged w" + w + " h" + h);
	}

	/**
	 * A null holder, or an exception from the superclass, returns early and leaves surfacecreated
	 * unchanged.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		if (holder == null) {
			return;
		}
		try {
			super.surfaceCreated(holder);
		} catch (Exception e) {
			return;
		}

		if(!surfacecreated){
			surfacecreated = true;
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		super.surfaceDestroyed(holder);
	}

}

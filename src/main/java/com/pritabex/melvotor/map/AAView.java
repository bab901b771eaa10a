/*
 * Runs a map engine (AirMaps) and a UI list on their own OpenGL ES rendering thread, and owns the
 * EGL display, config, context and surface they draw into. The constructor sets up EGL and creates
 * the engine, the controller and the UI list. init must run next to construct and configure the
 * engine. rendererStart then launches MapRenderer, which creates the EGL surface on its own
 * thread, binds the context there, and loops Render and swapBuffer until mRunning is cleared. The
 * static shared_context lets later views create contexts that share GL objects with the first one,
 * and MyMapController forwards map commands to the engine, swallowing its exceptions.
 */
package com.pritabex.melvotor.map;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.view.Surface;

import com.pritabex.melvotor.map.datatype.PointD;
import com.pritabex.melvotor.map.datatype.PointS;
import com.pritabex.melvotor.map.mapoverlay.MapOverlay;
import com.pritabex.melvotor.map.tiledraw.PointDraw;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class AAView {
    private static final String LOG_TAG = "[Once_Common]";

    /**
     * Entry point for every EGL call; obtained from EGLContext.getEGL in initEGL and null until
     * then.
     */
    private EGL10 mEgl = null;

    /**
     * The first AAView to run initEGL, or the first after the published context is destroyed,
     * publishes its context here. Every later context is created
     * sharing objects with it. While this is EGL_NO_CONTEXT, the first context shares with
     * nothing.
     */
    static EGLContext shared_context = EGL10.EGL_NO_CONTEXT;
    /**
     * True while shared_context holds a published context; initEGL sets it and destroyContext
     * clears it.
     */
    static boolean set_shared_context = false;

    /**
     * EGL attribute key that selects the client API major version in eglCreateContext; initEGL
     * follows it with 3, or with 2 on fallback.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    /**
     * Bit value 4 requested under EGL_RENDERABLE_TYPE so the chosen config supports OpenGL ES 2
     * and later.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private EGLDisplay mEglDisplay = null;
    private EGLContext mEglContext = null;
    private EGLSurface mEglSurface = null;
    /**
     * One-element array filled by eglChooseConfig; element 0 is the config used for the context
     * and for every surface this view creates.
     */
    private EGLConfig[] maEGLconfigs;

    /**
     * Set to null by setDestroy; Render and the controller methods read this field at call time,
     * not a saved copy.
     */
    AirMaps mAirMaps = null;
    MyMapController mapController = null;
    MapRenderer mRenderer = null;
    MapUIList mMapUIList = null;

    /**
     * Static, so it is shared by every view. initEGL is the only writer and only ever sets it to
     * true, after an ES 3 context is created; MapRenderer reads it to enable ES 3 features in the
     * engine.
     */
    static private boolean sbUseGLES30 = false;

    private Surface mSurface;
    private int mWidth;
    private int mHeight;

    /**
     * Written by setRunning from any thread and read by the renderer loop on each pass; volatile
     * so the loop sees the cleared flag and ends.
     */
    private volatile boolean mRunning = false;

    /**
     * Chooses the EGL surface kind in createSurfaceEGL, the surface-type bit in initEGL, and
     * whether the loop swaps buffers.
     */
    private int mSurfaceMode; // MODE_WINDOW_SURFACE, MODE_PBUFFER_SURFACE, MODE_PIXMAP_SURFACE

    private float mRed = 0;
    private float mGreen = 0;
    private float mBlue = 0;

    /**
     * Advanced once per loop pass and wrapped by MAX_RENDER_COUNT, so it cycles 0 to 19; after 19
     * comes 0.
     */
    private int mRenderCount = 0;
    private static final int MAX_RENDER_COUNT = 20;

    /**
     * The surface_mode arguments passed to the constructor and setSurface are compared against
     * these three values.
     */
    private static final int MODE_WINDOW_SURFACE = 0;
    private static final int MODE_PBUFFER_SURFACE = 1;
    private static final int MODE_PIXMAP_SURFACE = 2;

    /**
     * The constructor stores the surface and mode before calling initEGL. initEGL picks the EGL
     * config by mSurfaceMode and creates the context on the calling thread, but binds no surface.
     */
    public AAView(android.view.Surface surface, int width, int height, int surface_mode) {
        mSurface = surface;
        mWidth = width;
        mHeight = height;
        mSurfaceMode = surface_mode;

        // Must come after mSurfaceMode is set, because the surface-type bit in the config depends
        // on it.
        initEGL();

        mAirMaps = new AirMaps();

        mapController = new MyMapController();
        mMapUIList = new MapUIList();

        if (mAirMaps == null) {
            android.util.Log.d(LOG_TAG, "AAView::Constructor() - mAirMaps is null");
        }
    }

    /**
     * Draws one frame with whatever context is current on the calling thread, and does nothing
     * until createSurfaceEGL has produced a surface or after surfaceDestory clears it. The engine
     * is drawn first and the UI list after it. Each draw holds the lock of its own object, so
     * setDestroy cannot tear the engine down mid-draw. Each draw has its own try, so an exception
     * in the map draw still lets the UI list draw.
     */
    public void Render() {
        if ((this.mEglDisplay == null) || (this.mEglSurface == null)) {
            android.util.Log.d(LOG_TAG, "AAView::render() - return");
            return;
        } else {
            try {
                synchronized (this.mAirMaps) {
                    this.mAirMaps.render();
                }
            } catch (Exception e) {
                android.util.Log.d(LOG_TAG, "AAView::render() - ex");
            }

            try {
                synchronized (this.mMapUIList) {
                    this.mMapUIList.Render();
                }
            } catch (Exception e) {
                android.util.Log.d(LOG_TAG, "mMapUIList::render() - ex");
            }
        }
    }

    /**
     * Reads the framebuffer of the context current on the calling thread, so it only returns the
     * map when called where that context is bound, such as the renderer thread. Four bytes per
     * pixel: a 1080x1920 view needs 8,294,400 bytes.
     */
    public Bitmap getBitmap() {
        ByteBuffer mCaptureBuffer = ByteBuffer.allocate(mWidth * mHeight * 4);

        // glReadPixels writes RGBA bytes, which matches the byte layout copyPixelsFromBuffer
        // expects for an ARGB_8888 bitmap, so no channel swap is needed.
        GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mCaptureBuffer);
        Bitmap bmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        if (bmp != null) {
            bmp.copyPixelsFromBuffer(mCaptureBuffer);
            // GL rows start at the bottom, so turn the image upright.
            android.graphics.Matrix flip = new android.graphics.Matrix();
            // A vertical mirror: y maps to -y, and createBitmap places the result back in the same
            // width and height.
            flip.preScale(1, -1);
            Bitmap upright = Bitmap.createBitmap(bmp, 0, 0, mWidth, mHeight, flip, false);
            // createBitmap may hand back the source object itself, so the source is recycled only
            // when a distinct copy was made.
            if (upright != bmp) {
                bmp.recycle();
            }
            bmp = upright;
        }

        return bmp;
    }

    /**
     * Clears the loop flag, then blocks the caller until the renderer thread finishes its current
     * pass and exits. It uses mRenderer, so it has to run before surfaceDestory nulls that field.
     * If the wait is interrupted, the stack trace is printed and the method returns without
     * waiting further.
     */
    public void rendererDestroy() {
        setRunning(false);
        try {
            mRenderer.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the existing MapRenderer when there is one. A Thread can be started only once, and
     * surfaceDestory sets mRenderer to null so that the next start builds a fresh thread.
     */
    public void rendererStart() {
        if (this.mRenderer == null) {
            this.mRenderer = new MapRenderer();
        }

        // Daemon status must be set before start, and it keeps the render thread from holding the
        // process open.
        this.mRenderer.setDaemon(true);
        // The flag is raised before start so the loop does not see a stale false and exit at once.
        setRunning(true);
        mRenderer.start();
    }

    /**
     * Tears down the engine while holding its lock, so it cannot overlap Render's draw, then
     * destroys the EGL context. The EGL surface is released separately by surfaceDestory.
     */
    public void setDestroy() {
        synchronized (this.mAirMaps) {
            mAirMaps.destroy();
            mAirMaps = null;
        }

        destroyContext();
    }

    /**
     * Creating the surface on this thread means eglMakeCurrent binds the context here. Every GL
     * call in surfaceChanged, Render and swapBuffer therefore runs on this thread.
     */
    public class MapRenderer extends Thread {
        @Override
        public void run() {
            surfaceCreated(mSurface, mWidth, mHeight);
            surfaceChanged(mWidth, mHeight);

            // Checked after the context is current, so the engine turns on ES 3 features on the
            // thread that will use them.
            if (AAView.sbUseGLES30) {
                mAirMaps.SetSupportGLES30();
            }

            // There is no sleep in the loop itself; it renders back to back until
            // setRunning(false).
            while (mRunning) {
                Render();

                // only window surfaces are presented by swapping buffers
                if (mSurfaceMode == MODE_WINDOW_SURFACE) {
                    swapBuffer();
                }

                mRenderCount = (mRenderCount + 1) % (MAX_RENDER_COUNT);
            }
        }
    }

    public MapController getMapController() {
        return this.mapController;
    }

    public MapRenderer getMapRenderer() {
        return this.mRenderer;
    }

    public MapUIList getMapUIList() {
        return this.mMapUIList;
    }

    /**
     * Must run after the constructor and before rendering produces a map. It constructs the
     * engine, sets the font and DPI, then initializes the data sources with the caller's paths and
     * URLs plus the fixed arguments 13 and 1.0.
     */
    public void init(String localMapPath, String etcPath, String aeroPath, String mapURL,
            String aeroURL, String evnetURL, String trafficIdxURL, String trafficDataURL, Typeface font, boolean fullMap, boolean testMode,
            int aero_local_cache_size, int dpi) {
        mAirMaps.construct();
        // The static font on PointDraw is replaced only by a non-null font, so a null keeps the
        // previous one, while the engine's setFont always receives the argument.
        if (font != null) {
            PointDraw.m_font = font;
        }
        mAirMaps.setFont(font);
        mapController.setDPI(dpi);

        if (!mAirMaps.initializeAero(localMapPath, etcPath, aeroPath, mapURL,
                aeroURL, evnetURL, trafficIdxURL, trafficDataURL, fullMap, 13, 1.0, testMode,
                aero_local_cache_size)) {
            // On failure it returns before the viewport is set and before the UI list is given the
            // engine.
            android.util.Log.d(LOG_TAG, "AAView::init() - fail");
            return;
        }

        // The current view size is passed for both the viewport pair and the second pair.
        mAirMaps.setViewPort(mWidth, mHeight, mWidth, mHeight);

        mMapUIList.setMaps(mAirMaps);
    }

    public boolean isRunning() {
        return mRunning;
    }

    /**
     * Builds the EGL surface matching mSurfaceMode from the config chosen in initEGL, then binds
     * it with the context to the calling thread. Window mode wraps native_window. Pbuffer mode
     * ignores native_window and uses width and height as its size. Pixmap mode passes both.
     */
    private void createSurfaceEGL(Object native_window, int width, int height) {
        if (mSurfaceMode == MODE_WINDOW_SURFACE) {
            mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, maEGLconfigs[0], native_window, null);
            if (mEglSurface == null) {
                int error = mEgl.eglGetError();
                if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
                    // On a bad native window it returns without binding, so mEglSurface stays null
                    // and Render keeps returning early.
                    android.util.Log.e(LOG_TAG, "Error: createWindowSurface() Returned EGL_BAD_NATIVE_WINDOW.");
                    return;
                }
            }
        } else if (mSurfaceMode == MODE_PBUFFER_SURFACE) {
            int[] surfaceAttribs = {
                    EGL10.EGL_WIDTH, width,
                    EGL10.EGL_HEIGHT, height,
                    EGL10.EGL_NONE
            };

            mEglSurface = mEgl.eglCreatePbufferSurface(mEglDisplay, maEGLconfigs[0], surfaceAttribs);
            if (mEglSurface == null) {
                int error = mEgl.eglGetError();
                if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
                    android.util.Log.e(LOG_TAG, "Error: createWindowSurface() Returned EGL_BAD_NATIVE_WINDOW.");
                    return;
                }
            }
        } else {
            int[] surfaceAttribs = {
                    EGL10.EGL_WIDTH, width,
                    EGL10.EGL_HEIGHT, height,
                    EGL10.EGL_NONE
            };

            mEglSurface = mEgl.eglCreatePixmapSurface(mEglDisplay, maEGLconfigs[0], native_window, surfaceAttribs);
            if (mEglSurface == null) {
                int error = mEgl.eglGetError();
                if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
                    android.util.Log.e(LOG_TAG, "Error: createWindowSurface() Returned EGL_BAD_NATIVE_WINDOW.");
                    return;
                }
            }
        }
        // The same surface is used for drawing and reading, which is what lets getBitmap's
        // glReadPixels see the rendered frame. No GLES20 call works on a thread until this runs
        // there.
        mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
    }

    /**
     * Clears shared_context when this context is the one it holds, so the next view publishes its own.
     */
    private void destroyContext() {
        mEgl.eglDestroyContext(mEglDisplay, mEglContext);
        // Compares object references, and shared_context holds the very object published in
        // initEGL, so only the publishing view resets it.
        if (shared_context == mEglContext) {
            shared_context = EGL10.EGL_NO_CONTEXT;
            set_shared_context = false;
        }
        // Cleared so that initEGL's null check would create a new context on a later call.
        mEglContext = null;
    }

    private void initEGL() {
        mEgl = (EGL10) EGLContext.getEGL();
        mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        EGLConfig[] eglConfig = null;
        int[] version = new int[2];
        // Fills version with the EGL major and minor numbers; the result is not read afterwards.
        mEgl.eglInitialize(mEglDisplay, version);

        eglConfig = new EGLConfig[1];
        maEGLconfigs = eglConfig;

        // Used as the EGL_SURFACE_TYPE mask. In window mode it stays 4, the same value EGL defines
        // for EGL_WINDOW_BIT.
        int renderableType = EGL_OPENGL_ES2_BIT;

        if (mSurfaceMode == MODE_PBUFFER_SURFACE) {
            renderableType = EGL10.EGL_PBUFFER_BIT;
        } else if (mSurfaceMode == MODE_PIXMAP_SURFACE) {
            renderableType = EGL10.EGL_PIXMAP_BIT;
        }

        int[] numConfigs = new int[1];
        // Asks for 4x multisampling (one sample buffer, four samples), 8 bits per RGBA channel, a
        // 24-bit depth buffer and no stencil.
        int[] configSpec = {
                EGL10.EGL_SURFACE_TYPE,      renderableType,
                EGL10.EGL_RENDERABLE_TYPE,   EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SAMPLE_BUFFERS,    1,
                EGL10.EGL_SAMPLES,           4,
                EGL10.EGL_RED_SIZE,          8,
                EGL10.EGL_GREEN_SIZE,        8,
                EGL10.EGL_BLUE_SIZE,         8,
                EGL10.EGL_ALPHA_SIZE,        8,
                EGL10.EGL_DEPTH_SIZE,        24,
                EGL10.EGL_STENCIL_SIZE,      0,
                EGL10.EGL_NONE
        };

        // At most one config is returned into eglConfig, which is the same array as maEGLconfigs.
        // If nothing matches, element 0 stays null and the check below throws, for example on a
        // device lacking 4x multisampling for this surface type.
        mEgl.eglChooseConfig(mEglDisplay, configSpec, eglConfig, 1, numConfigs);

        EGLConfig config = maEGLconfigs[0];
        if (config == null) {
            throw new RuntimeException("Error: eglConfig() not Initialized");
        }

        // Create a GL context
        if (mEglContext == null) { //If this is the first time, select OpenGL ES 3(fall back to ES2 if unavailable)
            // Index 1 holds the requested major version, so the fallback below only rewrites that
            // slot to 2 and reuses the array.
            int[] glContextAttrs = {EGL_CONTEXT_CLIENT_VERSION, 3, EGL10.EGL_NONE};

            // For the first view, shared_context is EGL_NO_CONTEXT, so this context shares with
            // nothing; later views share objects with the published context.
            mEglContext = mEgl.eglCreateContext(mEglDisplay, config, shared_context, glContextAttrs);

            if (mEglContext == EGL10.EGL_NO_CONTEXT) { //if it fails
                android.util.Log.d(LOG_TAG, hashCode() + "AAView Display Engine Running as GLES20");
                glContextAttrs[1] = 2;
                mEglContext = mEgl.eglCreateContext(mEglDisplay, maEGLconfigs[0], shared_context, glContextAttrs);
            } else {
                sbUseGLES30 = true; //we can use GLES 30 feature
            }
        }

        // Only one view at a time publishes its context, so later views share with that one.
        if (!set_shared_context) {
            shared_context = mEglContext;
            set_shared_context = true;
            android.util.Log.d(LOG_TAG, "set Shared context");
        }
    }

    public void setRunning(boolean running) {
        this.mRunning = running;
    }

    /**
     * Updates only the stored surface, size and mode, plus the engine viewport. The EGL surface is
     * built from them the next time MapRenderer runs surfaceCreated. The config chosen in initEGL
     * is not reselected.
     */
    public void setSurface(android.view.Surface surface, int width, int height, int surface_mode) {
        mSurface = surface;
        mWidth = width;
        mHeight = height;
        mSurfaceMode = surface_mode;

        mAirMaps.setViewPort(mWidth, mHeight, mWidth, mHeight);
    }

    /**
     * Calls glViewport, so it must run on the thread where the context is current; run calls it
     * right after surfaceCreated.
     */
    public void surfaceChanged(int width, int height) {
        mWidth = width;
        mHeight = height;

        GLES20.glViewport(0, 0, mWidth, mHeight);
    }

    /**
     * The size is stored after the surface exists. In pbuffer mode, the width and height given
     * here also set the surface's dimensions.
     */
    public void surfaceCreated(Object native_window, int width, int height) {
        createSurfaceEGL(native_window, width, height);

        mWidth = width;
        mHeight = height;
    }

    /**
     * After this, Render returns early and swapBuffer does nothing, because both check
     * mEglSurface. Nulling mRenderer makes rendererStart build a new thread, so stop the thread
     * with rendererDestroy first.
     */
    public void surfaceDestory() {
        mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
        mEglSurface = null;

        mRenderer = null;
    }

    public void swapBuffer() {
        // Guards against swapping after surfaceDestory has released the surface.
        if (mEglDisplay != null && mEglSurface != null) {
            mEgl.eglSwapBuffers(this.mEglDisplay, this.mEglSurface);
        }
    }

    /**
     * Implements MapController by forwarding each call to the enclosing view's mAirMaps, read at
     * call time. Nearly every method wraps the call in a try that drops exceptions, and getters
     * return a fixed default instead. dpVersion has no try, so its exceptions reach the caller.
     */
    public class MyMapController implements MapController {

        double mCarPosX;
        double mCarPosY;
        int mAngle;
        int mSpeed;
        short mMapid;
        short mLinkid;
        short mReversed;
        short mSegment;
        float mir;
        int mLevel;
        float mMapCenterX;
        float mMapCenterY;
        int mViewMode;

        @Override
        public void addMapOverlay(MapOverlay overlay) {
            try {
                mAirMaps.addMapIconGroup(overlay.hashCode());
                overlay.setMaps(mAirMaps);
            } catch (Exception e) {
            }

        }

        @Override
        public int addResource(int res_id, Bitmap src, int hotspot_x, int hotspot_y) {
            if (src != null) {
                if (!src.isRecycled()) {
                    int width = src.getWidth();
                    int height = src.getHeight();
                    int[] dst_data = new int[width * height];

                    IntBuffer buffer = IntBuffer.wrap(dst_data);
                    src.copyPixelsToBuffer(buffer);

                    try {
                        mAirMaps.addResource(res_id, dst_data, width, height, width, height, hotspot_x, hotspot_y);
                    } catch (Exception e) {
                    }
                }
            }

            // Returns 0 in every case: null or recycled bitmap, engine failure, or success.
            return 0;
        }

        @Override
        public void addRouteLine(int route_id, byte[] KSBase32X) {
            try {
                // The byte array is handed to the engine as is; this method does not read it.
                mAirMaps.addRouteLine(route_id, KSBase32X);
            } catch (Exception e) {
            }
        }

        @Override
        public void carGroup(int carGroup) {
            try {
                mAirMaps.carGroup(carGroup);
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

        @Override
        public String dpVersion() {
            // The only forwarding method without a try.
            return mAirMaps.dpVersion();
        }

        @Override
        public void enableTrafficData(boolean enable) {
            try {
                mAirMaps.enableTrafficData(enable);
            } catch (Exception e) {
            }
        }

        @Override
        public PointD getMapCenter() {
            // Falls back to (0, 0) both when the engine throws and when it returns null.
            PointD center = new PointD(0, 0);
            try {
                center = mAirMaps.getMapCenter();
                if (center == null)
                    center = new PointD(0, 0);
            } catch (Exception e) {
            }

            return center;
        }

        @Override
        public float getMapLevel() {
            float level = 0;
            try {
                level = mAirMaps.getMapLevel();
            } catch (Exception e) {
            }

            return level;
        }

        @Override
        public int getNearestVertexIndex() {
            // The default 0 is also a valid index, so a failure cannot be told apart from a real
            // result of 0.
            int vertex_index = 0;
            try {
                vertex_index = mAirMaps.getNearestVertexIndex();
            } catch (Exception e) {
            }

            return vertex_index;
        }

        @Override
        public PointS getSpeedNType(long KSLinkID) {

            try {
                // An engine result is returned as is, null included; the (-1, -1) pair comes back
                // only when the engine throws.
                return mAirMaps.getSpeedNType(KSLinkID);
            } catch (Exception e) {
            }
            return new PointS((short) -1, (short) -1);//Not Found

        }

        @Override
        public void inbuilding(boolean inbuilding) {
            try {
                mAirMaps.inbuilding(inbuilding);
            } catch (Exception e) {
            }
        }

        @Override
        public void init_last_dp() {
            try {
                mAirMaps.initlastdp();
            } catch (Exception e) {
            }
        }

        @Override
        public void lineTo(double screenX, double screenY) {
            try {
                mAirMaps.lineTo(screenX, screenY);
            } catch (Exception e) {
            }
        }

        @Override
        public void lineVisible(boolean is_visible) {
            try {
                mAirMaps.lineVisible(is_visible);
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
        public void move_auto(float distance_x, float distance_y) {
            try {
                mAirMaps.moveauto(distance_x, distance_y);
            } catch (Exception e) {
            }
        }

        @Override
        public void movetopoint(float screenX, float screenY, int duration) {
            try {
                mAirMaps.movetopoint(screenX, screenY, duration);
            } catch (Exception e) {
            }
        }

        @Override
        public void multitouch_auto(float ratio) {
            try {
                mAirMaps.multitouchauto(ratio);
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

        @Override
        public void removeMapOverlay(MapOverlay overlay) {
            try {
                // The overlay loses its engine first, then the group keyed by its hashCode is
                // removed; an exception in the first call skips the second.
                overlay.setMaps(null);
                mAirMaps.removeMapIconGroup(overlay.hashCode());
            } catch (Exception e) {
            }
        }

        @Override
        public void removeResource(int res_id) {
            try {
                mAirMaps.removeResource(res_id);
            } catch (Exception e) {
            }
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

        @Override
        public PointD screen2dp(float screenX, float screenY) {
            PointD center = new PointD(0, 0);
            try {
                center = mAirMaps.screen2dp(screenX, screenY);
            } catch (Exception e) {
            }

            return center;
        }

        @Override
        public void selectRouteLine(int route_id) {
            try {
                mAirMaps.selectRouteLine(route_id);
            } catch (Exception e) {
            }
        }

        @Override
        public void selectTheme(int theme) {
            try {
                mAirMaps.selectTheme(theme);
            } catch (Exception e) {
            }
        }

        @Override
        public void setAniCnt(int aniCount) {
            try {
                mAirMaps.setAniCnt(aniCount);
            } catch (Exception e) {
            }
        }

        @Override
        public void setAptPoiCollisionIgnored(boolean ignored) {
            try {
                mAirMaps.setAptPoiCollisionIgnored(ignored);
            } catch (Exception e) {
            }
        }

        @Override
        public void setCTTWidth(int width) {
            try {
                mAirMaps.setCTTWidth(width);
            } catch (Exception e) {
            }
        }

        @Override
        public void setCarClickListener(CarClickListener l) {
            try {
                mAirMaps.setCarClickListener(l);
            } catch (Exception e) {
            }
        }

        @Override
        public void setCarPos(double posX, double posY, int angle, int duration, short mapid, short linkid, short reversed, short segment, float ir, boolean bRouteSimulMode, int routeProgressInSimul) {
            try {
                // All eleven arguments pass through unchanged and in the same order.
                mAirMaps.setCarPos(posX, posY, angle, duration, mapid, linkid, reversed, segment, ir, bRouteSimulMode, routeProgressInSimul);
            } catch (Exception e) {
            }
        }

        @Override
        public void setCarScale(float fenv_car_scale) {
            try {
                mAirMaps.setCarScale(fenv_car_scale);
            } catch (Exception e) {
            }
        }

        @Override
        public void setDPI(int dpi) {
            try {
                // Also reached from init through the controller, so a DPI failure during init is
                // swallowed here.
                mAirMaps.setDPI(dpi);
            } catch (Exception e) {
            }
        }

        @Override
        public void setDriveRoute(int route_id) {
            try {
                mAirMaps.setDriveRoute(route_id);
            } catch (Exception e) {
            }
        }

        @Override
        public void setEnable2fingerRotate(boolean enabled) {
            try {
                mAirMaps.setEnable2fingerRotate(enabled);
            } catch (Exception e) {
            }
        }

        @Override
        public void setEnable2fingerZoom(boolean enabled) {
            try {
                mAirMaps.setEnable2fingerZoom(enabled);
            } catch (Exception e) {
            }
        }

        @Override
        public void setEnable2fingertilting(boolean enabled) {
            try {
                mAirMaps.setEnable2fingertilting(enabled);
            } catch (Exception e) {
            }
        }

        @Override
        public void setFPS(int fps) {
            try {
                mAirMaps.setFPS(fps);
            } catch (Exception e) {
            }
        }

        @Override
        public void setFontScale(float scale) {
            try {
                mAirMaps.setFontScale(scale);
            } catch (Exception e) {
            }
        }

        @Override
        public void setFrontLine(int id) {
            try {
                mAirMaps.setFrontLine(id);
            } catch (Exception e) {
            }
        }

        @Override
        public void setGroupState(int MaxState) {
            try {
                mAirMaps.setGroupState(MaxState);
            } catch (Exception e) {
            }
        }

        @Override
        public void setGuideColor(int color1, int color2) {
            try {
                mAirMaps.setGuideColor(color1, color2);
            } catch (Exception e) {
            }
        }

        @Override
        public void setMapAngle(int angle) {
            try {
                mAirMaps.setMapAngle(angle);
            } catch (Exception e) {
            }
        }

        @Override
        public void setMapAngleChangeListener(MapAngleChangeListener l) {
            try {
                mAirMaps.setMapAngleChangeListener(l);
            } catch (Exception e) {
            }
        }

        @Override
        public void setMapCenter(double center_x, double center_y, int duration) {
            try {
                mAirMaps.setMapCenter(center_x, center_y, duration);
            } catch (Exception e) {
            }
        }

        @Override
        public void setMapCenterChangeListener(MapCenterChangeListener l) {
            try {
                mAirMaps.setMapCenterChangeListener(l);
            } catch (Exception e) {
            }
        }

        @Override
        public void setMapLevel(int level, int duration) {
            try {
                mAirMaps.setMapLevel(level, duration);
            } catch (Exception e) {
            }
        }

        @Override
        public void setMapMoveListener(MapMoveListener l) {
            try {
                mAirMaps.setMapMoveListener(l);
            } catch (Exception e) {
            }
        }

        @Override
        public void setMapViewAngleChangeListener(MapViewAngleChangeListener l) {
            try {
                mAirMaps.setMapViewAngleChangeListener(l);
            } catch (Exception e) {
            }
        }

        @Override
        public void setMaxViewAngle(int viewAngle) {
            try {
                mAirMaps.setMaxViewAngle(viewAngle);
            } catch (Exception e) {
            }
        }

        @Override
        public void setPaddingBottom(int paddingBottom, int duration) {
            try {
                mAirMaps.setPaddingBottom(paddingBottom, duration);
            } catch (Exception e) {
            }
        }

        @Override
        public void setPaddingLeft(int paddingLeft, int duration) {
            try {
                mAirMaps.setPaddingLeft(paddingLeft, duration);
            } catch (Exception e) {
            }
        }

        @Override
        public void setPaddingRight(int paddingRight, int duration) {
            try {
                mAirMaps.setPaddingRight(paddingRight, duration);
            } catch (Exception e) {
            }
        }

        @Override
        public void setPaddingTop(int paddingTop, int duration) {
            try {
                mAirMaps.setPaddingTop(paddingTop, duration);
            } catch (Exception e) {
            }
        }

        @Override
        public void setRouteColor(int route_id, int color, int dim_color) {
            try {
                mAirMaps.setRouteColor(route_id, color, dim_color);
            } catch (Exception e) {
            }
        }

        @Override
        public void setRouteColorType(int route_id, int color_type) {
            try {
                mAirMaps.setRouteColorType(route_id, color_type);
            } catch (Exception e) {
            }
        }

        @Override
        public void setRouteTrafficColor(int route_id, int[] traffic_color) {
            try {
                // The color array reference is passed straight to the engine.
                mAirMaps.setRouteTrafficColor(route_id, traffic_color);
            } catch (Exception e) {
            }
        }

        @Override
        public void setRouteTurnIndex(int route_id, int[] turn_index) {
            try {
                // Likewise passes the index array reference unchanged.
                mAirMaps.setRouteTurnIndex(route_id, turn_index);
            } catch (Exception e) {
            }
        }

        @Override
        public void setRouteWidthRatio(float ratio) {
            try {
                mAirMaps.setRouteWidthRatio(ratio);
            } catch (Exception e) {
            }
        }

        @Override
        public void setTrafficColor(int red, int yellow, int green, int dim) {
            try {
                mAirMaps.setTrafficColor(red, yellow, green, dim);
            } catch (Exception e) {
            }
        }

        @Override
        public int updateResource(int res_id, Bitmap src, int hotspot_x, int hotspot_y) {
            if (src != null) {
                if (!src.isRecycled()) {
                    int width = src.getWidth();
                    int height = src.getHeight();
                    int[] dst_data = new int[width * height];

                    IntBuffer buffer = IntBuffer.wrap(dst_data);
                    src.copyPixelsToBuffer(buffer);

                    try {
                        mAirMaps.updateResource(res_id, dst_data, width, height, width, height, hotspot_x, hotspot_y);
                    } catch (Exception e) {
                    }
                }
            }

            return 0;
        }

        @Override
        public void viewAngle(int angle) {
            try {
                mAirMaps.viewAngle(angle);
            } catch (Exception e) {
            }
        }

        @Override
        public void visibleCTT(boolean visible) {
            try {
                mAirMaps.visibleCTT(visible);
            } catch (Exception e) {
            }
        }

        @Override
        public void zoomToFit(PointD[] points, int duration) {
            try {
                // The PointD array is forwarded unchanged along with the animation duration.
                mAirMaps.zoomToFit(points, duration);
            } catch (Exception e) {
            }
        }
    }

}

/*
 * Holds the device model, the display size in pixels and rendering settings with fixed defaults.
 * ReadDevicesInfo resets the node index and read flag, then fills the model and sizes from the
 * given Resources. The surface view size starts equal to the display size and is swapped in
 * portrait, so the surface is always described with width and height exchanged from portrait.
 */
package com.pritabex.melvotor;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

public class NaviDevicesInfo {
	public String m_strDeviceModelName;
	public int m_nWidthPx;
	public int m_nHeightPx;
	public int m_nSurfaceViewWidthPx;
	public int m_nSurfaceViewHeightPx;

	/**
	 * Each NODE_INDEX constant pairs with the NODE_NAME constant of the same suffix, from 1 for
	 * Device to 10 for SurfaceViewHeight; -1 means no node.
	 */
	protected static final int NODE_INDEX_NONE = -1;
    protected static final int NODE_INDEX_DEVICE = 1;
    protected static final int NODE_INDEX_PORTRAIT = 2;
    protected static final int NODE_INDEX_EGL_DEPTH_SIZE = 3;
    protected static final int NODE_INDEX_EGL_STENCIL_SIZE = 4;
    protected static final int NODE_INDEX_EGL_SAMPLE_BUFFERS = 5;
    protected static final int NODE_INDEX_EGL_SAMPLES = 6;
    protected static final int NODE_INDEX_DAY_NIGHT_MODE = 7;
    protected static final int NODE_INDEX_EGL_SURFACEVIEW_SIZE_FIXED = 8;
    protected static final int NODE_INDEX_EGL_SURFACEVIEW_WIDTH = 9;
    protected static final int NODE_INDEX_EGL_SURFACEVIEW_HEIGHT = 10;

    protected static final String NODE_NAME_DEVICE = "Device";
    protected static final String NODE_NAME_PORTRAIT = "Portrait";
    protected static final String NODE_NAME_EGL_DEPTH_SIZE = "EGLDepthSize";
    protected static final String NODE_NAME_EGL_STENCIL_SIZE = "EGLStencilSize";
    protected static final String NODE_NAME_EGL_SAMPLE_BUFFERS = "EGLSampleBuffers";
    protected static final String NODE_NAME_EGL_SAMPLES = "EGLSamples";
    protected static final String NODE_NAME_DAY_NIGHT_MODE = "DayNightMode";
    protected static final String NODE_NAME_EGL_SURFACEVIEW_SIZE_FIXED = "SurfaceViewSizeFixed";
    protected static final String NODE_NAME_EGL_SURFACEVIEW_WIDTH = "SurfaceViewWidth";
    protected static final String NODE_NAME_EGL_SURFACEVIEW_HEIGHT = "SurfaceViewHeight";

    private int m_nNodeIndex = NODE_INDEX_NONE;
    private boolean m_bInfoReadFlag = false;

    /**
     * Defaults are 16-bit depth, no stencil, one sample buffer with 4 samples, and day/night mode
     * 1; ReadDevicesInfo does not change them.
     */
    public int m_nDPEGLDepthSize = 16;
    public int m_nDPEGLStencilSize = 0;
    public int m_nDPEGLSampleBuffers = 1;
    public int m_nDPEGLSamples = 4;
    public int m_nDayNightMode = 1;
    public int m_nSurfaceViewSizeFixedEnable = 0;

    public NaviDevicesInfo() {
	}

	public void ReadDevicesInfo(Resources res) {
		m_nNodeIndex = NODE_INDEX_NONE;
		m_bInfoReadFlag = false;

        int nWidth = res.getDisplayMetrics().widthPixels;
        int nHeight = res.getDisplayMetrics().heightPixels;
        
        m_strDeviceModelName = android.os.Build.MODEL;

        m_nSurfaceViewWidthPx = m_nWidthPx = nWidth;
        m_nSurfaceViewHeightPx = m_nHeightPx = nHeight;

        // swap
        if (res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        	// Example: a portrait 1080x2400 display gives width 1080 and height 2400, but a
        	// surface width of 2400 and a surface height of 1080.
        	m_nSurfaceViewWidthPx = m_nHeightPx;
        	m_nSurfaceViewHeightPx = m_nWidthPx;
        }
	}
}

/*
 * Shares the navigation modules through static fields set by setModule, and turns each map
 * matching update into location and fix state. processMMC reads match and GPS data from the MMC
 * adapter, stores the current position and drive time, then tracks in mmcFixed whether a valid fix
 * is held. On a valid fix while config key 120 is true, it sets the car type outside drive mode,
 * sets key 120 false and key 110 to 1, refreshes the map layer, marks the match valid, saves the
 * position and cancels the MMC_NOTFIX_SET_COORD timer.
 */
package com.melvotor.core;

import com.melvotor.activities.map.adapter.MapUIAdapter;
import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.configs.CoreConfigHelper;
import com.melvotor.adapter.crossview.NaviCrossViewAdapter;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.mmc.MMCAdapter;
import com.melvotor.adapter.toll.NaviDriveTimeMgr;
import com.melvotor.adapter.vr.NaviVRViewAdapter;
import com.melvotor.utils.timer.NaviTimer;
import com.melvotor.utils.timer.TimerId;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.UIActivity;
import com.tw.cydavan.remote.mapmatch.GPSInfo;
import com.tw.cydavan.remote.mapmatch.MMCInfo;

public class BaseStatusObj implements StatusObjInterface {
	public static MapUIAdapter m_adtMapUI = null;

	public static MapAdapter m_DisplayAdapter = null;
	protected static NaviVRViewAdapter m_VRViewAdapter = null;
	protected static NaviCrossViewAdapter m_ZoomViewAdapter = null;
	protected static MMCAdapter m_MMCAdapter = null;

	protected static UIActivity m_actyParent = null;
	protected static NaviMainThread m_mainThread = null;
	
	/**
	 * True while the latest update had a valid fix. It is per instance, unlike the static module
	 * fields.
	 */
	private boolean mmcFixed = false;

	/**
	 * Must run before processMMC, which uses m_MMCAdapter without a null check. The fields are
	 * static, so every status object shares them and a later call replaces them all.
	 */
	public static void setModule (MMCAdapter mmc, MapAdapter dispAdt, 
			NaviCrossViewAdapter zoomViewAdt, NaviVRViewAdapter vrViewAdt, MapUIAdapter mapAdt, UIActivity acty, NaviMainThread routingThread)
	{
		m_MMCAdapter = mmc;
		m_DisplayAdapter = dispAdt;
		m_ZoomViewAdapter = zoomViewAdt;
		m_VRViewAdapter = vrViewAdt;
		m_adtMapUI = mapAdt;

		m_actyParent = acty;
		m_mainThread = routingThread;

	}

	public UIActivity GetParentActivity()
	{
		return m_actyParent;
	}

	@Override
	public void run(){};

	public void processMMC(AppState naviStatus)
	{
		MMCInfo o_mmcinfo = m_MMCAdapter.GetMMCInfo();
		GPSInfo o_gpsinfo = m_MMCAdapter.GetGPSInfo();

		CurLocationAdapter locAdt = CurLocationAdapter.getInstance();
		locAdt.setCurPos(o_mmcinfo, o_gpsinfo);
		          
		NaviDriveTimeMgr.GetInstance().MakeCurrentTime(o_gpsinfo, naviStatus);
        
		// These defaults send a null GPS info into the no-fix branch, because a fixStat of -1
		// fails the > 0 test.
		char sateStat = '\0';
        int fixStat = -1;
        
        if(o_gpsinfo!=null)
        {
        	fixStat = o_gpsinfo.gpsStatus;
        	sateStat = o_gpsinfo.Status;
        }
        
		if (fixStat > 0) {
            // A valid fix needs positive longitude and latitude plus status 'A'. For example, lon
            // 121.5, lat 25.0 and 'A' pass, while the same values with 'V' fall into the lost-fix
            // branch.
            if (o_mmcinfo.lon > 0 && o_mmcinfo.lat > 0 && sateStat == 'A' ) {
            	mmcFixed = true;
            	// first valid fix: show the GPS location once
            	boolean showGpsLoc = (Boolean)CoreConfigAdapter.GetInstance().Get(120, Boolean.TRUE);
        		// Key 120 defaults to true and is set false inside this block, so the block runs
        		// once and not again while the key stays false.
        		if (showGpsLoc) {
                	CoreConfigAdapter cFig = CoreConfigAdapter.GetInstance();
        	        if(!CoreConfigHelper.isDriveMode())
        	        	m_DisplayAdapter.setCarType(m_MMCAdapter.getGPSStatus());
                	
                	cFig.Set(120, false);
                	cFig.Set(110, 1);
                	if(m_adtMapUI!=null)
    	                m_adtMapUI.updateMainLayerData(false);
                	
                	CurLocationAdapter.getInstance().setValidMMC(true);
                	
                	CurLocationAdapter.getInstance().SaveLastGpsPosition();
                	
                	// Once a fix is handled, any pending MMC_NOTFIX_SET_COORD timer is cancelled.
                	boolean isCrossTemp = NaviTimer.getInstance().IsExistTimer(TimerId.MMC_NOTFIX_SET_COORD);
                	if(isCrossTemp)
                	{
                		NaviTimer.getInstance().CancleTimer(TimerId.MMC_NOTFIX_SET_COORD);
                	}
                }
            }else{
            	// Saving only when mmcFixed was true stores the last position once per lost fix,
            	// not on every update without a fix.
            	if(mmcFixed)
            	{
            		if(locAdt!=null)
            			locAdt.SaveLastGpsPosition();
            	}
                mmcFixed = false;
            }
        } else {
        	if(mmcFixed)
        	{
        		if(locAdt!=null)
        			locAdt.SaveLastGpsPosition();
        	}
            mmcFixed = false;
        }

	}
}

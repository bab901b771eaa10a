/*
 * Bridges the navigation-control interface to the navigation thread, the shared status manager,
 * the administrative-region manager and the UI message path. Status and init queries return a
 * fallback unless a navigation thread was given to the constructor.
 */
package com.pritabex.melvotor;

import com.melvotor.core.NaviStatusManager;
import com.melvotor.core.NaviThread;
import com.tw.quavato.AdminManager;

public class M_NaviCtrlForAirDP implements ITFNaviCtrlForAirDP, NavigationView
{
	NaviThread mainThread = null;

	public M_NaviCtrlForAirDP( NaviThread mainthread )
	{
		super();
		this.mainThread = mainthread;
	}

	@Override
	public boolean IsFinishedAppInit()
	{
		if (mainThread != null)
		{
			// Assumes the thread's screen is a UIActivity; its isReady flag is read directly.
			return ((UIActivity) mainThread.getNaviScreen()).isReady;
		}

		return false;
	}

	@Override
	public AppState GetNaviStatus()
	{
		if( mainThread != null )
			return NaviStatusManager.getInstance().getCurrentStatus();

		// STATUS_MAX stands for "no status" when no thread exists.
		return AppState.STATUS_MAX;
	}

	@Override
	public void SetNaviStatus( AppState NeviStatus )
	{
		if( mainThread != null )
		{
			// The setter is static on NaviThread, so the instance only gates the call.
			NaviThread.setNaviStatus( NeviStatus );
		}
	}

	@Override
	public void CalcRegionName(int dwX, int dwY)
	{
		AdminManager.GetInstance().CalcRegionName( dwX, dwY );		// 지정한 좌표의 국내행정지역명 계산 시작
	}

	@Override
	public void SetPauseFlag(boolean bPause)
	{
	}

	@Override
	public void InitStartEndSettingBtn()
	{
	}

	@Override
	public void ResetGuideInterval()
	{
	}

	@Override
	public void NotifyOnAirViewData(int haveadd_xy)
	{
	}

	@Override
	public void PrintLogMsg(String strMsg)
	{
	}

	public void RotateMap(float angle, float tilt, boolean b)
	{
	}

	public void CancelRoutePlan()
	{
		MainMessage msg = new MainMessage();
		msg.setMsgType( 6 );
		msg.setMsgType( MainMessageType.MAIN_MSG_ROUTE_CANCEL );
		// Cancellation goes through the UI message path rather than the thread.
		UIActivity.SendNaviMessage( msg );
	}

	
	public void SimulDriveMapTouch()
	{
	}

	public void CancelRouteGuide()
	{
	}

	public void HideVolumeBar()
	{
	}

	@Override
	public void SetCurrentPosRestoreCnt(int resetcnt)
	{
	}
}

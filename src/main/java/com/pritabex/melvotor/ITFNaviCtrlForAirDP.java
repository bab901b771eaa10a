package com.pritabex.melvotor;

/**
 * Calls the service side makes into the main thread for status checks and notifications.
 */
public interface ITFNaviCtrlForAirDP
{
	// 안비행(MelvoTorService) <-> Main Thread 정보 확인 및 알람
	public boolean IsFinishedAppInit();
	/**
	 * The returned status may be a placeholder when no main thread is attached.
	 */
	public AppState GetNaviStatus();
	public void SetNaviStatus(AppState inStatus);
	public void SetPauseFlag(boolean bPause);
	public void ResetGuideInterval();
	public void HideVolumeBar();
	public void CancelRoutePlan();
	public void CancelRouteGuide();

	public void InitStartEndSettingBtn();
	public void NotifyOnAirViewData(int haveadd_xy);
	public void SimulDriveMapTouch();
	public void SetCurrentPosRestoreCnt(int resetcnt);	//RestoreCurrentPos

	public void PrintLogMsg(String strMsg);

	// 컨트롤 부분~
	public void CalcRegionName(int dwX, int dwY); // 지정한 좌표의 국내행정지역명 계산 시작

	public void RotateMap(float angle, float tilt, boolean b);
}

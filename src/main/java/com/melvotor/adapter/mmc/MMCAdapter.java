/*
 * Wraps the map-matching module base class. Most overrides pass straight through to super, several
 * hooks are emptied, and a few added methods feed the module data or pull logs out of it. SetPath
 * stores a log directory that StartLogging reads later, so SetPath must be called first.
 * SendMMCLog reads the one-second log into a buffer and gathers displacement, route state and map
 * version from other singletons. It then hands everything to LogAdapter for upload.
 */
package com.melvotor.adapter.mmc;

import android.content.Context;

import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.location.CurLocPoint;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.log.LogAdapter;
import com.melvotor.utils.DeviceUtil;
import com.tw.cydavan.remote.mapmatch.GPSInfo;
import com.tw.cydavan.remote.mapmatch.MMCInfo;

import tw.WelteNia.MMC.MMCModule;

public class MMCAdapter extends MMCModule {

	/**
	 * Null until SetPath is called; StartLogging does nothing while this is null or empty.
	 */
	private String logPath = null;

	public MMCAdapter(Context context) {
		super(context);
	}

	// 맵매칭버전 얻음
	public String GetModuleVer() {
		// A null or empty version string from the module is reported as "N/A".
		String strVer = getMapMatchVersion();
		if (strVer != null) {
			if (strVer.length() > 0)
				return strVer;
		}
		return "N/A";
	}

	// 맵매칭시작
	@Override
	public boolean StartMapMatch(String dbdate) {
		return super.StartMapMatch(dbdate);
	}

	// 맵매칭정지
	@Override
	public void StopMapMatch() {
		super.StopMapMatch();
	}

	@Override
	public GPSInfo GetGPSInfo() {
		return super.GetGPSInfo();
	}

	@Override
	public MMCInfo GetMMCInfo() {
		return super.GetMMCInfo();
	}

	@Override
	public void setLogDrive(boolean enable, String strPath) {
		super.setLogDrive(enable, strPath);
	}

	@Override
	public boolean isLogDrive() {
		return super.isLogDrive();
	}

	@Override
	public void ClearRouteTbl() {
		super.ClearRouteTbl();
	}

	// 네트워크 좌표를 맵매칭에 전달
	public void SetNetworkCoordinate() {
		CurLocationAdapter curLoc = CurLocationAdapter.getInstance();
		// Reads the unfixed coordinate for argument 2 from the shared location singleton and
		// forwards its type, position, heading, accuracy and time to the module; the time is cast
		// to int to fit the call.
		CurLocPoint data = curLoc.getNotFixCoord(2);
		super.SetNetworkLocationByBessel(data.nType, data.x, data.y, data.heading, data.fAccuracy, (int) data.lTime);
	}

	@Override
	public void SetLastDpCoordinate(int nType, int nX, int nY) {
		super.SetLastDpCoordinate(nType, nX, nY);
	}

	@Override
	public void setRouteTable(byte[] szTableData, int nDataLen) {
		super.setRouteTable(szTableData, nDataLen);
	}

	@Override
	public void setSimulatePos(int nPos) {
		super.setSimulatePos(nPos);
	}

	@Override
	public int getSimulatePos() {
		return super.getSimulatePos();
	}

	@Override
	public void setSimulatePause(boolean bPause) {
		super.setSimulatePause(bPause);
	}

	@Override
	public boolean getSimulatePause() {
		return super.getSimulatePause();
	}

	@Override
	public void setSimulateStartStop(boolean bStart) {
		super.setSimulateStartStop(bStart);
	}

	@Override
	public void setSimulateSpeed(int nSpeed) {
		super.setSimulateSpeed(nSpeed);
	}

	@Override
	public void setSimulatePercentage(int nPercentage) {
		super.setSimulatePercentage(nPercentage);
	}

	/**
	 * This and the following five overrides have empty bodies, so NMEA listener, Bluetooth NMEA,
	 * C-road skip, speed mode and link change calls have no effect through this class.
	 */
	@Override
	public void AddNMEAListener() {

	}

	@Override
	public void RemoveNMEAListener() {

	}

	@Override
	public void UpdateNMEAStringForBluetooth(long timestamp, String data) {

	}

	@Override
	public void setCRoadSkipMode(boolean bUse) {

	}

	@Override
	public void SetSpeedMode(int nSpeedMode) {
	}

	@Override
	public void ChangeLink() {
		
	}
	
	public void StartLogging() {
		// Logging starts only when a non-empty path was stored earlier; otherwise the call returns
		// silently.
		if (logPath != null && logPath.length() > 0) {
			super.startLogging(logPath);
		}
	}

	public void EndLogging() {
		super.stopLogging();
	}

	@Override
	public boolean IsLogging() {
		return super.IsLogging();
	}

	public int GetDrivingLog(byte[] buf) {
		return super.getLinkCollection(buf);
	}

	public int GetOneSecondLog(byte[] buf) {
		return super.getLogCollection(buf);
	}

	public float[] GetDisplacement() {
		return super.getDisplacement();
	}
	
	// 경로
	public boolean SetPath(String path) {
		// Always returns true; the path is only stored and takes effect at the next StartLogging.
		logPath = path;
		return true;
	}

	// log 취득하고 서버로 보내기
	public void SendMMCLog() {
		// The buffer holds 8192 bytes; a returned length of zero or less, or above 8192, means
		// nothing is uploaded.
		final int BUF_SIZE = 8 * 1024; // 8K
		byte[] buf = new byte[BUF_SIZE];
		int nLen = GetOneSecondLog(buf);
		if ((nLen > 0) && (nLen <= BUF_SIZE)) {
			long curSec = System.currentTimeMillis();
			// Milliseconds are divided down to whole seconds, e.g. 5,999 ms gives "5", which is
			// passed as the log's date string.
			curSec = curSec / 1000;
			String pathDate = String.valueOf(curSec);
			float[] arrDis = GetDisplacement();
			float padhs;
			int padminh;
			// Without displacement data both values are sent as zero; otherwise the second element
			// is truncated toward zero, e.g. 3.9 becomes 3.
			if (arrDis != null) {
				padhs = arrDis[0];
				padminh = (int) arrDis[1];
			} else {
				padhs = 0.0f;
				padminh = 0;
			}
			DrivingRC drivenRC = DrivingRC.getInstance();
			// Whether a route exists and the local map version are sent along with the log bytes.
			boolean existRoute = drivenRC.hasRouteCore();
			String strMapVer = DeviceUtil.getLocalMapVer(false);
			LogAdapter logAdapter = LogAdapter.getInstance();
			logAdapter.uploadOneSecondLog(buf, nLen, pathDate, existRoute, padhs, padminh, strMapVer);
		}
	}
}

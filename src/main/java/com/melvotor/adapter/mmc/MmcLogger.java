/*
 * Wraps the map-matching controller so the app can start and stop its log, pull and upload its
 * binary log collection, and push a network location into it. Most overrides forward straight to
 * the superclass, and running and recording status come from the inherited appState. logRawData
 * combines the log bytes with a sensor snapshot, route state and app version in one upload call.
 */
package com.melvotor.adapter.mmc;

import android.content.Context;

import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.log.LogAdapter;
import com.melvotor.utils.FileUtil;

import tw.WelteNia.MMC.MapMatchController;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;

public class MmcLogger extends MapMatchController {
	
	/**
	 * Set by setLogPath and read by startLogging2. When it is null or empty, logging does not
	 * start.
	 */
	public String logFilePath = null;

	public MmcLogger(Context context) {
		super(context);
	}

	public void stopLogging2() {
		super.stopLogging();
	}

	public float[] getSensorData() {
		return super.takeDisplacementSnapshot();
	}

	public int writeSensorData(byte[] buffer) {
		return super.readLinkCollection(buffer);
	}


	public String getDeviceVersion(){
		String ver = getMapmatchVersion();

		// A null or empty engine version becomes "N/A", so callers always get a non-empty string.
		if( ver==null) {
			ver =  "N/A";
		}else{
			if( ver.length()<=0) ver = "N/A";
		}
		return ver;
	}

	public int readData(byte[] buffer) {
		return super.readLogCollection(buffer);
	}


	public void logRawData(){

		// A new buffer is allocated on each call. A reported length of zero or less, or one larger
		// than the buffer, ends the call without an upload.
		int maxBufLen = 8192;
		byte[] binCollect = new byte[maxBufLen];

		int length = readData(binCollect);
		if (length<=0 || length > maxBufLen ) return;

		// Whole seconds as text, so 12,345 ms becomes "12".
		String sTime = String.valueOf(System.currentTimeMillis() / 1000);
		float height = 0;
		int speed = 0;

		// Index 0 is used as height and index 1 as speed, truncated toward zero so 12.9 becomes
		// 12. Without a snapshot, both stay 0.
		float[] dataSnapshot  = getSensorData();
		if( dataSnapshot !=null){
			height = dataSnapshot[0];
			speed = (int)dataSnapshot[1];
		}

		boolean active = DrivingRC.getInstance().hasRouteCore();
		String appVersion = FileUtil.getAirVersion(false);


		// send data.
		LogAdapter.getInstance().uploadOneSecondLog(binCollect, length, sTime, active, height, speed, appVersion);

	}


	public void sendLocationToEngine(){
		// Altitude and speed are truncated to int and accuracy to short before being passed on
		// with x, y and bearing.
		LocationInfo locData = LocationManager2.getInstance().getBestLocation(2);
		super.setNetworkCoordinateByBessel(locData.x,locData.y, (int)locData.altitude, (short)locData.accuracy
				,locData.bearing, (int)locData.speed);

	};

    /**
     * Only stores the name and always reports true. Nothing starts until startLogging2.
     */
    public boolean setLogPath(String name) {
        logFilePath = name;
        return true;
    }

    public void startLogging2() {
        String path = logFilePath;
        // Call setLogPath first, because with no path set this does nothing.
        if (path != null && path.length() > 0) {
            super.startLogging(logFilePath);
        }
    }

    @Override
    public void changeLink() {
    }

    @Override
    public void setSimulatePause(boolean paused) {
        super.setSimulatePause(paused);
    }

    /**
     * Both read the inherited appState: started means running, and reading from file means
     * recording.
     */
    @Override
    public boolean isRunning() {
        return appState.isStarted();
    }

    @Override
    public boolean isRecording() {
        return appState.isReadingFromFile();
    }

    @Override
    public void setCRoadSkip(boolean skip) {
    }

    @Override
    public void setSimulating(boolean simulating) {
        super.setSimulating(simulating);
    }

    @Override
    public void setSimulatePercentage(int percentage) {
        super.setSimulatePercentage(percentage);
    }

    @Override
    public void setSimulateSpeed(int speed) {
        super.setSimulateSpeed(speed);
    }

    @Override
    public boolean isSimulatePaused() {
        return super.isSimulatePaused();
    }

    @Override
    public void setSimulatePos(int pos) {
        super.setSimulatePos(pos);
    }

    @Override
    public int getSimulatePos() {
        return super.getSimulatePos();
    }

    @Override
    public void setLogRunning(boolean running, String path) {
        super.setLogRunning(running, path);
    }

    @Override
    public void setRouteTable(byte[] table, int length) {
        super.setRouteTable(table, length);
    }

    @Override
    public void clearRouteTable() {
        super.clearRouteTable();
    }

    @Override
    public void SetThreadMode(int mode) {
    }

    @Override
    public boolean startMapMatching(String a183Path) {
        return super.startMapMatching(a183Path);
    }

    @Override
    public void stopMapMatch() {
        super.stopMapMatch();
    }

    @Override
    public MapMatchRequest getActiveGpsRecord() {
        return super.getActiveGpsRecord();
    }

    @Override
    public MapMatchResult getActiveMmcRecord() {
        return super.getActiveMmcRecord();
    }

    @Override
    public void setLastDpCoordinate(int x, int y, int z) {
        super.setLastDpCoordinate(x, y, z);
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onEvent(long time, String message) {
    }
}

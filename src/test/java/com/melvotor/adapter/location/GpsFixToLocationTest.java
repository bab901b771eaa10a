package com.melvotor.adapter.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.melvotor.adapter.mmc.MmcLogger;
import com.melvotor.core.MapMoveTask;
import com.melvotor.core.NaviCore;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Locale;

/**
 * A GPS fix from Android's location service goes through the map matcher (MmcLogger over
 * tw.WelteNia.MMC, started as UIActivity.initMmcAdapter starts it) and the navigation thread's
 * position update into LocationManager2, which then gives it as the current position.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsFixToLocationTest {

    @Test
    public void gpsFixBecomesTheCurrentPosition() throws Exception {
        MmcLogger mmc = matchingWithAFixHeadingEast();
        try {
            LocationInfo current = LocationManager2.getInstance().getCurrentLocation(2);
            assertEquals(Math.round(128.6014 * 360000), current.x, 36);
            assertEquals(Math.round(35.8714 * 360000), current.y, 36);
        } finally {
            mmc.stopMapMatch();
        }
    }

    /**
     * On a phone whose language writes numbers with a decimal comma (German), a fix heading east at
     * 10 m/s reaches the map matcher with its heading, 90 degrees.
     */
    @Test
    public void onADecimalCommaPhoneTheFixKeepsItsHeading() throws Exception {
        Locale phone = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            MmcLogger mmc = matchingWithAFixHeadingEast();
            try {
                assertEquals(90, mmc.getActiveMmcRecord().heading);
            } finally {
                mmc.stopMapMatch();
            }
        } finally {
            Locale.setDefault(phone);
        }
    }

    /**
     * The map matcher started as UIActivity.initMmcAdapter and NaviThread start it, after a GPS fix
     * at 128.6014 E, 35.8714 N heading east (90 degrees) at 10 m/s and the navigation thread's
     * position step (NaviCore.onPositionUpdate, run by each task). The caller stops the matcher.
     */
    private static MmcLogger matchingWithAFixHeadingEast() throws Exception {
        AppController app = AppProcess.running();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager android = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(android).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MmcLogger mmc = new MmcLogger(app);
        mmc.startMapMatching(null);
        NaviCore.setAdapters(mmc, null, null, null, null, null, null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(128.6014);
        fix.setLatitude(35.8714);
        fix.setAccuracy(5f);
        fix.setSpeed(10f);
        fix.setBearing(90f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(android).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        new MapMoveTask().onPositionUpdate(AppState.MAP_MOVE);
        return mmc;
    }

    /**
     * Map matching running (NaviCore.resetNaviState sets it on a matched position and saves that
     * position) but its matched point lost, at (0, 0): the current position is the last fix, not
     * (0, 0).
     */
    @Test
    public void withMatchingRunningAndNoMatchedPointTheLastFixIsTheCurrentPosition() throws Exception {
        AppController app = AppProcess.running();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager android = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(android).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the data folders UIActivity registers at start (the last position is kept there)
        PathUtils.init(app);
        String dataPath = UIActivity.getAppRootPath(app);
        new File(dataPath + "inavidata").mkdirs();
        PathUtils.initDataPaths(UIActivity.getStorageRoot(app), dataPath);
        MmcLogger mmc = new MmcLogger(app);
        mmc.startMapMatching(null);
        NaviCore.setAdapters(mmc, null, null, null, null, null, null);
        LocationManager2 manager = LocationManager2.getInstance();
        try {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLongitude(128.6014);
            fix.setLatitude(35.8714);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            shadowOf(android).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            new MapMoveTask().onPositionUpdate(AppState.MAP_MOVE);
            manager.setRunning(true);
            manager.saveLastGpsPoint();
            manager.resetCurrentPoint();

            LocationInfo current = manager.getCurrentLocation(2);
            assertEquals(Math.round(128.6014 * 360000), current.x, 36);
            assertEquals(Math.round(35.8714 * 360000), current.y, 36);
        } finally {
            manager.setRunning(false);
            mmc.stopMapMatch();
        }
    }
}

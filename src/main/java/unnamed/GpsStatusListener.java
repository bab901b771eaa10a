package unnamed;

import android.location.GpsStatus;

import tw.WelteNia.MMC.GPSModule;

/**
 * GPS engine status: the first fix marks the fix time.
 */
public class GpsStatusListener implements GpsStatus.Listener {

    private final GPSModule gps;

    public GpsStatusListener(GPSModule gps) {
        this.gps = gps;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        if (event == GpsStatus.GPS_EVENT_FIRST_FIX) {
            GPSModule.setLastFixTime(gps, System.currentTimeMillis());
        }
    }
}

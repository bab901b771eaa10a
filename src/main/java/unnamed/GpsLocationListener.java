/*
 * Platform location listener that hands each fix to GPSModule.updateWithNewLocation with false as
 * the second argument. The status and provider on/off callbacks do nothing.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import tw.WelteNia.MMC.GPSModule;

/**
 * GPS provider fixes: turned into NMEA sentences for the matcher by GPSModule.
 */
public class GpsLocationListener implements LocationListener {

    private final GPSModule gps;

    public GpsLocationListener(GPSModule gps) {
        this.gps = gps;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The flag is always false from this listener.
        gps.updateWithNewLocation(location, false);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

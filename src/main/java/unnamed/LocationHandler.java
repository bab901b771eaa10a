/*
 * Location and NMEA callbacks are delivered on this handler's looper. GPSModule stores the manager
 * and the listeners so the stop methods can find them later. reopen chains stop and open.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Handler;
import android.os.Looper;

import tw.WelteNia.MMC.GPSModule;

/**
 * Opens and closes the Android LocationManager for GPSModule: GPS and passive location updates
 * every second, and the NMEA listener whose sentences go to GPSModule.processNmeaSentence.
 */
public class LocationHandler extends Handler {

    private static final long UPDATE_MILLIS = 1000L;

    private final GPSModule gps;

    public LocationHandler(GPSModule gps, Looper looper) {
        super(looper);
        this.gps = gps;
    }

    /**
     * Returns 0 when updates were requested, -1 when no manager or no permission.
     */
    public static int openLocationManager(LocationHandler handler) {
        GPSModule gps = handler.gps;
        // getSystemService may return null; -1 then comes back before any GPSModule state is
        // changed.
        LocationManager manager = (LocationManager) GPSModule.getContext(gps).getSystemService(Context.LOCATION_SERVICE);
        if (manager == null)
            return -1;
        try {
            // The manager is stored before the requests are made, so the catch block below can
            // clear it again.
            GPSModule.setLocationManager(gps, manager);
            GPSModule.setStartTime(gps, System.currentTimeMillis());
            // A minimum distance of 0 means updates are limited only by the one-second interval.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_MILLIS, 0,
                    GPSModule.getLocationListener(gps), handler.getLooper());
            manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, UPDATE_MILLIS, 0,
                    GPSModule.getPassiveLocationListener(gps), handler.getLooper());
            // The lambda reorders the arguments: timestamp first, then the sentence text, as
            // processNmeaSentence takes them.
            OnNmeaMessageListener nmeaListener = (message, timestamp) ->
                    GPSModule.processNmeaSentence(gps, timestamp, message);
            GPSModule.setNmeaMessageListener(gps, nmeaListener);
            manager.addNmeaListener(nmeaListener, handler);
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            // A missing permission or an unknown provider ends here; with the stored manager
            // cleared, a later stop skips removeUpdates.
            GPSModule.setLocationManager(gps, null);
            return -1;
        }
        return 0;
    }

    public static int reopenLocationManager(LocationHandler handler) {
        // Stopping first removes the earlier listeners, so they are not registered twice.
        handler.stopLocationManager();
        return openLocationManager(handler);
    }

    public void stopNmeaListener() {
        LocationManager manager = GPSModule.getLocationManager(gps);
        OnNmeaMessageListener nmeaListener = GPSModule.getNmeaMessageListener(gps);
        if (manager != null && nmeaListener != null) {
            manager.removeNmeaListener(nmeaListener);
        }
        GPSModule.setNmeaMessageListener(gps, null);
    }

    public void stopLocationManager() {
        LocationManager manager = GPSModule.getLocationManager(gps);
        // The manager is read before stopNmeaListener and cleared only after both update listeners
        // have been removed.
        stopNmeaListener();
        if (manager != null) {
            manager.removeUpdates(GPSModule.getLocationListener(gps));
            manager.removeUpdates(GPSModule.getPassiveLocationListener(gps));
        }
        GPSModule.setLocationManager(gps, null);
    }
}

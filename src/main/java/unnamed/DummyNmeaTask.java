package unnamed;

import java.util.TimerTask;

import tw.WelteNia.MMC.GPSModule;

/**
 * Runs every second while GPS is open. When no NMEA sentence has come for
 * GPSModule.NOTFIX_CHECK_DELAY ms, the no-fix dummy sentences are sent so the matcher keeps its
 * clock.
 */
public class DummyNmeaTask extends TimerTask {

    private final GPSModule gps;

    public DummyNmeaTask(GPSModule gps) {
        this.gps = gps;
    }

    @Override
    public void run() {
        if (GPSModule.getLocationManager(gps) == null || gps.isNMEA_LOGDRIVE())
            return;
        long lastNmea = GPSModule.getLastNmeaTime(gps);
        if (lastNmea != -1 && System.currentTimeMillis() - lastNmea <= GPSModule.NOTFIX_CHECK_DELAY)
            return;
        MMCModuleCallBack callBack = GPSModule.getCallBack(gps);
        if (callBack == null)
            return;
        String dummy = gps.getDummyNMEA();
        callBack.sendNmea(dummy, dummy.length(), gps.isMSG_dummyNMEA());
        gps.setDummyUpdated(true);
    }
}

package unnamed;

import tw.WelteNia.MMC.GPSModule;

/**
 * Log drive read in Java: one NMEA log line a step while the log drive runs.
 */
public class LogRunnable implements Runnable {

    private static final long STEP_MILLIS = 100L;

    private final GPSModule gps;

    public LogRunnable(GPSModule gps) {
        this.gps = gps;
    }

    @Override
    public void run() {
        while (gps.isNMEA_LOGDRIVE()) {
            gps.onNmeaReceivedLog();
            try {
                Thread.sleep(STEP_MILLIS);
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}

package unnamed;

import tw.WelteNia.MMC.GPSModule;

/**
 * Log drive read by the native gravity module ("LOGRUN"): once a second an empty log-input
 * sentence makes the matcher take the next logged fix.
 */
public class NativeLogRunnable implements Runnable {

    private static final long STEP_MILLIS = 1000L;

    private final GPSModule gps;

    public NativeLogRunnable(GPSModule gps) {
        this.gps = gps;
    }

    @Override
    public void run() {
        while (gps.isNMEA_LOGDRIVE()) {
            MMCModuleCallBack callBack = GPSModule.getCallBack(gps);
            if (callBack != null)
                callBack.sendNmea("", 0, gps.isMSG_LOG());
            try {
                Thread.sleep(STEP_MILLIS);
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}

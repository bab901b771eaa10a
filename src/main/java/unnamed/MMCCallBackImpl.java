package unnamed;

import tw.WelteNia.MMC.GravityModule;
import tw.WelteNia.MMC.MMCModule;

/**
 * Passes each NMEA sentence to the gravity module (native parser) and then runs a GPS update of
 * the map matcher, under the shared lock.
 */
public class MMCCallBackImpl implements MMCCallBack {

    private final MMCModule module;

    public MMCCallBackImpl(MMCModule module) {
        this.module = module;
    }

    @Override
    public int sendNmea(String nmea, int length, int from) {
        if (!MMCModule.getEnableFlags(module)[0])
            return 0;
        synchronized (MMCModule.getLock()) {
            GravityModule gravity = MMCModule.getGravityModule(module);
            if (gravity.setNMEAData(nmea, length) < 0)
                return 1;
            MMCModule.requestGpsUpdate(module, 1, from);
        }
        return 0;
    }

    @Override
    public void reset() {
        synchronized (MMCModule.getLock()) {
            MMCModule.getGravityModule(module).endGravity();
        }
    }

    @Override
    public void reinitialize() {
        synchronized (MMCModule.getLock()) {
            MMCModule.getGravityModule(module).startGravity("GPS ONLY", "dummy");
        }
    }
}

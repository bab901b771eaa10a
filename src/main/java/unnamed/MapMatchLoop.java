package unnamed;

import tw.WelteNia.MMC.MMCModule;

/**
 * The map matching thread: while matching is enabled it refreshes the fix state and advances the
 * matcher about ten times a second (faster in simulation speed modes above 1).
 */
public class MapMatchLoop implements Runnable {

    private static final long STEP_MILLIS = 100L;

    private final MMCModule module;

    public MapMatchLoop(MMCModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        MMCModule.setStartNanos(module, System.nanoTime());
        while (MMCModule.getEnableFlags(module)[0]) {
            MMCModule.refreshLocationState(module);
            if (MMCModule.isReady(module))
                MMCModule.requestMapMatch(module);
            MMCModule.setStartNanos(module, System.nanoTime());
            int speedMode = Math.max(1, MMCModule.getSpeedMode(module));
            try {
                Thread.sleep(STEP_MILLIS / speedMode);
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}

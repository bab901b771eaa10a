/*
 * Runnable that calls DrivingMessageHandler.startRerouteFromPlan; both constructors do nothing, so
 * the int argument is ignored.
 */
package com.pritabex.melvotor;

public final class EngineInitRunnable implements Runnable {
    public EngineInitRunnable() {
    }

    @Override
    public final void run() {
        DrivingMessageHandler.startRerouteFromPlan();
    }

    public EngineInitRunnable(int kind) {
    }
}

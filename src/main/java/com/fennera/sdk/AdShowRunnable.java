package com.fennera.sdk;

class AdShowRunnable implements Runnable {
    private final MediationCallback callback;

    public AdShowRunnable(MediationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.runnable.handler.owner.adCallback.onClosed();
    }
}

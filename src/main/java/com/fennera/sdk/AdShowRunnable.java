/*
 * Reports onClosed to the dialog's ad listener, if one is set; MediationCallback posts it 200 ms
 * after showing a ready adapter.
 */
package com.fennera.sdk;

class AdShowRunnable implements Runnable {
    private final MediationCallback callback;

    public AdShowRunnable(MediationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.runnable.handler.owner.adCallback != null) {
            callback.runnable.handler.owner.adCallback.onClosed();
        }
    }
}

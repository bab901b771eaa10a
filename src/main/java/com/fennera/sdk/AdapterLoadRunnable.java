/*
 * Posted by MediationCallback for the two web-script adapters, it builds the dialog's WebView
 * screen. It passes the lowercased adapter name as the target type and the adapter's unit id as
 * the content that WebSetupTask later loads.
 */
package com.fennera.sdk;

import com.fennera.manager.AdapterObject;

class AdapterLoadRunnable implements Runnable {
    private final MediationCallback callback;
    private final AdapterObject adapterObject;
    private final String unitId;

    public AdapterLoadRunnable(MediationCallback callback, AdapterObject adapterObject, String unitId) {
        this.callback = callback;
        this.adapterObject = adapterObject;
        this.unitId = unitId;
    }

    @Override
    public void run() {
        InterstitialDialog.openWebPage(callback.runnable.handler.owner,
                adapterObject.getName().toLowerCase(), unitId);
    }
}

package com.melvotor.adapter.pointhome;

import android.app.Application;

import com.zenrovel.pointhome.PointHomeSDK;

/**
 * The app's hold on the bundled PointHome SDK: AppController.onCreate starts it once for the
 * application, before any screen opens it.
 */
public final class PointHomeManager {

    private PointHomeManager() {
    }

    public static void init(Application application) {
        PointHomeSDK.initializer(application);
    }
}

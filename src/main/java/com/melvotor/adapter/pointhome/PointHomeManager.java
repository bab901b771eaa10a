package com.melvotor.adapter.pointhome;

import android.app.Application;

import com.pritabex.melvotor.R;
import com.zenrovel.pointhome.PointHomeSDK;

/**
 * The app's hold on the bundled PointHome SDK: AppController.onCreate starts it once for the
 * application, before any screen opens it, with the app's point-home id and secret (res/values).
 */
public final class PointHomeManager {

    private PointHomeManager() {
    }

    public static void init(Application application) {
        PointHomeSDK.initializer(application, application.getString(R.string.pointhome_app_id),
                application.getString(R.string.pointhome_app_secret));
    }
}

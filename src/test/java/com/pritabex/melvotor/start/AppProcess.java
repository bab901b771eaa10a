package com.pritabex.melvotor.start;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.test.core.app.ApplicationProvider;

import com.pritabex.melvotor.AppController;

import org.robolectric.Robolectric;

/**
 * The app's process as Android brings it up for a component: Robolectric has already created the
 * manifest's Application (AppController); Android then starts the manifest's content providers
 * (FirebaseInitProvider among them) before any activity, service or receiver runs, which
 * Robolectric leaves to the test.
 */
public final class AppProcess {

    private AppProcess() {
    }

    /** Starts the manifest's content providers and returns the Application. */
    public static AppController start() throws Exception {
        AppController app = ApplicationProvider.getApplicationContext();
        PackageManager pm = app.getPackageManager();
        for (ProviderInfo provider : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        return app;
    }

    /**
     * The process while the app runs: as start(), then the services UIActivity sets up on the
     * application when it is created (AppController.initServices), which the other screens and
     * receivers rely on (without it AppController.getInstance() is null and BaseActivity ends the
     * process).
     */
    public static AppController running() throws Exception {
        AppController app = start();
        app.initServices();
        return app;
    }
}

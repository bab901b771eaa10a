package com.melvotor.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.adapter.recentpositions.RecentDestinations;
import com.melvotor.download.DownloadManager;
import com.melvotor.download.VersionChecker;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.start.AppProcess;

import java.io.File;
import java.time.Duration;
import java.util.function.Supplier;

/**
 * The process as the search and route screens find it: running (AppProcess.running) and past
 * UIActivity's start, which has registered the data folders (PathUtils.init/initDataPaths with
 * UIActivity's storage root and app folder), loaded the recent destinations and read the map download info from the server
 * (VersionChecker) before any map is shown. Also lets the main looper run while requests reach
 * the server.
 */
public final class AppStarted {

    private AppStarted() {
    }

    public static AppController running() throws Exception {
        AppController app = AppProcess.running();
        PathUtils.init(app);
        String dataPath = UIActivity.getAppRootPath(app);
        new File(dataPath + "mapdata").mkdirs();
        new File(dataPath + "inavidata").mkdirs();
        PathUtils.initDataPaths(UIActivity.getStorageRoot(app), dataPath);
        RecentDestinations.getInstance().load();
        new VersionChecker(0).requestServerInfo(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
            }
        });
        await(() -> DownloadManager.getInstance().getDownloadInfo());
        return app;
    }

    /** Lets the main looper (and its frames) run until value gives something, for up to 10 s. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T found = value.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}

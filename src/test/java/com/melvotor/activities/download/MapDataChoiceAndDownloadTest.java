package com.melvotor.activities.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.melvotor.download.VersionChecker;
import com.melvotor.utils.DeviceUtil;
import com.melvotor.utils.FileUtil;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.control.ControlVersionReader;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;
import com.tw.zaldevel.ControlSmr;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * On the map-data choice the user picks the pre-downloaded map (result 210); after the
 * version check names the server's map data, FullDownActivity downloads its files and installs
 * them as the app's map data.
 */
@RunWith(RobolectricTestRunner.class)
public class MapDataChoiceAndDownloadTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void preDownloadedMapIsChosenAndDownloaded() throws Exception {
        AppController app = withDataFolders();

        MapDownSelectActivity choice = Robolectric.buildActivity(MapDownSelectActivity.class).setup().get();
        choice.findViewById(R.id.llPreMapArea).performClick();
        assertTrue(choice.isFinishing());
        assertEquals(210, shadowOf(choice).getResultCode());

        checkVersion();
        downloadFullMap(app);

        assertTrue(PreferenceManager2.getInstance().getBoolean("keyIsMapFullDown", false));
        assertEquals(4096, new File(AppController.appDataPath, "mapdata/roadnet.dat").length());
        assertEquals("26.12a", FileUtil.getAirVersion(true));
        assertEquals("26.12a", FileUtil.readMapVersion());
    }

    /**
     * An earlier download was cut off and left a roadnet.dat in the temp folder that is longer than
     * the listed 4096 bytes: the download fetches it again and still ends in success.
     */
    @Test
    public void leftoverTempFileLongerThanListedIsFetchedAgain() throws Exception {
        AppController app = withDataFolders();
        checkVersion();
        File leftover = new File(AppController.appDataPath, "mapdata_temp/mapdata/roadnet.dat");
        leftover.getParentFile().mkdirs();
        Files.write(leftover.toPath(), new byte[5000]);

        downloadFullMap(app);

        assertTrue(PreferenceManager2.getInstance().getBoolean("keyIsMapFullDown", false));
        assertEquals(4096, new File(AppController.appDataPath, "mapdata/roadnet.dat").length());
    }

    /** The running app with the data folders UIActivity registers at start. */
    private static AppController withDataFolders() throws Exception {
        AppController app = AppProcess.running();
        PathUtils.init(app);
        String dataPath = UIActivity.getAppRootPath(app);
        new File(dataPath + "inavidata").mkdirs();
        PathUtils.initDataPaths(UIActivity.getStorageRoot(app), dataPath);
        // a device has been up a while (taps within 500 ms of boot time 0 are ignored)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return app;
    }

    /** The version check that precedes the download (UIActivity); it names the server's map data. */
    private static void checkVersion() throws Exception {
        AtomicInteger checked = new AtomicInteger(Integer.MIN_VALUE);
        new VersionChecker().requestServerInfo(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                checked.set(msg.what);
            }
        });
        for (int i = 0; i < 200 && checked.get() == Integer.MIN_VALUE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(0, checked.get());
    }

    /** FullDownActivity downloads the full map; waits until it has installed it (or 20 s). */
    private static FullDownActivity downloadFullMap(AppController app) throws Exception {
        // the device's free data space (1 GB in 4 kB blocks)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 524288, 262144, 262144);
        Intent intent = new Intent(app, FullDownActivity.class).putExtra("down_type", 1).putExtra("from", 0);
        FullDownActivity download = Robolectric.buildActivity(FullDownActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && !PreferenceManager2.getInstance().getBoolean("keyIsMapFullDown", false); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return download;
    }

    /** At start (MapDataChecker) ControlSmr fetches the map update's manage file from smr_url and reads it. */
    @Test
    public void mapUpdateManageFileIsFetchedAndReadAtStart() throws Exception {
        AppProcess.firstStartToMapScreen();
        ControlSmr smr = PathUtils.getControlSmr();
        assertNotNull(smr);
        assertTrue(new File(smr.get_dir(), "smrmanage.bin").isFile());
        // version 26.12a as the create version's 8 digits, and the first mesh's X ratio near 35.8 N
        assertEquals(261201, new ControlVersionReader(0).readVersion(PathUtils.getPath(PrefKeys.StoragePathKey.MAP_SMR_CREATE_VER.getValue())));
        assertEquals(25084, smr.GetMapXRatio(0));
    }

    /**
     * A manage file cut short (10 bytes) lies in the map update folder before the first start: at
     * start ControlSmr drops it, fetches it whole again from smr_url and reads it.
     */
    @Test
    public void truncatedMapUpdateManageFileIsFetchedAgainAtStart() throws Exception {
        AppController app = ApplicationProvider.getApplicationContext();
        File manage = new File(UIActivity.getAppRootPath(app) + "mapdata/mrdata", "smrmanage.bin");
        manage.getParentFile().mkdirs();
        Files.write(manage.toPath(), new byte[10]);

        AppProcess.firstStartToMapScreen();
        ControlSmr smr = PathUtils.getControlSmr();
        assertEquals(manage.getParentFile(), new File(smr.get_dir()));
        // the server's manage file: 256-byte header, 32-byte rank block, 48 meshes of 36 bytes
        assertEquals(2016, manage.length());
        assertEquals(25084, smr.GetMapXRatio(0));
    }

    /**
     * A guide-point version file holding a number of fewer than six digits has no version form: the
     * local version is none (as with no file), and the guide points are fetched again.
     */
    @Test
    public void shortGuidePointVersionCountsAsNone() throws Exception {
        AppProcess.running();
        File version = new File(AppController.appDataPath + "/mapdata/point/newguidepoint.mdc");
        version.getParentFile().mkdirs();
        Files.write(version.toPath(), new byte[] {1, 0, 0, 0});
        assertNull(DeviceUtil.getLocalGpVer());
    }
}

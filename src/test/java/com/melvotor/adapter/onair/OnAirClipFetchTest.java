/*
 * Tests the on-air flow against a stub server. On-air is switched on through config key 331, the
 * saved start flag and the shared flag. The test then asks OnAirManager for today's clip count,
 * bridging the callback into a CompletableFuture. Next it starts the guide for ADTagType.ALL and
 * polls the shared track id, which is empty until a clip is fetched. Finally it compares the saved
 * .mp3 byte for byte with what the stub serves at the matching .ogg path.
 */
package com.melvotor.adapter.onair;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.melvotor.adapter.configs.ConfigCache;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * With on-air on (the service gate's onAIRMode, the user's setting, the guidance's latch),
 * the guidance asks the server how many clips are left today and then fetches today's clip into
 * the app's ad folder, remembering its id for the listen reports.
 */
@RunWith(RobolectricTestRunner.class)
public class OnAirClipFetchTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void dailyCountAndClipComeFromTheServer() throws Exception {
        AppController app = AppProcess.running();
        // The clip is saved in inavidata/ad below the app data path, so inavidata is created here
        // first.
        new File(AppController.appDataPath, "inavidata").mkdirs();
        ConfigCache.getInstance().put(331, true);
        OnAirManager.getInstance().saveOnAirStart(true);
        OnAirManager.setSharedOnAir(true);

        // The future carries the result off the callback. On failure it completes exceptionally,
        // so get throws at once with the status and message instead of waiting out the ten
        // seconds.
        CompletableFuture<Integer> count = new CompletableFuture<>();
        OnAirManager.getInstance().requestDailyCount(new DailyCountCallback() {
            @Override
            public void onSuccess(ResOnAirDailyCount data) {
                count.complete(data.getCount());
            }

            @Override
            public void onFailure(int status, String msg) {
                count.completeExceptionally(new AssertionError(status + " " + msg));
            }
        });
        // The stub server answers the daily count with 3 clips left.
        assertEquals(3, (int) count.get(10, TimeUnit.SECONDS));

        OnAirManager.ADTagType.ALL.startGuide(true, (AudioManager) app.getSystemService(Context.AUDIO_SERVICE));

        File adFolder = new File(AppController.appDataPath + File.separator + "inavidata" + File.separator + "ad");
        // Polls at most 100 times at 50 ms, about five seconds; an empty track id means no clip
        // has been taken yet.
        for (int i = 0; i < 100 && OnAirManager.getSharedTrackId().isEmpty(); i++) {
            Thread.sleep(50);
        }
        String trackId = OnAirManager.getSharedTrackId();
        // Track ids begin with "onair-1-"; the same id names the saved file and the served clip.
        assertTrue(trackId.startsWith("onair-1-"));
        File clip = new File(adFolder, trackId + ".mp3");
        assertTrue(clip.isFile());
        // The stub serves the clip under .ogg, while the app keeps it under .mp3. Equal bytes show
        // that only the name changes, not the content.
        try (InputStream served = new URL(server.url() + "/stub/clip/" + trackId + ".ogg").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(clip.toPath()));
        }
    }
}

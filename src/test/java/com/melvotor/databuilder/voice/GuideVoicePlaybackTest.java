package com.melvotor.databuilder.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioTrack;
import android.os.Looper;

import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/**
 * A guidance voice (named in the guidance, fetched from the server as GuideController asks for
 * it) is played when the guidance event comes (Guidance.playSoundGuide hands its list to
 * VoiceGuideManager.playList): AudioPlayer decodes the Ogg clip and writes its samples to an
 * AudioTrack, and the turn animation that goes with it is dispatched; an effect sound
 * (SoundEffectManager) plays from the sound pool.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GuideVoicePlaybackTest.SampleCountingAudioTrack.class)
public class GuideVoicePlaybackTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /** The device's audio output: counts the 16-bit samples written (Robolectric drops them). */
    @Implements(AudioTrack.class)
    public static class SampleCountingAudioTrack extends ShadowAudioTrack {
        static final AtomicInteger samples = new AtomicInteger();

        @Implementation
        protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts, int format, boolean isBlocking) {
            samples.addAndGet(sizeInShorts);
            return sizeInShorts;
        }
    }

    @Test
    public void guidanceVoiceIsFetchedAndPlayed() throws Exception {
        // the device's media decoder: each sound opens as half a second of audio
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        AppController app = AppProcess.running();
        // The data folders UIActivity registers at start (initActivityState), then the voice
        // guidance as its initNavigationCore starts it.
        PathUtils.init(app);
        String dataPath = UIActivity.getAppRootPath(app);
        new File(dataPath + "inavidata").mkdirs();
        PathUtils.initDataPaths(UIActivity.getStorageRoot(app), dataPath);
        PathUtils.initPaths();
        String etc = PathUtils.getPath(PrefKeys.StoragePathKey.ETC.getValue());
        VoiceGuideManager voice = VoiceGuideManager.getInstance();
        voice.init(etc.substring(0, etc.length() - 1), 0, app);

        voice.playText("300m 앞 좌회전");
        await(() -> voice.hasVoice("300m 앞 좌회전"));

        ArrayList<TurnAnimation> animations = new ArrayList<>();
        StatusListener listener = animations::add;
        PlayGuideManager.getSharedInstance().addActionListener(listener);
        voice.playList(new ArrayList<>(Collections.singletonList("300m 앞 좌회전")), TurnAnimation.TURN_ANIMATION_1KM);
        await(() -> SampleCountingAudioTrack.samples.get() > 0);

        // the served clip: half a second of 8 kHz mono
        assertTrue(SampleCountingAudioTrack.samples.get() >= 4000);
        assertEquals(Collections.singletonList(TurnAnimation.TURN_ANIMATION_1KM), animations);

        // an effect sound (the route-escape alert TWVmsView raises) plays from the sound pool
        voice.playEffect(13);
        await(() -> shadowOf(voice.soundEffects.soundPool).wasResourcePlayed(R.raw.routeescape));
    }

    /**
     * Two guidance voices one after the other (the 1 km notice, then the 2 km one queued behind
     * it): once the first has played, the second plays too, its turn animation dispatched and its
     * clip written after the first one's.
     */
    @Test
    public void aLaterGuidanceVoicePlaysAfterTheFirst() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        AppController app = AppProcess.running();
        PathUtils.init(app);
        String dataPath = UIActivity.getAppRootPath(app);
        new File(dataPath + "inavidata").mkdirs();
        PathUtils.initDataPaths(UIActivity.getStorageRoot(app), dataPath);
        PathUtils.initPaths();
        String etc = PathUtils.getPath(PrefKeys.StoragePathKey.ETC.getValue());
        VoiceGuideManager voice = VoiceGuideManager.getInstance();
        voice.init(etc.substring(0, etc.length() - 1), 0, app);
        voice.playText("1km 앞 우회전");
        voice.playText("2km 앞 직진");
        await(() -> voice.hasVoice("1km 앞 우회전") && voice.hasVoice("2km 앞 직진"));

        ArrayList<TurnAnimation> animations = new ArrayList<>();
        StatusListener listener = animations::add;
        PlayGuideManager.getSharedInstance().addActionListener(listener);
        int before = SampleCountingAudioTrack.samples.get();
        voice.playList(new ArrayList<>(Collections.singletonList("1km 앞 우회전")), TurnAnimation.TURN_ANIMATION_1KM);
        await(() -> SampleCountingAudioTrack.samples.get() >= before + 4000);
        int afterFirst = SampleCountingAudioTrack.samples.get();
        voice.playList(new ArrayList<>(Collections.singletonList("2km 앞 직진")), TurnAnimation.TURN_ANIMATION_2KM);
        await(() -> animations.size() == 2 && SampleCountingAudioTrack.samples.get() >= afterFirst + 4000);

        assertEquals(Arrays.asList(TurnAnimation.TURN_ANIMATION_1KM, TurnAnimation.TURN_ANIMATION_2KM), animations);
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // the main looper's clock follows the time waited: AudioPlayer starts the next voice
            // 300 ms after the last one ends
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}

package com.melvotor.databuilder.voice;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.melvotor.adapter.voice.VoiceCache;
import com.melvotor.adapter.voice.VoiceFileReader;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.FileUtils;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.TextUtil;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.R;
import tws.air.SoundEffectManager.SoundEffectManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the voice guide players and the extracted svoice file for the current voice mode. One
 * shared instance lives in the static field until release() clears it.
 */
public class VoiceGuideManager {
    // =========================================================================
    //	Members Variable
    // =========================================================================
    public VoiceFileReader svoiceEngine = null;
    public VoiceCache voicePlayer = null;
    public SoundEffectManager soundEffects = null;
    public AudioPlayer guidePlayer = null;

    public String svoicePath = null;
    public String voiceDir = null;
    public Context context = null;
    public File svoiceFile = null;
    public int voiceMode = 0;
    public boolean muted = false;

    public static VoiceGuideManager instance = null;

    /**
     * Gets singleton instance.
     *
     * @return the instance
     */
    public static VoiceGuideManager getInstance() {
        // After release() sets instance back to null, the next call builds a fresh manager, which
        // needs init() again before use.
        if (instance == null) {
            instance = new VoiceGuideManager();
        }
        return instance;
    }

    /**
     * Pause the guide playback.
     * It refers to AudioPlayer.pausePlayback() method.
     */
    public void pauseGuide() {
        guidePlayer.pausePlayback();
    }

    public Boolean isPlaying() {
        return guidePlayer.playAdAudio();
    }

    /**
     * Resume the guide playback.
     * It refers to AudioPlayer.resumePlayback() method.
     */
    public void resumeGuide() {
        guidePlayer.resumePlayback();
    }

    /**
     * Set the voice guide mode.
     *
     * @param mode the {@link int} guide mode
     */
    public void setVoiceMode(int mode) {
        // Cached entries are cleared before the svoice file and the voice directory are loaded
        // again, so no clip from the previous mode is served.
        voiceMode = mode;
        svoicePath = null;
        if (voicePlayer != null) {
            voicePlayer.clear();
        }
        // voiceDir is set only by init(). Calling this before init() passes null to
        // prepareSvoiceFile, whose StringBuffer constructor throws NullPointerException.
        prepareSvoiceFile(voiceDir, voiceMode);
        initPlayer(voiceDir, voiceMode);
    }

    /**
     * Release the audio data and player.
     */
    public void release() {
        // Only the guide player gets an explicit release. The other members are just dropped.
        if (guidePlayer != null) {
            guidePlayer.release();
        }
        svoiceEngine = null;
        voicePlayer = null;
        soundEffects = null;
        guidePlayer = null;
        svoicePath = null;
        voiceDir = null;
        context = null;
        svoiceFile = null;
        instance = null;
    }

    /**
     * Request the voice info of the text for the current voice mode.
     * Does nothing if there's no player.
     *
     * @param text the {@link String} text.
     */
    public void playText(String text) {
        if (voicePlayer == null) {
            return;
        }
        // Maps the voice mode to the VoiceCache type: mode 1 gives 3, mode 2 gives 1, anything
        // else gives 4. initPlayer() uses the same mapping, so keep the two in step.
        int mode = 4;
        switch (voiceMode) {
            case 1: {
                mode = 3;
                break;
            }
            case 2: {
                mode = 1;
                break;
            }
            default: {
                break;
            }
        }
        voicePlayer.requestVoiceInfo(text, mode);
    }

    /**
     * Play the sound effect or the voice guide of the given type.
     *
     * @param type of guide the {@link int}
     */
    public void playEffect(int type) {
        String strSoundEffect;
        VoiceClip audio = null;
        boolean loop = false;

        // A type either names a sound effect for soundEffects or selects one numbered svoice clip
        // for guidePlayer. Unlisted types do nothing.
        switch (type) {
            case 0: {
                strSoundEffect = "routesuccess";
                loop = true;
                break;
            }

            case 4: {
                if (soundEffects == null) {
                    return;
                }
                // A stored value of 0 picks the "_light" variant; any other value picks "_soft".
                if (PreferenceManager2.getInstance().getInt("KeySoundEffectOverspeed", 0) == 0) {
                    strSoundEffect = "speedover_light";
                } else {
                    strSoundEffect = "speedover_soft";
                }
                loop = true;
                break;
            }

            case 5: {
                if (soundEffects == null) {
                    return;
                }
                if (PreferenceManager2.getInstance().getInt("KeySoundEffectOverspeed", 0) == 0) {
                    strSoundEffect = "safetyendguide_light";
                } else {
                    strSoundEffect = "safetyendguide_soft";
                }
                loop = false;
                break;
            }

            case 12: {
                strSoundEffect = "adstartsound";
                loop = true;
                break;
            }

            case 13: {
                strSoundEffect = "routeescape";
                loop = true;
                break;
            }

            // These types play one clip from the svoice file through the guide queue instead of
            // the effect player. They return before the effect code below.
            case 3:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11: {
                ArrayList<VoiceClip> list = new ArrayList<VoiceClip>();
                String strTmp = null;
                switch (type) {
                    case 3: {
                        strTmp = "425";
                        break;
                    }
                    case 7: {
                        strTmp = "426";
                        break;
                    }
                    case 8: {
                        strTmp = "427";
                        break;
                    }
                    case 9: {
                        strTmp = "434";
                        break;
                    }
                    case 10: {
                        strTmp = "424";
                        break;
                    }
                    case 11: {
                        strTmp = "428";
                        break;
                    }
                }

                audio = getVoiceData(strTmp);

                // Nothing plays when the clip cannot be loaded, for example when no svoice file
                // was read.
                if (audio == null) {
                    return;
                }

                list.add(audio);

                PlayGuideItem item = new PlayGuideItem();
                item.setPlayItems(list);

                if (guidePlayer != null) {
                    guidePlayer.playVoice(item);
                }
            }
            return;
            default:
                return;
        }

        if (TextUtils.isEmpty(strSoundEffect)) {
            return;
        }

        if (soundEffects == null) {
            return;
        }

        soundEffects.play(strSoundEffect, loop);
    }

    /**
     * An all-digit string is an entry number in the svoice file, so "425" loads entry 425 through
     * svoiceEngine. Any other string is looked up by name in voicePlayer. Returns null for null or
     * empty input, or when the needed reader is not set.
     */
    public VoiceClip getVoiceData(String strVoiceNumber) {
        VoiceClip audio = null;

        if (TextUtils.isEmpty(strVoiceNumber)) {
            return null;
        }

        if (TextUtil.isAllDigits(strVoiceNumber)) {
            if (svoiceEngine != null && svoiceFile != null) {
                audio = svoiceEngine.loadVoice(Integer.parseInt(strVoiceNumber), svoiceFile);
            }
        } else {
            if (voicePlayer != null) {
                audio = voicePlayer.loadVoice(strVoiceNumber);
            }
        }
        return audio;
    }

    public VoiceClip loadVoices(String[] voices) {
        if (voices == null) {
            return null;
        }
        new VoiceClip();
        for (String voice : voices) {
            getVoiceData(voice);
        }
        return null;
    }

    /**
     * Clips that fail to load are skipped rather than failing the list. If none load, nothing
     * plays. playlist must not be null, or the for-each throws.
     */
    public void playList(@NotNull ArrayList<String> playlist, TurnAnimation data) {
        ArrayList<VoiceClip> audios = new ArrayList<VoiceClip>();
        for (String voice : playlist) {
            VoiceClip audio = getVoiceData(voice);
            if (audio == null) {
                continue;
            }
            audios.add(audio);
        }

        if (audios.isEmpty()) {
            return;
        }

        PlayGuideItem item = new PlayGuideItem();
        item.setPlayItems(audios);
        // The turn animation data travels with the clips in the same play item.
        item.setActionType(data);

        if (guidePlayer != null) {
            guidePlayer.playVoice(item);
        }
    }


    /**
     * Initialize the voice player.
     * @param path the {@link String} voice folder path.
     * @param mode the {@link int} voice guide mode.
     * @param context the {@link Context}
     */
    public void init(String path, int mode, Context context) {
        // Mode, directory and context are stored first because setVoiceMode() and setMuted() read
        // them later.
        voiceMode = mode;
        voiceDir = path;
        this.context = context;
        prepareSvoiceFile(path, voiceMode);
        initPlayer(path, voiceMode);
        // Players are created only when absent, so a repeated init keeps the existing AudioPlayer
        // and SoundEffectManager even if path changes.
        if (guidePlayer == null) {
            guidePlayer = new AudioPlayer(path);
        }
        if (soundEffects == null) {
            soundEffects = new SoundEffectManager();
        }
    }


    /**
     * For path "/data/x", this creates the directory "/data/x/voice" and writes the svoice file to
     * "/data/x/voice/svoice". Mode 1 uses the soft resource, mode 2 the classic one, and any other
     * mode the vivid one.
     */
    public final void prepareSvoiceFile(String path, int mode) {
        if (svoiceEngine == null) {
            svoiceEngine = new VoiceFileReader();
        }

        StringBuffer buffer = new StringBuffer(path);
        buffer.append(File.separator).append("voice");
        FileUtils.createDirectory(buffer.toString());
        buffer.append(File.separator).append("svoice");
        svoicePath = buffer.toString();

        final int soundType;
        switch (mode) {
            case 1:
                soundType = R.raw.svoiceguide_soft;
                break;
            case 2:
                soundType = R.raw.svoiceguide_classic;
                break;
            default:
                soundType = R.raw.svoiceguide_vivid;
        }

        try {
            // The file is rewritten from the raw resource on every call, so the copy on disk
            // matches the selected mode.
            svoiceFile = extractRawResource(svoicePath, soundType);
            if (svoiceFile == null) {
                return;
            }

            RandomAccessFile ra = new RandomAccessFile(svoiceFile, "r");
            ra.seek(0);
            // A file of one byte or less is deleted and never handed to the reader.
            if (ra.length() <= 1) {
                svoiceFile.delete();
                return;
            }
            svoiceEngine.readFile(ra);
            ra.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The VoiceCache is created once with the first path. Later calls only rescan with the type
     * for the given mode.
     */
    public final void initPlayer(String path, int mode) {
        if (voicePlayer == null) {
            voicePlayer = new VoiceCache(path, null);
        }
        int type = 4;
        switch (mode) {
            case 1:
                type = 3;
                break;
            case 2:
                type = 1;
                break;
            default:
                type = 4;
        }
        voicePlayer.scanDirectory(path, type);
    }

    /**
     * Extract svoice data from raw resources and save it.
     * An existing file is deleted and extracted again.
     *
     * @param path   the location the voices are
     * @param resId the {@link int} resource id
     * @return the {@link File} file
     */
    public final File extractRawResource(String path, int resId) {
        try {
            File destFile = new File(path);
            // An existing file is deleted first. The recursive call then writes the fresh copy to
            // the same path.
            if (destFile.exists()) {
                destFile.delete();
                extractRawResource(path, resId);
                return destFile;
            }

            try (InputStream is = AppController.getInstance().getResources().openRawResource(resId);
                 FileOutputStream fos = new FileOutputStream(destFile)) {
                int read = -1;
                // 1024 * 512 = 524288 bytes are copied per read.
                byte[] buffer = new byte[1024 * 512];
                while ((read = is.read(buffer, 0, buffer.length)) != -1) {
                    fos.write(buffer, 0, read);
                }
                fos.flush();
                fos.close();
            }

            return destFile;
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Null when the resource id is unknown or writing fails. Callers check for null.
        return null;
    }

    /**
     * Reloads the voice cache.
     * Refers to VoiceCache.deleteOggFiles() and VoiceCache.clear()
     */
    public void reloadVoice() {
        if (voicePlayer != null) {
            // Deletes the ogg files under voiceDir before clearing the cache, so entries are not
            // served from deleted files.
            voicePlayer.deleteOggFiles(voiceDir);
            voicePlayer.clear();
        }
    }


    /**
     * Check the voice file is cached or not.
     * refers to VoiceCache.isCached() method.
     *
     * @param fileName the {@link String} file name
     * @return the {@link boolean} cached. <br/>
     * true : file is cached. <br/>
     * false : file is not cached.
     */
    public boolean hasVoice(String fileName) {
        if (voicePlayer == null) {
            return false;
        }
        return voicePlayer.isCached(fileName);
    }


    /**
     * Gets the volume value.
     * Refers to AudioPlayer.getVolume() method.
     *
     * @return the {@link float} sound volume.
     */
    public float getVolume() {
        return AudioPlayer.getVolume();
    }

    /**
     * Refers to VoiceFileReader.getEntryCount() method.
     *
     * @return the {@link int} id, -1 if there's no svoice data.
     */
    public int getVoiceId() {
        if (svoiceEngine == null) {
            return -1;
        }
        return svoiceEngine.getEntryCount();
    }

    /**
     * Check the voice file is available or not.
     *
     * @param fileName the {@link String} file name.
     * @return the {@link boolean} file is available. <br/>
     * true : available. <br/>
     * false : unavailable.
     */
    public boolean containsVoice(String fileName) {
        if (voicePlayer == null) {
            return false;
        }
        return voicePlayer.isAvailable(fileName);
    }

    /**
     * Refers to VoiceCache.isUnavailable() method.
     *
     * @param fileName the {@link String} file name.
     * @return the {@link boolean}
     */
    public boolean isVoicePlaying(String fileName) {
        if (voicePlayer == null) {
            return false;
        }
        return voicePlayer.isUnavailable(fileName);
    }

    /**
     * Set muted.
     *
     * @param enable the boolean flags
     */
    public void setMuted(boolean enable) {
        // Does nothing when the state is unchanged.
        if (enable == muted) {
            return;
        }
        if (!enable) {
            // Unmuting is refused while the call state is anything but CALL_STATE_IDLE (0).
            // context must have been set by init().
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null && telephony.getCallState() != 0) {
                // not while a call is active
                return;
            }
        }

        if (guidePlayer != null) {
            guidePlayer.stopPlayback(enable);
        }
        muted = enable;
    }


    /**
     * Sets the sound enabled.<br/>
     * Turning it off only happens when the gid is 0.
     *
     * @param enable the {@link boolean} flag.
     * @param gid the {@link int} guide id of the guide message.
     */
    public void setSoundEnabled(boolean enable, int gid) {
        // Same early exit as setMuted(), but with no call-state check.
        if (enable == muted) {
            return;
        }
        if (!enable && gid != 0) {
            return;
        }
        if (guidePlayer != null) {
            guidePlayer.stopPlayback(enable);
        }
        muted = enable;
    }

    /**
     * It refers to the AudioPlayer.playSpeedOver() method.
     */
    public void stopSound() {
        if (guidePlayer != null) {
            guidePlayer.playSpeedOver();
        }
    }

    /**
     * Set the volume.
     * when the volume value is -1 or less, apply the volume stored at AppPrefs.getVolume()
     * @param volume the {@link float} volume value.
     */
    public void setVolume(float volume) {
        // Any value of -1 or below, such as -1 or -2.5, falls back to the stored preference.
        // Everything above, including 0, is applied as given.
        if (volume <= -1) {
            AudioPlayer.applyVolume(AppPrefs.getVolume());
        } else {
            AudioPlayer.applyVolume(volume);
        }
    }


    /**
     * Reset the Sound Effect player.
     * Refers to AudioPlayer.releaseSpeedOver() method.
     */
    public void resetPlayer() {
        if (guidePlayer != null) {
            guidePlayer.releaseSpeedOver();
        }
    }
}

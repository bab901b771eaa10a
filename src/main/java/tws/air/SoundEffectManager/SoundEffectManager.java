/*
 * Plays short bundled UI and guidance sound effects through a one-stream SoundPool, one sound at a
 * time. Construction runs init, which builds two index-aligned lists of names and raw resource
 * ids, creates the pool and a serial executor, loads every clip into the pool and measures each
 * clip's length with a throwaway MediaPlayer. play looks up a clip's pool id and duration by name
 * and queues a PlayTask on the SerialExecutor. When the pool starts a clip, its task blocks the
 * worker thread for the clip's duration, so queued sounds play one after another. release frees
 * the pool and stops the executor, after which play does nothing.
 */
package tws.air.SoundEffectManager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.text.TextUtils;

import com.melvotor.databuilder.voice.AudioPlayer;
import com.melvotor.databuilder.voice.VoiceGuideManager;
import com.melvotor.utils.AppPrefs;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public class SoundEffectManager
{
    /**
     * Loads every clip during construction; see init for the order the steps need.
     */
    public SoundEffectManager()
    {
        this.init();
    }

    /**
     * Filled lazily by getContext from PathUtils.getAppContext the first time a context is needed.
     */
    public Context context = null;

    /**
     * Raw resource ids in the same order as soundNames; index i of one list describes the same
     * clip as index i of the other, which loadSoundIds, loadDurations and the single-clip loaders
     * all rely on.
     */
    public ArrayList<Integer> soundResIds = null;

    /**
     * Null after release or if creating it failed; play checks this first and returns without
     * sound.
     */
    public SerialExecutor serialExecutor = null;

    /***************************************************************
     * sound pool member variables
     ***************************************************************/

    public SoundPool soundPool = null;

    /**
     * Maps a sound name to the id SoundPool.load returned for its clip, keyed by the exact strings
     * in soundNames.
     */
    public HashMap<String, Integer> soundIds = null;

    /**
     * Clip lengths from MediaPlayer.getDuration, used by PlayTask as its blocking time; a clip
     * MediaPlayer could not open has no entry here.
     */
    public HashMap<String, Integer> soundDurations = null; // millisecond

    public AudioManager audioManager = null;

    /**
     * Passed to the SoundPool builder, so with 1 the pool plays a single stream at a time; it must
     * hold its value before initSoundPool runs.
     */
    public int maxStreams = 1;
    /** sound pool properties...with default values */
    // stream priority passed to SoundPool.play
    public int priority = 0;
    // loop mode. Non-zero value ==> play forever. Zero value ==> play once
    public int loop = 0;
    // 0.5 <= rate <= 2.0 - play at rate times the sample's original rate.
    public float playbackRate = 1.0f;

    public static final String TAG = "NaviAirVoiceGuideAdapter";

    public static final int DELAY_MS = 500;

    public static final String GUIDE_HEADER = "guideheader";
    public static final String IDIO_BUTTON_SHOW = "idiobuttonshow";
    public static final String MAIN_LAUNCHER = "mainlauncher";
    public static final String ROUTE_ESCAPE = "routeescape";
    public static final String ROUTE_SUCCESS = "routesuccess";
    public static final String AD_START_SOUND = "adstartsound";

    public static final String SAFETY_END_GUIDE_LIGHT = "safetyendguide_light";
    public static final String SAFETY_END_GUIDE_SOFT = "safetyendguide_soft";
    public static final String SAFETY_SAVE = "safetysave";
    public static final String SMART_REFINDING = "smartrefinding";
    public static final String SPEED_OVER_LIGHT = "speedover_light";
    public static final String SPEED_OVER_SOFT = "speedover_soft";
    public static final String ZOOM_IN = "zoomin";
    public static final String ZOOM_IN_OUT_FAIL = "zoominoutfail";
    public static final String ZOOM_OUT = "zoomout";

    /**
     * Sound names in the same order as soundResIds; these strings are the keys of soundIds and
     * soundDurations.
     */
    public ArrayList<String> soundNames = null;

    /**
     * Caches the application context on first use so later loads reuse it.
     */
    public Context getContext()
    {
        if( this.context == null )
        {
            this.context = PathUtils.getAppContext( );
        }

        return context;
    }

    /**
     * initialize member variables
     */
    public void init()
    {
        // Properties are reset first because initSoundPool reads maxStreams.
        maxStreams = 1;
        priority = 0;
        loop = 0;
        playbackRate = 1.0f;

        // Order matters: both lists must exist before the loaders index them, and the pool must
        // exist before loadSoundIds calls load on it. Each step only builds its field while it is
        // still null, so a second init call keeps the existing lists and maps.
        this.initSoundNames( );
        this.initSoundResIds( );
        this.initAudioManager( );
        this.initSoundPool( );
        this.initExecutor( );
        this.loadSoundIds( );
        this.loadDurations( );

    }

    /**
     * play sound effect
     * 
     * @param soundName
     *            one of sound names
     */
    public void play( final String soundName, boolean isNotifyStatus )
    {
        // After release, or if the executor could not be created, requests are ignored.
        if( this.serialExecutor == null )
        {
            return;
        }

        // Muting is decided by the voice guide volume, while the gain actually passed to the pool
        // comes from AppPrefs below.
        float currentVolumeGain = VoiceGuideManager.getInstance( ).getVolume( );

        // if set mute mode, do not play
        if( currentVolumeGain == 0.0f )
        {
            return;
        }

        // If either the pool id or the duration for this name is missing, both are loaded again
        // and this request is dropped rather than waited for; a later call with the same name can
        // then play. Only names that appear exactly in soundNames ever gain entries.
        if( this.soundIds.containsKey( soundName ) == false
                || this.soundDurations.containsKey( soundName ) == false )
        {
            this.loadSoundId( soundName );
            this.loadDuration( soundName );
            return; // wait for sound id & duration is loaded
        }

        Integer soundId = null;
        Integer duration = null; // ms
        try
        {
            soundId = this.soundIds.get( soundName );
            duration = this.soundDurations.get( soundName );
        }
        catch( Exception e )
        {
            // key error
        }

        if( soundId == null || duration == null )
        {
            return;
        }

        final int id = soundId.intValue( );
        final int dur = duration.intValue( );
        // The same gain is used for both channels.
        final float volumeGain = AppPrefs.getVolume( );

        try
        {
            // The executor keeps the id of the most recently queued sound until its queue empties.
            // Example: zoomin queued, then zoomin again before the queue drains drops the second
            // call; zoomin, zoomout, zoomin queues all three because the active id changed in
            // between.
            if( id != this.serialExecutor.getActiveSoundId( ) )
            { // 중복호출방지
                this.serialExecutor.setActiveSoundId( id );
                // execute only queues the task; the sound plays later on the executor's worker
                // thread.
                this.serialExecutor.execute( new PlayTask( id, dur, volumeGain,
                        volumeGain, this.priority, this.loop, this.playbackRate,
                        isNotifyStatus ) );
            }
        }
        catch( RejectedExecutionException e )
        {
        }
        catch( NullPointerException e )
        {
        }
    }

    /**
     * release resources
     */
    public void release()
    {
        // A task that reads the pool after this point finds null and skips playing.
        if( this.soundPool != null )
        {
            this.soundPool.release( );
            this.soundPool = null;
        }

        if( this.serialExecutor != null )
        {
            // Shutting down does not interrupt a sound in progress; tasks still waiting in the
            // queue are dropped when the backing executor refuses them.
            this.serialExecutor.shutdown( );
            this.serialExecutor = null;
        }
    }

    public void initAudioManager()
    {
        if( this.audioManager == null )
        {
            this.audioManager = (AudioManager) getContext( ).getSystemService(
                    Context.AUDIO_SERVICE );
        }
    }

    public void initExecutor()
    {
        if( this.serialExecutor == null )
        {
            try
            {
                // A single worker thread backs the serial executor, so tasks also run on one
                // thread in submission order.
                this.serialExecutor = new SerialExecutor(
                        Executors.newFixedThreadPool( 1 ) );
            }
            catch( IllegalArgumentException e )
            {
            }
        }
    }

    public void initSoundResIds()
    {
        if( this.soundResIds == null )
        {
            this.soundResIds = new ArrayList<Integer>( );
            // Each id must sit at the same index as its name in initSoundNames.
            this.soundResIds.add( R.raw.guideheader );
            this.soundResIds.add( R.raw.idiobuttonshow );
            this.soundResIds.add( R.raw.mainlauncher );
            this.soundResIds.add( R.raw.routeescape );
            this.soundResIds.add( R.raw.routesuccess );
            this.soundResIds.add( R.raw.adstartsound );
            this.soundResIds.add( R.raw.safetyendguide_light );
            this.soundResIds.add( R.raw.safetyendguide_soft );
            this.soundResIds.add( R.raw.safetysave );
            this.soundResIds.add( R.raw.smartrefinding );
            this.soundResIds.add( R.raw.speedover_light );
            this.soundResIds.add( R.raw.speedover_soft );
            this.soundResIds.add( R.raw.zoomin );
            this.soundResIds.add( R.raw.zoominoutfail );
            this.soundResIds.add( R.raw.zoomout );
        }
    }

    /**
     * Creates one MediaPlayer per clip just to read its length and releases it at once; a clip
     * MediaPlayer.create cannot open gets no entry, so play retries it later through loadDuration.
     */
    public void loadDurations()
    {
        if( this.soundDurations == null )
        {
            this.soundDurations = new HashMap<String, Integer>( );

            for( int i = 0; i < this.soundNames.size( ); i++ )
            {
                int resId = this.soundResIds.get( i );

                MediaPlayer mediaPlayer = MediaPlayer.create( getContext( ),
                        resId );
                if( mediaPlayer != null )
                {
                    mediaPlayer.setVolume( 1f, 1f );
                    int value = mediaPlayer.getDuration( );
                    mediaPlayer.release( );
                    this.soundDurations.put( this.soundNames.get( i ), value );
                }
            }
        }
    }

    /**
     * Loads one clip's duration on demand. Does nothing for an empty name, before loadDurations
     * has made the map, or when the name already has an entry; the name is matched
     * case-insensitively and the value is stored under the list's own spelling.
     */
    public final void loadDuration( String soundName )
    {
        if( TextUtils.isEmpty( soundName ) )
        {
            return;
        }

        if( this.soundDurations == null )
        {
            return;
        }

        if( this.soundDurations.containsKey( soundName ) )
        {
            return;
        }

        int size = 0;
        if( this.soundNames != null )
        {
            size = this.soundNames.size( );
        }

        for( int i = 0; i < size; i++ )
        {
            try
            {
                if( soundName.equalsIgnoreCase( this.soundNames.get( i ) ) == false )
                {
                    // Non-matching names skip the break, so the loop stops right after the first
                    // matching index, whether or not its load succeeded.
                    continue;
                }

                int resId = this.soundResIds.get( i );

                MediaPlayer mediaPlayer = MediaPlayer.create(
                        getContext( ), resId );
                if( mediaPlayer != null )
                {
                    mediaPlayer.setVolume( 1f, 1f );
                    int value = mediaPlayer.getDuration( );
                    mediaPlayer.release( );
                    this.soundDurations.put( this.soundNames.get( i ),
                            value );
                }
            }
            catch( Exception e )
            {

            }

            break;
        }
    }

    /**
     * The order here must match initSoundResIds entry for entry.
     */
    public void initSoundNames()
    {
        if( this.soundNames == null )
        {
            this.soundNames = new ArrayList<String>( );
            this.soundNames.add( GUIDE_HEADER );
            this.soundNames.add( IDIO_BUTTON_SHOW );
            this.soundNames.add( MAIN_LAUNCHER );
            this.soundNames.add( ROUTE_ESCAPE );
            this.soundNames.add( ROUTE_SUCCESS );
            this.soundNames.add( AD_START_SOUND );
            this.soundNames.add( SAFETY_END_GUIDE_LIGHT );
            this.soundNames.add( SAFETY_END_GUIDE_SOFT );
            this.soundNames.add( SAFETY_SAVE );
            this.soundNames.add( SMART_REFINDING );
            this.soundNames.add( SPEED_OVER_LIGHT );
            this.soundNames.add( SPEED_OVER_SOFT );
            this.soundNames.add( ZOOM_IN );
            this.soundNames.add( ZOOM_IN_OUT_FAIL );
            this.soundNames.add( ZOOM_OUT );
        }
    }

    /**
     * SoundPool.load returns an id at once while decoding continues in the background, so a play
     * soon after loading can fail; PlayTask then gets stream id 0 and skips its wait. A clip whose
     * load throws is left without an entry.
     */
    public void loadSoundIds()
    {
        if( this.soundIds == null )
        {
            this.soundIds = new HashMap<String, Integer>( );

            for( int i = 0; i < this.soundNames.size( ); i++ )
            {
                try
                {
                    int resId = this.soundResIds.get( i );
                    int soundId = this.soundPool.load( getContext( ), resId, 1 );
                    this.soundIds.put( this.soundNames.get( i ), soundId );
                }
                catch( Exception e )
                {

                }
            }
        }
    }

    /**
     * Same guards and case-insensitive matching as loadDuration, but loads the clip into the pool
     * instead of measuring it.
     */
    public final void loadSoundId( String soundName )
    {
        if( TextUtils.isEmpty( soundName ) )
        {
            return;
        }

        if( this.soundIds == null )
        {
            return;
        }

        if( this.soundIds.containsKey( soundName ) )
        {
            return;
        }

        int size = 0;
        if( this.soundNames != null )
        {
            size = this.soundNames.size( );
        }

        for( int i = 0; i < size; i++ )
        {
            try
            {
                if( soundName.equalsIgnoreCase( this.soundNames.get( i ) ) == false )
                {
                    continue;
                }

                int resId = this.soundResIds.get( i );
                int soundId = this.soundPool.load( getContext( ), resId, 1 );
                this.soundIds.put( this.soundNames.get( i ), soundId );
            }
            catch( Exception e )
            {

            }

            break;
        }
    }

    /**
     * Builds the pool with navigation-guidance audio attributes; if the builder throws, falls back
     * to the older constructor with the stream type from AudioPlayer. Either way maxStreams caps
     * the number of concurrent streams.
     */
    public void initSoundPool()
    {
        if( this.soundPool == null )
        {
            try
            {
                AudioAttributes attr = new AudioAttributes.Builder( )
                        .setUsage( AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE )
                        .setContentType( AudioAttributes.CONTENT_TYPE_MUSIC )
                        .build( );

                this.soundPool = new SoundPool.Builder( ).setAudioAttributes(
                        attr ).setMaxStreams( this.maxStreams ).build( );
            }
            catch( Exception e )
            {
                this.soundPool = new SoundPool( this.maxStreams,
                        AudioPlayer.streamType, 0 );
            }
        }
    }

    /**********************************************************************************
     * Member classes
     ******************************************************************************/

    /**
     * PlayTask blocks current thread until finishing play sound.
     */
    public class PlayTask implements Runnable
    {
        /**
         * Pool id from SoundPool.load, not a raw resource id.
         */
        public int soundId;
        /**
         * Time the worker sleeps after a successful play; this is what keeps the next queued sound
         * from starting early.
         */
        public int durationMs;
        // gain value 0.0 to 1.0 (maximum volume)
        public float leftVolume;
        public float rightVolume;
        public int priority;
        public int loop;
        public float playbackRate;
        /**
         * When true the task sends audio-status messages to UIActivity listeners before and after
         * playback.
         */
        public boolean notifyStatus;

        public PlayTask( final int soundId, final int durationMs,
                final float leftVolume, final float rightVolume,
                final int priority, final int loop, final float playbackRate,
                boolean isNotifyStatus )
        {
            this.soundId = soundId;
            this.durationMs = durationMs;
            this.leftVolume = leftVolume;
            this.rightVolume = rightVolume;
            this.priority = priority;
            this.loop = loop;
            this.playbackRate = playbackRate;
            this.notifyStatus = isNotifyStatus;
        }

        @Override
        public void run()
        {
            // The started message is sent before play is tried. When play returns 0, the wait is
            // skipped and the finished message follows at once.
            if( this.notifyStatus )
            {
                MainMessage msg = new MainMessage( );
                msg.msgType = MainMessage.MSG_MAIN;
                msg.code = MainMessageType.MAIN_MSG_AUDIO_STATUS;
                msg.value1 = 1; // playback started
                UIActivity.notifyListeners( msg );
            }

            // Read at run time rather than when the task was built, so a pool released after
            // queuing is seen as null.
            SoundPool pool = SoundEffectManager.this.soundPool;
            int id = 0;
            if( pool != null )
            {
                id = pool.play( this.soundId,
                        this.leftVolume, this.rightVolume, this.priority,
                        this.loop, this.playbackRate );
            }
            if( id != 0 )
            {
                try
                {
                    // An interrupt ends the wait early, and the finished message is still sent.
                    Thread.sleep( this.durationMs );
                }
                catch( InterruptedException e )
                {
                    // ignore this exception
                }
            }

            if( this.notifyStatus )
            {
                MainMessage msg = new MainMessage( );
                msg.msgType = MainMessage.MSG_MAIN;
                msg.code = MainMessageType.MAIN_MSG_AUDIO_STATUS;
                msg.value1 = 0; // playback finished
                UIActivity.notifyListeners( msg );
            }

        }

    }

    /**
     * Class which runs task one by one
     */
    public class SerialExecutor implements Executor
    {
        /**
         * Pending wrapped tasks; only scheduleNext hands them to the backing executor, one at a
         * time.
         */
        public final Queue<Runnable> tasks = new ArrayDeque<Runnable>( );

        public final ExecutorService executor;

        /**
         * The wrapped task currently handed to the backing executor, or null when idle; execute
         * uses it to decide whether to start the queue.
         */
        public Runnable activeTask;

        /**
         * Id of the most recently queued sound; it goes back to NONE only when the queue is found
         * empty after a task ends.
         */
        public int activeSoundId;

        public static final int NONE = -1;

        public SerialExecutor(final ExecutorService executor)
        {
            this.executor = executor;
            this.setActiveSoundId( NONE );
        }

        public synchronized int getActiveSoundId()
        {
            return this.activeSoundId;
        }

        /**
         * Called by execute when idle and from each task's finally block, so the next task is
         * submitted only after the previous one returns, even if it threw. An empty queue clears
         * activeTask and resets the active id, which lets play accept the same sound again.
         */
        public synchronized void scheduleNext()
        {
            this.activeTask = this.tasks.poll( );

            if( this.activeTask != null )
            {
                try
                {
                    this.executor.execute( this.activeTask );
                }
                catch( RejectedExecutionException e )
                {
                    // executor has been shut down; remaining tasks are dropped
                }
            }
            else
            {
                this.setActiveSoundId( NONE );
            }
        }

        public synchronized void setActiveSoundId(final int id)
        {
            this.activeSoundId = id;
        }

        @Override
        public synchronized void execute(final Runnable r)
        {
            // Wrapping each runnable chains the queue: its finally always triggers the next
            // submission.
            this.tasks.offer( new Runnable( )
            {
                @Override
                public void run()
                {
                    try
                    {
                        r.run( );
                    }
                    finally
                    {
                        scheduleNext( );
                    }
                }
            } );

            if( this.activeTask == null )
            {
                scheduleNext( );
            }
        }

        /**
         * awaitTermination with a zero timeout returns immediately, so this does not wait for a
         * running PlayTask to finish.
         */
        public synchronized void shutdown()
        {
            SerialExecutor.this.executor.shutdown( );
            try
            {
                SerialExecutor.this.executor.awaitTermination( 0,
                        TimeUnit.MILLISECONDS );
            }
            catch( InterruptedException e )
            {
            }
        }
    }

}

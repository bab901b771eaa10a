/*
 * Plays a video from a Uri on a transparent SurfaceView inside a RelativeLayout, with an inflated
 * loading view shown until playback is prepared. playVideo stores the Uri, adds the surface on
 * first use and builds a fresh MediaPlayer. It starts loading at once if the surface is valid, or
 * else from surfaceCreated. Loading sets the data source on a new thread and prepares
 * asynchronously; onPrepared then fits, takes focus and mutes as the flags ask, hides the spinner
 * and starts. Destroying the surface releases the player and nulls mediaPlayer, so pause, play and
 * fitSurfaceToVideo need a live player from playVideo.
 */
package com.melvotor.common.component.videoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.melvotor.databuilder.voice.AudioPlayer;
import com.pritabex.melvotor.R;

public class TWVideoView extends RelativeLayout {

    public TransparentSurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public MediaPlayer mediaPlayer;
    public StatusTracker statusTracker;
    public ErrorTracker errorTracker;
    public RelativeLayout loadingView;
    /**
     * The flags are read late: shouldLoop at each completion, and stopSystemAudio, mute and
     * aspectRatio in onPrepared. showSpinner is read in playVideo and addSurfaceView, and
     * surfaceOnTop only when the surface is built.
     */
    public boolean shouldLoop = false;
    public boolean stopSystemAudio = false;
    public boolean mute = false;
    public boolean showSpinner = true;
    public boolean aspectRatio = false;
    public boolean surfaceOnTop = false;
    public Uri videoUri = null;

    public TWVideoView(Context context) {
        super(context);
        initLoadingView();
    }

    public TWVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.TWVideoView, 0, 0);
        this.shouldLoop = typedArray.getBoolean(1, false);
        this.stopSystemAudio =
                typedArray.getBoolean(4, false);
        this.mute = typedArray.getBoolean(2, false);
        this.showSpinner = typedArray.getBoolean(3, true);
        this.aspectRatio =
                typedArray.getBoolean(0, false);
        this.surfaceOnTop = typedArray.getBoolean(5, false);
        try {
            typedArray.recycle();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        initLoadingView();
    }

    public final void addSurfaceView() {

        // With the spinner disabled, the loading view added by initLoadingView is hidden as soon
        // as the surface is built.
        if (!showSpinner && loadingView.getVisibility() != View.GONE) {
            loadingView.setVisibility(View.GONE);
        }

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // surfaceOnTop must be passed here, because TransparentSurfaceView applies z-order only
        // while it is constructed.
        surfaceView = new TransparentSurfaceView(getContext(), surfaceOnTop);
        surfaceView.setLayoutParams(params);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // onReady fires on every surface creation. Loading starts here or in playVideo, so a
                // player must already exist.
                if (statusTracker != null) statusTracker.onReady();
                loadVideoAsync();
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Only playVideo creates a replacement player after this.
                releasePlayer();
            }
        });
        addView(surfaceView);
    }

    public final void initLoadingView() {
        // Inflated against this parent but not attached, so the root gets RelativeLayout params;
        // it is then added explicitly.
        loadingView = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.common_layout_wait_bg, this, false);
        loadingView.setElevation(6f);
        this.addView(loadingView);
        this.setGravity(Gravity.CENTER);
    }

    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            // False when no player exists, and also when isPlaying throws, for example on a
            // released player.
            isPlaying = mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (Exception ignore) {
        }
        return isPlaying;
    }

    public void pause() {
        // Needs a live player; once releasePlayer has nulled mediaPlayer, this and play throw
        // NullPointerException.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void play() {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public final void initMediaPlayer() {
        if (mediaPlayer != null) {
            releasePlayer();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Done here because the video's width and height are known only once the player is
                // prepared.
                if (aspectRatio) {
                    fitSurfaceToVideo();
                }
                // Focus is requested without a listener on AudioPlayer.streamType; releasePlayer
                // and stopPlayback abandon it.
                if (stopSystemAudio) {
                    ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE))
                            .requestAudioFocus(null, AudioPlayer.streamType,
                                    AudioManager.AUDIOFOCUS_GAIN);
                }
                if (mute) {
                    mp.setVolume(0, 0);
                }
                if (loadingView.getVisibility() != View.GONE) {
                    loadingView.setVisibility(View.GONE);
                }
                // The tracker is notified shortly after the start attempt, whether it succeeded or not
                try {
                    mp.setDisplay(surfaceHolder);
                    mp.start();
                } catch (IllegalArgumentException e) {
                    if (statusTracker != null) {
                        postDelayed(() -> statusTracker.onFinished(), 200);
                    }
                    return;
                } catch (Throwable throwable) {
                    if (statusTracker != null) {
                        postDelayed(() -> statusTracker.onFinished(), 200);
                    }
                    throw throwable;
                }
                if (statusTracker != null) {
                    postDelayed(() -> statusTracker.onFinished(), 200);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Without shouldLoop playback just stops at the end, and no tracker is told.
                if (shouldLoop) {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (errorTracker != null) {
                    errorTracker.onError(new RuntimeException("Error playing video! what code: " +
                            what + ", extra code: " + extra));
                }
                // Returning true marks the error as handled, so the player does not also call
                // onCompletion and a looping video is not restarted.
                return true;
            }
        });
    }

    /**
     * With mediaPlayer already null, focus is still abandoned, and the NullPointerExceptions from
     * stop and release are swallowed.
     */
    public void releasePlayer() {
        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        // Stopping an unprepared player throws; it is released all the same, and then cleared.
        try {
            mediaPlayer.stop();
        } catch (Exception ignore) {
        }
        try {
            mediaPlayer.release();
        } catch (Exception ignore) {
        }
        mediaPlayer = null;
    }

    public void setAspectRatio(boolean enabled) {
        this.aspectRatio = enabled;
    }

    public void setErrorTracker(ErrorTracker errorTracker) {
        this.errorTracker = errorTracker;
    }

    public void setShouldLoop(boolean shouldLoop) {
        this.shouldLoop = shouldLoop;
    }

    public void setShowSpinner(boolean show) {
        this.showSpinner = show;
    }

    public void setStatusTracker(StatusTracker statusTracker) {
        this.statusTracker = statusTracker;
    }

    public void setStopSystemAudio(boolean stopSystemAudio) {
        this.stopSystemAudio = stopSystemAudio;
    }

    public void removeSurfaceView() {
        // surfaceHolder keeps pointing at the removed view's holder, but since surfaceView becomes
        // null, the next playVideo rebuilds both.
        if (surfaceView == null) return;
        try {
            removeView(surfaceView);
            surfaceView.setVisibility(View.GONE);
            surfaceView = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void fitSurfaceToVideo() {
        // heightProportion holds the view's width over height. A 1920x1080 video (1.778) in a
        // 1080x1920 view (0.5625) takes the first branch: 1080 wide and (int)(1080 / 1.778) = 607
        // high. A relatively wider view keeps full height instead. A zero dimension gives Infinity
        // or NaN rather than an exception.
        float videoProportion = (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
        float heightProportion = (float) getWidth() / getHeight();
        ViewGroup.LayoutParams surfaceViewLayoutParams = surfaceView.getLayoutParams();
        if (videoProportion > heightProportion) {
            surfaceViewLayoutParams.width = getWidth();
            surfaceViewLayoutParams.height = (int) (getWidth() / videoProportion);
        } else {
            surfaceViewLayoutParams.width = (int) (videoProportion * getHeight());
            surfaceViewLayoutParams.height = getHeight();
        }
        surfaceView.setLayoutParams(surfaceViewLayoutParams);
    }

    public final void loadVideoAsync() {
        // Player and Uri are captured now, so a later playVideo changing the fields does not
        // change what this thread loads. Errors reach errorTracker on this background thread, and
        // only while this player is still current.
        final MediaPlayer player = mediaPlayer;
        final Uri uri = videoUri;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    player.setDataSource(getContext(), uri);
                    player.prepareAsync();
                } catch (Exception e) {
                    if (errorTracker != null && player == mediaPlayer) {
                        errorTracker.onError(e);
                    }
                }
            }
        }).start();
    }

    public void playUrl(String url) {
        playVideo(Uri.parse(url));
    }

    public void playVideo(Uri uri) {
        this.videoUri = uri;
        if (this.showSpinner && loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // The surface is created only once. Loading is started from its surfaceCreated callback,
        // or here when the surface already exists.
        if (this.surfaceView == null) addSurfaceView();
        // Each call releases the previous player and builds a new one, so calling during playback
        // switches to the new Uri from its start.
        initMediaPlayer();
        if (surfaceHolder.getSurface().isValid()) loadVideoAsync();
    }

    public void stopPlayback() {
        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        try {
            // The player is stopped, not released, and a stopped MediaPlayer must be prepared
            // again before it can start, so resuming goes through playVideo. A null player's
            // NullPointerException is swallowed.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception ignore) {
        }
    }

    public void setSurfaceShown(boolean enabled) {
        if (surfaceView == null) {
            return;
        }
        if (surfaceOnTop) {
            return;
        }
        try {
            if (enabled) {
                // Showing restores full size only without aspectRatio; with it, the current params
                // are kept.
                if (!aspectRatio) {
                    LayoutParams surfaceViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    surfaceView.setLayoutParams(surfaceViewLayoutParams);
                }
            } else {
                // Hiding shrinks the surface to 0 by 0 but keeps it in the layout. The cast holds
                // because addSurfaceView gave it RelativeLayout params.
                LayoutParams surfaceViewLayoutParams =
                        (LayoutParams) surfaceView.getLayoutParams();
                surfaceViewLayoutParams.width = 0;
                surfaceViewLayoutParams.height = 0;
                surfaceView.setLayoutParams(surfaceViewLayoutParams);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives load exceptions from the loading thread and, from onError, player errors wrapped
     * with their what and extra codes.
     */
    public interface ErrorTracker {

        void onError(Exception e);

    }

    /**
     * onReady fires on each surface creation, and onFinished 200 ms after each start attempt;
     * neither fires when the video reaches its end.
     */
    public interface StatusTracker {

        void onReady();

        void onFinished();

    }

}

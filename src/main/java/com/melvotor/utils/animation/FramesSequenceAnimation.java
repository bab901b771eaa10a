/*
 * Cycles an ImageView through an array of image resource ids at a fixed frame rate. The
 * constructor shows the first frame and, on API 11 and later, prepares a blank bitmap and decode
 * options so later decodes can reuse one bitmap's memory. start posts a FramesSequenceRunnable
 * unless one is marked posted. The static accessors expose the private state and frame stepping to
 * code outside the instance.
 */
package com.melvotor.utils.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

import unnamed.FramesSequenceRunnable;

public class FramesSequenceAnimation {
    private int[] frames;
    private int frameIndex;
    private boolean running;
    /**
     * Set through setPosted; while true, start only sets running and posts nothing.
     */
    private boolean posted;

    private int frameDelay;
    private SoftReference<ImageView> viewRef;
    private Bitmap frameBitmap = null;
    /**
     * Built without a Looper argument, so it binds to the constructing thread's Looper.
     */
    private Handler handler = new Handler();
    private BitmapFactory.Options decodeOptions;

    /**
     * Ignores its bitmap argument; it always nulls frameBitmap and returns null.
     */
    public static Bitmap clearFrameBitmap(FramesSequenceAnimation animation, Bitmap bitmap) {
        animation.frameBitmap = null;
        return null;
    }

    public static SoftReference getViewRef(FramesSequenceAnimation animation) {
        return animation.viewRef;
    }

    public static boolean setPosted(FramesSequenceAnimation animation, boolean posted) {
        animation.posted = posted;
        return posted;
    }

    public static boolean isRunning(FramesSequenceAnimation animation) {
        return animation.running;
    }

    public static int getFrameDelay(FramesSequenceAnimation animation) {
        return animation.frameDelay;
    }

    public static Handler getHandler(FramesSequenceAnimation animation) {
        return animation.handler;
    }

    public static Bitmap getFrameBitmap(FramesSequenceAnimation animation) {
        return animation.frameBitmap;
    }

    public static BitmapFactory.Options getDecodeOptions(FramesSequenceAnimation animation) {
        return animation.decodeOptions;
    }

    public FramesSequenceAnimation(ImageView imageView, int[] frames, int fps) {
        this.frames = frames;
        this.frameIndex = -1;

        this.viewRef = new SoftReference<>(imageView);
        this.running = false;
        this.posted = false;
        // Milliseconds per frame by integer division: 25 fps gives 40 and 3 fps gives 333, while
        // an fps of 0 throws ArithmeticException.
        this.frameDelay = 1000 / fps;

        // frames must hold at least one id, or this indexing throws.
        imageView.setImageResource(this.frames[0]);
        if (Build.VERSION.SDK_INT >= 11) {
            // Assumes the drawable just set is a BitmapDrawable; the copy matches its size and
            // config for reuse through inBitmap.
            final Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            frameBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inBitmap = frameBitmap;
            decodeOptions.inMutable = true;
            decodeOptions.inSampleSize = 1;
        }
    }

    public synchronized void start() {
        running = true;
        if (posted) return;

        FramesSequenceRunnable r = new FramesSequenceRunnable(this);
        handler.post(r);
    }

    /**
     * Only clears the flag; nothing is removed from the handler here.
     */
    public synchronized void stop() {
        running = false;
    }

    // advances to the next frame, wrapping around to the first one
    public static int nextFrame(FramesSequenceAnimation animation) {
        // frameIndex starts at -1, so with three frames the calls return indexes 0, 1 and 2, then
        // wrap back to 0.
        animation.frameIndex++;
        if (animation.frameIndex >= animation.frames.length) animation.frameIndex = 0;
        return animation.frames[animation.frameIndex];
    }
}

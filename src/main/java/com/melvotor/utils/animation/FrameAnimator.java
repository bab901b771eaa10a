package com.melvotor.utils.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Class used to animate a sequential and continuous series of image
 * resources on an ImageView.
 */
public class FrameAnimator
{
    /** The array of image resources to animate on the ImageView. */
    public int[] frameIds;
    /** The index of the image resource that is currently displayed in the
     * ImageView. Let's call this the frame index and increment it in {@link
     * #nextFrameId()}.
     */
    public int frameIndex;
    /** The ImageView which will have its image resource changed at each
     * animation step. */
    public SoftReference<ImageView> viewRef;
    /** Seen by the runnable. Stop if false. */
    public boolean running;
    /** Seen by the frame animator. If already posted, don't re-post. */
    public boolean posted;
    /** The frame dealy in mSeconds. */
    public int frameDelay;

    public Handler handler = new Handler();

    // To avoid allocating new memory at each frame, a single bitmap
    // buffer is reused to decode all our frames.
    /**
     * This bitmap provides the memory buffer for one frame. It is sized
     * after the first frame.
     */
    public Bitmap bitmap = null;  
    /**
     * Decoding options that make the BitmapFactory reuse {@link #bitmap}
     * as the pixel buffer.
     */
    public BitmapFactory.Options options = null;

    /**
     * Constructor
     * @param imageView The ImageView used to animate frame.
     * @param frameIds The array integer of the frame to be shown.
     * @param frameRate The desire Frame Per Second rate (fps)
     */
    public FrameAnimator(ImageView imageView, int[] frameIds, int frameRate)
    {
        this.frameIds = frameIds;
        // Starts one before the first frame so the first nextFrameId call returns index 0.
        this.frameIndex = -1;
        this.viewRef = new SoftReference<ImageView>(imageView);
        running = false;
        posted = false;
        // Integer division in milliseconds: 25 fps gives 40 ms, 30 fps gives 33 ms. A frameRate of
        // 0 throws ArithmeticException, and rates above 1000 give a delay of 0.
        this.frameDelay = 1000/frameRate;

        final ImageView view = imageView;
        final int[] ids = frameIds;

        // Load the first image. This also determines the size of our buffer.
        view.setImageResource(ids[0]);
        // frameIds must be non-empty, and the first frame must load as a BitmapDrawable or this
        // cast throws ClassCastException.
        Bitmap firstFrame = ((BitmapDrawable) view.getDrawable()).getBitmap();

        // Allocate the bitmap memory
        bitmap = Bitmap.createBitmap(firstFrame.getWidth(), firstFrame.getHeight(), firstFrame.getConfig());        
        // Decode the following frames into the same buffer.
        options = new BitmapFactory.Options();
        // Reusing inBitmap needs a mutable target and frames decoded at full size (sample size 1)
        // that fit this buffer.
        options.inBitmap = bitmap;
        options.inMutable = true;
        options.inSampleSize = 1;
    }

    /**
     * Start animating this FrameAnimator.
     */
    public synchronized void start()
    {
        running = true;
        if (!posted) 
        {
            // Each run re-posts itself while running, so only one chain should exist; posted keeps
            // start from adding a second one.
            Runnable runnable = new Runnable()
            {
                @Override
                public void run()
                {
                    ImageView imageView = viewRef.get();
                    // Once stopped or the view is collected, the chain ends without re-posting and
                    // posted is cleared, so a later start posts a new chain.
                    if (running && imageView != null)
                    {
                        posted = true;
                        // Posted before the frame work so decoding time doesn't stretch the
                        // interval.
                        handler.postDelayed(this, frameDelay);
                        // A hidden view keeps the chain alive but does not advance the frame
                        // index.
                        if (imageView.isShown())
                        {
                            int id = nextFrameId();
                            // Decode into the reused buffer; if that fails,
                            // fall back to setImageResource and drop the buffer.
                            Bitmap directBitmap = null;
                            if (bitmap != null) 
                            {
                                try {
                                    directBitmap = BitmapFactory.decodeResource(imageView.getResources(), id, options);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            if (directBitmap != null) 
                            {
                                imageView.setImageBitmap(directBitmap);
                            } 
                            else 
                            {
                                // After any failed decode the buffer is released, so every later
                                // frame takes this path.
                                imageView.setImageResource(id);
                                if (bitmap != null)
                                {
                                    bitmap.recycle();
                                    bitmap = null;
                                }
                            }
                        }
                    }
                    else 
                        posted = false;
                }
            };
            posted = true;
            handler.post(runnable);
        }
    }

    /**
     * Stop animating this FrameAnimator.
     */
    public synchronized void stop ()
    {
        running = false;
    }

    /**
     * Wraps to the start: with three ids, indices run 0, 1, 2, 0.
     */
    public final int nextFrameId()
    {
        // When you reach the end flip back to the beginning frame.
        if (++frameIndex >= frameIds.length)
            frameIndex = 0;
        return frameIds[frameIndex];
    }
}

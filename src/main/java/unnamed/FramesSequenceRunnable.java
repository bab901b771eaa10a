package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.melvotor.utils.animation.FramesSequenceAnimation;

import java.lang.ref.SoftReference;

/**
 * Shows the next frame and posts itself again after the frame delay, while the animation runs
 * and its view is alive. Frames are decoded into the reused bitmap when there is one; if that
 * fails, the reused bitmap is dropped and frames are set as resources.
 */
public class FramesSequenceRunnable implements Runnable {

    private final FramesSequenceAnimation animation;

    public FramesSequenceRunnable(FramesSequenceAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void run() {
        SoftReference viewRef = FramesSequenceAnimation.getViewRef(animation);
        ImageView imageView = viewRef == null ? null : (ImageView) viewRef.get();
        if (!FramesSequenceAnimation.isRunning(animation) || imageView == null) {
            FramesSequenceAnimation.setPosted(animation, false);
            return;
        }
        FramesSequenceAnimation.setPosted(animation, true);
        FramesSequenceAnimation.getHandler(animation).postDelayed(this, FramesSequenceAnimation.getFrameDelay(animation));

        if (!imageView.isShown())
            return;
        int frame = FramesSequenceAnimation.nextFrame(animation);
        Bitmap reused = FramesSequenceAnimation.getFrameBitmap(animation);
        if (reused != null) {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeResource(imageView.getResources(), frame,
                        FramesSequenceAnimation.getDecodeOptions(animation));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                return;
            }
            FramesSequenceAnimation.clearFrameBitmap(animation, reused);
        }
        imageView.setImageResource(frame);
    }
}

/*
 * Custom view that draws up to ten overlaid, translucent sine and cosine curves across its width,
 * pinched to the vertical center at both edges. setAnimationState switches curve drawing on or off
 * and chooses whether amplitude grows or shrinks. Each onDraw moves amplitude 0.05 toward 0.8 or
 * 0.1, advances phase by phaseStep and calls invalidate, so drawing repeats continuously. The
 * public fields hold the tuning values, and onDraw reads them every frame.
 */
package com.melvotor.adapter.ai.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.pritabex.melvotor.R;

public class WaveFormView extends View {

    // frequency of wave animation
    public float frequency;
    /**
     * Scales how many cycles span the width. With 1.5, wave 0 completes 1.5 full periods between
     * the left and right edges.
     */
    public static final float DEFAULT_FREQUENCY = 1.5f;

    // amplitude of wave animation
    public float amplitude;
    /**
     * Starting amplitude, near zero. The first growing frame gives 0.05001, while the first
     * shrinking frame jumps straight to AMPLITUDE_LOWER_LIMIT because of the Math.max clamp.
     */
    public static final float MIN_AMPLITUDE = 0.00001f;

    /**
     * Clamp range while animating: starting from 0.1 and growing 0.05 per frame, amplitude reaches
     * 0.8 after 14 frames, and shrinking stops at 0.1 instead of reaching zero.
     */
    public static final float AMPLITUDE_LOWER_LIMIT = 0.1f;
    public static final float AMPLITUDE_UPPER_LIMIT = 0.8f;

    // number of waves
    public float waveCount;
    public static final float DEFAULT_WAVE_COUNT = 10.0f;

    // phase shift of wave animation
    public float phase;

    // phase step
    public float phaseStep;
    /**
     * Added to phase on every onDraw, whether or not animating, so every curve shifts by 0.05
     * radians of phase per frame.
     */
    public static final float DEFAULT_PHASE_STEP = -0.05f;

    // horizontal drawing width of each two neighboring points
    public float xStep;
    /**
     * Spacing of path points in pixels. 1.0 gives one point per pixel column, and larger values
     * give fewer, coarser segments.
     */
    public static final float DEFAULT_X_STEP = 1.0f;

    // width of each wave line
    public float firstStrokeWidth;
    public float strokeWidth;
    /**
     * Both default to 0, which Android Paint draws as a hairline. Wave 0 uses firstStrokeWidth and
     * every other wave uses strokeWidth.
     */
    public static final float DEFAULT_FIRST_STROKE_WIDTH = 0.0f;
    public static final float DEFAULT_STROKE_WIDTH = 0.0f;

    /**
     * Indexed by wave number in onDraw, so waveCount must not exceed these ten entries.
     */
    public final int[] waveColors = {R.color.color_wave_01,R.color.color_wave_02,R.color.color_wave_03,
            R.color.color_wave_04,R.color.color_wave_05,R.color.color_wave_06,
            R.color.color_wave_07,R.color.color_wave_08,R.color.color_wave_09,
            R.color.color_wave_10};


    public Paint paint;


    /**
     * Written only through setAnimationState and read on each onDraw.
     */
    public boolean increasing = false;
    public boolean animating = false;

    public WaveFormView(Context context) {
        this(context, null);
    }

    public WaveFormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Called from the three-argument constructor, which the other two constructors chain to, so
     * every instance starts from these defaults.
     */
    public final void initialize() {
        // Draw in a software layer
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        frequency = DEFAULT_FREQUENCY;
        amplitude = MIN_AMPLITUDE;

        waveCount = DEFAULT_WAVE_COUNT;

        phaseStep = DEFAULT_PHASE_STEP;

        xStep = DEFAULT_X_STEP;
        firstStrokeWidth = DEFAULT_FIRST_STROKE_WIDTH;

        strokeWidth = DEFAULT_STROKE_WIDTH;

        paint = new Paint();
        // Color 0 is fully transparent. onDraw sets a real color for each wave before drawing it.
        paint.setColor(0);

    }

    /**
     * Takes effect on the next onDraw. Turning animation off stops drawing but leaves amplitude
     * where it was, so a restart resumes from that height.
     */
    public void setAnimationState(boolean animate,boolean increase){
        animating = animate;
        increasing = increase;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When not animating, no curves are drawn, yet phase still advances and invalidate still
        // runs below.
        if (animating) {
            if (increasing) {
                amplitude = Math.min(amplitude + 0.05f, AMPLITUDE_UPPER_LIMIT);
            } else {
                amplitude = Math.max(amplitude - 0.05f, AMPLITUDE_LOWER_LIMIT);
            }
            // Later indices are painted over earlier ones. Because i is compared with the float
            // waveCount, a fractional count rounds up: 9.5 draws ten waves.
            for (int i = 0; i < waveCount; i++) {
                if (i == 0) {
                    paint.setStrokeWidth(firstStrokeWidth);
                } else {
                    paint.setStrokeWidth(strokeWidth);
                }

                // Integer division happens before the float conversion, so a 101-pixel height
                // gives centerY 50, not 50.5, and the same holds for centerX.
                float centerY = canvas.getHeight() / 2;
                float canvasWidth = canvas.getWidth();
                float centerX = canvas.getWidth() / 2;

                // Peak displacement before the other factors are applied, 4 pixels short of half
                // the height.
                float maxAmplitude = centerY - 4.0f;
                // With the default count of 10, this falls from 1 for wave 0 to 0.1 for wave 9.
                float progress = 1.0f - i / waveCount;
                // With 10 waves and amplitude 0.8, wave 0 gets (1.5 - 0.2) * 0.8 = 1.04 and wave 9
                // gets (0.15 - 0.2) * 0.8 = -0.04, so the last wave is tiny and inverted.
                float normedAmplitude = (1.5f * progress - 2.0f / waveCount) * amplitude;

                Path mPath = new Path();

                // Opacity factor capped at 0.5. It stays 0.5 while progress is at least 0.25
                // (waves 0 to 7 by default), then drops to about 0.47 for wave 8 and 0.4 for wave
                // 9.
                float multiplier = (float) Math.min(.5, (progress / 3 * 2) + (1f / 3));
                // Runs one step past the right edge, so the path reaches canvasWidth even when
                // xStep does not divide the width evenly.
                for (float x = 0; x < canvasWidth + xStep; x += xStep) {
                    // Parabolic envelope 1 - ((x - centerX) / centerX)^2. It is 1 at the center
                    // and 0 at both edges, so every curve meets centerY at the sides and swings
                    // widest in the middle.
                    float scaling = (float) (-Math.pow(1 / centerX * (x - centerX), 2) + 1);

                    float y;
                    // Waves 0 to 7 each use their own sine or cosine, sign and spatial factor.
                    // Wave 8 and any later index fall back to the same formula as wave 0.
                    switch (i) {
                        case 0:
                            y = (float) (scaling * maxAmplitude * normedAmplitude * Math.sin(2 * Math.PI * (x / canvasWidth) * frequency + phase) + centerY);
                            break;
                        case 1:
                            y = (float) (scaling * maxAmplitude * normedAmplitude * -Math.sin(3.5 * Math.PI * (x / canvasWidth) * frequency + phase) + centerY);
                            break;
                        case 2:
                            y = (float) (scaling * maxAmplitude * normedAmplitude * Math.cos(3.4 * Math.PI * (x / canvasWidth) * frequency + phase) + centerY);
                            break;
                        case 3:
                            y = (float) (scaling * maxAmplitude * normedAmplitude * -Math.cos(3.2 * Math.PI * (x / canvasWidth) * frequency + phase) + centerY);
                            break;
                        case 4:
                            y = (float) (scaling * maxAmplitude * normedAmplitude * Math.cos(-3.1 * Math.PI * (x / canvasWidth) * frequency + phase) + centerY);
                            break;
                        case 5:
                            y = (float) (scaling * maxAmplitude * normedAmplitude * Math.sin(-3.7 * Math.PI * (x / canvasWidth) * frequency + phase) + centerY);
                            break;
                        case 6:
                            y = (float) (scaling * maxAmplitude * normedAmplitude * Math.sin(-2.7 * Math.PI * (x / canvasWidth) * frequency + phase) + centerY);
                            break;
                        case 7:
                            y = (float) (scaling * maxAmplitude * normedAmplitude * Math.cos(-1.7 * Math.PI * (x / canvasWidth) * frequency + phase) + centerY);
                            break;
                        default:
                            y = (float) (scaling * maxAmplitude * normedAmplitude * Math.sin(2 * Math.PI * (x / canvasWidth) * frequency + phase) + centerY);
                            break;
                    }

                    // The first point starts the path, and later points extend it with straight
                    // segments.
                    if (x == 0) {
                        mPath.moveTo(x, y);
                    } else {
                        mPath.lineTo(x, y);
                    }
                }

                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setAntiAlias(true);
                paint.setColor(getContext().getResources().getColor(waveColors[i]));
                // Set after setColor, which also sets alpha. On the 0 to 255 scale, the 0.5 cap
                // gives 50, roughly a fifth of full opacity.
                paint.setAlpha((int) (multiplier * 100));

                canvas.drawPath(mPath, paint);

            }

        }
        // Runs every frame regardless of animating, and invalidate requests another onDraw.
        phase += phaseStep;
        invalidate();
    }
}

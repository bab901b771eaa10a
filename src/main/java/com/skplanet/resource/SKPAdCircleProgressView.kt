/*
 * Draws a circular progress indicator made of a filled background disc, a full guide ring and a
 * progress arc that starts at the top and sweeps clockwise. Construction reads the range,
 * progress, colours and stroke width from XML attributes into three paints. onLayout sizes the two
 * rectangles from the smaller side of the view, and onDraw turns the stored progress into a sweep
 * angle on every frame. Setters update the shared fields and paints, then invalidate so the next
 * draw picks up the change.
 */
package com.skplanet.resource

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import kotlin.math.min

@SuppressLint("ClassNamePrefixIssue")
class SKPAdCircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val noValue = -1
        private val defaultMinProgress : Int = 0
        private val defaultMaxProgress : Int = 100
    }



    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressRect = RectF()
    private val boundsRect = RectF()

    /**
     * Recomputed at the start of every onDraw from progress and the range, so no value written
     * here lasts past the next draw.
     */
    private var sweepAngle: Float = 0f;


    @ColorInt
    private var progressColor: Int = ContextCompat.getColor(context, R.color.skpad_circle_progress_view_progress)


    @ColorInt
    private var guideColor: Int = ContextCompat.getColor(context, R.color.skpad_circle_progress_view_guide)


    @ColorInt
    private var backgroundColor: Int = ContextCompat.getColor(context, android.R.color.transparent)


    private var minProgress: Int = defaultMinProgress

    private var maxProgress: Int = defaultMaxProgress


    private var progress: Int = minProgress

    /**
     * Read once in init and shared by both ring paints and the inset in onLayout, so it cannot
     * change after construction.
     */
    private val strokeWidth: Float;

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SKPAdCircleProgressView, 0, 0)
        this.minProgress = a.getInteger(R.styleable.SKPAdCircleProgressView_skpad_cpv_min_progress, defaultMinProgress);
        this.maxProgress = a.getInteger(R.styleable.SKPAdCircleProgressView_skpad_cpv_max_progress, defaultMaxProgress);
        this.progress = a.getInteger(R.styleable.SKPAdCircleProgressView_skpad_cpv_progress, 0);

        this.progressColor = a.getColor(R.styleable.SKPAdCircleProgressView_skpad_cpv_color_progress, progressColor);
        this.guideColor = a.getColor(R.styleable.SKPAdCircleProgressView_skpad_cpv_color_progress_guide, guideColor);
        this.backgroundColor = a.getColor(R.styleable.SKPAdCircleProgressView_skpad_cpv_color_background, backgroundColor);

        // The fallback is rounded to whole pixels, while a width given in XML is kept as a
        // fractional pixel size.
        val defaultStrokeWidth = a.getResources().getDimensionPixelSize(R.dimen.skpad_circle_progress_view_stroke_border).toFloat()
        this.strokeWidth = a.getDimension(R.styleable.SKPAdCircleProgressView_skpad_cpv_stroke_width, defaultStrokeWidth);
        a.recycle()

        progressPaint.setColor(progressColor)
        progressPaint.setStrokeWidth(strokeWidth)
        progressPaint.setStyle(Paint.Style.STROKE)

        guidePaint.setColor(guideColor)
        guidePaint.setStrokeWidth(strokeWidth)
        guidePaint.setStyle(Paint.Style.STROKE)

        // The background paint keeps the default fill style, so with useCenter true in onDraw it
        // fills a solid disc.
        backgroundPaint.setColor(backgroundColor)

        // Routes the XML value through the clamping setter: with max 100, progress 150 is stored
        // as 100, and a value at or below min is stored as 0.
        setProgress(progress)
    }

    override fun onDraw(canvas: Canvas) {
        // With the range 0..100 and progress 25, the sweep is 25 / 100 * 360 = 90 degrees, a
        // quarter turn.
        sweepAngle = (progress.toFloat() / (maxProgress - minProgress)) * 360.0f;
        // The background disc is drawn first, the guide ring over it, then the progress arc on
        // top.
        canvas.drawArc(boundsRect, 0.0f, 360.0f, true, backgroundPaint)
        canvas.drawArc(progressRect, 0.0f, 360.0f, false, guidePaint)
        // -90 degrees puts the start at the top, because Canvas angles begin at the right and grow
        // clockwise.
        canvas.drawArc(progressRect, -90.0f, sweepAngle, false, progressPaint)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // In a 200x120 view both rectangles are 120 square and anchored at the top-left corner.
        val size = min(width, height);
        val radius = size.toFloat();
        // Insetting by half the stroke keeps the centred stroke inside the bounds; a 10px stroke
        // on size 120 puts the path from 5 to 115.
        val halfStroke = strokeWidth / 2;
        progressRect.set(0f + halfStroke, 0f + halfStroke, radius - halfStroke, radius - halfStroke)
        boundsRect.set(0f, 0f, radius, radius)
    }

    public fun setProgress(progress: Int) {
        if (progress <= minProgress) {
            this.progress = 0
        } else if (progress >= maxProgress) {
            this.progress = maxProgress
        } else {
            this.progress = progress
        }
        invalidate()
    }

    @JvmOverloads
    public fun setProgressColor(@ColorInt color: Int, @ColorInt guideColor: Int? = null) {
        this.progressColor = color
        progressPaint.setColor(color)

        if (guideColor != null) {
            this.guideColor = guideColor
            guidePaint.setColor(guideColor)
        }
        invalidate()
    }

    /**
     * Only the range changes here; the stored progress is not clamped again until setProgress is
     * called.
     */
    public fun setProgressSettings(min: Int, max: Int) {
        this.minProgress = min;
        this.maxProgress = max;
        invalidate();
    }

    public fun setProgressBackgroundColor(@ColorInt color: Int) {
        this.backgroundColor = color;
        this.backgroundPaint.setColor(color);
        invalidate();
    }
}

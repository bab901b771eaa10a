/*
 * A SurfaceView whose holder uses a transparent pixel format and whose onDraw clears its canvas,
 * optionally placed on top in z-order. Every constructor ends in configureSurface. Only the
 * boolean constructor sets onTop, before configureSurface reads it, so changing onTop afterwards
 * has no effect.
 */
package com.melvotor.common.component.videoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class TransparentSurfaceView extends SurfaceView {

    public boolean onTop = false;

    public TransparentSurfaceView(Context context) {
        super(context);
        configureSurface();
    }

    public TransparentSurfaceView(Context context, boolean surfaceOnTop) {
        super(context);
        this.onTop = surfaceOnTop;
        configureSurface();
    }

    public TransparentSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSurface();
    }

    public TransparentSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureSurface();
    }

    public final void configureSurface() {
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        if (onTop) {
            setZOrderOnTop(true);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // CLEAR mode erases the pixels rather than blending over them, leaving the view's own
        // canvas fully transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }
}

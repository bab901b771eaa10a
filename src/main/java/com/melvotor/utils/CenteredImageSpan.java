/*
 * An ImageSpan that shifts its drawable vertically by an offset derived from the text paint's
 * ascent and descent, and reports the paint's own font metrics so the image does not change the
 * line height. The drawable is fetched through getDrawable once and held by a weak reference; both
 * draw and getSize go through that cache and refetch it whenever the reference has been cleared.
 */
package com.melvotor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {
    public WeakReference<Drawable> cachedDrawable;

    public CenteredImageSpan(Context context, int dRes) { super(context, dRes); }

    public CenteredImageSpan(Drawable d, int aBoundBottom) { super(d); }

    public CenteredImageSpan(Drawable b) { super(b); }

    /**
     * Reuses the weakly cached drawable; when nothing is cached yet or the garbage collector has
     * cleared the reference, it loads the drawable again and caches the new instance.
     */
    public final Drawable getCachedDrawable() {
        Drawable d;
        if (cachedDrawable != null) {
            d = cachedDrawable.get();
        } else {
            d = null;
        }
        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<>(d);
        }
        return d;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getCachedDrawable();
        // save and restore bracket the translate, so later drawing on the same canvas is not
        // shifted.
        canvas.save();

        int boundHeight = d.getIntrinsicHeight();
        int fontTopDiff = paint.getFontMetricsInt().ascent;
        int boundBottomDiff =  bottom - d.getBounds().bottom;
        // Ascent is negative, so with height 40, ascent -30, descent 8, line bottom 100 and bounds
        // bottom 40 this gives (40 - 8 - 30) / 2 + 60 = 61.
        int transY = ((boundHeight - paint.getFontMetricsInt().descent + fontTopDiff) / 2) + boundBottomDiff;

        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();
        // Copying the paint's metrics into fm keeps the line sized by the text, so a taller image
        // does not enlarge it.
        if (fm != null) {
            fm.ascent = paint.getFontMetricsInt().ascent;
            fm.descent = paint.getFontMetricsInt().descent;
            fm.top = paint.getFontMetricsInt().top;
            fm.bottom = paint.getFontMetricsInt().bottom;
        }
        // The right edge of the bounds equals the drawable's width when its bounds start at x 0.
        return rect.right;
    }
}

/*
 * Frees bitmap memory held by views: each public overload chooses which drawables of a view to
 * pass to recycleDrawable, which recycles a BitmapDrawable's bitmap and detaches the drawable's
 * callback. A null view is ignored. After a call the view must not draw those drawables again,
 * because a recycled bitmap cannot be drawn.
 */
package com.melvotor.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BitmapResReturn {
	/**
	 * @description 이미지에 참조되어 있는 리소스 반환
	 */
	public static void recycleBitmap(ImageView v) {
		if (v == null) return;
		recycleDrawable(v.getDrawable());
		recycleDrawable(v.getBackground());
	}
	
	
	/**
	 * Same as the one-argument form, but the background is freed only when isBackgroundRecycle is
	 * true.
	 */
	public static void recycleBitmap(ImageView v, boolean isBackgroundRecycle) {
		if (v == null) return;
		recycleDrawable(v.getDrawable());
		if (isBackgroundRecycle)
			recycleDrawable(v.getBackground());
	}
	
	
	/**
	 * Only the layout's own background is freed; child views are not visited.
	 */
	public static void recycleBitmap(LinearLayout v) {
		if (v == null) return;
		
		recycleDrawable(v.getBackground());
	}
	
	
	public static void recycleBitmap(View v, boolean isBackgroundRecycle, boolean isCacheIgnore) {
		if (v == null) return;
		
		// ImageButton is an ImageView, so both branches run for it; the second finds the bitmap
		// already recycled and only clears the callback again.
		if (v instanceof ImageButton) {
			recycleDrawable(((ImageButton) v).getDrawable());
		}
		if (v instanceof ImageView) {
			recycleDrawable(((ImageView) v).getDrawable());
		}
		
		if (isBackgroundRecycle)
			recycleDrawable(v.getBackground());
		
		// Also drops the view's drawing cache.
		if (isCacheIgnore)
			v.destroyDrawingCache();
	}
	
	
	private static void recycleDrawable(Drawable d) {
		if (d == null) return;
		
		if (d instanceof BitmapDrawable) {
			Bitmap b = ((BitmapDrawable) d).getBitmap();
			// The isRecycled check lets the same drawable be passed twice without recycling it
			// twice.
			if ( (b != null) && !b.isRecycled() ) {
				b.recycle();
			}
		}
		// Runs for every non-null drawable, whether or not it holds a bitmap, so the drawable no
		// longer calls back into its view.
		d.setCallback(null);
	}
}

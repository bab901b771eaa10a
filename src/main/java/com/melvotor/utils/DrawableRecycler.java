/*
 * Releases the bitmap memory held by views' drawables. Each public method picks which drawables of
 * a view to hand to recycleDrawable: the foreground image, the background, or both.
 * recycleDrawable recycles the bitmap behind a BitmapDrawable and detaches every drawable's
 * callback. Null views and null drawables are skipped. After recycling, a view must get new
 * drawables before it is drawn again.
 */
package com.melvotor.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class DrawableRecycler {   
	
	/**
	 * An ImageButton is also an ImageView, so both branches run for it. The second call finds the
	 * bitmap already recycled and only clears the callback again.
	 */
	public static void recycleView(View view, boolean clearBackground, boolean destroyCache)
	{
		if (view == null)
		{
			return;
		}
		if (view instanceof ImageButton)
		{
			Drawable drawable = ((ImageButton)view).getDrawable();
			recycleDrawable(drawable);
		}
		if (view instanceof ImageView)
		{
			Drawable drawable = ((ImageView)view).getDrawable();
			recycleDrawable(drawable);
		}
		
		if (clearBackground)
		{
			Drawable drawable = view.getBackground();
			recycleDrawable(drawable);
		}
		if (destroyCache)
		{
			//noinspection deprecation
			view.destroyDrawingCache();
		}        
	}
	
	
	/**
	 * Unlike recycleImage, this always recycles both the image and the background.
	 */
	public static void recycleImageView(ImageView view)
	{
		if (view == null)
		{
			return;
		}  
		Drawable drawable = view.getDrawable();
		recycleDrawable(drawable);        
		drawable = view.getBackground();
		recycleDrawable(drawable);        
	}
	
	
	public static void recycleImage(ImageView view, boolean clearBackground)
	{
		if (view == null)
		{
			return;
		}        
		Drawable drawable = view.getDrawable();
		recycleDrawable(drawable);        
		
		if (clearBackground)
		{
			Drawable background = view.getBackground();
			recycleDrawable(background);
		}        
	}
	
	
	@SuppressWarnings("unused")
    public static void recycleLayout(LinearLayout view)
	{
		if (view == null)
		{
			return;
		}      
		Drawable background = view.getBackground();
		recycleDrawable(background);
	}
	
	
	/**
	 * Only a BitmapDrawable's bitmap is recycled, and only when it is not recycled yet. Every
	 * other drawable type only has its callback cleared, which stops it from invalidating the view
	 * it was attached to.
	 */
	public static void recycleDrawable(Drawable drawable)
	{
		if (drawable == null)
		{
			return;
		}
		if (drawable instanceof android.graphics.drawable.BitmapDrawable)
		{
			BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
			Bitmap bitmap = bmpDrawable.getBitmap();
			if (bitmap != null && !bitmap.isRecycled())
			{
				bitmap.recycle();
			}
		}
		else if(drawable instanceof android.graphics.drawable.NinePatchDrawable)
		{
			@SuppressWarnings("unused")
            android.graphics.drawable.NinePatchDrawable npdrawable = ((android.graphics.drawable.NinePatchDrawable)drawable);
		}
		else if (drawable instanceof android.graphics.drawable.ColorDrawable)
		{
			@SuppressWarnings("unused")
            ColorDrawable colorDrawable = ((android.graphics.drawable.ColorDrawable)drawable);
		}
 		drawable.setCallback(null);
	}
}

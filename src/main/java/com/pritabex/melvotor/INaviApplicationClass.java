/*
 * Keeps the main context for later lookup and picks the app font for a text view from two boolean
 * NaviTextView attributes, index 0 for bold and index 1 for extra bold. Extra bold wins when both
 * are set, and with no attributes the default font is returned.
 */
package com.pritabex.melvotor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class INaviApplicationClass {

	private Context mainContext = null;
	
	public INaviApplicationClass(Context ctx)
	{
		SetMainContext(ctx);
	}
	
	public void SetMainContext( Context ctx )
	{
		mainContext = ctx;
	}
	
	public Context GetMainContext()
	{
		return mainContext;
	}
	
	public static Typeface getNaviTypeface(Context context, AttributeSet attr) {
		
		boolean bBold = false;
		boolean bExtraBold = false;

		if(attr != null) {
			TypedArray tArr = context.obtainStyledAttributes(attr, R.styleable.NaviTextView);
			bBold = tArr.getBoolean(0, false);
			bExtraBold = tArr.getBoolean(1, false);

			// A recycle failure is only printed, so a font is still returned.
			try {
				tArr.recycle();
			} catch (RuntimeException ex) {
				ex.printStackTrace();
			}
		}
		if(bExtraBold){
			return air_util.GetExtraBoldFont(context);
		}else if(bBold) {
			return air_util.GetBoldFont(context);
		} else {
			return air_util.GetDefaultFont(context);
		}
	}
	
}

/*
 * Holds a Context for callers and picks a typeface for a NaviTextView from its XML attributes.
 * Index 0 of that styleable marks medium and index 1 marks bold, and bold wins over medium. The
 * default font is used when neither is set or when attrs is null.
 */
package com.pritabex.melvotor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class NavigationStateSource {

	public Context context = null;


	public NavigationStateSource(Context ctxt) {
		setContext(ctxt);
	}

	public final void setup() {
	}
    
	public Context getContext() {
		return context;
	}

	public void setContext(Context ctxt) {
		this.context = ctxt;
	}

	public static Typeface getTypeface(Context pCntxt, AttributeSet attrs) {
        boolean isBold = false;
        boolean isMedium = false;
        if (attrs != null) {
            TypedArray a = pCntxt.obtainStyledAttributes(attrs, R.styleable.NaviTextView);
            isMedium = a.getBoolean(0, false);
            isBold = a.getBoolean(1, false);

            // A failure to recycle is printed, and the font is still chosen from the values
            // already read.
            try{
                a.recycle();
            } catch(RuntimeException e) {
                e.printStackTrace();
            }
        }

        if (isBold)
            return air_util.GetBoldFont(pCntxt);
        if (isMedium)
            return air_util.getMediumTypeface(pCntxt);
		else
			return air_util.GetDefaultFont(pCntxt);
    }
}

/*
 * NumberPicker subclass that always wraps its context in the Holo Light theme before calling the
 * superclass. Only the two-argument constructor reads the NaviNumberPicker styleable. That
 * constructor stores three colours and passes the fade and divider colours to the superclass
 * setters. The one- and three-argument constructors skip this, so their colour fields stay 0.
 */
package com.melvotor.activities.route;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.core.content.ContextCompat;

import com.melvotor.activities.route.view.NumberPicker;
import com.pritabex.melvotor.R;

public class NaviNumberPicker extends NumberPicker {

    public int selectedTextColor;
    public int fadeColor;
    public int dividerColor;

    public NaviNumberPicker(Context context) {
        super(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light), null);
    }

    @Override
    public void setFadingEdgeLength(int fadingEdgeLength) {
        super.setFadingEdgeLength(fadingEdgeLength);
    }

    public NaviNumberPicker(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light), attrs);
        // Attributes are read through the original context's theme, not the wrapped one. When
        // absent, indices 2 and 1 fall back to color_grey09 and color_grey01, and index 0 falls
        // back to 0x00000000.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NaviNumberPicker, 0, 0);
        selectedTextColor = typedArray.getColor(2, ContextCompat.getColor(context, R.color.color_grey09));
        fadeColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.color_grey01));
        dividerColor = typedArray.getColor(0, 0x00000000);

        // A RuntimeException from recycle is printed and not rethrown, so construction still
        // completes. The colours were already copied into the fields.
        try {
            typedArray.recycle();
        } catch(RuntimeException e) {
            e.printStackTrace();
        }

        // Called after the fields are filled, so the superclass receives the styled or default
        // values. selectedTextColor is only stored here.
        setmFadeColor(fadeColor);
        setmDividerColor(dividerColor);

    }

    public NaviNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light), attrs, defStyleAttr);
    }
}

package com.pritabex.melvotor;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces for the text drawn onto map pin bitmaps: the charger label and the fuel price, both
 * in the app's bold face.
 */
public class FontUtils {
    public static Typeface getLabelTypeface(Context context) {
        return air_util.GetBoldFont(context);
    }

    public static Typeface getPriceTypeface(Context context) {
        return air_util.GetBoldFont(context);
    }
}

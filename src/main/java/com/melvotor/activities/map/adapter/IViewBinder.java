/*
 * Lists what a navigation info view pulls from a binder: layout parameters, images, top, left,
 * right and bottom texts, a station logo with its price, and top and bottom colours.
 */
package com.melvotor.activities.map.adapter;

import android.text.SpannableString;
import android.widget.RelativeLayout;

public interface IViewBinder {
    RelativeLayout.LayoutParams [] getLayoutParams (boolean index, boolean isAddOilPrice);
    int getLeftImgRes ();
    int getLeftSimbolRes (); // turn simbol image res
    SpannableString getTopInfoText ();
    CharSequence getLeftText ();
    String getRightText ();
    String getBottomInfoText ();
    int getAddInfoRes (); // station logo image res
    String getAddInfoText (); // oil price
    int [] getTopBottomColor ();
}

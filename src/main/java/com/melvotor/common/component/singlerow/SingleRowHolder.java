/*
 * Holds the looked-up child views of one inflated row, so a recycled row skips the findViewById
 * lookups.
 */
package com.melvotor.common.component.singlerow;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SingleRowHolder {
	RelativeLayout rowLayout;
	ImageView leftImage;
	TextView title;
	ImageView rightImage;
	ImageView rightImage2;
	TextView rightText;
}

package com.melvotor.activities.search.view.listivew;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that adds no behaviour of its own. Each constructor forwards to the matching
 * superclass one, so the view can be built from code or inflated from XML.
 */
public class DoubleLineContents extends RelativeLayout{
	/**
	 * @brief Constructor
	 * @param context context
	 */
	public DoubleLineContents(Context context) {
		super(context);
	}

	/**
	 * @brief Constructor
	 * @param context context
	 * @param attrs attrs
	 */
	public DoubleLineContents(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @brief Constructor
	 * @param context context
	 * @param attrs attrs
	 * @param defStyle defStyle
	 */
	public DoubleLineContents(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}

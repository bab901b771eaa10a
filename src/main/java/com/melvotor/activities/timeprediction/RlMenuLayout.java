/*
 * Custom RelativeLayout that inflates a two-button menu row into itself and sets it up from XML
 * attributes: left button text, middle button text and whether the middle button shows. The text
 * setters skip empty input, so the layout file's own text stays in that case.
 */
package com.melvotor.activities.timeprediction;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public class RlMenuLayout extends RelativeLayout {

	public ImageView shadowImage= null;
	public View divider = null;
	public NaviTextView leftButton = null;
	public NaviTextView middleButton = null;

	public String leftText;
	public String rightText;
	public boolean rightTextVisible = false;

	public RlMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray arr = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.RlMenuLayout, 0, 0);

		// Attributes are read by index in styleable order; visibility defaults to true when the
		// attribute is unset.
		leftText = arr.getString(0);
		rightText = arr.getString(1);
		rightTextVisible = arr.getBoolean(2, true);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.route_menu_layout, this, false);
		addView(root);

		// The inflated root is drawn on a software layer.
		root.setLayerType(View.LAYER_TYPE_SOFTWARE , null);
		shadowImage = (ImageView) root.findViewById(R.id.ivMenuShadow);
		divider = root.findViewById(R.id.vDivider);
		leftButton = (NaviTextView) root.findViewById(R.id.tvBtnLeft);
		middleButton = (NaviTextView) root.findViewById(R.id.tvBtnMiddle);

		setVisibleRightText(rightTextVisible);
		setTextRight(rightText);
		setTextLeft(leftText);

		// recycle throws a RuntimeException if the array was already recycled; here that is only
		// logged.
		try {
			arr.recycle();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
	
	public void setTextLeft(String s) {

		if (leftButton == null)
			return;
		if (!TextUtils.isEmpty(s))
			leftButton.setText(s);
	}

	public void setTextRight(String s) {

		if (middleButton == null)
			return;
		if (!TextUtils.isEmpty(s))
			middleButton.setText(s);
	}

	public void setVisibleRightText(boolean b) {

		if (middleButton == null)
			return;
		ViewUtils.setVisibleOrGone(middleButton, b);
	}
}

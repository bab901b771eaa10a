/*
 * Relative layout that keeps its own selected flag and adds state_selected to its drawable state
 * while the flag is true, so state-list drawables can show the selection.
 */
package com.melvotor.common.component.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class TWRelativeLayout extends RelativeLayout
{
	public static final int[] STATE_SELECTED_SET = { android.R.attr.state_selected };
	
	public boolean selected;
	
	public TWRelativeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		selected = false;
	}

	public TWRelativeLayout(Context context)
	{
		super(context);
		selected = false;
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace)
	{
		// Asks for one extra slot so mergeDrawableStates has room to append state_selected.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (selected)
		{
			View.mergeDrawableStates(drawableState, STATE_SELECTED_SET);
		}
		return drawableState;
	}
	
	@Override
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		// Redraws only when the flag actually changes.
		if (this.selected != selected)
		{		
			this.selected = selected;
			invalidate();
			refreshDrawableState();
		}
	}
}

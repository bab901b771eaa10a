package com.melvotor.common.component.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid TWGridView stands on. Its callers add no header views, so it is the plain GridView
 * built from XML attributes.
 */
public class HeaderGridView extends GridView
{
    public HeaderGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}

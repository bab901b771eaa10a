package com.melvotor.activities.mymenu;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import air.component.NaviTextView;

/**
 * Holds the views of one inflated row. It is stored as the row's tag so a recycled row skips the
 * lookups.
 */
public class ActySettingSetGender$AdtCheckList$ViewHolder {
    RelativeLayout rootLayout = null;
    ImageView leftImage = null;
    NaviTextView titleText = null;
    NaviTextView subText = null;
    RelativeLayout rightLayout = null;
    ImageView rightImage = null;
    ImageView rightImage2 = null;
    LinearLayout containerLayout = null;
    NaviTextView footerText = null;
    final ActySettingSetGender$AdtCheckList adapter;

    public ActySettingSetGender$AdtCheckList$ViewHolder(ActySettingSetGender$AdtCheckList adtCheckList) {
        super();
        adapter = adtCheckList;
    }
}

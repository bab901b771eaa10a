/*
 * Plain holder for one grid cell's views, grouped as container, content, icon, text, info and
 * overlay widgets; all fields are public and stay null until caller code assigns them.
 */
package com.melvotor.common.component.grid;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import air.component.NaviTextView;

public class GridItemViewHolder
{
    public RelativeLayout container;
    public RelativeLayout contentLayout;
    public LinearLayout iconLayout;
    public ImageView icon;
    public NaviTextView titleText;
    public NaviTextView subtitleText;
    public ImageView arrowIcon;
    public LinearLayout infoLayout;
    public ImageView badgeIcon;
    public NaviTextView unitText;
    public NaviTextView valueText;
    public RelativeLayout overlayLayout;
}

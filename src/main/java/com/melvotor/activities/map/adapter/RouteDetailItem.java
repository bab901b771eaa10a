package com.melvotor.activities.map.adapter;

import android.text.SpannableString;
import android.widget.RelativeLayout;

/**
 * Display data for a single row of the route detail list.
 */
public interface RouteDetailItem {
    public abstract RelativeLayout.LayoutParams[] getLayoutParams(boolean top, boolean bottom);

    /**
     * 이름
     * @return String
     */
    public abstract String getName();

    /**
     * Price text shown in the detail block; it may be empty.
     */
    public abstract String getPriceText();

    /**
     * 주유소 등
     * 아이콘 리소스
     */
    public abstract int getIconRes();

    /**
     * 거리 남음
     */
    public abstract SpannableString getDistanceText();

    /**
     * 연결선 색상 쌍
     */
    public abstract int[] getColorPair();

    public abstract int getBadgeRes();

    public abstract int getCategoryIcon();

    /**
     * May be null.
     */
    public abstract CharSequence getNote();

    /**
     * 개방 시간(식당 등인 경우에만)
     * @return String
     */
    public abstract String getOpenTime();


}

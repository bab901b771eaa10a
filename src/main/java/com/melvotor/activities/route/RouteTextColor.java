package com.melvotor.activities.route;

import air.component.NaviTextView;

public final class RouteTextColor {

    /**
     * colorResId is a color resource id, resolved through the item view's Context.
     */
    public static void applyTextColor(TWRouteItemView twRouteItemView, int colorResId, NaviTextView naviTextView) {
        naviTextView.setTextColor(twRouteItemView.getContext().getColor(colorResId));
    }


}

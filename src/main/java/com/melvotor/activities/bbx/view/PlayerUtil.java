/*
 * Formats millisecond times as clock text and builds button drawables for the video player.
 * createButtonStateDrawable pairs view states with the base drawable or tinted copies of it.
 * tintDrawable makes each copy, coloured by scaleColor, which darkens the colour by a factor.
 */
package com.melvotor.activities.bbx.view;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 비디오 플레이어 관련 유틸클래스
 */
public class PlayerUtil {

    // 밀리초를 [h:]mm:ss 형식 문자열로 변환
    public static String formatTime(int time) {
        // Anything below one second, negative values included, shows as "00:00". Example: 3725000
        // ms becomes 3725 s, 62 min, then 1 h 2 min, 5 s, giving "1:02:05".
        if(time < 1000) {
            return "00:00";
        }
        time /= 1000;
        int hour = 0;
        int min = time / 60;
        if (min >= 60) {
            hour = min/60;
            min = min % 60;
        }
        int sec = time%60;
        String timeStr = "";
        if (hour > 0) {
            timeStr = hour +":";
        }
        if(min >= 10) {
            timeStr += min + ":";
        }else{
            timeStr += "0" + min + ":";
        }
        if (sec >= 10){
            timeStr += sec;
        } else {
            timeStr += "0" + sec;
        }
        return timeStr;
    }

    /**
     * StateListDrawable uses the first entry that matches, so order counts: a pressed view gets
     * the 0.6 tint, and a focused but disabled view matches the focused entry before the disabled
     * one.
     */
    static StateListDrawable createButtonStateDrawable(Drawable base_drawable, int color) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused, android.R.attr.state_enabled},
                base_drawable);
        drawable.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_focused},
                tintDrawable(base_drawable, color, 0.7f));
        drawable.addState(new int[]{android.R.attr.state_pressed},
                tintDrawable(base_drawable, color, 0.6f));
        drawable.addState(new int[]{-android.R.attr.state_enabled},
                tintDrawable(base_drawable, color, 0.4f));
        return drawable;
    }

    private static Drawable tintDrawable(Drawable base_drawable, int color, float scale) {
        color = scaleColor(color, scale);
        // Mutating a fresh copy keeps the colour filter off the base drawable and the other state
        // copies that share its state.
        Drawable drawable = base_drawable.getConstantState().newDrawable().mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    private static int scaleColor(int color, float scale) {
        // Scales outside 0 to 1 return the colour unchanged. Alpha is kept, and 128 red scaled by
        // 0.6 gives 76.
        if (scale < 0.f || scale > 1.f) return color;
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        r = (int) (r * scale);
        g = (int) (g * scale);
        b = (int) (b * scale);
        r = Math.max(r, 0);
        g = Math.max(g, 0);
        b = Math.max(b, 0);
        return Color.argb(a, r, g, b);
    }
}

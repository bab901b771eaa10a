/*
 * A Drawable whose draw, setAlpha and setColorFilter do nothing, plus two static lookups that map
 * an alert code, or a speed limit with a night flag, to a drawable resource id. The Drawable part
 * never paints anything. getOpacity reports 0. Both lookups start from code 0 and keep it for any
 * input that no case matches, so callers must treat 0 as having no image.
 */
package com.melvotor.adapter.guide.data;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class DrawableSafe extends Drawable {

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        // 0 equals PixelFormat.UNKNOWN, so this drawable makes no claim about opacity.
        return 0;
    }

    // Returns the drawable resource id for an alert code, 0 if none
    public static int getBgAir(int sdiCode) {
        int code = 0;
        // Several codes share one id by falling through: 4 and 7 return the same value, and so do
        // 11 and 12. Unlisted codes such as 9, 10 or 13 leave code at 0.
        switch (sdiCode) {
            case 1: //speed safe
                code = 2131231716;
                break;
            case 2: //range safe
                code = 2131231715;
                break;
            case 3: //speed range
                code = 2131231717;
                break;
            case 4://speed proper range
            case 7:
                code = 2131231718;
                break;
            case 5: // Passenger Vehicle Only
                code = 2131231719;
                break;
            case 6://bus speed
                code = 2131231714;
                break;
            case 8: //midrange start
                code = 2131231720;
                break;
            case 11: // traffic light
            case 12:
                code = 2131231713;
                break;
            case 15: // accident
                code = 2131231722;
                break;
            case 16:
                code = 2131231723;
                break;
            case 18://dangerous object
                code = 2131231724;
                break;
            case 20://speedbump
                code = 2131231728;
                break;
            case 101:
                code = 2131231721;
                break;
            case 118://lane warning1
                code = 2131231725;
                break;
            case 203://signguid speed
                code = 2131231739;
                break;
        }
        return code;
    }

    // Returns the speed limit drawable resource id, 0 for an unsupported speed
    public static int getSpeedLimitAir(int kph, boolean isNight){
        int code = 0;
        // Only exact values 20, 30 and so on up to 120 match, with no rounding. For example, kph
        // 60 with isNight true returns 2131231755, with false 2131231744, while 65 or 130 returns
        // 0.
        switch (kph) {
            case 20:
                // In each case the first operand is the night id and the second the day id.
                code = isNight ? 2131231751 : 2131231740;
                break;
            case 30:
                code = isNight ? 2131231752 : 2131231741;
                break;
            case 40:
                code = isNight ? 2131231753 : 2131231742;
                break;
            case 50:
                code = isNight ? 2131231754 : 2131231743;
                break;
            case 60:
                code = isNight ? 2131231755 : 2131231744;
                break;
            case 70:
                code = isNight ? 2131231756 : 2131231745;
                break;
            case 80:
                code = isNight ? 2131231757 : 2131231746;
                break;
            case 90:
                code = isNight ? 2131231758 : 2131231747;
                break;
            case 100:
                code = isNight ? 2131231759 : 2131231748;
                break;
            case 110:
                code = isNight ? 2131231760 : 2131231749;
                break;
            case 120:
                code = isNight ? 2131231761 : 2131231750;
                break;
        }
        return code;
    }
}

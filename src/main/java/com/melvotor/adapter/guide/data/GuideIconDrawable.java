/*
 * Maps numeric codes to drawable resource ids through two static lookups: one for safety signs,
 * keyed by a code and a selected flag, and one for turn icons, keyed by turn type. Both return 0
 * when the input matches no case. The Drawable subclass itself draws nothing, because draw,
 * setAlpha and setColorFilter have empty bodies and getEmptyDrawable returns null.
 */
package com.melvotor.adapter.guide.data;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import com.pritabex.melvotor.R;

public class GuideIconDrawable extends Drawable {

    /**
     * Accepts eleven codes, 0x14 to 0x78 in steps of 0x0A. Each picks an o-variant resource when
     * bSelected is true and the matching n-variant otherwise, with the two-digit suffix counting
     * up from 00. For example, 0x32 with bSelected false gives inv_map_safe_sign_n03_tm, while any
     * other code, such as 0x15, falls to default and returns 0.
     */
    public static int getSafeSignResId(int type, boolean bSelected) {
        int id = 0;
        switch (type)
        {
            case 0x14:
            {
                id = bSelected ? R.drawable.inv_map_safe_sign_o00_tm : R.drawable.inv_map_safe_sign_n00_tm;
                break;
            }
            case 0x1E:
            {
                id = bSelected ? R.drawable.inv_map_safe_sign_o01_tm : R.drawable.inv_map_safe_sign_n01_tm;
                break;
            }
            case 0x28:
            {
                id = bSelected ? R.drawable.inv_map_safe_sign_o02_tm : R.drawable.inv_map_safe_sign_n02_tm;
                break;
            }
            case 0x32:
            {
                id = bSelected ? R.drawable.inv_map_safe_sign_o03_tm : R.drawable.inv_map_safe_sign_n03_tm;
                break;
            }
            case 0x3C:
            {
                id = bSelected ? R.drawable.inv_map_safe_sign_o04_tm : R.drawable.inv_map_safe_sign_n04_tm;
                break;
            }
            case 0x46:
            {
                id = bSelected ? R.drawable.inv_map_safe_sign_o05_tm : R.drawable.inv_map_safe_sign_n05_tm;
                break;
            }
            case 0x50:
            {
                id = bSelected ? R.drawable.inv_map_safe_sign_o06_tm : R.drawable.inv_map_safe_sign_n06_tm;
                break;
            }
            case 0x5A:
            {
                id = bSelected ? R.drawable.inv_map_safe_sign_o07_tm : R.drawable.inv_map_safe_sign_n07_tm;
                break;
            }
            case 0x64:
            {
                id = bSelected ? R.drawable.inv_map_safe_sign_o08_tm : R.drawable.inv_map_safe_sign_n08_tm;
                break;
            }
            case 0x6E:
            {
                id = bSelected ? R.drawable.inv_map_safe_sign_o09_tm : R.drawable.inv_map_safe_sign_n09_tm;
                break;
            }
            case 0x78:
            {
                id = bSelected ? R.drawable.inv_map_safe_sign_o10_tm : R.drawable.inv_map_safe_sign_n10_tm;
                break;
            }
            default:
                break;
        }

        return id;
    }

    /**
     * Returns the constant 0 whatever has been set, since setAlpha and setColorFilter store
     * nothing.
     */
    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    /**
     * Returns null on every call, never a drawable instance.
     */
    public final Drawable getEmptyDrawable() {
        return null;
    }

    // 회전 유형별 안내 아이콘 리소스 ID (해당 없으면 0)
    public static int getIconResId(int turnType) {
        int resId = 0;

        // Some turn types share an id: 11 and 12 map to one resource, and 4 and 7 map to another.
        // Every other listed type has its own id, and the ids run consecutively in the order the
        // cases appear, from 2131233021 to 2131233040.
        switch (turnType)
        {
            case 11:
            case 12:
            {
                resId = 2131233021;
                break;
            }
            case 6:
            {
                resId = 2131233022;
                break;
            }
            case 2:
            {
                resId = 2131233023;
                break;
            }
            case 1:
            {
                resId = 2131233024;
                break;
            }
            case 3:
            {
                resId = 2131233025;
                break;
            }
            case 4:
            case 7:
            {
                resId = 2131233026;
                break;
            }
            case 5:
            {
                resId = 2131233027;
                break;
            }
            case 8:
            {
                resId = 2131233028;
                break;
            }
            // Types above 100 (101, 118, 203 and 204) are matched one by one like the small ones;
            // for example, turnType 118 yields 2131233033.
            case 101:
            {
                resId = 2131233029;
                break;
            }
            case 15:
            {
                resId = 2131233030;
                break;
            }
            case 16:
            {
                resId = 2131233031;
                break;
            }
            case 18:
            {
                resId = 2131233032;
                break;
            }
            case 118:
            {
                resId = 2131233033;
                break;
            }
            case 20:
            {
                resId = 2131233034;
                break;
            }
            case 203:
            {
                resId = 2131233035;
                break;
            }
            case 204:
            {
                resId = 2131233036;
                break;
            }
            case 21:
            {
                resId = 2131233037;
                break;
            }
            case 24:
            {
                resId = 2131233038;
                break;
            }
            case 23:
            {
                resId = 2131233039;
                break;
            }
            case 22:
            {
                resId = 2131233040;
                break;
            }
            // Any type not listed, including 0, 9, 10, 13, 14, 17 and 19, returns 0.
            default:
                break;
        }

        return resId;
    }
}

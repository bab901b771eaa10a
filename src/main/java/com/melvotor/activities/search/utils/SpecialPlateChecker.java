/*
 * Returns true only when text equals one of six fixed strings, ignoring case. No trimming is done,
 * and a null text throws NullPointerException.
 */
package com.melvotor.activities.search.utils;

public class SpecialPlateChecker {

    public static boolean isSpecialPlate(String text) {

        if (text.equalsIgnoreCase("망고플레이트")
                || text.equalsIgnoreCase("망고플래이트")
                || text.equalsIgnoreCase("망고 플레이트")
                || text.equalsIgnoreCase("망고 플래이트")
                || text.equalsIgnoreCase("망고 플레이트 추천 맛집")
                || text.equalsIgnoreCase("망고플레이트 추천 맛집")) {
            return true;
        }

        return false;
    }

}

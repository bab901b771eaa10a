/*
 * Static helpers that clean and check user-entered strings, and that turn a metre distance into
 * kilometres rounded to two decimals. The String overload of mToKm parses its input, delegates to
 * the float overload, then formats the result.
 */
package com.melvotor.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Digit {
    //--------------------//
    // 문자열 처리 관련 //
    //--------------------//
    public static boolean isLength(String str, int compareLen) {
        // Length is counted after spaces and hyphens are stripped, so "010-12 34" counts as 7.
        return removeSpaceAndHyphen(str).length() == compareLen;
    }

    /**
     * \p{Space} covers ASCII whitespace: space, tab, newline, carriage return, vertical tab and
     * form feed. A null input comes back as null.
     */
    public static String removeSpace(String str) {
        if (str != null)
            return str.replaceAll("\\p{Space}", "");

        return null;
    }

    public static String removeHyphen(String str) {
        if (str != null)
            return str.replaceAll("-", "");

        return null;
    }

    public static String removeSpaceAndHyphen(String str) {
        if (str != null)
            return str.replaceAll("\\p{Space}|-", "");

        return null;
    }

    public static boolean isDigit(String str) {
        if (str == null)
            return false;

        Pattern isNumPattern = Pattern.compile("\\p{Digit}");

        // Each one-character substring must match on its own. An empty string skips the loop and
        // counts as all digits.
        for (int i = 0; i < str.length(); i++) {
            String subStr = str.substring(i, i + 1);

            Matcher isNum = isNumPattern.matcher(subStr);
            if (!isNum.matches())
                return false;
        }

        return true;
    }

    public static boolean isDigitWithDot(String str) {
        Pattern isNumPattern = Pattern.compile("\\p{Digit}|\\.");

        // Uses the same scan as isDigit, but a dot is also allowed, in any number and at any
        // place, so "1..2" passes.
        for (int i = 0; i < str.length(); i++) {
            String subStr = str.substring(i, i + 1);

            Matcher isNum = isNumPattern.matcher(subStr);
            if (!isNum.matches())
                return false;
        }

        return true;
    }

    // 미터를 킬로미터로 변환
    public static float mToKm(float m) {
        float kmResult = (float) (m / 1000.0);
        // Scaling by 100, rounding and dividing back keeps two decimals, e.g. 1234 m → 1.234 →
        // 123.4 → 123 → 1.23.
        kmResult = (float) Math.round(kmResult * 100);
        kmResult = kmResult / 100;
        return kmResult;
    }

    // 미터를 킬로미터로 변환
    public static String mToKm(String m) {
        // Non-numeric input makes parseFloat throw NumberFormatException, which is not caught
        // here.
        float floatDistance = Float.parseFloat(m);
        float distance = mToKm(floatDistance);
        String kilometerDistance;

        // 무조건 소수점 둘째자리까지 나타나도록
        kilometerDistance = String.format("%.2f", distance);
        // 3 ----> 0.00
        // 26 ----> 0.03
        // 151 ----> 0.15
        // 1360 ----> 1.36
        // 1370 ----> 1.37
        // 1375 ----> 1.38
        return kilometerDistance;
    }
}

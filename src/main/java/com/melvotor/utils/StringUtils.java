/*
 * Text helpers for display and parsing. Keyword highlighting, HTML stripping and escaping, address
 * shortening and an inline image span produce text for views. The number, date and CharSequence
 * converters take a caller-given fallback and return it for the failures they catch, printing the
 * stack trace. escapeHtml drives the private appendEscaped, and extractIntFromString feeds
 * getIntFromString.
 */
package com.melvotor.utils;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static SpannableString makeSpannableString(String keyword, String target, int color) {

        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(keyword)) {
            // If either input is empty, the target comes back without spans.
            return new SpannableString(target);
        }

        // Each space-separated word is highlighted on its own, and only at its first
        // case-insensitive match: keyword "st" on "Seoul Station" colors indexes 6 to 8, "St".
        StringTokenizer st = new StringTokenizer(keyword, " ");
        SpannableString spStr = new SpannableString(target);
        String sourceStringLowerCase = target.toLowerCase();

        ForegroundColorSpan span;

        while (st.hasMoreElements()) {

            String token = st.nextToken();

            // load string lower case
            String targetLower = token.toLowerCase();

            // get index and set span if found keyword, indexOf return -1 ( if not found)
            int indexStart = sourceStringLowerCase.indexOf(targetLower);
            // If keyword found
            if (!(indexStart < 0)) {
                // set span color
                span = new ForegroundColorSpan(color);
                int indexEnd = indexStart + token.length();
                spStr.setSpan(span, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spStr;
    }

    public static String trimString(String str) {

        return str == null ? str : str.trim();
    }

    public static boolean isEmojiUnicode(CharSequence unicodeString) {

        if (TextUtils.isEmpty(unicodeString)) {
            return false;
        }

        String regex = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]|[\u3000-\u303f]|[\\x{1F300}-\\x{1F64F}]|[\\x{1F680}-\\x{1F6FF}]|[\\x{1F601}-\\x{1F64F}]";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher m = p.matcher(unicodeString);
        // matches() must cover the whole input, and every alternative is one character class
        // without a quantifier. So only a single character from these ranges returns true, and "a"
        // followed by an emoji returns false.
        if (m.matches()) {

            return true;
        } else {

            return false;
        }
    }

    public static int extractIntFromString(String inputString, int errReturnValue) {

        String digits = "";
        // A null input throws here, before any fallback applies.
        String trimStr = inputString.trim();
        for (int i = 0; i < trimStr.length(); i++) {
            char c = trimStr.charAt(i);
            // Every digit is kept wherever it sits and signs are dropped, so "A-12 b3" becomes 123
            // and the result is never negative.
            if (Character.isDigit(c)) {
                digits += c;
            }
        }

        // No digits leaves an empty string, and too many digits overflow int; both fail parsing
        // and return errReturnValue.
        return getIntFromString(digits, errReturnValue);
    }

    public static int getIntFromString(String source, int errReturnValue) {

        int Out = errReturnValue;
        try {
            // Integer.parseInt rejects surrounding spaces, so " 12" returns the fallback, while
            // Double.parseDouble below trims them and accepts " 1.5".
            Out = Integer.parseInt(source);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return Out;
    }

    public static double getDoubleFromString(String source, double errReturnValue) {

        double Out = errReturnValue;
        try {
            Out = Double.parseDouble(source);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return Out;
    }

    public static String stripHtml(String linkText) {

        // fromHtml parses tags and entities; toString drops the resulting spans, leaving plain
        // text.
        return Html.fromHtml(linkText).toString();
    }

    public static String escapeHtml(CharSequence text) {

        StringBuilder out = new StringBuilder();
        appendEscaped(out, text, 0, text.length());
        return out.toString();
    }

    private static void appendEscaped(StringBuilder out, CharSequence text, int start, int end) {

        int c;

        for (int i = 0; i < end; i++) {
            c = text.charAt(i);

            if (c == '<') {
                out.append("&lt;");
            } else if (c == '>') {
                out.append("&gt;");
            } else if (c == '&') {
                out.append("&amp;");
            } else if (c >= 0xD800 && c <= 0xDFFF) {
                // A high/low pair becomes one entity: D83D DE00 gives 0x10000 + (0x3D << 10) +
                // 0x200 = 0x1F600, written as &#128512;. An unpaired surrogate produces no output.
                if (c < 0xDC00 && i + 1 < end) {
                    char d = text.charAt(i + 1);
                    if (d >= 0xDC00 && d <= 0xDFFF) {
                        i++;
                        int codepoint = 0x010000 + ((c - 0xD800) << 10) + ((int) d - 0xDC00);
                        out.append("&#").append(codepoint).append(";");
                    }
                }
            } else if (c > 0x7E || c < ' ') {
                // c is an int, so append writes its decimal value: a control character or anything
                // past '~', such as 0xE9, becomes "&#233;".
                out.append("&#").append(c).append(";");
            } else if (c == ' ') {
                // Every space in a run but the last becomes &nbsp;, so "a   b" yields
                // "a&nbsp;&nbsp; b" and the width survives rendering.
                while (i + 1 < end && text.charAt(i + 1) == ' ') {
                    out.append("&nbsp;");
                    i++;
                }

                out.append(' ');
            } else {
                // The cast is needed because c is an int; without it the character code would be
                // written as a number.
                out.append((char) c);
            }
        }
    }


    public static long getUnixtimetoString(String time, long errReturnValue) {

        // The pattern is parsed in the device's default time zone, and getTime gives milliseconds
        // since the epoch, not seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long result = errReturnValue;
        try {


            // parse reads from the start and ignores trailing text; a null time throws
            // NullPointerException, which is caught below.
            Date cal = formatter.parse(time);

            return cal.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String charSequenceToString(CharSequence source, String errReturnValue) {

        // String.valueOf turns a null source into "null", so the check below catches null input as
        // well as the literal text "null" in any letter case.
        String str = String.valueOf(source);
        if (TextUtils.isEmpty(str)) {

            return errReturnValue;
        }

        if (str.equalsIgnoreCase("null")) {

            return errReturnValue;
        } else {

            return str;
        }
    }


    public static String removeMultiLines(String multiLineString) {

        // Each run of CR and LF becomes one space: "a\r\n\nb" gives "a b".
        return multiLineString == null ? null : multiLineString.replaceAll("[\r\n]+", " ");
    }

    public static String makeCompactAddress(String full_address, String road_address, boolean isRoadMode) {

        // Equal addresses, including both null, give null.
        if (TextUtils.equals(road_address, full_address)) {

            return null;
        }

        // Road mode shortens the full address; otherwise the road address is shortened.
        String res = isRoadMode ? full_address : road_address;
        if (TextUtils.isEmpty(res)) {

            return null;
        }

        ArrayList<String> strings = new ArrayList<>(Arrays.asList(res.split(" ")));
        if (strings.size() < 2) {

            return null;
        }

        int count = strings.size() - 1;
        String result1 = strings.get(count - 1);
        String append = "";
        String result2 = strings.get(count);
        // The regex matches any word containing a digit. If the last word has one, the result is
        // the last two words, so "A B 12-3" gives "B 12-3"; otherwise only the last word is kept,
        // so "A B C" gives "C".
        result2 = result2.matches("^.*([0-9]+(-[0-9]+)*)+.*$") ? (append += " " + result2) : (result1 = result2);
        return String.format("%s%s", result1, append);
    }

    public static CharSequence makeImageSpannableString(Drawable drawable) {

        if (drawable == null) {

            return "";
        }


        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        // The single placeholder character gives the span a range of 0 to 1 to cover.
        final SpannableString spannableString = new SpannableString("#");

        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public static boolean containsIgnoreCase(String str, String searchStr) {

        if (str == null || searchStr == null) return false;

        final int length = searchStr.length();
        if (length == 0)
            return true;

        // Tries each start from the last possible one down to 0; a search string longer than str
        // gives a negative start, so the result is false.
        for (int i = str.length() - length; i >= 0; i--) {
            if (str.regionMatches(true, i, searchStr, 0, length))
                return true;
        }
        return false;
    }

}

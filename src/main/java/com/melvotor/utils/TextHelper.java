package com.melvotor.utils;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper {

    /**
     * Get default if string is empty or "null"
     *
     * @param value   string value
     * @param aDefault default to return by value
     */
    public static String valueOrDefault(CharSequence value, String aDefault) {
        // String.valueOf turns a null argument into the text "null", so the check below covers
        // both a null value and a literal "null" in any letter case.
        String tmp = String.valueOf(value);
        if (TextUtils.isEmpty(tmp)) {
            return aDefault;
        }
        if (tmp.equalsIgnoreCase("null")) {
            return aDefault;
        }
        return tmp;
    }

    /**
     * Check name format include first, last name
     *
     * @param str input name string
     * @return suitability for a name format
     */
    public static boolean matchesNameFormat(final String str) {
        // Separator set holds the ASCII full stop plus full stops and middle dots from other
        // scripts, so names typed with a non-Latin keyboard still split into parts.
        String PERIODS = ".\uFF61\u3002\uFF65\u30FB\uFE12\u17D4\u0589\u104B\u06D4\u1362\u0964";
        String NON_PUNCTUATION = "\\p{L}\\p{M}*";
        String WHITESPACE = "[ \u00A0]";
        // Each word is one or more letters, each letter optionally followed by combining marks.
        // Hyphens, digits and apostrophes are not part of a word. Example: "Kim.Min.Su" and
        // "//Kim.Min.Su" both match.
        String REGEX_LAST_FIRST_NAME = "^/*" + // Optional leading slashes
                // Three words separated by periods
                "(?:(?:" + NON_PUNCTUATION + ")+" + "[" + PERIODS + "]" +
                "(?:" + NON_PUNCTUATION + ")+" + "[" + PERIODS + "]" +
                "(?:" + NON_PUNCTUATION + ")+" +
                // Or three period-separated parts of two to four space-separated words each
                "|" + "(?:" + NON_PUNCTUATION + ")+" + "(" + WHITESPACE + "(?:"
                + NON_PUNCTUATION + ")+){1," + 3 + "}" + "[" +
                PERIODS + "]" + "(?:" + NON_PUNCTUATION + ")+" +
                "(" + WHITESPACE + "(?:" + NON_PUNCTUATION + ")+){1,3}" +
                "[" + PERIODS + "]" + "(?:" + NON_PUNCTUATION + ")+" +
                "(" + WHITESPACE + "(?:" + NON_PUNCTUATION + ")+){1,3}" + ")" + "$";

        Pattern pattern = Pattern.compile(REGEX_LAST_FIRST_NAME);
        Matcher matcher = pattern.matcher(str);
        // The pattern is anchored with ^ and $, so find() only succeeds when the whole string fits
        // the name format.
        return matcher.find();
    }

    /**
     * Makes the search case insensitive
     * @param str is the string where we want to search for substring
     * @param substr is the substring we want to search for
     * @return whether the substring was found
     */
    public static boolean containsIgnoreCase(String str, String substr) {
        if (str == null || substr == null) {
            return false;
        }

        final int substrLen = substr.length();
        if (substrLen == 0) {
            return true; // Empty substring is always contained
        }

        // Check each position in the string
        for (int i = str.length() - substrLen; i >= 0; i--) {
            if (str.regionMatches(true, i, substr, 0, substrLen)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null text throws; there is no null guard here.
     */
    public static String escapeHtml(CharSequence text) {
        StringBuilder out = new StringBuilder();
        appendEscapedHtml(out, text, 0, text.length());
        return out.toString();
    }//escapeHtml

    /**
     * Escapes only the range [start, end). Output uses only printable ASCII: markup characters
     * become entities and everything else outside space..tilde becomes a decimal character
     * reference.
     */
    public static void appendEscapedHtml(StringBuilder out, CharSequence text, int start, int end) {
        for (int i = start; i < end; ++i) {
            char c = text.charAt(i);
            int codepoint;

            if (c == '<') {
                out.append("&lt;");
            } else if (c == '>') {
                out.append("&gt;");
            } else if (c == '&') {
                out.append("&amp;");
            } else if (c >= 0xD800 && c <= 0xDFFF) {
                if (c < 0xDC00 && i + 1 < end) {
                    char d = text.charAt(i + 1);

                    if (d >= 0xDC00 && d <= 0xDFFF) {
                        i++;
                        // This is ((c - 0xD800) << 10) + (d - 0xDC00) + 0x10000.
                        // Example: c=0xD83D, d=0xDE00 gives 0x1F600, written as
                        // "&#128512;".
                        codepoint = 0x010000 + (((int) c - 0xD800) << 10) + ((int) d - 0xDC00);
                        out.append("&#").append(codepoint).append(";");
                    }
                }
            } else if (c > 0x7E || c < ' ') {
                out.append("&#").append((int) c).append(";");
            } else if (c == ' ') {
                while (i + 1 < end && text.charAt(i + 1) == ' ') {
                    out.append("&nbsp;");
                    i++;
                }

                out.append(' ');
            } else {
                out.append(c);
            }
        }
    }//appendEscapedHtml


    /**
     * Parses the digits in the string to get the integer
     *
     * @param value        string value to parse
     * @param defaultValue default value after parse exception occurs
     */
    public static int parseDigitsOrDefault(String value, int defaultValue) {
        // A null value throws here. Digits are gathered from anywhere in the text, so "12-34"
        // parses as 1234. No digits, or a result beyond int range, yields defaultValue.
        value = value.trim();
        String numString = "";
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isDigit(c)) {
                numString += c;
            }
        }
        return parseIntOrDefault(numString, defaultValue);
    }

    /**
     * Parses the digits in the string to convert to the double
     *
     * @param value        string value to parse
     * @param defaultValue default value after parse exception occurs
     */
    public static double parseDoubleOrDefault(String value, double defaultValue) {
        try {
            // Leading and trailing whitespace is accepted. A null value throws
            // NullPointerException, which is caught below.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Parses the digits in the string to convert to the integer
     *
     * @param value        string value to parse
     * @param defaultValue default value after parse exception occurs
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }



    /**
     * Parses string time to long date
     *
     * @param time         string time to parse
     * @param defaultValue default value after parse exception occurs
     * @return millis long data of time
     */
    public static long parseDateMillisOrDefault(String time, long defaultValue) {
        String format = "yyyy-MM-dd HH:mm:ss";
        try {
            // A new formatter is made on each call, parsing in the device's default time zone.
            // Text after the seconds field is ignored.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = sdf.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }



    public static boolean containsEmoji(CharSequence source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        String REGEX_EMOJI = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]|" +
                "[\u3000-\u303f]|[\\x{1F300}-\\x{1F64F}]|[\\x{1F680}-\\x{1F6FF}]|[\\x{1F601}-" +
                "\\x{1F64F}]";
        Pattern emoji = Pattern.compile(REGEX_EMOJI, Pattern.UNICODE_CASE |
                Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(source);
        return emojiMatcher.find();
    }


    /**
     * Returns null when both inputs are equal, the chosen text is empty, or it has fewer than two
     * space-separated words. If the last word contains a digit, returns the last two words;
     * otherwise only the last word. Example: "Gate A 12-3" gives "A 12-3", "Main Street" gives
     * "Street".
     */
    public static String abbreviateLastWords(String topText, String name, boolean fromTopText ){

        if(TextUtils.equals(name, topText)){
            return null;
        }
        String tmp = (fromTopText==true)?topText:name;

        if(TextUtils.isEmpty(tmp)){
            return null;
        }

        List<String> words = new ArrayList<>(Arrays.asList(tmp.split(" ")));

        if(words.size()<2){
            return null;
        }
        String front = words.get(words.size()-2);
        String back =  words.get(words.size()-1);
        if(!back.matches("^.*([0-9]+(-[0-9]+)*)+.*$")){
            front = back;
            back ="";
        }else{
            back = String.format(" %s", back);
        }

        return String.format("%s%s", front, back);
    }


    /**
     * Changes drawable to spannable string
     * @param drawable is the drawable we want make it spannable
     * @return CharSquence object that represents the drawable
     */
    public static CharSequence drawableToSpannable(Drawable drawable) {

        if(drawable == null) {
            return "";
        }

        // The span draws at the drawable's bounds, so they must be set first or the image draws
        // with zero size.
        drawable.setBounds(0  , 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        CenteredImageSpan span = new CenteredImageSpan(drawable, 0);
        // Placeholder character that the image span covers
        SpannableString string = new SpannableString("#");
        string.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return string;
    }


    /**
     * HIghlight the searched keywords in the text
     * @param keyword represents the keyword that the user is searching
     * @param text represents the text we are going to modify
     * @param keywordColor is the color we want the keyword to change to
     * @return SpannableString object that represents the highlighted keywords
     */
    public static SpannableString highlightKeywords(String keyword, String text, int keywordColor){
        // Only the first occurrence of each space-separated keyword is colored.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return new SpannableString(text);
        }
        String stringToTokenize = keyword;

        StringTokenizer st = new StringTokenizer(stringToTokenize, " ");
        SpannableString outputString = new SpannableString(text);
        int keywordIndex = 0;
        String textLowerCase = text.toLowerCase();

        while(st.hasMoreElements()){
            String newWord = st.nextToken();
            // The index found in the lowercased copy is applied to the original text, which relies
            // on lowercasing keeping every character at the same position.
            keywordIndex = textLowerCase.indexOf(newWord.toLowerCase());
            if(keywordIndex >= 0) {
                ForegroundColorSpan fcs = new ForegroundColorSpan(keywordColor);
                outputString.setSpan(fcs, keywordIndex, keywordIndex + newWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return outputString;
    }

    /**
     * Removes & replaces line break with a white space
     * @param stringWithLineBreaks is the string we want to remove the line breaks out of
     * @return the string after removing the line breaks
     */
    public static String removeLineBreaks(String stringWithLineBreaks) {
        if (stringWithLineBreaks == null) return null;
        // A whole run of CR/LF characters collapses to one space. Example: "a\r\n\nb" gives "a b".
        return stringWithLineBreaks.replaceAll("[\r\n]+", " ");
    }

    public static String stripHtml(String htmlText) {
        return Html.fromHtml(htmlText).toString();
    }

    public static String trimOrNull(String input) {
        return input != null ? input.trim() : null;
    }
}

/*
 * Turns dates, twelve-character timestamps, elapsed milliseconds, byte counts and plain counts
 * into display text, and offers string tests that accept null. The string helpers go through
 * trimOrEmpty, so isBlank and every method that calls it treat null, empty and whitespace-only
 * text alike. The static formatters are single instances reused by many methods, and overLimitText
 * and maxMinutes are mutable statics that change formatElapsed for every caller.
 */
package com.melvotor.kt.userpoint;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormatUtils {

    /**
     * This one formatter serves buildUniqueFileName, buildTimestampedPath and formatStamp, so all
     * three stamp times the same way.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("");
    public static final SimpleDateFormat displayDateFormat = new SimpleDateFormat("");
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("");
    public static final DecimalFormat sizeFormat = new DecimalFormat("");
    public static final String PLACEHOLDER = "\ufffd\ufffd\ufffd\ufffd";


    public static final String EMPTY_TEXT = "";
    public static final String FILLER = "";
    public static final String EXTRA_TEXT = "";

    public static final String SUFFIX_TEXT = "";
    public static final String PREFIX_TEXT = "";

    /**
     * formatElapsed returns overLimitText once the whole minutes reach maxMinutes; with 6000 that
     * cap is 360,000,000 ms, which is 100 hours.
     */
    public static String overLimitText = "";
    public static int maxMinutes = 6000;


    /**
     * Blank input, null included, comes back unchanged instead of reaching replaceAll.
     */
    public static String removeMatches(String text) {
        return !isBlank(text) ? text.replaceAll("", "") : text;
    }

    /**
     * Only the trimmed text is checked, so " 42 " passes while "4 2" fails; Character.isDigit also
     * accepts non-ASCII Unicode digits.
     */
    public static boolean isAllDigits(String text) {
        if (!isBlank(text)) {
            for (char ch : text.trim().toCharArray()) {
                if (!Character.isDigit(ch))
                    return false;
            }
        }

        // a blank text is not treated as digits
        return !isBlank(text);
    }

    /**
     * Counts consecutive digits, resetting on any other character, and stops at the first run
     * longer than threshold; for "ab12345c" a threshold of 4 returns true at the fifth digit,
     * while 5 returns false.
     */
    public static boolean hasDigitRunOver(String text, int threshold) {
        if (!isBlank(text)) {
            int seen = 0;
            for (char ch : text.trim().toCharArray()) {
                if (Character.isDigit(ch))
                    seen++;
                else seen = 0;
                if (seen > threshold) return true;
            }
        }

        return false;
    }

    public static String formatDisplayDate(Date date) {
        return displayDateFormat.format(date);
    }

    /**
     * Joins the parts with the current time from Calendar, then turns every space into an
     * underscore so the name holds no spaces.
     */
    public static String buildUniqueFileName(String prefix, String suffix, String ext) {
        return (prefix + EMPTY_TEXT + suffix + "" + ext + ""
                + dateTimeFormat.format(Calendar.getInstance().getTime())
                + "").replace(' ', '_');
    }

    public static String buildTimestampedPath(String token, String type, String transport) {
        return (token + EMPTY_TEXT + type + "" + transport + "" +
                dateTimeFormat.format(Calendar.getInstance().getTime()) + "").replace(' ', '_');
    }

    public static String formatShortDate(Date date) {
        return shortDateFormat.format(date);
    }

    public static String formatWith(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    public static String formatWithPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Reads fixed positions of the first twelve characters, so "123456789012" splits into "1234",
     * "56", "78", "90" and "12", with a space before "90"; extra characters are ignored and
     * shorter or empty input yields null.
     */
    public static String formatCompactDateTime(String timestamp) {
        if (!TextUtils.isEmpty(timestamp) && timestamp.length() >= 12) {
            return new StringBuffer()
                    .append(timestamp.substring(0, 4))  // year
                    .append(EMPTY_TEXT)
                    .append(timestamp.substring(4, 6))  // month
                    .append(EMPTY_TEXT)
                    .append(timestamp.substring(6, 8))  // day
                    .append(" ")
                    .append(timestamp.substring(8, 10)) // hour
                    .append(EMPTY_TEXT)
                    .append(timestamp.substring(10, 12)) // minute
                    .toString();
        }
        return null;
    }

    /**
     * Takes only positions 8 to 12, so "123456789012" gives "90" and "12" joined; shorter input
     * yields null.
     */
    public static String extractTime(String timestamp) {
        if (!TextUtils.isEmpty(timestamp) && timestamp.length() >= 12) {
            return new StringBuffer()
                    .append(timestamp.substring(8, 10)) // hour
                    .append(EMPTY_TEXT)
                    .append(timestamp.substring(10, 12)) // min
                    .toString();
        }
        return null;
    }

    /**
     * Integer division drops the milliseconds and minutes are not folded into hours: 3,725,000 ms
     * is 3725 s, giving 62 minutes and 5 seconds.
     */
    public static String formatElapsed(long elapsedMillis) {
        long totalSeconds = elapsedMillis / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) (totalSeconds / 60);

        if (minutes < maxMinutes) {
            return String.format("", minutes, seconds);
        }
        return overLimitText;
    }

    /**
     * Seconds left after the minutes are dropped: 3725 s gives 1 hour and 125 s, which is 2
     * minutes.
     */
    public static String formatHoursMinutes(int totalSeconds) {
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        return String.format("", hours, minutes);
    }

    public static String formatStamp(Date date) {
        return dateTimeFormat.format(date);
    }

    /**
     * Unlike formatElapsed, minutes wrap at 60 and hours are lost: 3,725,000 ms gives 2 minutes
     * and 5 seconds.
     */
    public static String formatMinutesSeconds(long elapsedMillis) {
        long totalSeconds = elapsedMillis / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        return String.format("", minutes, seconds);
    }

    public static String formatMbPair(int used, int total) {
        return String.format(
                "",
                toMegabytes(used), toMegabytes(total));
    }

    /**
     * Uses 1024-based units and divides as double to keep fractions: 1,572,864 bytes becomes 1.5.
     */
    public static double toMegabytes(int bytes) {
        return ((bytes / 1024.0) / 1024.0);
    }

    public static String formatMbPairLong(long used, long total) {
        return String.format(
                "",
                toMegabytesLong(used), toMegabytesLong(total));
    }

    public static double toMegabytesLong(long bytes) {
        return ((bytes / 1024.0) / 1024.0);
    }

    public static String formatMbPairInt(int used, int total) {
        return String.format(
                "", toMegabytes(used), toMegabytes(total));
    }

    public static String formatMbPairLongs(long used, long total) {
        return String.format(
                "", toMegabytesLong(used), toMegabytesLong(total));
    }

    public static double toKilobytes(int bytes) {
        return bytes / 1024.0;
    }

    public static double toKilobytesLong(long bytes) {
        return bytes / 1024.0;
    }

    /**
     * Null or empty text gives 0; other text goes to Integer.parseInt, which throws
     * NumberFormatException if what remains is not a valid int.
     */
    public static int parseIntOrZero(String number) {
        return !TextUtils.isEmpty(number) ? Integer.parseInt(number.replace("", "")) : 0;
    }

    public static String formatKilobytes(int bytes) {
        return sizeFormat.format(toKilobytes(bytes)) + "";
    }

    public static String formatKilobytesLong(long bytes) {
        return sizeFormat.format(toKilobytesLong(bytes)) + "";
    }

    public static String formatMegabytes(int bytes) {
        return sizeFormat.format(toMegabytes(bytes)) + "";
    }

    public static String formatMegabytesLong(long bytes) {
        return sizeFormat.format(toMegabytesLong(bytes)) + "";
    }

    /**
     * The test is strictly greater than one mebibyte, so exactly 1,048,576 bytes is shown in
     * kilobytes as 1024.
     */
    public static String formatSizeAuto(int bytes) {
        if (bytes > 1024 * 1024)
            return formatMegabytes(bytes);

        return formatKilobytes(bytes);
    }

    public static String formatSizeAutoLong(long bytes) {
        if (bytes > 1024 * 1024)
            return formatMegabytesLong(bytes);

        return formatKilobytesLong(bytes);
    }

    /**
     * Trims, then returns what follows the last space; when that last word matches the pattern,
     * the search steps back to the space before the previous word and both words are returned.
     */
    public static String lastWord(String input) {
        input = input.trim();
        int lastSpaceIndex = input.lastIndexOf(' ');
        if (input.substring(lastSpaceIndex + 1).matches("")) {
            int previousSpace = input.substring(0, lastSpaceIndex - 1).lastIndexOf(' ');
            lastSpaceIndex = previousSpace;
        }
        return input.substring(lastSpaceIndex + 1);
    }

    /**
     * Takes the text after the first colon up to one character before the marker and trims it;
     * null input, or indices that make substring throw, give an empty string.
     */
    public static String extractValue(String input) {
        if (input == null) return "";

        try {
            int start = input.indexOf(':') + 1;
            int end = input.indexOf("") - 1;
            return input.substring(start, end).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Keeps the characters at 0 and 2 when a marker starts at index 2, otherwise the first two; if
     * the input is too short the substring throws, the trace is printed and the trimmed input is
     * returned.
     */
    public static String extractShortCode(String input) {
        String result = null;
        try {
            result = trimOrEmpty(input);
            if ((result.indexOf("") == 2) || (result.indexOf("\ufffd\ufffd\ufffd\ufffd") == 2))
                result = result.substring(0, 1) + result.substring(2, 3);
            else
                result = result.substring(0, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Skips nine characters from where the marker starts and returns the trimmed rest.
     */
    public static String extractTail(String input) {
        int startIndex = input.indexOf("") + 9;
        return input.substring(startIndex).trim();
    }

    /**
     * Both texts must be non-blank after trimming, so a blank prefix never matches.
     */
    public static boolean startsWithTrimmed(String text, String prefix) {
        String trimmedText = trimOrEmpty(text);
        String trimmedPrefix = trimOrEmpty(prefix);
        return !isBlank(trimmedText) && !isBlank(trimmedPrefix)
                && trimmedText.startsWith(trimmedPrefix);
    }

    /**
     * A null and a whitespace-only text compare equal, since both trim to empty.
     */
    public static boolean equalsIgnoreCaseTrimmed(String first, String second) {
        return trimOrEmpty(first).equalsIgnoreCase(trimOrEmpty(second));
    }

    public static boolean isSameText(String first, String second) {
        return trimOrEmpty(first).equals(trimOrEmpty(second));
    }

    /**
     * The flag chooses the test: true checks the trimmed prefix, false requires the trimmed texts
     * to be equal.
     */
    public static boolean startsWithIf(boolean condition, String text, String prefix) {
        String trimmedText = trimOrEmpty(text);
        String trimmedPrefix = trimOrEmpty(prefix);
        return condition ? trimmedText.startsWith(trimmedPrefix) : trimmedText.equals(trimmedPrefix);
    }

    /**
     * Only texts longer than maxLength are cut, and the suffix follows the kept characters, so the
     * result exceeds maxLength by the suffix length.
     */
    public static String truncateWithEllipsis(String text, int maxLength) {
        return (text.length() > maxLength) ? text.substring(0, maxLength) + "" : text;
    }

    /**
     * The split limit of 2 stops at the first space, so "a b c" yields "a"; null or empty text
     * yields null.
     */
    public static String firstToken(String text) {
        return TextUtils.isEmpty(text) ? null : text.split(" ", 2)[0];
    }

    public static boolean isBlank(String text) {
        return trimOrEmpty(text).length() <= 0;
    }

    /**
     * A null array counts as having no blank entries; any null or blank element makes the result
     * true.
     */
    public static boolean anyBlank(String[] texts) {
        if (texts != null) {
            for (String text : texts) {
                if (isBlank(text))
                    return true;
            }
        }
        return false;
    }

    public static String trimOrEmpty(String text) {
        return (text != null && text.length() > 0) ? text.trim() : "";
    }

    /**
     * Appends to the view's current text rather than replacing it; the label is light grey at 22
     * px and the number white at 28 px, since this AbsoluteSizeSpan constructor takes pixels.
     */
    public static void formatStyledText(TextView textView, String label, String number) {
        SpannableString styledLabel = new SpannableString(label);
        styledLabel.setSpan(new ForegroundColorSpan(0xFFDEDEDE), 0, styledLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledLabel.setSpan(new AbsoluteSizeSpan(22), 0, styledLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString styledNumber = new SpannableString(number);
        styledNumber.setSpan(new ForegroundColorSpan(0xffffffff), 0, styledNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledNumber.setSpan(new AbsoluteSizeSpan(28), 0, styledNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.append(styledLabel);
        textView.append(styledNumber);
    }

    /**
     * Zero and negatives give an empty string; if formatting throws ArithmeticException the empty
     * result is kept.
     */
    public static String formatCount(int number) {
        if (number <= 0)
            return "";

        String result = "";
        try {
            result = new DecimalFormat("").format(number) + "";
        } catch (ArithmeticException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * When target is absent start is -1 and end is target.length() - 1, so callers must check
     * start before using the range.
     */
    public static int[] indexRange(String input, String target) {
        int start = input.indexOf(target);
        int end = start + target.length();
        return new int[]{start, end};
    }

    /**
     * Below 1000 the value is cut to tens, 987 becoming 980; from 1000 it is scaled to thousands,
     * 1500 becoming 1.5. A caught exception leaves the number empty, so only the suffix is
     * returned.
     */
    public static String formatCountWithUnit(long rawValue) {
        String formatted = "";
        try {
            if (rawValue < 1000) {
                int rounded = (int) rawValue / 10 * 10;
                formatted = new DecimalFormat("").format(rounded);
            } else {
                float kiloValue = rawValue / 1000.0f;
                formatted = new DecimalFormat("").format(kiloValue);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ArithmeticException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return formatted + (rawValue < 1000 ? "" : "");
    }

    public static String formatCountShort(long rawValue) {
        // Values under 1000 show 0; larger ones are divided by 1000 and truncated, so 2500 gives
        // 2.
        int scaled = (rawValue < 1000) ? 0 : (int) (rawValue / 1000.0f);
        return String.format("", scaled) + "";
    }

    /**
     * Chooses a pattern by digit count: 1234 gets "0000", 99999 gets "00000"; 100000 and above get
     * null, so callers must check before formatting.
     */
    public static DecimalFormat zeroPadFormat(int value) {
        if (value < 100) {
            return new DecimalFormat("");
        } else if (value < 1000) {
            return new DecimalFormat("");
        } else if (value < 10000) {
            return new DecimalFormat("0000");
        } else if (value < 100000) {
            return new DecimalFormat("00000");
        } else {
            return null;
        }
    }

    public static String normalizeDigits(String input) {
        if (TextUtils.isEmpty(input))
            return null;
        String cleaned = input.replaceAll("", "");
        StringBuffer buffer = new StringBuffer(cleaned);
        return buffer.append("").toString();
    }

    /**
     * Builds thousands groups from the right: 1234567 yields 567, then 234, each through the group
     * format with a separator inserted ahead, then the leading 1 as plain text. Zero or negative
     * input gives an empty string.
     */
    public static String formatGrouped(int number) {
        StringBuilder sb = new StringBuilder();
        int remainder = 0;
        if (number > 0) {
            while (number > 0) {
                if (number >= 1000) {
                    remainder = number % 1000;
                    sb.insert(0, String.format("", remainder));
                } else {
                    sb.insert(0, Integer.toString(number % 1000));
                }
                number /= 1000;
                if (number > 0) {
                    sb.insert(0, "");
                }
            }
        }
        return sb.toString();
    }
}

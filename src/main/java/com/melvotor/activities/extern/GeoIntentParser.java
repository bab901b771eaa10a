package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melvotor.utils.TextHelper;
import com.pritabex.melvotor.UIActivity;

import java.util.regex.PatternSyntaxException;

/**
 * Reads geo: URIs. Coordinates inside the bounds become a map destination. Otherwise the q=
 * keyword becomes a search, or the app simply opens.
 */
public class GeoIntentParser implements IntentParser {
    public final int minLatitude = 33;
    public final int maxLatitude = 43;
    public final int minLongitude = 124;
    public final int maxLongitude = 132;

    @Override // com.melvotor.activities.extern.IntentParser
    public Intent parse(Context context, Intent intent) {
        if (intent == null || context == null) {
            return null;
        }
        Uri data = intent.getData();
        String query = data.getQuery();
        double[] dArr2 = null;
        // Tries the query with a plain comma first, then the whole URI with an encoded comma, then
        // the whole URI with a plain comma.
        try {
            if (query != null) {
                dArr2 = parseGeoCoordinates(query, true);
            }
            if (dArr2 == null) {
                String uriText = data.toString();
                dArr2 = parseGeoCoordinates(uriText, false);
                if (dArr2 == null) {
                    dArr2 = parseGeoCoordinates(uriText, true);
                }
            }
            // A zero coordinate means the real location is in the q= parameter
            if (dArr2 != null && (dArr2[0] == 0.0d || dArr2[1] == 0.0d)) {
                String sb = "geo:" + extractQueryKeyword(data.getQuery());
                dArr2 = parseGeoCoordinates(sb, false);
                if (dArr2 == null) {
                    dArr2 = parseGeoCoordinates(sb, true);
                }
            }
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e2) {
            e2.printStackTrace();
        }
        double[] dArr3 = null;
        if (dArr2 != null) {
            if (isWithinKorea(dArr2)) {
                dArr3 = dArr2;
            }
        }
        // Coordinates that are out of range or could not be parsed fall back to a keyword search
        // on q=.
        if (dArr3 == null) {
            String extractQueryKeyword = extractQueryKeyword(data.getQuery());
            if (TextUtils.isEmpty(extractQueryKeyword)) {
                Intent intent2 = new Intent();
                intent2.setClass(context, UIActivity.class);
                intent2.setFlags(268435456);
                intent2.setAction("android.intent.action.MAIN");
                intent2.addCategory("android.intent.category.LAUNCHER");
                return intent2;
            }
            Intent intent3 = new Intent(intent);
            intent3.putExtra("RUN_TYPE", 1002);
            intent3.putExtra("KEYWORD", extractQueryKeyword);
            return intent3;
        }
        Intent intent4 = new Intent(intent);
        intent4.putExtra("RUN_TYPE", 1001);
        intent4.putExtra("POINT_TYPE", 3003);
        if (dArr3.length < 2) {
            intent4.putExtra("POINT_DEST_X", 0);
            intent4.putExtra("POINT_DEST_Y", 0);
        } else {
            // X takes element 1 and Y takes element 0, both stored as strings.
            intent4.putExtra("POINT_DEST_X", Double.toString(dArr3[1]));
            intent4.putExtra("POINT_DEST_Y", Double.toString(dArr3[0]));
        }
        return intent4;
    }

    /**
     * Returns the text after the first q= up to the next '&', or null. Example: "z=5&q=cafe&x=1"
     * gives "cafe".
     */
    public String extractQueryKeyword(String str) {
        String trimOrNull = TextHelper.trimOrNull(str);
        if (TextUtils.isEmpty(trimOrNull)) {
            return null;
        }
        int indexOf = trimOrNull.toLowerCase().indexOf("q=");
        if (indexOf == -1) {
            return null;
        }
        int indexOf2 = trimOrNull.indexOf(38, indexOf + 1);
        return indexOf2 == -1 ? trimOrNull.substring(indexOf + 2) : trimOrNull.substring(indexOf + 2, indexOf2);
    }

    /**
     * Element 0 is checked against the latitude range and element 1 against the longitude range.
     * [37.5, 127.0] passes, while [127.0, 37.5] fails.
     */
    public boolean isWithinKorea(double[] dArr) {
        if (dArr == null || dArr.length < 2) {
            return false;
        }
        double d = dArr[0];
        boolean z = d >= 33.0d && d <= 43.0d;
        double d2 = dArr[1];
        return z && (d2 >= 124.0d && d2 <= 132.0d);
    }

    /**
     * The separator is a regex, and only the first two parts count, so "1,2,3" gives [1.0, 2.0].
     * Any unparsable number gives null.
     */
    public final double[] parseCoordinatePair(String str, String str2) {
        String[] strArr;
        try {
            strArr = str.split(str2);
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
            strArr = null;
        }
        if (strArr == null || strArr.length < 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(strArr[0]), Double.parseDouble(strArr[1])};
        } catch (NumberFormatException e2) {
            return null;
        }
    }

    /**
     * Parses the text after "geo:". Example: "geo:37.5,127.0?z=10" with z true gives [37.5,
     * 127.0]. With z false it splits on the encoded comma "%2C" instead.
     */
    public double[] parseGeoCoordinates(String str, boolean z) throws IndexOutOfBoundsException, PatternSyntaxException {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        int indexOf = str.toLowerCase().indexOf("geo:");
        String str2 = z ? "," : "%2C";
        if (indexOf < 0) {
            return null;
        }
        String substring = str.substring(indexOf + 4);
        if (substring.toLowerCase().indexOf("?") == -1) {
            return parseCoordinatePair(substring, str2);
        }
        String[] split = substring.split("\\?");
        if (split[0].length() > 0) {
            return parseCoordinatePair(split[0], str2);
        }
        int indexOf2 = substring.toLowerCase().indexOf("q=");
        if (indexOf2 == -1) {
            return null;
        }
        if (substring.toLowerCase().indexOf("&") == -1) {
            return parseCoordinatePair(split[1].substring(indexOf2 + 1), str2);
        }
        int indexOf3 = substring.toLowerCase().indexOf("z=");
        if (indexOf3 == -1) {
            return null;
        }
        if (indexOf2 > indexOf3) {
            return parseCoordinatePair(split[1].substring(indexOf2 + 1), str2);
        }
        String[] split2 = split[1].split("&");
        if (TextUtils.isEmpty(split2[0])) {
            return null;
        }
        return parseCoordinatePair(split2[0].substring(indexOf2 + 1), str2);
    }
}

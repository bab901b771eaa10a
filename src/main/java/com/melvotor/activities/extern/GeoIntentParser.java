/*
 * Handles geo URIs by extracting a latitude and longitude, then sending UIActivity either a map
 * point, a keyword search or a plain launch. Coordinates are tried in the query, then in the whole
 * URI with encoded and plain commas, and a zero coordinate triggers a retry with the q= value. A
 * point is used only inside the fixed latitude and longitude box. Otherwise the q= text becomes a
 * search keyword, and with no keyword the main screen is opened.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melvotor.utils.TextHelper;
import com.pritabex.melvotor.UIActivity;

import java.util.regex.PatternSyntaxException;

public class GeoIntentParser implements IntentParser {
    /**
     * Inclusive bounds in degrees, checked by isWithinKorea.
     */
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
        double[] geoPoint = null;
        // The order of attempts matters: the query with plain commas first, then the full URI text
        // split on %2C, then on plain commas.
        try {
            if (query != null) {
                geoPoint = parseGeoCoordinates(query, true);
            }
            if (geoPoint == null) {
                String uriText = data.toString();
                geoPoint = parseGeoCoordinates(uriText, false);
                if (geoPoint == null) {
                    geoPoint = parseGeoCoordinates(uriText, true);
                }
            }
            // A zero coordinate means the real location is in the q= parameter
            if (geoPoint != null && (geoPoint[0] == 0.0d || geoPoint[1] == 0.0d)) {
                // Example: geo:0,0?q=37.5,127.0 first gives [0, 0], so geo:37.5,127.0 is built
                // from the q value and parses to [37.5, 127.0].
                String queryGeoUri = "geo:" + extractQueryKeyword(data.getQuery());
                geoPoint = parseGeoCoordinates(queryGeoUri, false);
                if (geoPoint == null) {
                    geoPoint = parseGeoCoordinates(queryGeoUri, true);
                }
            }
        } catch (PatternSyntaxException e) {
            // A parse error stops the attempts and keeps whatever geoPoint held at that moment;
            // the keyword fallback below still runs.
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e2) {
            e2.printStackTrace();
        }
        double[] destPoint = null;
        if (geoPoint != null) {
            if (isWithinKorea(geoPoint)) {
                destPoint = geoPoint;
            }
        }
        if (destPoint == null) {
            String keyword = extractQueryKeyword(data.getQuery());
            if (TextUtils.isEmpty(keyword)) {
                Intent intent2 = new Intent();
                intent2.setClass(context, UIActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.setAction("android.intent.action.MAIN");
                intent2.addCategory("android.intent.category.LAUNCHER");
                return intent2;
            }
            // Keyword and point results copy the original intent, so its action, data and extras
            // carry over.
            Intent intent3 = new Intent(intent);
            intent3.putExtra("RUN_TYPE", 1002);
            intent3.putExtra("KEYWORD", keyword);
            return intent3;
        }
        Intent intent4 = new Intent(intent);
        intent4.putExtra("RUN_TYPE", 1001);
        intent4.putExtra("POINT_TYPE", 3003);
        if (destPoint.length < 2) {
            intent4.putExtra("POINT_DEST_X", 0);
            intent4.putExtra("POINT_DEST_Y", 0);
        } else {
            // X gets the longitude and Y the latitude, both as strings.
            intent4.putExtra("POINT_DEST_X", Double.toString(destPoint[1]));
            intent4.putExtra("POINT_DEST_Y", Double.toString(destPoint[0]));
        }
        return intent4;
    }

    /**
     * Returns the q= value up to the next & (character code 38), or null. Example: z=10&q=cafe
     * gives cafe.
     */
    public String extractQueryKeyword(String uriQuery) {
        String query = TextHelper.trimOrNull(uriQuery);
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        int qIndex = query.toLowerCase().indexOf("q=");
        if (qIndex == -1) {
            return null;
        }
        int ampIndex = query.indexOf(38, qIndex + 1);
        return ampIndex == -1 ? query.substring(qIndex + 2) : query.substring(qIndex + 2, ampIndex);
    }

    /**
     * Example: [37.5, 127.0] passes, while [0, 127.0] or a one-element array fails.
     */
    public boolean isWithinKorea(double[] point) {
        if (point == null || point.length < 2) {
            return false;
        }
        double latitude = point[0];
        boolean latitudeInRange = latitude >= minLatitude && latitude <= maxLatitude;
        double longitude = point[1];
        return latitudeInRange && (longitude >= minLongitude && longitude <= maxLongitude);
    }

    /**
     * The delimiter is a regular expression, and only the first two parts are read. For example,
     * 37.5,127.0,5 gives [37.5, 127.0], and a non-numeric part gives null.
     */
    public final double[] parseCoordinatePair(String coord, String delimiter) {
        String[] parts;
        try {
            parts = coord.split(delimiter);
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
            parts = null;
        }
        if (parts == null || parts.length < 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (NumberFormatException e2) {
            return null;
        }
    }

    /**
     * Parses the text after "geo:". Example: "geo:37.5,127.0?z=10" with useComma true gives [37.5,
     * 127.0]. With useComma false it splits on the encoded comma "%2C" instead.
     */
    public double[] parseGeoCoordinates(String uriString, boolean useComma) throws IndexOutOfBoundsException, PatternSyntaxException {
        if (TextUtils.isEmpty(uriString)) {
            return null;
        }
        int geoIndex = uriString.toLowerCase().indexOf("geo:");
        String delimiter = useComma ? "," : "%2C";
        if (geoIndex < 0) {
            return null;
        }
        String substring = uriString.substring(geoIndex + 4);
        // Without a ?, the whole remainder is the pair, for example 37.5,127.0.
        if (substring.toLowerCase().indexOf("?") == -1) {
            return parseCoordinatePair(substring, delimiter);
        }
        String[] split = substring.split("\\?");
        // Coordinates before the ? take priority over any q= value.
        if (split[0].length() > 0) {
            return parseCoordinatePair(split[0], delimiter);
        }
        // qIndex is measured in the remainder including the leading ?, so qIndex + 1 inside
        // split[1] lands just after q=. For geo:?q=1,2 that yields 1,2.
        int qIndex = substring.toLowerCase().indexOf("q=");
        if (qIndex == -1) {
            return null;
        }
        if (substring.toLowerCase().indexOf("&") == -1) {
            return parseCoordinatePair(split[1].substring(qIndex + 1), delimiter);
        }
        // When there are several parameters a z= must also be present, or no point is returned.
        int zIndex = substring.toLowerCase().indexOf("z=");
        if (zIndex == -1) {
            return null;
        }
        // When q= comes after z=, everything after q= is taken; for example z=5&q=1,2 gives 1,2.
        if (qIndex > zIndex) {
            return parseCoordinatePair(split[1].substring(qIndex + 1), delimiter);
        }
        // When q= comes first, only the segment before the first & is used; for example q=1,2&z=5
        // gives 1,2.
        String[] split2 = split[1].split("&");
        if (TextUtils.isEmpty(split2[0])) {
            return null;
        }
        return parseCoordinatePair(split2[0].substring(qIndex + 1), delimiter);
    }
}

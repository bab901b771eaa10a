/*
 * Turns an intent sent from outside the app into an internal intent that carries a RUN_TYPE plus
 * keyword or point extras, or returns null when the request can't be used. parse first requires
 * non-null arguments, the expected action and a non-empty extras bundle, then branches on the kind
 * string. The coordinate kinds read EXTRA_VALUE as a double array first and a float array second.
 * They reorder its [y, x] pairs into X and Y extras stored as decimal strings, and return null
 * when neither array has the needed length.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Extern로 부터 Route를 검색하는 Intent로 변환시켜주기~~~
 */
public class ExternalIntentConverter implements IntentParser {

    /**
     * parse accepts an intent only when its action equals this string exactly; TextUtils.equals is
     * case-sensitive and treats a null action as a mismatch.
     */
    public static final String ACTION_EXTERNAL_SERVICE = "com.lguplus.navi.action.NAVI_EXTERNAL_SERVICE";
    /**
     * Selects the branch in parse; recognised values are poi, lonlat, move, parking and
     * parking_busan, and anything else yields null.
     */
    public static final String EXTRA_KIND = "com.lguplus.navi.extra.NAVI_EXTRA_KIND";
    /**
     * Holds the keyword string for poi, or a coordinate array of doubles or floats for the other
     * kinds.
     */
    public static final String EXTRA_VALUE = "com.lguplus.navi.extra.NAVI_EXTRA_VALUE";
    /**
     * Extra string: start name for lonlat, parking name for the parking kinds.
     */
    public static final String EXTRA_ADD_VALUE_1 = "com.lguplus.navi.extra.NAVI_EXTRA_ADD_VALUE_1";
    /**
     * Extra string: destination name for lonlat, parking id for the parking kinds.
     */
    public static final String EXTRA_ADD_VALUE_2 = "com.lguplus.navi.extra.NAVI_EXTRA_ADD_VALUE_2";

    public ExternalIntentConverter() {}

    @Override
    public Intent parse(Context appContext, Intent intent) {
        // Either argument being null skips all checks and falls to the final return null.
        if (intent != null && appContext != null) {

            // A missing extras bundle is rejected here, before any extra is read, which also
            // matters because the poi branch later copies that bundle whole.
            if (!TextUtils.equals(intent.getAction(), ACTION_EXTERNAL_SERVICE)
                    || intent.getExtras() == null) {
                return null;
            }

            final String kind = intent.getStringExtra(EXTRA_KIND);
            if (TextUtils.isEmpty(kind)) {
                return null;
            }

            // poi needs a non-empty keyword string in EXTRA_VALUE, and its result gets no
            // FLAG_ACTIVITY_NEW_TASK argument, unlike the coordinate kinds.
            if (TextUtils.equals(kind, "poi")) {
                String keyword = intent.getStringExtra(EXTRA_VALUE);
                if(TextUtils.isEmpty(keyword)){
                    return null;
                }

                final Intent result = new Intent();
                result.addCategory(Intent.CATEGORY_DEFAULT);
                // Extras are copied first so the RUN_TYPE and KEYWORD set afterwards override any
                // caller-supplied keys with those names.
                result.putExtras(intent.getExtras());
                result.putExtra("RUN_TYPE", 1002);
                result.putExtra("KEYWORD", keyword);
                return result;

            } else if (TextUtils.equals(kind, "lonlat")) {
                // values: [startY, startX, destY, destX]
                double[] values = intent.getDoubleArrayExtra(EXTRA_VALUE);
                // The same key is read both ways; the double array is tried first and the float
                // array is the fallback, so a sender may use either type.
                float[] fvalues = intent.getFloatArrayExtra(EXTRA_VALUE);

                String startName = intent.getStringExtra(EXTRA_ADD_VALUE_1);
                String destName = intent.getStringExtra(EXTRA_ADD_VALUE_2);

                // Example: {37.5, 127.0, 35.1, 129.0} gives POINT_START_X "127.0", POINT_START_Y
                // "37.5", POINT_DEST_X "129.0" and POINT_DEST_Y "35.1". Any other length falls
                // through to null.
                if (values != null && values.length == 4) {
                    final Intent result = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT
                            , Intent.FLAG_ACTIVITY_NEW_TASK
                            , "RUN_TYPE", 1001);
                    result.putExtra("POINT_TYPE", 3003);

                    // double
                    result.putExtra("POINT_START_X", Double.toString(values[1]));
                    result.putExtra("POINT_START_Y", Double.toString(values[0]));
                    result.putExtra("POINT_DEST_X", Double.toString(values[3]));
                    result.putExtra("POINT_DEST_Y", Double.toString(values[2]));

                    // Names are optional; empty or null names are left out rather than stored as
                    // empty extras.
                    if (!TextUtils.isEmpty(startName)) {
                        result.putExtra("POI_START_NAME", startName);
                    }

                    if (!TextUtils.isEmpty(destName)) {
                        result.putExtra("POI_DEST_NAME", destName);
                    }
                    return result;

                } else if (fvalues != null && fvalues.length == 4) {
                    // Each float is widened to double before formatting, so values with no exact
                    // binary form print with extra digits, e.g. 0.1f becomes
                    // "0.10000000149011612", while 37.5f still becomes "37.5".
                    final Intent result = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT
                            , Intent.FLAG_ACTIVITY_NEW_TASK
                            , "RUN_TYPE", 1001);
                    result.putExtra("POINT_TYPE", 3003);

                    //float
                    result.putExtra("POINT_START_X", Double.toString(fvalues[1]));
                    result.putExtra("POINT_START_Y", Double.toString(fvalues[0]));
                    result.putExtra("POINT_DEST_X", Double.toString(fvalues[3]));
                    result.putExtra("POINT_DEST_Y", Double.toString(fvalues[2]));

                    if (!TextUtils.isEmpty(startName)) {
                        result.putExtra("POI_START_NAME", startName);
                    }

                    if (!TextUtils.isEmpty(destName)) {
                        result.putExtra("POI_DEST_NAME", destName);
                    }
                    return result;
                }
            } else if (TextUtils.equals(kind, "move") ){
                // values: [y, x]

                double[] values = intent.getDoubleArrayExtra(EXTRA_VALUE);
                // move takes one [y, x] point as the destination only, with run type 1012 and no
                // names.
                float[] fvalues = intent.getFloatArrayExtra(EXTRA_VALUE);

                // Example: {37.5, 127.0} gives POINT_DEST_X "127.0" and POINT_DEST_Y "37.5"; a
                // length other than 2 in both arrays returns null.
                if (values != null && values.length == 2) {
                    // double
                    final Intent result = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT
                            , Intent.FLAG_ACTIVITY_NEW_TASK
                            , "RUN_TYPE", 1012);
                    result.putExtra("POINT_TYPE", 3003);
                    result.putExtra("POINT_DEST_X", Double.toString(values[1]));
                    result.putExtra("POINT_DEST_Y", Double.toString(values[0]));
                    return result;

                } else if (fvalues != null && fvalues.length == 2) {
                    // float
                    final Intent result = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT
                            , Intent.FLAG_ACTIVITY_NEW_TASK
                            , "RUN_TYPE", 1012);
                    result.putExtra("POINT_TYPE", 3003);
                    result.putExtra("POINT_DEST_X", Double.toString(fvalues[1]));
                    result.putExtra("POINT_DEST_Y", Double.toString(fvalues[0]));
                    return result;
                }

            } else if (TextUtils.equals(kind, "parking") ){
                // values: [y, x]
                double[] values = intent.getDoubleArrayExtra(EXTRA_VALUE);
                float[] fvalues = intent.getFloatArrayExtra(EXTRA_VALUE);

                // name and id are not checked, so a missing one is stored as a null extra; the
                // casts only pick the CharSequence overload of putExtra.
                String name = intent.getStringExtra(EXTRA_ADD_VALUE_1);
                String id = intent.getStringExtra(EXTRA_ADD_VALUE_2);

                if (values != null && values.length == 2) {
                    // double
                    final Intent result = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT
                            , Intent.FLAG_ACTIVITY_NEW_TASK
                            , "RUN_TYPE", 1012);
                    result.putExtra("POINT_TYPE", 3003);
                    result.putExtra("POINT_DEST_X", Double.toString(values[1]));
                    result.putExtra("POINT_DEST_Y", Double.toString(values[0]));
                    result.putExtra("PARKING_NM", (CharSequence) name);
                    // PARKING_REGION is 0 here and 1 in the parking_busan branch; otherwise the
                    // two kinds build identical intents.
                    result.putExtra("PARKING_REGION", 0);
                    result.putExtra("PARKING_ID", (CharSequence) id);
                    return result;

                } else if (fvalues != null && fvalues.length == 2) {
                    // float
                    final Intent result = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT
                            , Intent.FLAG_ACTIVITY_NEW_TASK
                            , "RUN_TYPE", 1012);
                    result.putExtra("POINT_TYPE", 3003);
                    result.putExtra("POINT_DEST_X", Double.toString(fvalues[1]));
                    result.putExtra("POINT_DEST_Y", Double.toString(fvalues[0]));
                    result.putExtra("PARKING_NM", (CharSequence) name);
                    result.putExtra("PARKING_REGION", 0);
                    result.putExtra("PARKING_ID", (CharSequence) id);
                    return result;
                }

            } else if (TextUtils.equals(kind, "parking_busan") ){
                // values: [y, x]
                double[] values = intent.getDoubleArrayExtra(EXTRA_VALUE);
                float[] fvalues = intent.getFloatArrayExtra(EXTRA_VALUE);

                String name = intent.getStringExtra(EXTRA_ADD_VALUE_1);
                String id = intent.getStringExtra(EXTRA_ADD_VALUE_2);

                if (values != null && values.length == 2) {
                    // double
                    final Intent result = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT
                            , Intent.FLAG_ACTIVITY_NEW_TASK
                            , "RUN_TYPE", 1012);
                    result.putExtra("POINT_TYPE", 3003);
                    result.putExtra("POINT_DEST_X", Double.toString(values[1]));
                    result.putExtra("POINT_DEST_Y", Double.toString(values[0]));
                    result.putExtra("PARKING_NM", (CharSequence) name);
                    result.putExtra("PARKING_REGION", 1);
                    result.putExtra("PARKING_ID", (CharSequence) id);
                    return result;

                } else if (fvalues != null && fvalues.length == 2) {
                    // float
                    final Intent result = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT
                            , Intent.FLAG_ACTIVITY_NEW_TASK
                            , "RUN_TYPE", 1012);
                    result.putExtra("POINT_TYPE", 3003);
                    result.putExtra("POINT_DEST_X", Double.toString(fvalues[1]));
                    result.putExtra("POINT_DEST_Y", Double.toString(fvalues[0]));
                    result.putExtra("PARKING_NM", (CharSequence) name);
                    result.putExtra("PARKING_REGION", 1);
                    result.putExtra("PARKING_ID", (CharSequence) id);
                    return result;
                }
            }
        }
        // Reached on null arguments, an unrecognised kind, or coordinate arrays that are missing
        // or of the wrong length.
        return null;
    }

    public ExternalIntentConverter(int i) {}

}

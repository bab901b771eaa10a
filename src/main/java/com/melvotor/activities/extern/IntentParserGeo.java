package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melvotor.utils.StringUtils;
import com.pritabex.melvotor.UIActivity;

import java.util.regex.PatternSyntaxException;

/**
 * Handles geo URIs. A valid point becomes the destination; otherwise the q= text becomes a search
 * keyword.
 */
public class IntentParserGeo implements IntentParser {
    /**
     * These are inclusive bounds in degrees. A point outside them is dropped, and the request
     * falls back to the q= keyword.
     */
    final int minLongitude = 124;
    final int maxLongitude = 132;
    final int minLatitude = 33;
    final int maxLatitude = 43;

   @Override
   public Intent parse(Context context, Intent intent) {
      if ((intent == null) || (context == null)) return null;

      Uri data = intent.getData();

      double geoPoint[] = null;
      // getQuery() returns decoded text, so a comma shows as ",". toString() keeps the encoding,
      // hence the "%2C" attempt on the full URI.
      String query = data.getQuery();
      try {
          if (query != null) {
              geoPoint = extractCoordinates(query, true);
          }

          if (geoPoint == null) {
              String uriString = data.toString();
              geoPoint = extractCoordinates(uriString, false);
              if (geoPoint == null) {
                  geoPoint = extractCoordinates(uriString, true);
              }
          }
      } catch (PatternSyntaxException e) {
          e.printStackTrace();
      } catch (IndexOutOfBoundsException e) {
          e.printStackTrace();
      }

      if ( geoPoint != null ) {
          boolean valid = ( (geoPoint != null) && (geoPoint.length >= 2) && (minLatitude <= geoPoint[0] && geoPoint[0] <= maxLatitude) && (minLongitude <= geoPoint[1] && geoPoint[1] <= maxLongitude) );
          if ( valid == false )
              geoPoint = null;
      }


      if ( geoPoint != null ) {  // When parsed point is valid
           Intent new_intent  = new Intent(intent);
           new_intent.putExtra("RUN_TYPE", 1001);
           new_intent.putExtra("POINT_TYPE", 3003);
           if ( geoPoint.length < 2 ) {
               new_intent.putExtra("POINT_DEST_X", 0);
               new_intent.putExtra("POINT_DEST_Y", 0);
           } else {
               // X gets the longitude and Y the latitude, both as strings.
               new_intent.putExtra("POINT_DEST_X", Double.toString(geoPoint[1]));
               new_intent.putExtra("POINT_DEST_Y", Double.toString(geoPoint[0]));
           }
           return new_intent;
      } else { // When parsed point is invalid
          String keyword = null;
          if (data != null) {
              String rawQuery = StringUtils.trimString(data.getQuery());
              if(!TextUtils.isEmpty(rawQuery)) { // query
                 // The search is case-insensitive, and the keyword runs from after "q=" to the
                 // next '&'. For example, "q=cafe&z=17" gives "cafe".
                 int i = rawQuery.toLowerCase().indexOf("q=");
                 if(i!=-1) { // found
                    int j = rawQuery.indexOf('&', i + 1);
                    if(j==-1) { // not found
                        keyword = rawQuery.substring(i + 1 + 1);
                    }
                    else {
                        keyword = rawQuery.substring(i + 1 + 1, j);
                    }
                 }
              }

              // With no keyword, the app is opened as a plain launcher start.
              if ( TextUtils.isEmpty(keyword) ) {  // if query value is null
                  Intent new_intent = new Intent();
                  new_intent.setClass(context, UIActivity.class);
                  new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  new_intent.setAction(Intent.ACTION_MAIN);
                  new_intent.addCategory(Intent.CATEGORY_LAUNCHER);

                  return new_intent;
              } else {
                  Intent new_intent  = new Intent(intent);
                  new_intent.putExtra("RUN_TYPE", 1002);
                  new_intent.putExtra("KEYWORD", keyword);
                  return new_intent;
              }
          }
      }

      return null;
   }

   /*
   caller_geo         0: ""
   caller_geo         1: "geo:33.0,127"
   caller_geo         2: "geo:0,0?q=35.0,129&no=1004"
   caller_geo         3: "geo:33.0,127?q=35.0,129&zoom=200&query=graph%20bar"
   caller_geo         4: "geo:0,0?q=37.382228,127.119732(%ED%98%84%EB%8C%80%EC%95%84%ED%8C%8C%ED%8A%B8)&z=17&iwloc=A"
   caller_geo         5: "geo:0,0?q=%EB%8C%80%EC%A0%84%20%ED%85%8C%EB%A7%88%EA%B1%B0%EB%A6%AC%20%ED%8C%8C%ED%81%AC%EB%B7%B0&z=17" // Invalid
   caller_geo         6: "geo:0,0?q=%EA%B0%95%EB%82%A8%EC%97%AD"
   caller_geo         7: "geo:0,0?q=%EA%B0%95%EB%82%A8%EC%97%AD%20%EB%A1%AF%EB%8D%B0%EB%B0%B1%ED%99%94%EC%A0%90&z=17"
   caller_geo         8: "geo:0,0?q=%EA%B0%95%EB%82%A8%EC%97%AD%20%EB%A1%AF%EB%8D%B0%EB%B0%B1%ED%99%94%EC%A0%90&z=17
   caller_geo         9: "geo:0,0?q=lat,lng(label)&z=zoom"
   caller_geo        10: "geo:0,0?q=35.0,129&no=1004"
   caller_geo        11: "geo:0,0?q=37.386463,127.121552"
   */

   /**
    * geo URI 문자열에서 좌표를 추출함.
    *
    * @param uriString
    * @param useComma true이면 ","로, false이면 "%2C"로 좌표를 구분
    * @return parsing 성공할 경우 위도, 경도 순으로 double 배열, parsing 실패할 경우 null
    */
   private double[] extractCoordinates(String uriString, boolean useComma) {
       if ( TextUtils.isEmpty(uriString) )
           return null;

       int geoIndex = uriString.toLowerCase().indexOf("geo:");
       String delimiter = ",";

       if(!useComma)
           delimiter = "%2C";

       if (geoIndex < 0) {
           return null;
       }
       String sub = uriString.substring(geoIndex + 4);
       // Without '?', the text after "geo:" is the pair itself. For example, "33.0,127" gives
       // {33.0, 127.0}.
       if (sub.toLowerCase().indexOf("?") == -1) {
           return parseCoordinatePair(sub, delimiter);
       }
       String[] geoArray = sub.split("\\?"); //  ? split
       // element 1: 0 or 좌표 없음
       // element 2: 좌표 (q=value) 또는 (0,0)
       if (geoArray[0].length() > 0) {
           // element 1에 좌표가 위치할 경우
           double[] point = parseCoordinatePair(geoArray[0], delimiter);
           if (point == null || point[0] != 0 || point[1] != 0) {
               return point;
           }
           // 0,0 means the point is given by q=, so sub is read from its '?'.
           sub = sub.substring(geoArray[0].length());
       }
       int qIndex = sub.toLowerCase().indexOf("q=");
       if (qIndex == -1) {
           return null;
       }

       // element 1이 0일 경우 element 2에 q값이 현재 좌표이어야 함.
       int andIndex = sub.toLowerCase().indexOf("&");
       if (andIndex == -1) {
           // geoArray[1] is sub without its leading '?', so qIndex + 1 in it skips "q=". For
           // "?q=35.0,129", qIndex is 1 and substring(2) is "35.0,129".
           return parseCoordinatePair(geoArray[1].substring(qIndex + 1), delimiter);
       }
       // q= value1 & 1 = value2 경우 q의 키값을 1로 인식하지 않도록 체크
       int zIndex = sub.toLowerCase().indexOf("z="); // zoom으로 키값이 zoom이 나올 수 있음
       // When other parameters follow, a missing "z=" means no point is read.
       if (zIndex == -1) {
           return null;
       }

       // q= value1 & z=1 = value2 의 경우 q값보다 zoom 키값이 뒤에 있을 때,
       // q= value1 & 1 = value2 의 경우 q값보다 zoom 키값이 먼저 있을 때,
       if (qIndex > zIndex) {
           return parseCoordinatePair(geoArray[1].substring(qIndex + 1), delimiter);
       }

       geoArray = geoArray[1].split("&");
       if (TextUtils.isEmpty(geoArray[0])) {
           return null;
       }

       // Only the first '&'-separated parameter is read, so q must come first.
       return parseCoordinatePair(geoArray[0].substring(qIndex + 1), delimiter);
   }

   private static double[] parseCoordinatePair(String coord, String delimiter) {
       try {
           // Text after the second delimiter is ignored. A label such as "127(name)" makes parsing
           // fail and return null.
           String[] geoPoint = coord.split(delimiter);
           if(geoPoint==null || geoPoint.length<2) {
               return null;
           }
           try {
               return new double[] { Double.parseDouble(geoPoint[0]), Double.parseDouble(geoPoint[1]) };
           } catch (NumberFormatException e) {
               return null;
           }
       } catch ( PatternSyntaxException e ) {
           e.printStackTrace();

           return null;
       }
   }
}

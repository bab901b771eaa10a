/*
 * Integer geometry helpers. GetAngle gives a whole-degree bearing measured from the +y direction
 * turning toward +x. LocationItemAngleCalculate makes that bearing relative to a car heading and
 * sorts it into eight 45-degree sectors. The min/max methods grow a Rect around a point list, and
 * bytesToInt reads a little-endian int.
 */
package com.melvotor.utils;

import android.graphics.Point;
import android.graphics.Rect;

import com.pritabex.melvotor.map.datatype.PointD;

import java.util.ArrayList;

public class NaviMath {

    public static int GetAngle(int sX, int sY, int eX, int eY) {

        double angle = 0.0;

        int dx = eX - sX;
        int dy = eY - sY;

        // A zero dy would make atan divide by zero, so these cases are fixed: dx>0 gives 90, while
        // dx<0 or identical points give 270.
        if (dy == 0) {
            // 예외처리
            if (dx > 0) {
                angle = 90.0; // 2'면
            } else {
                angle = 270.0; // 3'면
            }
        } else {
            if (dy > 0) {
                // 아래쪽 영역
                angle = Math.abs(Math.atan((double) dx / (double) dy) * 180.0 /
                        Math.PI);
                if (dx <= 0) {
                    angle = 360.0 - angle; // 3'면
                }
            } else {
                // 위쪽 영역
                angle = Math.abs(Math.atan((double) dx / (double) dy) * 180.0 /
                        Math.PI);
                if (dx > 0) {
                    // For dx=1, dy=-1, abs(atan(-1)) is 45 degrees, so the bearing is 135.
                    angle = 180.0 - angle; // 2'면
                } else {
                    angle = 180.0 + angle; // 4'면
                }
            }
        }

        int nAngle = 0;

        nAngle = (int) angle;
        // Folds the 360 produced for dx=0, dy>0 back to 0.
        nAngle = (nAngle + 360) % 360;

        return nAngle;
    }

    public static int LocationItemAngleCalculate(int nCar, int nGpsX, int nGpsY, int nItemX, int nItemY) {
        int nGetAngle = GetAngle(nGpsX, nGpsY, nItemX, nItemY);
        // A car heading of 350 and a bearing of 10 give -340, then 20 after adding 360, which is
        // sector 0.
        nGetAngle = nGetAngle - nCar;
        if (nGetAngle < 0)
            nGetAngle += 360;

        // Sector 0 wraps around, covering 337 to 359 and 0 to 21.
        if (337 <= nGetAngle || nGetAngle < 22)
            return 0;
        else if (22 <= nGetAngle && nGetAngle < 67)
            return 1;
        else if (67 <= nGetAngle && nGetAngle < 112)
            return 2;
        else if (112 <= nGetAngle && nGetAngle < 157)
            return 3;
        else if (157 <= nGetAngle && nGetAngle < 202)
            return 4;
        else if (202 <= nGetAngle && nGetAngle < 247)
            return 5;
        else if (247 <= nGetAngle && nGetAngle < 292)
            return 6;
        else if (292 <= nGetAngle && nGetAngle < 337)
            return 7;

        return 0;
    }


    public static Point[] getMinMax(ArrayList<Point> points) {

        if (points == null || points.size() == 0) {
            return null;
        }

        // Union only widens the zero-size start rect, so left/top end as the minimum x/y and
        // right/bottom as the maximum.
        Rect rect = new Rect(points.get(0).x, points.get(0).y, points.get(0).x, points.get(0).y);
        for (Point p : points) {
            rect.union(p.x, p.y);
        }

        return new Point[]{new Point(rect.left, rect.top), new Point(rect.right, rect.bottom)};
    }

    public static PointD[] getMinMaxForPointD(ArrayList<Point> points) {

        // A single point yields null here, unlike getMinMax.
        if (points.size() < 2) return null;
        Rect rect = new Rect(points.get(0).x, points.get(0).y, points.get(0).x, points.get(0).y);
        for (Point p : points) {
            rect.union(p.x, p.y);
        }

        return new PointD[]{new PointD(rect.left, rect.top), new PointD(rect.right, rect.bottom)};
    }

    /**
     * True only when target is strictly greater than original; equal values give false.
     */
    public static boolean isLarger(int original, int target) {
        return original < target;
    }

    public static boolean isSmaller(int original, int target) {
        return original > target;
    }


    public static int bytesToInt(byte[] bytes) {
        int addr = bytes[0] & 0xFF;
        addr |= (bytes[1] & 0xFF) << 8;
        addr |= (bytes[2] & 0xFF) << 16;
        // The top byte needs no mask because its sign bits fall off the left end, so {1,2,3,4}
        // gives 0x04030201.
        addr |= bytes[3] << 24;
        return addr;
    }
}

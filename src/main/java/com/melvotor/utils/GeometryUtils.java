/*
 * Integer geometry helpers for screen points. They compute a bearing in degrees between two points
 * and the 45-degree sector of that bearing relative to a given heading; bearingSector builds on
 * bearing. They also assemble a little-endian int from bytes and find the bounding corners of a
 * point list.
 */
package com.melvotor.utils;

import android.graphics.Point;
import android.graphics.Rect;

import com.pritabex.melvotor.map.datatype.PointD;

import java.util.ArrayList;

public class GeometryUtils {
    /**
     * Returns whole degrees 0–359, measured from the +y axis toward +x; dy of 0 is handled apart
     * to avoid dividing by zero and gives 90 or 270, and 270 also when the points coincide.
     */
    public static int bearing(int x, int y, int destinX, int destinY) {
        double localAngle;
        int resultAngle;

        if ((destinY - y) == 0) {
            localAngle = (destinX > x) ? 90 : 270;
        } else if ((destinY - y) > 0) {
            localAngle = Math.abs(Math.atan((double)(destinX - x) / (destinY - y))*180/Math.PI);
            localAngle = (destinX > x) ? (localAngle) : 360-(localAngle);
        } else {
            localAngle  =  Math.abs(Math.atan((double)(destinX - x) / (destinY - y))*180/Math.PI);
            // Example: dx 1, dy -1 gives atan(-1) = -45, absolute 45, so 180 - 45 = 135.
            localAngle  = (destinX > x) ? (180-localAngle) : (180+localAngle);
        }
        // The cast drops the fraction, so 44.9 becomes 44; adding 360 before the modulo maps 360
        // to 0, the case dx 0 with dy positive.
        resultAngle = ((int)localAngle+360)%360;

        return resultAngle;
    }


    /**
     * Subtracts the heading from the bearing to the destination and maps the difference to one of
     * eight 45-degree sectors, numbered 1 to 7 upward from 22; anything left over, including the
     * range around 0, falls to the final else as sector 0. Example: heading 90 with destination
     * bearing 135 gives 45, sector 1.
     */
    public static int bearingSector(int bearing, int x, int y, int destX, int dextY) {
        int l_rotatedBearing = 0;
        int l_sector = 0;
        l_rotatedBearing = bearing(x, y, destX, dextY);
        l_rotatedBearing -= bearing;

        if (l_rotatedBearing < 0)
            l_rotatedBearing += 360;

        if (337 <= l_rotatedBearing && l_rotatedBearing < 22)
            l_sector = 0;
        else if (22 <= l_rotatedBearing && l_rotatedBearing < 67)
            l_sector = 1;
        else if (67 <= l_rotatedBearing && l_rotatedBearing < 112)
            l_sector = 2;
        else if (112 <= l_rotatedBearing && l_rotatedBearing < 157)
            l_sector = 3;
        else if (157 <= l_rotatedBearing && l_rotatedBearing < 202)
            l_sector = 4;
        else if (202 <= l_rotatedBearing && l_rotatedBearing < 247)
            l_sector = 5;
        else if (247 <= l_rotatedBearing && l_rotatedBearing < 292)
            l_sector = 6;
        else if (292 <= l_rotatedBearing && l_rotatedBearing < 337)
            l_sector = 7;
        else
            l_sector = 0;

        return l_sector;
    }

    /**
     * b[0] is the lowest byte; the top byte stays unmasked so its sign becomes the int's sign,
     * while masking the others with 0xFF stops sign extension. Needs at least four bytes.
     */
    public static int bytesToInt(final byte[] b) {
        return b[3] << 24 | (b[2] & 0xFF) <<16 | (b[1] & 0xFF) <<8 | (b[0] & 0xFF) ;
    }

    /**
     * Grows a Rect from an empty one at the first point by union with every point, returning
     * {top-left, bottom-right}; null or empty input gives null.
     */
    public static Point[] boundingPoints(ArrayList<Point> points) {
        Point[] bounds;
        if (points == null || points.size() == 0) {
            return null;
        } else {
            Rect boundingBox = new Rect(points.get(0).x, points.get(0).y, points.get(0).x, points.get(0).y);
            for (Point p : points) {
                boundingBox.union(p.x, p.y);
            }
            bounds = new Point[] {new Point(boundingBox.left, boundingBox.top), new Point(boundingBox.right, boundingBox.bottom)};
        }
        return bounds;
    }

    /**
     * Same corners as boundingPoints but as PointD; expects a non-null list and returns null for
     * fewer than two points.
     */
    public static PointD[] boundingBox(ArrayList<Point> points) {
        if (points.size() < 2) {
            return null;
        }
        Rect boundingBox = new Rect(points.get(0).x, points.get(0).y, points.get(0).x, points.get(0).y);
        for (Point p : points) {
            boundingBox.union(p.x, p.y);
        }
        return new PointD[] {new PointD(boundingBox.left, boundingBox.top), new PointD(boundingBox.right, boundingBox.bottom)};
    }

    public static boolean isLess(int p1, int p2) {
        return p1 < p2;
    }

    public static boolean isGreater(int p1, int p2) {
        return p1 > p2;
    }
}

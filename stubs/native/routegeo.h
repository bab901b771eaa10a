/*
 * Plane geometry shared by the guidance and map-matching stand-ins in this folder (plain C, no
 * state). Positions are in the app's integer coordinates (1/360000 degree).
 */
#ifndef NAVI_ROUTEGEO_H
#define NAVI_ROUTEGEO_H

#include <jni.h>
#include <math.h>

/* How near a route's polyline a position must be to be on it, in metres: map matching matches it
 * onto the route, guidance counts a position farther off as having left the route. */
#define MATCH_RADIUS_M 50.0

/* Metres in a plane around (x0, y0). */
static void to_metres(jint x0, jint y0, jint x, jint y, double *mx, double *my) {
    double unit = 6371000.0 * M_PI / 180 / 360000.0;
    *mx = (x - x0) * unit * cos(y0 / 360000.0 * M_PI / 180);
    *my = (y - y0) * unit;
}

/* Metres from (x, y) to the segment (ax, ay)-(bx, by); *t is the share of the segment (0..1) at
 * its point nearest to (x, y). */
static double segment_distance(jint x, jint y, jint ax, jint ay, jint bx, jint by, double *t) {
    double px, py, qx, qy, dx, dy, s;
    to_metres(x, y, ax, ay, &px, &py);
    to_metres(x, y, bx, by, &qx, &qy);
    dx = qx - px; dy = qy - py;
    s = dx * dx + dy * dy > 0 ? -(px * dx + py * dy) / (dx * dx + dy * dy) : 0;
    s = s < 0 ? 0 : s > 1 ? 1 : s;
    *t = s;
    return sqrt((px + s * dx) * (px + s * dx) + (py + s * dy) * (py + s * dy));
}

#endif

/*
 * Stand-in for libmapmatch.so (also built as libjni-mapmatch.so, the name Natives.libraryName
 * gives), the map-matching engine behind com.tw.cydavan.jni.Natives (56 native methods). Plain
 * stand-in: with no road network, it takes the position it was last given (a valid RMC sentence
 * fed through nativeSetNMEAData, whose time and date the GPS info then gives, or
 * nativeSetNetworkCoordinate... while the GPS has no fix) with the given heading and speed. While
 * a route table is set (nativeSetRouteTable, the decoded route buffer RouteResult parses) a
 * position within MATCH_RADIUS_M of the route's polyline is matched onto it: the nearest point of
 * the route, on the route link that holds it (mapid and linkid = the link's start and end node, as
 * RouteResult.findLinkIndex looks links up; linkratio = the share of the link already driven,
 * 0..100000). A position farther from a set route is on a road off the route that the stand-in
 * has no map of (mapid 1, linkid 0: no route link ends at node 0, the route's node ids start at
 * 1); with no route a position is unmatched: no map, link or node. While simulating
 * (nativeSetSimulateStartStop) and not paused, each match moves the position along the route table
 * by the simulation speed (km/h) times the time since the last match, heading along the route;
 * nativeGetSimulatePos gives the share of the route driven on the scale nativeSetSimulatePercentage
 * gives (100 by default), nativeSetSimulatePos puts the position at such a share and
 * nativeSetSimulateIndex at the start of a route link. Escape and sensor switches are kept and read
 * back; logs are empty.
 */
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <math.h>
#include "jnihelp.h"
#include "routegeo.h"

/* A network coordinate (nativeSetNetworkCoordinate..., the app's fallback while the GPS is not
 * fixed) is taken only when the GPS gave no fix in the last GPS_HOLD_S seconds. */
#define GPS_HOLD_S 10

static int has_fix;
static jint fix_x, fix_y, fix_accuracy;
static jshort fix_heading;
static jfloat fix_speed;
static time_t fix_time, gps_time;
static int has_gps;
/* the GPS fix's own UTC time and date (the RMC sentence's hhmmss and ddmmyy), -1 when it gave none */
static int gps_hms[3] = {-1, -1, -1}, gps_dmy[3] = {-1, -1, -1};
static jboolean simulate_pause, simulating;
static jint simulate_speed = 60, simulate_scale = 100;
/* metres of the route driven in the simulation, and the time of its last step (seconds) */
static double simulate_done, simulate_last;
static jboolean use_sensor;
static jboolean escape_link_now;

static void take_fix(jint x, jint y, jint accuracy, jshort heading, jfloat speed) {
    fix_x = x;
    fix_y = y;
    fix_accuracy = accuracy;
    fix_heading = heading;
    fix_speed = speed;
    fix_time = time(NULL);
    has_fix = 1;
}

/* The route table: its points (the app's integer coordinates) and, per link, its start and end
 * node and the index of its first point. */
static jint *route_x, *route_y, route_points;
static jshort *link_start, *link_end;
static jint *link_first, route_links;

static void clear_route(void) {
    free(route_x); free(route_y); free(link_start); free(link_end); free(link_first);
    route_x = route_y = link_first = NULL;
    link_start = link_end = NULL;
    route_points = route_links = 0;
}

static jint le_int(const unsigned char *b) { return (jint) ((unsigned) b[0] | (unsigned) b[1] << 8 | (unsigned) b[2] << 16 | (unsigned) b[3] << 24); }
static jshort le_short(const unsigned char *b) { return (jshort) (b[0] | b[1] << 8); }

/* RouteResult.parse's layout (all little-endian): the 64-byte header (pair count at 5, section
 * count at 6, name count at 8), 8 bytes an index pair, 12 a section (at least start and end), 40 a
 * name, 30 counts (13 nodes, 15 links, 17 secondary nodes, 19 points), then the nodes (8 bytes),
 * links (20: start node, end node, type, point offset, ...), secondary nodes (8: id, count, first
 * point) and points (8: x, y). */
static int parse_route(const unsigned char *b, jint size) {
    long pos, nodes, links, secondary, points, i, j, sections, counts;
    if (size < 64) return 0;
    sections = le_short(b + 6) > 2 ? le_short(b + 6) : 2;
    counts = 64 + (long) b[5] * 8 + sections * 12 + (long) le_short(b + 8) * 40;
    if (counts + 120 > size) return 0;
    nodes = (unsigned) le_int(b + counts + 13 * 4);
    links = (unsigned) le_int(b + counts + 15 * 4);
    secondary = (unsigned) le_int(b + counts + 17 * 4);
    points = (unsigned) le_int(b + counts + 19 * 4);
    pos = counts + 120 + nodes * 8;
    if (nodes < 0 || links < 0 || secondary < 0 || points < 2
        || pos + links * 20 + secondary * 8 + points * 8 > size) return 0;
    route_x = malloc(points * sizeof(jint));
    route_y = malloc(points * sizeof(jint));
    link_start = malloc((links + 1) * sizeof(jshort));
    link_end = malloc((links + 1) * sizeof(jshort));
    link_first = malloc((links + 1) * sizeof(jint));
    if (!route_x || !route_y || !link_start || !link_end || !link_first) { clear_route(); return 0; }
    for (i = 0; i < links; i++) {
        const unsigned char *l = b + pos + i * 20;
        link_start[i] = le_short(l);
        link_end[i] = le_short(l + 2);
        link_first[i] = (jint) i;
        for (j = 0; j < secondary; j++) {
            const unsigned char *n = b + pos + links * 20 + j * 8;
            if (le_short(n) == link_start[i]) { link_first[i] = le_int(n + 4) + le_short(l + 6); break; }
        }
    }
    pos += links * 20 + secondary * 8;
    for (i = 0; i < points; i++) {
        route_x[i] = le_int(b + pos + i * 8);
        route_y[i] = le_int(b + pos + i * 8 + 4);
    }
    route_points = (jint) points;
    route_links = (jint) links;
    return 1;
}

/* Matches (x, y) onto the route: the link index, the matched point, the share of the link driven.
 * Returns 0 when there is no route or the position is farther than MATCH_RADIUS_M from it. */
static int match_route(jint x, jint y, jint *link, jint *mx, jint *my, jint *ratio) {
    double best = -1, best_t = 0, dx, dy, t, d, done = 0, length = 0, seg;
    jint best_k = 0, k, i, first, last;
    if (route_points < 2 || route_links < 1) return 0;
    for (k = 0; k + 1 < route_points; k++) {
        d = segment_distance(x, y, route_x[k], route_y[k], route_x[k + 1], route_y[k + 1], &t);
        if (best < 0 || d < best) { best = d; best_k = k; best_t = t; }
    }
    if (best > MATCH_RADIUS_M) return 0;
    *link = 0;
    for (i = 0; i < route_links; i++) if (link_first[i] <= best_k) *link = i;
    first = link_first[*link];
    last = *link + 1 < route_links ? link_first[*link + 1] : route_points - 1;
    for (k = first; k < last && k + 1 < route_points; k++) {
        to_metres(route_x[k], route_y[k], route_x[k + 1], route_y[k + 1], &dx, &dy);
        seg = sqrt(dx * dx + dy * dy);
        if (k < best_k) done += seg;
        if (k == best_k) done += best_t * seg;
        length += seg;
    }
    *mx = route_x[best_k] + (jint) lround(best_t * (route_x[best_k + 1] - route_x[best_k]));
    *my = route_y[best_k] + (jint) lround(best_t * (route_y[best_k + 1] - route_y[best_k]));
    *ratio = length > 0 ? (jint) (done / length * 100000) : 0;
    return 1;
}

/* Metres of route segment k. */
static double segment_length(jint k) {
    double dx, dy;
    to_metres(route_x[k], route_y[k], route_x[k + 1], route_y[k + 1], &dx, &dy);
    return sqrt(dx * dx + dy * dy);
}

static double route_length(void) {
    double length = 0;
    jint k;
    for (k = 0; k + 1 < route_points; k++) length += segment_length(k);
    return length;
}

/* The simulated position: simulate_done metres along the route, heading along its segment
 * (degrees clockwise from north). */
static void simulate_point(jint *x, jint *y, jshort *heading) {
    double left = simulate_done, seg = 0, t, dx, dy;
    jint k;
    for (k = 0; k + 2 < route_points && left > (seg = segment_length(k)); k++) left -= seg;
    seg = segment_length(k);
    t = seg > 0 ? (left > seg ? 1 : left / seg) : 0;
    to_metres(route_x[k], route_y[k], route_x[k + 1], route_y[k + 1], &dx, &dy);
    *x = route_x[k] + (jint) lround(t * (route_x[k + 1] - route_x[k]));
    *y = route_y[k] + (jint) lround(t * (route_y[k + 1] - route_y[k]));
    *heading = (jshort) ((int) lround(atan2(dx, dy) * 180 / M_PI + 360) % 360);
}

static double now_seconds(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec + ts.tv_nsec / 1e9;
}

static int simulate_on_route(void) { return simulating && route_points >= 2 && route_links >= 1; }

JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeClearRouteTbl(JNIEnv *env, jobject self) { clear_route(); }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeInitMap(JNIEnv *env, jobject self, jstring dir) { return 0; }
static int gps_fixed(void) { return has_gps && time(NULL) - gps_time < GPS_HOLD_S; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetNetworkCoordinate(JNIEnv *env, jobject self, jfloat x, jfloat y) { if (!gps_fixed()) take_fix((jint) x, (jint) y, 0, fix_heading, fix_speed); }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetNetworkCoordinateByBessel(JNIEnv *env, jobject self, jint x, jint y, jint i32Acc, jshort u16TrueHead, jfloat fAvgSpeed, jint nLidarScore) { if (!gps_fixed()) take_fix(x, y, i32Acc, u16TrueHead, fAvgSpeed); }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetRouteTable(JNIEnv *env, jobject self, jbyteArray routedata, jint datasize) {
    jsize n = routedata == NULL ? 0 : (*env)->GetArrayLength(env, routedata);
    jbyte *bytes;
    int parsed;
    clear_route();
    if (datasize < n) n = datasize;
    if (n <= 0 || (bytes = (*env)->GetByteArrayElements(env, routedata, NULL)) == NULL) return -1;
    parsed = parse_route((const unsigned char *) bytes, n);
    (*env)->ReleaseByteArrayElements(env, routedata, bytes, JNI_ABORT);
    return parsed ? 0 : -1;
}
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetSimulatePause(JNIEnv *env, jobject self, jboolean pausestatus) { simulate_pause = pausestatus; }
JNIEXPORT jobject JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetSATInfo(JNIEnv *env, jobject self) { return jh_new(env, "com/tw/cydavan/dataset/_SATInfo"); }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetSATInfoArray(JNIEnv *env, jobject self, jstring filename) { }
JNIEXPORT jobject JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetMMCInfo(JNIEnv *env, jobject self) {
    /* the last given position, on the route link it matches, else off the route on a road with
     * no map, else (no route) on no link */
    jobject info = jh_new(env, "com/tw/cydavan/dataset/_MMCInfo");
    jint link, from_x = fix_x, from_y = fix_y, x, y, ratio = 0;
    jshort heading = fix_heading;
    jfloat speed = fix_speed;
    int matched, off_route;
    if (simulate_on_route()) {
        /* the simulated car, on the route */
        simulate_point(&from_x, &from_y, &heading);
        speed = simulate_pause ? 0 : (jfloat) simulate_speed;
    }
    x = from_x; y = from_y;
    matched = (has_fix || simulate_on_route()) && match_route(from_x, from_y, &link, &x, &y, &ratio);
    off_route = has_fix && !matched && route_points >= 2 && route_links >= 1;
    if (info == NULL) return NULL;
    jh_set_int(env, info, "lon", x);
    jh_set_int(env, info, "lat", y);
    jh_set_short(env, info, "heading", heading);
    jh_set_short(env, info, "speed", (jshort) speed);
    jh_set_int(env, info, "speed_kmh", (jint) speed);
    jh_set_short(env, info, "mapid", matched ? link_start[link] : off_route ? 1 : -1);
    jh_set_short(env, info, "linkid", matched ? link_end[link] : off_route ? 0 : -1);
    jh_set_short(env, info, "snodeid", matched ? link_start[link] : -1);
    jh_set_short(env, info, "enodeid", matched ? link_end[link] : -1);
    jh_set_int(env, info, "linkratio", ratio);
    jh_set_double(env, info, "restlon", from_x);
    jh_set_double(env, info, "restlat", from_y);
    jh_set_int(env, info, "gpsStatus", has_fix ? 0 : -1);
    return info;
}
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetLastDpCoordinate(JNIEnv *env, jobject self, jint dpX, jint dpY, jint llala) {
    if (!has_fix) {
        fix_x = dpX;
        fix_y = dpY;
    }
}
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetLastPosSavedInZone(JNIEnv *env, jobject self, jboolean bSaved) { }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetGuideCode(JNIEnv *env, jobject self, jint identifier, jint stringcode) { }
JNIEXPORT jstring JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetMapmatchVersion(JNIEnv *env, jobject self) { return NULL; }
JNIEXPORT jboolean JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetSimulatePause(JNIEnv *env, jobject self) { return simulate_pause; }
/* the simulated position at the start of route link index */
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetSimulateIndex(JNIEnv *env, jobject self, jint index, jint frequency) {
    jint k;
    simulate_done = 0;
    if (index < 0 || index >= route_links) return;
    for (k = 0; k < link_first[index] && k + 1 < route_points; k++) simulate_done += segment_length(k);
}
/* the share of the route driven, 0 to the simulation's scale */
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetSimulatePos(JNIEnv *env, jobject self) {
    double length = route_length();
    if (length <= 0) return 0;
    return simulate_done >= length ? simulate_scale : (jint) (simulate_done / length * simulate_scale);
}
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetSimulateStartStop(JNIEnv *env, jobject self, jboolean bool) {
    simulating = bool;
    simulate_last = now_seconds();
}
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_setMMCSite(JNIEnv *env, jobject self, jstring filename, jint xpos, jint ypos, jint headingpos) { }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_startLiveLogging(JNIEnv *env, jobject self, jstring filename) { return 0; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_stopLiveLogging(JNIEnv *env, jobject self) { }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetNmeaLogSize(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetNmeaLog(JNIEnv *env, jobject self, jbyteArray array, jint size) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetDebugLog(JNIEnv *env, jobject self, jbyteArray array, jint size) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetDebugLogSize(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetGPSUpdateTime(JNIEnv *env, jobject self) { return has_fix ? (jint) (time(NULL) - fix_time) : 0; }
/* a byte[3] field (_GPSInfo's Date and UTC) */
static void set_three_bytes(JNIEnv *env, jobject obj, const char *name, int a, int b, int c) {
    jbyte v[3] = {(jbyte) a, (jbyte) b, (jbyte) c};
    jfieldID id = jh_field(env, obj, name, "[B");
    jbyteArray array = id ? (*env)->NewByteArray(env, 3) : NULL;
    if (array == NULL) return;
    (*env)->SetByteArrayRegion(env, array, 0, 3, v);
    (*env)->SetObjectField(env, obj, id, array);
    (*env)->DeleteLocalRef(env, array);
}

JNIEXPORT jobject JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetGPSInfo(JNIEnv *env, jobject self) {
    jobject info = jh_new(env, "com/tw/cydavan/dataset/_GPSInfo");
    time_t now = has_fix ? fix_time : time(NULL);
    struct tm t;
    if (info == NULL) return NULL;
    gmtime_r(&now, &t);
    if (has_gps && gps_hms[0] >= 0) { t.tm_hour = gps_hms[0]; t.tm_min = gps_hms[1]; t.tm_sec = gps_hms[2]; }
    if (has_gps && gps_dmy[0] >= 0) { t.tm_mday = gps_dmy[0]; t.tm_mon = gps_dmy[1] - 1; t.tm_year = 100 + gps_dmy[2]; }
    set_three_bytes(env, info, "Date", t.tm_mday, t.tm_mon + 1, t.tm_year % 100);
    set_three_bytes(env, info, "UTC", t.tm_hour, t.tm_min, t.tm_sec);
    jh_set_short(env, info, "Date_dd", (jshort) t.tm_mday);
    jh_set_short(env, info, "Date_mm", (jshort) (t.tm_mon + 1));
    jh_set_short(env, info, "Date_yy", (jshort) (t.tm_year % 100));
    jh_set_short(env, info, "UTC_hh", (jshort) t.tm_hour);
    jh_set_short(env, info, "UTC_mm", (jshort) t.tm_min);
    jh_set_short(env, info, "UTC_ss", (jshort) t.tm_sec);
    jh_set_char(env, info, "Status", has_fix ? 'A' : 'V');
    jh_set_int(env, info, "Lon", fix_x);
    jh_set_int(env, info, "Lat", fix_y);
    jh_set_short(env, info, "SpeedK", (jshort) fix_speed);
    jh_set_short(env, info, "Course", fix_heading);
    return info;
}
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetConfigureMMC(JNIEnv *env, jobject self, jboolean dr_sensor, jboolean gps, jboolean mapmatch) { use_sensor = dr_sensor; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_setDoingRoute(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_setDoingReRoute(JNIEnv *env, jobject self) { }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_getLogCountDown(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_setLogCountDown(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeDebugLog(JNIEnv *env, jobject self, jint debugmode, jstring logstring) { }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetLinkCollection(JNIEnv *env, jobject self, jbyteArray array) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetLogCollection(JNIEnv *env, jobject self, jbyteArray array) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetDRMString(JNIEnv *env, jobject self, jstring path) { return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeChangeLink(JNIEnv *env, jobject self) { }
JNIEXPORT jboolean JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetIsEscapeLinkNowFlag(JNIEnv *env, jobject self) { return escape_link_now; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetIsEscapeLinkNowFlag(JNIEnv *env, jobject self, jboolean enabled) { escape_link_now = enabled; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetSensorAction(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetSimulatePercentage(JNIEnv *env, jobject self, jint percent) { if (percent > 0) simulate_scale = percent; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetSimulateSpeed(JNIEnv *env, jobject self, jint speed) { simulate_speed = speed; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetMapmatchLocationMode(JNIEnv *env, jobject self, jboolean bLocationMode) { }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetMapmatchCheckDevice(JNIEnv *env, jobject self, jint deviceType) { }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeStartGravity(JNIEnv *env, jobject self, jstring loggingPath, jstring logName) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeStopGravity(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeStopLogging(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetUseSensor(JNIEnv *env, jobject self) { return use_sensor; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetUseSensorStatus(JNIEnv *env, jobject self, jboolean onTurn, jint logMode) { return 0; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetCRoadSkipMode(JNIEnv *env, jobject self, jboolean mode) { }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetLogFileName(JNIEnv *env, jobject self, jint modeSelect, jstring fileName) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeMapMatch(JNIEnv *env, jobject self, jboolean isSimulate, jint angle) {
    double now = now_seconds(), length;
    if (simulate_on_route()) {
        /* the simulated car drives on by the time since the last match, up to the route's end */
        length = route_length();
        if (!simulate_pause) simulate_done += simulate_speed / 3.6 * (now - simulate_last);
        if (simulate_done > length) simulate_done = length;
        simulate_last = now;
        return 0;
    }
    return has_fix ? 0 : -1;
}
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetRouteTableInDirect(JNIEnv *env, jobject self, jstring fileName) { return 0; }
/* ddmm.mmmm (or dddmm.mmmm) with its hemisphere letter to the app's integers (degrees x 360000) */
static jint nmea_degrees(const char *value, char hemisphere) {
    double raw = atof(value);
    int degrees = (int) (raw / 100);
    double result = (degrees + (raw - degrees * 100) / 60.0) * 360000.0;
    return (jint) ((hemisphere == 'S' || hemisphere == 'W') ? -result : result);
}
/* The NMEA the receiver feeds: a valid RMC sentence ($..RMC,time,A,lat,N/S,lon,E/W,knots,course,...)
 * becomes the position (returns 1); anything else is taken without a fix (returns 0). */
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetNMEAData(JNIEnv *env, jobject self, jstring dataFileName, jint model) {
    const char *text, *rmc;
    char field[12][24];
    int count = 0, length = 0, taken = 0;
    if (dataFileName == NULL) return 0;
    text = (*env)->GetStringUTFChars(env, dataFileName, NULL);
    if (text == NULL) return 0;
    rmc = strstr(text, "RMC,");
    if (rmc != NULL) {
        memset(field, 0, sizeof field);
        for (rmc += 4; *rmc && *rmc != '*' && *rmc != '\r' && *rmc != '\n' && count < 12; rmc++) {
            if (*rmc == ',') { count++; length = 0; }
            else if (length < 23) field[count][length++] = *rmc;
        }
        if (field[1][0] == 'A' && field[2][0] && field[4][0]) {
            take_fix(nmea_degrees(field[4], field[5][0]), nmea_degrees(field[2], field[3][0]), fix_accuracy,
                     (jshort) atof(field[7]), (jfloat) (atof(field[6]) * 1.852));
            taken = has_gps = 1;
            gps_time = fix_time;
            for (count = 0; count < 3; count++) {
                gps_hms[count] = strlen(field[0]) >= 6 ? (field[0][count * 2] - '0') * 10 + field[0][count * 2 + 1] - '0' : -1;
                gps_dmy[count] = strlen(field[8]) >= 6 ? (field[8][count * 2] - '0') * 10 + field[8][count * 2 + 1] - '0' : -1;
            }
        }
    }
    (*env)->ReleaseStringUTFChars(env, dataFileName, text);
    return taken;
}
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetSensorData(JNIEnv *env, jobject self, jobject sensor_data) { return 0; }
/* the simulated position at the given share of the route (on the simulation's scale) */
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetSimulatePos(JNIEnv *env, jobject self, jint densityIndex) { simulate_done = route_length() * densityIndex / simulate_scale; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetBackground(JNIEnv *env, jobject self, jboolean on) { return 0; }

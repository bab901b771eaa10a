/*
 * Stand-in for libmapmatch.so (also built as libjni-mapmatch.so, the name Natives.libraryName
 * gives), the map-matching engine behind com.tw.cydavan.jni.Natives (56 native methods). Plain
 * stand-in: with no road network, it returns the position it was last given (nativeSetNetwork-
 * Coordinate..., or a valid RMC sentence fed through nativeSetNMEAData), unmatched: no map, link or node, with the given heading and speed. Simulation,
 * escape and sensor switches are kept and read back; logs are empty.
 */
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include "jnihelp.h"

static int has_fix;
static jint fix_x, fix_y, fix_accuracy;
static jshort fix_heading;
static jfloat fix_speed;
static time_t fix_time;
static jboolean simulate_pause;
static jint simulate_pos;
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

JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeClearRouteTbl(JNIEnv *env, jobject self) { }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeInitMap(JNIEnv *env, jobject self, jstring dir) { return 0; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetNetworkCoordinate(JNIEnv *env, jobject self, jfloat x, jfloat y) { take_fix((jint) x, (jint) y, 0, fix_heading, fix_speed); }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetNetworkCoordinateByBessel(JNIEnv *env, jobject self, jint x, jint y, jint i32Acc, jshort u16TrueHead, jfloat fAvgSpeed, jint nLidarScore) { take_fix(x, y, i32Acc, u16TrueHead, fAvgSpeed); }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetRouteTable(JNIEnv *env, jobject self, jbyteArray routedata, jint datasize) { return 0; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetSimulatePause(JNIEnv *env, jobject self, jboolean pausestatus) { simulate_pause = pausestatus; }
JNIEXPORT jobject JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetSATInfo(JNIEnv *env, jobject self) { return jh_new(env, "com/tw/cydavan/dataset/_SATInfo"); }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetSATInfoArray(JNIEnv *env, jobject self, jstring filename) { }
JNIEXPORT jobject JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetMMCInfo(JNIEnv *env, jobject self) {
    /* the last given position, not matched to any link */
    jobject info = jh_new(env, "com/tw/cydavan/dataset/_MMCInfo");
    if (info == NULL) return NULL;
    jh_set_int(env, info, "lon", fix_x);
    jh_set_int(env, info, "lat", fix_y);
    jh_set_short(env, info, "heading", fix_heading);
    jh_set_short(env, info, "speed", (jshort) fix_speed);
    jh_set_int(env, info, "speed_kmh", (jint) fix_speed);
    jh_set_short(env, info, "mapid", -1);
    jh_set_short(env, info, "linkid", -1);
    jh_set_short(env, info, "snodeid", -1);
    jh_set_short(env, info, "enodeid", -1);
    jh_set_double(env, info, "restlon", fix_x);
    jh_set_double(env, info, "restlat", fix_y);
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
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetSimulateIndex(JNIEnv *env, jobject self, jint index, jint frequency) { simulate_pos = index; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetSimulatePos(JNIEnv *env, jobject self) { return simulate_pos; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetSimulateStartStop(JNIEnv *env, jobject self, jboolean bool) { }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_setMMCSite(JNIEnv *env, jobject self, jstring filename, jint xpos, jint ypos, jint headingpos) { }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_startLiveLogging(JNIEnv *env, jobject self, jstring filename) { return 0; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_stopLiveLogging(JNIEnv *env, jobject self) { }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetNmeaLogSize(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetNmeaLog(JNIEnv *env, jobject self, jbyteArray array, jint size) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetDebugLog(JNIEnv *env, jobject self, jbyteArray array, jint size) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetDebugLogSize(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetGPSUpdateTime(JNIEnv *env, jobject self) { return has_fix ? (jint) (time(NULL) - fix_time) : 0; }
JNIEXPORT jobject JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetGPSInfo(JNIEnv *env, jobject self) {
    jobject info = jh_new(env, "com/tw/cydavan/dataset/_GPSInfo");
    time_t now = has_fix ? fix_time : time(NULL);
    struct tm t;
    if (info == NULL) return NULL;
    gmtime_r(&now, &t);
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
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetSimulatePercentage(JNIEnv *env, jobject self, jint percent) { }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetSimulateSpeed(JNIEnv *env, jobject self, jint speed) { }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetMapmatchLocationMode(JNIEnv *env, jobject self, jboolean bLocationMode) { }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetMapmatchCheckDevice(JNIEnv *env, jobject self, jint deviceType) { }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeStartGravity(JNIEnv *env, jobject self, jstring loggingPath, jstring logName) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeStopGravity(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeStopLogging(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_tw_cydavan_jni_Natives_nativeGetUseSensor(JNIEnv *env, jobject self) { return use_sensor; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetUseSensorStatus(JNIEnv *env, jobject self, jboolean onTurn, jint logMode) { return 0; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetCRoadSkipMode(JNIEnv *env, jobject self, jboolean mode) { }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetLogFileName(JNIEnv *env, jobject self, jint modeSelect, jstring fileName) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeMapMatch(JNIEnv *env, jobject self, jboolean isSimulate, jint angle) { return has_fix ? 0 : -1; }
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
            taken = 1;
        }
    }
    (*env)->ReleaseStringUTFChars(env, dataFileName, text);
    return taken;
}
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetSensorData(JNIEnv *env, jobject self, jobject sensor_data) { return 0; }
JNIEXPORT void JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetSimulatePos(JNIEnv *env, jobject self, jint densityIndex) { simulate_pos = densityIndex; }
JNIEXPORT jint JNICALL Java_com_tw_cydavan_jni_Natives_nativeSetBackground(JNIEnv *env, jobject self, jboolean on) { return 0; }

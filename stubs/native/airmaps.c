/*
 * Stand-in for libairmaps.so, the native map renderer behind com.pritabex.melvotor.map.AirMaps
 * (109 native methods) and com.pritabex.melvotor.map.Smdc (2). Plain stand-in: it draws nothing and
 * holds no map data. It keeps the view state the Java side reads back: the viewport, the map centre
 * (setMapCenter, movetopoint, drags, zoomToFit), the level and the angle; screen2dp turns a screen
 * point into map units around that centre at 2^level units per pixel. Clicks are not consumed,
 * route ids come back as given, and Smdc.get gives an empty background.
 */
#include <math.h>
#include "jnihelp.h"

static int view_left, view_top, view_right, view_bottom;
static double center_x, center_y;
static int map_level;
static int map_angle;
static float drag_x, drag_y;

static double units_per_pixel(void) {
    return ldexp(1.0, map_level);
}

/* screen point -> map units: x grows to the right, y grows upwards, around the viewport centre */
static void to_dp(float sx, float sy, double *x, double *y) {
    double upp = units_per_pixel();
    double mid_x = (view_left + view_right) / 2.0;
    double mid_y = (view_top + view_bottom) / 2.0;
    double rad = map_angle * M_PI / 180.0;
    double dx = (sx - mid_x) * upp, dy = (mid_y - sy) * upp;
    *x = center_x + dx * cos(rad) - dy * sin(rad);
    *y = center_y + dx * sin(rad) + dy * cos(rad);
}

static jobject point_d(JNIEnv *env, double x, double y) {
    jobject p = jh_new(env, "com/pritabex/melvotor/map/datatype/PointD");
    if (p == NULL) return NULL;
    jh_set_number(env, p, "x", x);
    jh_set_number(env, p, "y", y);
    return p;
}

JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_destruct(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_construct(JNIEnv *env, jobject self) { }
JNIEXPORT jboolean JNICALL Java_com_pritabex_melvotor_map_AirMaps_destroy(JNIEnv *env, jobject self) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_pritabex_melvotor_map_AirMaps_initialize(JNIEnv *env, jobject self, jstring _savePath, jstring _fontPath, jstring _emuPath, jstring _eventPath, jstring _trafficIndexPath, jstring _trafficDataPath, jboolean _iApp, jint _multiTouchScale, jdouble _refDpi, jboolean logUse) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_pritabex_melvotor_map_AirMaps_initializeAero(JNIEnv *env, jobject self, jstring _savePath, jstring _fontPath, jstring _aeroBasePath, jstring _emuPath, jstring _aeroEmuPath, jstring _eventPath, jstring _trafficIndexPath, jstring _trafficDataPath, jboolean _iApp, jint aeroLocalCacheSize, jdouble _refDpi, jboolean logUse, jint _multiTouchScale) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_pritabex_melvotor_map_AirMaps_setViewPort(JNIEnv *env, jobject self, jint _left, jint _top, jint _right, jint _bottom) {
    /* the map's size: the app's callers (MapSurfaceView, AAView) give width, height, width, height */
    view_left = 0; view_top = 0; view_right = _left; view_bottom = _top;
    return JNI_TRUE;
}
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_mapCenterAlign(JNIEnv *env, jobject self, jint _type) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_render(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_renderCaution(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_renderMapUI(JNIEnv *env, jobject self) { }
JNIEXPORT jboolean JNICALL Java_com_pritabex_melvotor_map_AirMaps_clickUp(JNIEnv *env, jobject self, jfloat _x, jfloat _y) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_pritabex_melvotor_map_AirMaps_clickDown(JNIEnv *env, jobject self, jfloat _x, jfloat _y) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_pritabex_melvotor_map_AirMaps_clickUpTest(JNIEnv *env, jobject self, jfloat _x, jfloat _y) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_clickCancel(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_move(JNIEnv *env, jobject self, jfloat _x, jfloat _y) {
    double upp = units_per_pixel();
    center_x -= (_x - drag_x) * upp;
    center_y += (_y - drag_y) * upp;
    drag_x = _x; drag_y = _y;
}
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_moveauto(JNIEnv *env, jobject self, jfloat _x, jfloat _y) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_moveStart(JNIEnv *env, jobject self, jfloat _x, jfloat _y) { drag_x = _x; drag_y = _y; }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_moveEnd(JNIEnv *env, jobject self, jfloat _x, jfloat _y) {
    double upp = units_per_pixel();
    center_x -= (_x - drag_x) * upp;
    center_y += (_y - drag_y) * upp;
}
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_moveCancel(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_multiTouch(JNIEnv *env, jobject self, jfloat _x1, jfloat _y1, jfloat _x2, jfloat _y2) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_startMultiTouch(JNIEnv *env, jobject self, jfloat _x1, jfloat _y1, jfloat _x2, jfloat _y2) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_multitouchauto(JNIEnv *env, jobject self, jfloat scale) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_endMultiTouch(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_zoomToFit(JNIEnv *env, jobject self, jobjectArray _points, jint _isConstantSpeed) {
    /* centres the map on the middle of the given points' bounding box */
    jsize i, n = _points ? (*env)->GetArrayLength(env, _points) : 0;
    double min_x = 0, max_x = 0, min_y = 0, max_y = 0;
    int found = 0;
    for (i = 0; i < n; i++) {
        jobject p = (*env)->GetObjectArrayElement(env, _points, i);
        jfieldID fx, fy;
        double x, y;
        if (p == NULL) continue;
        fx = jh_field(env, p, "x", "D");
        fy = jh_field(env, p, "y", "D");
        if (fx && fy) {
            x = (*env)->GetDoubleField(env, p, fx);
            y = (*env)->GetDoubleField(env, p, fy);
            if (!found || x < min_x) min_x = x;
            if (!found || x > max_x) max_x = x;
            if (!found || y < min_y) min_y = y;
            if (!found || y > max_y) max_y = y;
            found = 1;
        }
        (*env)->DeleteLocalRef(env, p);
    }
    if (found) {
        center_x = (min_x + max_x) / 2;
        center_y = (min_y + max_y) / 2;
    }
}
JNIEXPORT jdouble JNICALL Java_com_pritabex_melvotor_map_AirMaps_getZoomToFitTime(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jfloat JNICALL Java_com_pritabex_melvotor_map_AirMaps_getMapLevel(JNIEnv *env, jobject self) { return (jfloat) map_level; }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setMapLevel(JNIEnv *env, jobject self, jint _level, jint aniCnt) { map_level = _level; }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setMapCenter(JNIEnv *env, jobject self, jdouble _dpX, jdouble _dpY, jint _onlyPos) { center_x = _dpX; center_y = _dpY; }
JNIEXPORT jobject JNICALL Java_com_pritabex_melvotor_map_AirMaps_getMapCenter(JNIEnv *env, jobject self) { return point_d(env, center_x, center_y); }
JNIEXPORT jobject JNICALL Java_com_pritabex_melvotor_map_AirMaps_screen2dp(JNIEnv *env, jobject self, jfloat _x, jfloat _y) {
    double x, y;
    to_dp(_x, _y, &x, &y);
    return point_d(env, x, y);
}
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_enableTrafficData(JNIEnv *env, jobject self, jboolean _enable) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_addMapUI(JNIEnv *env, jobject self, jint _id, jint _x, jint _y, jint _res, jint _w, jint _h) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_addMapUIObject(JNIEnv *env, jobject self, jobject _mapUi) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_removeMapUI(JNIEnv *env, jobject self, jint _id) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_movetopoint(JNIEnv *env, jobject self, jfloat _x, jfloat _y, jint _ms) { to_dp(_x, _y, &center_x, &center_y); }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setMapIconListener(JNIEnv *env, jobject self, jobject mapIconListener, jobject mapOverlay) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_addMapIcon(JNIEnv *env, jobject self, jint _id, jint _x, jint _y, jint _angle, jint _type, jdouble _minLevel, jdouble _maxLevel, jint _rotateState, jint _extra, jboolean _isGroup, jint _groupId) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_selectMapIcon(JNIEnv *env, jobject self, jint _id, jint _groupId, jboolean _animate, jboolean _bSelect, jboolean _bAll) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_selectMapIcon2(JNIEnv *env, jobject self, jint _id, jint _groupId, jint _duplication, jboolean _animate, jboolean _bSelect) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_addMapIconObject(JNIEnv *env, jobject self, jobject mapIcon, jint _groupId) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_addMapIconGroup(JNIEnv *env, jobject self, jint _groupId) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_initSelectMapGroup(JNIEnv *env, jobject self, jint _groupId, jboolean _rotate) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_allSelectMapGroup(JNIEnv *env, jobject self, jint _groupId) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_removeMapIcon(JNIEnv *env, jobject self, jint _id, jint _groupId) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_removeMapIconGroup(JNIEnv *env, jobject self, jint _groupId) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_updateResource(JNIEnv *env, jobject self, jint _id, jintArray _pixels, jint _width, jint _height, jint _innerLeft, jint _innerTop, jint _innerRight, jint _innerBottom) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_addResource(JNIEnv *env, jobject self, jint _id, jintArray _pixels, jint _width, jint _height, jint _innerLeft, jint _innerTop, jint _innerRight, jint _innerBottom) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_removeResource(JNIEnv *env, jobject self, jint _id) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setTrafficColor(JNIEnv *env, jobject self, jint _categoryId, jint _r, jint _g, jint _b) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_mapiconScale(JNIEnv *env, jobject self, jint _id, jint _groupId, jfloat _scale, jint _ms) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_updatePos(JNIEnv *env, jobject self, jint _id, jint _x, jint _y) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_updateSize(JNIEnv *env, jobject self, jint _id, jint _width, jint _height) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_startAnimation(JNIEnv *env, jobject self, jint _id, jint _groupId, jint _duration) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_stopAnimation(JNIEnv *env, jobject self, jint _id, jint _groupId) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_initlastdp(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_lineTo(JNIEnv *env, jobject self, jdouble _dpX, jdouble _dpY) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setHide(JNIEnv *env, jobject self, jint _id, jboolean _hide) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_updateRes(JNIEnv *env, jobject self, jint _id) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setGuideColor(JNIEnv *env, jobject self, jint _id, jint _color) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setDPI(JNIEnv *env, jobject self, jint _dpi) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setFontScale(JNIEnv *env, jobject self, jfloat _fontScale) { }
JNIEXPORT jint JNICALL Java_com_pritabex_melvotor_map_AirMaps_getNearestVertexIndex(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jobject JNICALL Java_com_pritabex_melvotor_map_AirMaps_getSpeedNType(JNIEnv *env, jobject self, jlong _mode) {
    jclass c = jh_class(env, "com/pritabex/melvotor/map/datatype/PointS");
    jmethodID init;
    jobject o;
    if (c == NULL) return NULL;
    init = (*env)->GetMethodID(env, c, "<init>", "(SS)V");
    if (jh_clear(env) || init == NULL) return NULL;
    /* no road data: no speed limit and no road type for any link */
    o = (*env)->NewObject(env, c, init, (jshort) 0, (jshort) 0);
    if (jh_clear(env)) o = NULL;
    return o;
}
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_SetSupportGLES30(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setRouteWidthRatio(JNIEnv *env, jobject self, jfloat _ratio) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setDriveRoute(JNIEnv *env, jobject self, jint _guideID) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_viewAngleUp(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_viewAngleDown(JNIEnv *env, jobject self) { }
JNIEXPORT jstring JNICALL Java_com_pritabex_melvotor_map_AirMaps_dpVersion(JNIEnv *env, jobject self) { return jh_string(env, ""); }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_visibleCTT(JNIEnv *env, jobject self, jboolean _visible) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setCTTWidth(JNIEnv *env, jobject self, jint _width) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setEnable2fingerRotate(JNIEnv *env, jobject self, jboolean _enable) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setEnable2fingerZoom(JNIEnv *env, jobject self, jboolean _enable) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setEnable2fingertilting(JNIEnv *env, jobject self, jboolean _enable) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setAptPoiCollisionIgnored(JNIEnv *env, jobject self, jboolean _set) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setPaddingLeft(JNIEnv *env, jobject self, jint _padding, jint _menuID) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setPaddingTop(JNIEnv *env, jobject self, jint _padding, jint _menuID) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setPaddingRight(JNIEnv *env, jobject self, jint _padding, jint _menuID) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setPaddingBottom(JNIEnv *env, jobject self, jint _padding, jint _menuID) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setCautionState(JNIEnv *env, jobject self, jboolean _state) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setCautionInfo(JNIEnv *env, jobject self, jint _width, jint _height, jfloat _r, jfloat _g, jfloat _b, jfloat _startA, jfloat _endA, jint _loopTime) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setAniCnt(JNIEnv *env, jobject self, jint _aniCount) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_selectTheme(JNIEnv *env, jobject self, jint _theme) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_lineVisible(JNIEnv *env, jobject self, jboolean _visible) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setCarPos(JNIEnv *env, jobject self, jdouble _dpX, jdouble _dpY, jint _angle, jint _carType, jshort center_x, jshort center_y, jshort src_size_width, jshort src_size_height, jfloat _scale, jboolean _visible, jint _visibleMode) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_carType(JNIEnv *env, jobject self, jint _carType) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_carGroup(JNIEnv *env, jobject self, jint _carGroup) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setCarScale(JNIEnv *env, jobject self, jfloat _scale) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setCarClickListener(JNIEnv *env, jobject self, jobject _carClickListener) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setMapAngle(JNIEnv *env, jobject self, jint _mapAngle) { map_angle = _mapAngle; }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setMapViewAngleChangeListener(JNIEnv *env, jobject self, jobject _mapViewAngleChangeListener) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setMapAngleChangeListener(JNIEnv *env, jobject self, jobject _mapAngleChangeListener) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setMapCenterChangeListener(JNIEnv *env, jobject self, jobject _mapCenterListener) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setMapMoveListener(JNIEnv *env, jobject self, jobject _mapMoveListener) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_viewAngle(JNIEnv *env, jobject self, jint _viewAngle) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setMaxViewAngle(JNIEnv *env, jobject self, jint _maxViewAngle) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setFPS(JNIEnv *env, jobject self, jint _fps) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setGroupState(JNIEnv *env, jobject self, jint _groupIndex) { }
JNIEXPORT jint JNICALL Java_com_pritabex_melvotor_map_AirMaps_addRouteLine(JNIEnv *env, jobject self, jint _routID, jbyteArray _routeName) { return _routID; }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_removeRouteLine(JNIEnv *env, jobject self, jint _routID) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_removeAllRouteLine(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_selectRouteLine(JNIEnv *env, jobject self, jint _routID) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setFrontLine(JNIEnv *env, jobject self, jint _routID) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setRouteColorType(JNIEnv *env, jobject self, jint _routeId, jint _colorType) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setRouteColor(JNIEnv *env, jobject self, jint _routeId, jint _normalColor, jint _dimColor) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setRouteTurnIndex(JNIEnv *env, jobject self, jint _routeId, jintArray _indexList) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_setRouteTrafficColor(JNIEnv *env, jobject self, jint _routeId, jintArray _indexList) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_resetRoute(JNIEnv *env, jobject self, jint _routeId) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_AirMaps_inbuilding(JNIEnv *env, jobject self, jboolean inbuilding) { }
JNIEXPORT void JNICALL Java_com_pritabex_melvotor_map_Smdc_init(JNIEnv *env, jobject self, jstring url, jstring www) { }
JNIEXPORT jobject JNICALL Java_com_pritabex_melvotor_map_Smdc_get(JNIEnv *env, jobject self) { return jh_new(env, "com/pritabex/melvotor/map/tiledraw/BGData"); }

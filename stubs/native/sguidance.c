/*
 * Stand-in for libcom_tw_sg_SGuidance.so, the turn-by-turn guidance engine behind com.tw.sg.SGuidance
 * (120 native methods). Plain stand-in: it has no map data and guides by the route's guide points
 * alone. The temp guide buffer's points are read back as road sections (GetRoadInfo...FromTemp).
 * The route file (SetRouteFile, the same guide-point records) is guided: each RunGuidance puts the
 * current position (SetMMCResult's matched position, else SetGPSInfo's) on the nearest point of the
 * guide points' polyline and takes as the turn the next guide point that is not the start, with its
 * kind as the route gives it (the route's via and goal kinds as the engine's codes 59 and 60, other
 * codes as they are) and its distance along the route, and the one after it as the next turn;
 * guidance ends (IsEndGuidance) on the route within ARRIVAL_M of the goal, and the position has
 * left the route (IsReRoute) while it is farther than MATCH_RADIUS_M from it. Other setters are
 * accepted, counts are 0, lists are empty, the "...Obj" getters return fresh default objects and
 * the other fill-in getters leave the caller's object as it is and return false. Position searches
 * (FindLinkAndNode...) hand back the given position with no link or node found. Initialize answers
 * 0 (SG_INIT_SUCCESS) so the Java side goes on.
 */
#include "jnihelp.h"
#include "routegeo.h"
#include <math.h>
#include <stdlib.h>

static int user_add_cams;
static int user_del_cams;
/* The temp guide buffer (SetTempGuideBuffer): per guide point a little-endian record of x, y, route
 * point index and turn code, coordinates in WGS84 degrees x 360000. */
static unsigned char *temp_guide;
static jsize temp_guide_len;

static jint record_int(const unsigned char *buffer, int point, int field) {
    const unsigned char *b = buffer + point * 16 + field * 4;
    return (jint) ((unsigned) b[0] | (unsigned) b[1] << 8 | (unsigned) b[2] << 16 | (unsigned) b[3] << 24);
}

static jint guide_int(int point, int field) { return record_int(temp_guide, point, field); }

/* Great-circle distance in metres between two points in the app's integer coordinates. */
static double distance_m(jint x1, jint y1, jint x2, jint y2) {
    double p1 = y1 / 360000.0 * M_PI / 180, p2 = y2 / 360000.0 * M_PI / 180;
    double dl = (x2 - x1) / 360000.0 * M_PI / 180;
    double a = sin((p2 - p1) / 2) * sin((p2 - p1) / 2) + cos(p1) * cos(p2) * sin(dl / 2) * sin(dl / 2);
    return 2 * 6371000.0 * asin(sqrt(a));
}

#define ARRIVAL_M 30
/* The guided route (SetRouteFile): its guide points in the temp buffer's record form. */
static unsigned char *route_guide;
static jsize route_points;
/* The position last given (app's integer coordinates) and what RunGuidance made of it: the guide
 * point index of the turn and of the next turn (-1: none), the metres along the route to each. */
static jint position_x, position_y;
static int has_position, turn_point = -1, next_turn_point = -1, guide_ended, off_route;
static jint turn_dist, next_turn_dist;

static jint route_int(int point, int field) { return record_int(route_guide, point, field); }

/* The engine's guide code for a guide point's kind: the route's via (1) and goal (2) kinds are the
 * engine's "via" (59) and "destination" (60); other codes are the engine's already. */
static jint guide_code(int point) {
    jint kind = route_int(point, 3);
    return kind == 1 ? 59 : kind == 2 ? 60 : kind;
}

static void run_guidance(void) {
    double best = -1, along = 0, best_along = 0;
    int k, turn;
    turn_point = next_turn_point = -1;
    off_route = 0;
    if (route_points < 2 || !has_position) return;
    for (k = 0; k + 1 < route_points; k++) {
        double t, d = segment_distance(position_x, position_y, route_int(k, 0), route_int(k, 1), route_int(k + 1, 0), route_int(k + 1, 1), &t);
        double length = distance_m(route_int(k, 0), route_int(k, 1), route_int(k + 1, 0), route_int(k + 1, 1));
        if (best < 0 || d < best) { best = d; best_along = along + t * length; }
        along += length;
    }
    off_route = best > MATCH_RADIUS_M;
    /* along is now the whole route; the turns are the guide points ahead of the position */
    along = 0;
    for (k = 1, turn = 0; k < route_points && turn < 2; k++) {
        along += distance_m(route_int(k - 1, 0), route_int(k - 1, 1), route_int(k, 0), route_int(k, 1));
        if (along <= best_along && k + 1 < route_points) continue;
        if (turn++ == 0) { turn_point = k; turn_dist = (jint) (along - best_along); }
        else { next_turn_point = k; next_turn_dist = (jint) (along - best_along); }
    }
    if (!off_route && turn_point == route_points - 1 && turn_dist <= ARRIVAL_M) guide_ended = 1;
}

static void fill_turn(JNIEnv *env, jobject info, int point, jint dist) {
    int k, via = 0;
    if (info == NULL) return;
    if (point < 0) {
        jh_set_int(env, info, "m_nGCode", 0);
        jh_set_int(env, info, "m_nIndex", -1);
        jh_set_int(env, info, "m_nDist", 0);
        return;
    }
    for (k = 1; k <= point; k++) if (route_int(k, 3) == 1) via++;
    jh_set_int(env, info, "m_nGCode", guide_code(point));
    jh_set_int(env, info, "m_nIndex", route_int(point, 2));
    jh_set_int(env, info, "m_nDist", dist);
    jh_set_int(env, info, "m_nPointX", route_int(point, 0));
    jh_set_int(env, info, "m_nPointY", route_int(point, 1));
    jh_set_int(env, info, "m_nViaOrder", route_int(point, 3) == 1 ? via : 0);
}

/* The given position, on no map, link or node (JProjectionInfo.Init's "not found" values). */
static void project(JNIEnv *env, jobject info, jint x, jint y) {
    if (info == NULL) return;
    jh_set_int(env, info, "m_nMapId", -1);
    jh_set_int(env, info, "m_nLinkId", -1);
    jh_set_int(env, info, "m_nNodeId", -1);
    jh_set_int(env, info, "m_nDirection", 0);
    jh_set_int(env, info, "m_nRetCode", 1);
    jh_set_int(env, info, "m_nX", x);
    jh_set_int(env, info, "m_nY", y);
    jh_set_bool(env, info, "m_bIsRoadBlocking", JNI_FALSE);
}

JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_Initialize(JNIEnv *env, jobject self, jstring szMapPath, jstring szEnginePath, jint nHandle, jint nNo, jint nOut) { return 0; }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_Destroy(JNIEnv *env, jobject self) { }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_FindLinkAndNode(JNIEnv *env, jobject self, jint nX, jint nY, jint nMapID, jobject projInfo, jint nSearchRadius) {
    project(env, projInfo, nX, nY);
    return JNI_FALSE;
}
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_FindLinkAndNodeExceptHighway(JNIEnv *env, jobject self, jint nX, jint nY, jint nMapID, jobject projInfo, jint nSearchRadius, jboolean bExceptHighwayLink, jboolean bExceptSideroad) {
    project(env, projInfo, nX, nY);
    return JNI_FALSE;
}
JNIEXPORT jobject JNICALL Java_com_tw_sg_SGuidance_FindLinkAndNodeObj(JNIEnv *env, jobject self, jint nX, jint nY, jint nMapID, jint nSearchRadius) {
    jobject info = jh_new(env, "com/tw/sg/JProjectionInfo");
    project(env, info, nX, nY);
    return info;
}
JNIEXPORT jobject JNICALL Java_com_tw_sg_SGuidance_FindLinkAndNodeObjExceptHighway(JNIEnv *env, jobject self, jint nX, jint nY, jint nMapID, jint nSearchRadius, jboolean bExceptHighwayLink, jboolean bExceptSideroad) {
    jobject info = jh_new(env, "com/tw/sg/JProjectionInfo");
    project(env, info, nX, nY);
    return info;
}
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_ClearTempGuideBuffer(JNIEnv *env, jobject self) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_ClearRouteFile(JNIEnv *env, jobject self) {
    free(route_guide);
    route_guide = NULL;
    route_points = 0;
    turn_point = next_turn_point = -1;
    guide_ended = off_route = 0;
    return JNI_TRUE;
}
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_SetTruck(JNIEnv *env, jobject self, jboolean bTruck) { }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_MakeRoadInfoList(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetRoadInfoFromTemp(JNIEnv *env, jobject self, jobjectArray pRoadInfo) {
    /* one road section per pair of neighbouring guide points */
    jint count = temp_guide_len / 16 > 1 ? temp_guide_len / 16 - 1 : 0, i;
    if (pRoadInfo == NULL || count == 0) return JNI_FALSE;
    if (count > (*env)->GetArrayLength(env, pRoadInfo)) count = (*env)->GetArrayLength(env, pRoadInfo);
    for (i = 0; i < count; i++) {
        jobject info = (*env)->GetObjectArrayElement(env, pRoadInfo, i);
        jint sx = guide_int(i, 0), sy = guide_int(i, 1), ex = guide_int(i + 1, 0), ey = guide_int(i + 1, 1);
        if (info == NULL) continue;
        jh_set_int(env, info, "m_nRtblSIdx", guide_int(i, 2));
        jh_set_int(env, info, "m_nRtblEIdx", guide_int(i + 1, 2));
        jh_set_int(env, info, "m_nDistance", (jint) distance_m(sx, sy, ex, ey));
        jh_set_int(env, info, "m_nStartX", sx);
        jh_set_int(env, info, "m_nStartY", sy);
        jh_set_int(env, info, "m_nEndX", ex);
        jh_set_int(env, info, "m_nEndY", ey);
        jh_set_int(env, info, "m_nLeft", sx < ex ? sx : ex);
        jh_set_int(env, info, "m_nTop", sy > ey ? sy : ey);
        jh_set_int(env, info, "m_nRight", sx > ex ? sx : ex);
        jh_set_int(env, info, "m_nBottom", sy < ey ? sy : ey);
        (*env)->DeleteLocalRef(env, info);
    }
    return JNI_TRUE;
}
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetRoadInfoCntFromTemp(JNIEnv *env, jobject self) {
    int points = temp_guide_len / 16;
    return points > 1 ? points - 1 : 0;
}
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetRouteSummaryCnt(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetRouteSummaryInfo(JNIEnv *env, jobject self, jobjectArray pSummaryInfo) { return JNI_FALSE; }
JNIEXPORT jobjectArray JNICALL Java_com_tw_sg_SGuidance_GetRoadInfoList(JNIEnv *env, jobject self) { return jh_empty_array(env, "com/tw/sg/JRoadInfo"); }
JNIEXPORT jobjectArray JNICALL Java_com_tw_sg_SGuidance_GetHighwayList(JNIEnv *env, jobject self) { return jh_empty_array(env, "com/tw/sg/JHighwayInfo"); }
JNIEXPORT jbyteArray JNICALL Java_com_tw_sg_SGuidance_GetCurrentRoadName(JNIEnv *env, jobject self) { return jh_bytes(env, NULL, 0); }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_MakeHighwayList(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_SetRouteFile(JNIEnv *env, jobject self, jbyteArray uArr, jbyteArray sArr, jboolean bRecal, jint Reseved) {
    jsize n = uArr == NULL ? 0 : (*env)->GetArrayLength(env, uArr) / 16 * 16;
    Java_com_tw_sg_SGuidance_ClearRouteFile(env, self);
    if (n < 32 || (route_guide = malloc((size_t) n)) == NULL) return JNI_FALSE;
    (*env)->GetByteArrayRegion(env, uArr, 0, n, (jbyte *) route_guide);
    route_points = n / 16;
    run_guidance();
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_SetTempGuideBuffer(JNIEnv *env, jobject self, jbyteArray pBuf) {
    jsize n = pBuf == NULL ? 0 : (*env)->GetArrayLength(env, pBuf);
    free(temp_guide);
    temp_guide = n > 0 ? malloc((size_t) n) : NULL;
    temp_guide_len = temp_guide == NULL ? 0 : n;
    if (temp_guide_len > 0) (*env)->GetByteArrayRegion(env, pBuf, 0, n, (jbyte *) temp_guide);
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_SetCarType(JNIEnv *env, jobject self, jint nCarType) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_SetSkipGuidance(JNIEnv *env, jobject self, jboolean bSkip) { return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_SetGPSInfo(JNIEnv *env, jobject self, jobject pGPSInfo, jboolean bOnlyFile) {
    /* the GPS position stands in only while no matched position was given */
    if (pGPSInfo == NULL || has_position == 2) return;
    if (jh_get_int(env, pGPSInfo, "Lon") == 0 && jh_get_int(env, pGPSInfo, "Lat") == 0) return;
    position_x = jh_get_int(env, pGPSInfo, "Lon");
    position_y = jh_get_int(env, pGPSInfo, "Lat");
    has_position = 1;
}
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_CheckLightSignalExistDB(JNIEnv *env, jobject self) { return JNI_FALSE; }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetArrangeLinks(JNIEnv *env, jobject self, jobjectArray pLinks, jint nCurLinkIdx, jobjectArray pLinks2) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetSoundIndex(JNIEnv *env, jobject self, jintArray szIndex) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetLaneInfo(JNIEnv *env, jobject self, jobject pLaneInfo) { return JNI_FALSE; }
JNIEXPORT jobject JNICALL Java_com_tw_sg_SGuidance_GetLaneInfoObj(JNIEnv *env, jobject self) { return jh_new(env, "com/tw/sg/JLaneInfo"); }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_SetLaneRecommendOpt(JNIEnv *env, jobject self, jboolean bLaneRecom) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetTurnInfo(JNIEnv *env, jobject self, jobject pCurTurnInfo, jobject pNextTurnInfo) {
    fill_turn(env, pCurTurnInfo, turn_point, turn_dist);
    fill_turn(env, pNextTurnInfo, next_turn_point, next_turn_dist);
    return turn_point >= 0 ? JNI_TRUE : JNI_FALSE;
}
JNIEXPORT jobject JNICALL Java_com_tw_sg_SGuidance_GetSoundInformation(JNIEnv *env, jobject self) { return jh_new(env, "com/tw/sg/JSoundInfo"); }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_RunGuidance(JNIEnv *env, jobject self, jboolean bForce) {
    run_guidance();
    return turn_point >= 0 ? JNI_TRUE : JNI_FALSE;
}
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_IsEndGuidance(JNIEnv *env, jobject self) { return guide_ended ? JNI_TRUE : JNI_FALSE; }
JNIEXPORT jobject JNICALL Java_com_tw_sg_SGuidance_GetCamInfoObj(JNIEnv *env, jobject self) { return jh_new(env, "com/tw/sg/JCamInfo"); }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetCamInfo(JNIEnv *env, jobject self, jobject pCamInfo) { return JNI_FALSE; }
JNIEXPORT jobject JNICALL Java_com_tw_sg_SGuidance_GetNotiInfo(JNIEnv *env, jobject self) { return jh_new(env, "com/tw/sg/JNotiInfo"); }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_SetTrafficInfo(JNIEnv *env, jobject self, jbyteArray pSettingBuf) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_SetVVMSInfo(JNIEnv *env, jobject self, jobjectArray pVVMSInfo, jint nSize) { return JNI_TRUE; }
JNIEXPORT jobject JNICALL Java_com_tw_sg_SGuidance_GetVVMSInfo(JNIEnv *env, jobject self) { return jh_new(env, "com/tw/sg/JVVMSInfo"); }
JNIEXPORT jobject JNICALL Java_com_tw_sg_SGuidance_GetVRInfoObj(JNIEnv *env, jobject self) { return jh_new(env, "com/tw/sg/JVRInfo"); }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_AddUserAddCam(JNIEnv *env, jobject self, jint nX, jint nY, jint nAddDir) { user_add_cams++; return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_AddUserDelCam(JNIEnv *env, jobject self, jint nX, jint nY, jint nDelDir) { user_del_cams++; return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_SetDirToCamver(JNIEnv *env, jobject self, jboolean bDirCamver) { }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_DeleteUserAddCam(JNIEnv *env, jobject self, jint nIndex, jint nDir) {
    if (user_add_cams == 0) return JNI_FALSE;
    user_add_cams--;
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_DeleteUserDelCam(JNIEnv *env, jobject self, jint nIndex, jint nDir) {
    if (user_del_cams == 0) return JNI_FALSE;
    user_del_cams--;
    return JNI_TRUE;
}
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetViaDistance(JNIEnv *env, jobject self, jint nViaIndex, jint nStartLink, jint nTurnIndex) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetViaTime(JNIEnv *env, jobject self, jint nViaIndex, jint nStartLink, jint nTurnIndex) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetViaRatio(JNIEnv *env, jobject self, jint nViaIndex, jint nCurIndex) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_IsEscape(JNIEnv *env, jobject self) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_SetTollInfoOpt(JNIEnv *env, jobject self, jint onFreewayOpt, jint onNationwayOpt, jint onUrbanExprwayOpt, jint onRoadwayOpt) { return JNI_TRUE; }
JNIEXPORT jintArray JNICALL Java_com_tw_sg_SGuidance_GetTurnRtblIndex(JNIEnv *env, jobject self) {
    /* the route-table index of each turn (every guide point after the start) */
    jintArray indexes = (*env)->NewIntArray(env, route_points > 1 ? route_points - 1 : 0);
    jint k, index;
    for (k = 1; indexes != NULL && k < route_points; k++) {
        index = route_int(k, 2);
        (*env)->SetIntArrayRegion(env, indexes, k - 1, 1, &index);
    }
    return indexes;
}
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_SetAppOtherInfo(JNIEnv *env, jobject self, jboolean onAppOpt) { }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_SetAllGuideOpt(JNIEnv *env, jobject self, jboolean bOpt) { }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_SetTurnInfoOpt(JNIEnv *env, jobject self, jint bOpt) { }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_SetCamInfoOpt(JNIEnv *env, jobject self, jint bOpt) { }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_SetSafeInfoOpt(JNIEnv *env, jobject self, jint bOpt) { }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_SetFunAlertOpt(JNIEnv *env, jobject self, jint bOpt) { }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_SetLightSignalDB(JNIEnv *env, jobject self, jobjectArray pDB, jint nDBNum) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_SetOilInfo(JNIEnv *env, jobject self, jobjectArray pOil, jint nOilNum) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_SetSmartVVMSInfo(JNIEnv *env, jobject self, jobjectArray pVVMSInfo, jint nVVMSNum) { return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_SetUserOilOpt(JNIEnv *env, jobject self, jint nType, jint nOpt) { }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_SetCamGuideOnlyOpt(JNIEnv *env, jobject self, jboolean onOpt) { }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_SetCamGuideOpt(JNIEnv *env, jobject self, jboolean onOpt) { }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_SetSafeGuideOpt(JNIEnv *env, jobject self, jboolean onOpt) { }
JNIEXPORT jobjectArray JNICALL Java_com_tw_sg_SGuidance_GetLinkTrafficInfoObj(JNIEnv *env, jobject self) { return jh_empty_array(env, "com/tw/sg/JLinkTrafficInfo"); }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_SetLinkTrafficInfo(JNIEnv *env, jobject self, jobject pSrcInfo, jobject pDstInfo) { }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_GetLinkTrafficInfo(JNIEnv *env, jobject self, jobject pSrcInfo, jobject pDstInfo) { }
JNIEXPORT jobject JNICALL Java_com_tw_sg_SGuidance_GetRestAreaInfoObj(JNIEnv *env, jobject self) { return jh_new(env, "com/tw/sg/JRestAreaInfo"); }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetRestAreaInfo(JNIEnv *env, jobject self, jobject pRestInfo) { return JNI_FALSE; }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetInfoUTurnNarrowCntTemp(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jobjectArray JNICALL Java_com_tw_sg_SGuidance_GetInfoUTurnNarrowDataTemp(JNIEnv *env, jobject self) { return jh_empty_array(env, "com/tw/sg/JTruckInfo"); }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_GetCoastRoadLinkInfoFromTemp(JNIEnv *env, jobject self, jshort nRidx, jobjectArray pLink) { }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_GetCoastRoadLinkInfo(JNIEnv *env, jobject self, jobjectArray pLink) { }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetSchoolZoneInfoCntFromTemp(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jobjectArray JNICALL Java_com_tw_sg_SGuidance_GetSchoolZoneInfoFromTemp(JNIEnv *env, jobject self) { return jh_empty_array(env, "com/tw/sg/JSchoolInfo"); }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_MakeSchoolZoneInfoFromTemp(JNIEnv *env, jobject self) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_IsReRoute(JNIEnv *env, jobject self) { return off_route ? JNI_TRUE : JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_GetCongestionInfo(JNIEnv *env, jobject self, jobject pCongestionInfo) { }
JNIEXPORT jobject JNICALL Java_com_tw_sg_SGuidance_GetCongestionInfoObj(JNIEnv *env, jobject self) { return jh_new(env, "com/tw/sg/JCongestionInfo"); }
JNIEXPORT jobject JNICALL Java_com_tw_sg_SGuidance_GetLightSignalInfoObj(JNIEnv *env, jobject self) { return jh_new(env, "com/tw/sg/JLightSignalInfo"); }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetLightSignalInfo(JNIEnv *env, jobject self, jobject pLightInfo) { return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_SetMMCResult(JNIEnv *env, jobject self, jobject pMMC) {
    if (pMMC == NULL || (jh_get_int(env, pMMC, "lon") == 0 && jh_get_int(env, pMMC, "lat") == 0)) return;
    position_x = jh_get_int(env, pMMC, "lon");
    position_y = jh_get_int(env, pMMC, "lat");
    has_position = 2;
}
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_GetVRInfo(JNIEnv *env, jobject self, jobject pVRINfo) { }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_SetTollCostForGuide(JNIEnv *env, jobject self, jint nLinkID, jint nDir, jint nTollCost) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_ReadyLightSignalDB(JNIEnv *env, jobject self) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetSafeInfo(JNIEnv *env, jobject self, jobject pSafeInfo) { return JNI_FALSE; }
JNIEXPORT jobject JNICALL Java_com_tw_sg_SGuidance_GetSafeInfoObj(JNIEnv *env, jobject self) { return jh_new(env, "com/tw/sg/JSafeInfo"); }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetDownLoadInfoCnt(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetDownLoadInfo(JNIEnv *env, jobject self, jobjectArray pDownload) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetAICurLocationUTF(JNIEnv *env, jobject self, jbyteArray pLocation, jint nSize, jbyteArray pHint) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetAIGoalTimeUTF(JNIEnv *env, jobject self, jbyteArray pGoal, jboolean bIsTrucK, jint nTime, jint nCharSize, jbyteArray pHint) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetAITollPayUTF(JNIEnv *env, jobject self, jbyteArray pPay, jint nOptIndex, jint nCharSize, jbyteArray pHint) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetAILowestOilUTF(JNIEnv *env, jobject self, jbyteArray pOil, jbyteArray pHint) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetAINearRestUTF(JNIEnv *env, jobject self, jbyteArray pLimit, jbyteArray pHint, jbyteArray pPireLeft, jbyteArray pFilePath) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetAINearCameraUTF(JNIEnv *env, jobject self, jbyteArray pLimit, jbyteArray pHint, jbyteArray pFilePath) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetAITrafficInfoUTF(JNIEnv *env, jobject self, jbyteArray pFilePath, jint nICode, jint nSum, jint nCount, jint nJam, jint nDanger, jintArray nCodes, jint nCount2, jbyteArray nPrint) { return JNI_FALSE; }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetRSumCnt(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetRSumInfo(JNIEnv *env, jobject self, jobjectArray pRSumInfo) { return JNI_FALSE; }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetRSumMajorRoadCnt(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetRSumMajorRoadInfo(JNIEnv *env, jobject self, jobjectArray pMajorRoad) { return JNI_FALSE; }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetRSumCntFromTemp(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetRSumInfoFromTemp(JNIEnv *env, jobject self, jobjectArray pRSumInfo) { return JNI_FALSE; }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetRSumMajorRoadCntFromTemp(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetRSumMajorRoadInfoFromTemp(JNIEnv *env, jobject self, jobjectArray pMajorRoad) { return JNI_FALSE; }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetRSumInfoFromTempForCurrent(JNIEnv *env, jobject self, jobjectArray pRSumInfo, jint nCurLinkIdx) { return 0; }
JNIEXPORT jobject JNICALL Java_com_tw_sg_SGuidance_GetCCTVAlternativeInfoObj(JNIEnv *env, jobject self) { return jh_new(env, "com/tw/sg/JCCTVAlternativeInfo"); }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_GetCCTVAlternativeInfo(JNIEnv *env, jobject self, jobject pAlternativeInfo) { }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetBusLaneGuideInfo(JNIEnv *env, jobject self, jobject pSrcInfo) { return JNI_FALSE; }
JNIEXPORT jobject JNICALL Java_com_tw_sg_SGuidance_GetBusLaneGuideInfoObj(JNIEnv *env, jobject self) { return jh_new(env, "com/tw/sg/JBusLaneGuideInfo"); }
JNIEXPORT jobject JNICALL Java_com_tw_sg_SGuidance_GetTruckInfoObj(JNIEnv *env, jobject self) { return jh_new(env, "com/tw/sg/JTruckInfo"); }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetMRLinkRecord(JNIEnv *env, jobject self, jint nMapID, jint nLinkID, jobject pMRLinkInfo) { return JNI_FALSE; }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetCamFileVersion(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetCamSvrVersion(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetCntUserAddCam(JNIEnv *env, jobject self) { return user_add_cams; }
JNIEXPORT jint JNICALL Java_com_tw_sg_SGuidance_GetCntUserDelCam(JNIEnv *env, jobject self) { return user_del_cams; }
JNIEXPORT jboolean JNICALL Java_com_tw_sg_SGuidance_GetCompileDateTime(JNIEnv *env, jobject self, jbyteArray pDateTime) {
    /* the date and time this stand-in was compiled on this machine */
    const char *stamp = __DATE__ " " __TIME__;
    jsize n;
    if (pDateTime == NULL) return JNI_FALSE;
    n = (*env)->GetArrayLength(env, pDateTime);
    if (n > (jsize) strlen(stamp)) n = (jsize) strlen(stamp);
    (*env)->SetByteArrayRegion(env, pDateTime, 0, n, (const jbyte *) stamp);
    return JNI_TRUE;
}
JNIEXPORT jbyteArray JNICALL Java_com_tw_sg_SGuidance_GetGuideVersionLocal(JNIEnv *env, jobject self) { return jh_bytes(env, NULL, 0); }
JNIEXPORT jbyteArray JNICALL Java_com_tw_sg_SGuidance_GetGuideVersionServer(JNIEnv *env, jobject self) { return jh_bytes(env, NULL, 0); }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_GetCoastRoadInfoFromTemp(JNIEnv *env, jobject self, jobject pInfo) { }
JNIEXPORT void JNICALL Java_com_tw_sg_SGuidance_GetCoastRoadInfo(JNIEnv *env, jobject self, jobject pInfo) { }

/*
 * Stand-in for libsMRman.so, the map-update (SMR) file manager behind com.tw.zaldevel.jcSMR (48
 * native methods). Plain stand-in: it builds no map index. It does keep the four SMR files it is
 * handed under the folder given to setDir (smrmanage.bin, smrmeshinfo.bin, smrmeshdata.bin,
 * smrcacheinfo.bin): the write calls store the bytes, fileExist/open/read answer 0 when the file
 * is there and nonzero when it is not, fileDelete removes it. The test and count calls answer 0.
 * readCacheinfo, which ControlSmr.open_smr calls before openCacheinfo when smrcacheinfo.bin is
 * not there yet, starts it empty. readSmrManage answers ERR_SMR_MANAGE_DATA (-37) for a
 * smrmanage.bin shorter than its 256-byte header and 32-byte rank block, and getSrankManager
 * fills SrankManager from that rank block (left, right, top, bottom, meshWidth, meshHeight,
 * numOfMesh as little-endian ints), which ControlSmr hands to SMRMapIndexer as the count of its
 * 36-byte mesh records.
 */
#include <limits.h>
#include <stdio.h>
#include <unistd.h>
#include "jnihelp.h"

#define MANAGE "smrmanage.bin"
#define MESHINFO "smrmeshinfo.bin"
#define MESHDATA "smrmeshdata.bin"
#define CACHEINFO "smrcacheinfo.bin"
#define HEADER_SIZE 256
#define RANK_SIZE 32
#define ERR_SMR_MANAGE_DATA (-37)

static char smr_dir[PATH_MAX] = ".";

static int smr_path(char *path, const char *name) {
    return snprintf(path, PATH_MAX, "%s/%s", smr_dir, name) < PATH_MAX;
}

/* 0 when the file is there, -1 when it is not (the result fileExist gives) */
static int exists(const char *name) {
    char path[PATH_MAX];
    return smr_path(path, name) && access(path, F_OK) == 0 ? 0 : -1;
}

/* the rank block of smrmanage.bin, after its header: 0 when read whole */
static int read_rank(unsigned char *rank) {
    char path[PATH_MAX];
    FILE *f;
    int r = -1;
    if (!smr_path(path, MANAGE) || (f = fopen(path, "rb")) == NULL) return -1;
    if (fseek(f, HEADER_SIZE, SEEK_SET) == 0 && fread(rank, 1, RANK_SIZE, f) == RANK_SIZE) r = 0;
    fclose(f);
    return r;
}

static int store(JNIEnv *env, const char *name, jbyteArray data, const char *mode) {
    char path[PATH_MAX];
    FILE *f;
    jbyte *bytes;
    jsize n;
    int r = 0;
    if (!smr_path(path, name) || (f = fopen(path, mode)) == NULL) return -1;
    if (data != NULL) {
        n = (*env)->GetArrayLength(env, data);
        bytes = (*env)->GetByteArrayElements(env, data, NULL);
        if (bytes == NULL || fwrite(bytes, 1, (size_t) n, f) != (size_t) n) r = -1;
        if (bytes) (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    }
    if (fclose(f) != 0) r = -1;
    return r;
}

JNIEXPORT void JNICALL Java_com_tw_zaldevel_jcSMR_init(JNIEnv *env, jobject self) { }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_delete(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL Java_com_tw_zaldevel_jcSMR_start(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_tw_zaldevel_jcSMR_end(JNIEnv *env, jobject self) { }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_open(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL Java_com_tw_zaldevel_jcSMR_close(JNIEnv *env, jobject self) { }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_ridxInit(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_test1(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_test2(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_test3(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_test4(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_test5(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_test6(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_test7(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_getNowFetchCount(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_intFromJNI(JNIEnv *env, jobject self, jintArray values) { return values ? (*env)->GetArrayLength(env, values) : 0; }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_getSmapHeader(JNIEnv *env, jobject self, jobject pSmapHeader) { return 0; }
JNIEXPORT void JNICALL Java_com_tw_zaldevel_jcSMR_getRealMesh(JNIEnv *env, jobject self, jint xSize, jint ySize) { }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_getSrankManager(JNIEnv *env, jobject self, jobject pSrankManager) {
    static const char *names[] = { "left", "right", "top", "bottom", "meshWidth", "meshHeight", "numOfMesh" };
    unsigned char rank[RANK_SIZE];
    int i;
    if (read_rank(rank) != 0) return ERR_SMR_MANAGE_DATA;
    for (i = 0; i < 7; i++)
        jh_set_int(env, pSrankManager, names[i], (jint) (rank[4 * i] | rank[4 * i + 1] << 8 | rank[4 * i + 2] << 16 | (unsigned) rank[4 * i + 3] << 24));
    return 0;
}
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_openMeshinfo(JNIEnv *env, jobject self) { return exists(MESHINFO); }
JNIEXPORT void JNICALL Java_com_tw_zaldevel_jcSMR_closeMeshinfo(JNIEnv *env, jobject self) { }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_openMeshdata(JNIEnv *env, jobject self) { return exists(MESHDATA); }
JNIEXPORT void JNICALL Java_com_tw_zaldevel_jcSMR_closeMeshdata(JNIEnv *env, jobject self) { }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_openCacheinfo(JNIEnv *env, jobject self) { return exists(CACHEINFO); }
JNIEXPORT void JNICALL Java_com_tw_zaldevel_jcSMR_closeCacheinfo(JNIEnv *env, jobject self) { }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_makeSmrCacheinfo(JNIEnv *env, jobject self) { return exists(CACHEINFO) == 0 ? 0 : store(env, CACHEINFO, NULL, "wb"); }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_overwriteSmrCacheinfo(JNIEnv *env, jobject self) { return exists(CACHEINFO); }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_openManage(JNIEnv *env, jobject self) { return exists(MANAGE); }
JNIEXPORT void JNICALL Java_com_tw_zaldevel_jcSMR_closeManage(JNIEnv *env, jobject self) { }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_readSmrMeshinfo(JNIEnv *env, jobject self) { return exists(MESHINFO); }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_readSmrManage(JNIEnv *env, jobject self) {
    unsigned char rank[RANK_SIZE];
    return exists(MANAGE) != 0 ? -1 : read_rank(rank) != 0 ? ERR_SMR_MANAGE_DATA : 0;
}
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_writeSmrZero(JNIEnv *env, jobject self) { return store(env, MANAGE, NULL, "wb"); }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_writeSmrMeshinfo(JNIEnv *env, jobject self, jbyteArray arrData) { return store(env, MESHINFO, arrData, "wb"); }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_writeSmrManage(JNIEnv *env, jobject self, jbyteArray arrData) { return store(env, MANAGE, arrData, "wb"); }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_writeSmrCacheinfo(JNIEnv *env, jobject self, jbyteArray arrData) { return store(env, CACHEINFO, arrData, "wb"); }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_writeMesh(JNIEnv *env, jobject self, jbyteArray arrData) { return store(env, MESHDATA, arrData, "ab"); }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_writeMeshdata(JNIEnv *env, jobject self, jbyteArray arrMesh, jintArray arrMeshInfo, jintArray arrMeshSize, jint d) { return store(env, MESHDATA, arrMesh, "ab"); }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_sidxMultiGet(JNIEnv *env, jobject self, jintArray arrNodeIndex) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_readCacheinfo(JNIEnv *env, jobject self, jint iNum) { return exists(CACHEINFO) == 0 || store(env, CACHEINFO, NULL, "wb") == 0 ? 0 : iNum; }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_setDir(JNIEnv *env, jobject self, jstring dirPath) {
    char *dir = jh_strdup(env, dirPath);
    if (dir == NULL) return -1;
    snprintf(smr_dir, sizeof smr_dir, "%s", dir);
    free(dir);
    return 0;
}
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_mappingInit(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_createSmrMeshdata(JNIEnv *env, jobject self) { return store(env, MESHDATA, NULL, "wb"); }
JNIEXPORT jstring JNICALL Java_com_tw_zaldevel_jcSMR_stringFromJNI(JNIEnv *env, jobject self) { return jh_string(env, ""); }
JNIEXPORT void JNICALL Java_com_tw_zaldevel_jcSMR_openSet(JNIEnv *env, jobject self, jint value) { }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_testReadNodeList(JNIEnv *env, jobject self, jint nNodeID) { return 0; }
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_fileExist(JNIEnv *env, jobject self, jstring strFileName) {
    char *name = jh_strdup(env, strFileName);
    int r = name ? exists(name) : -1;
    free(name);
    return r;
}
JNIEXPORT jint JNICALL Java_com_tw_zaldevel_jcSMR_fileDelete(JNIEnv *env, jobject self, jstring strData) {
    char *name = jh_strdup(env, strData);
    char path[PATH_MAX];
    int r = -1;
    if (name && smr_path(path, name)) r = unlink(path) == 0 ? 0 : -1;
    free(name);
    return r;
}
JNIEXPORT void JNICALL Java_com_tw_zaldevel_jcSMR_readMapIdVertexList(JNIEnv *env, jobject self) { }

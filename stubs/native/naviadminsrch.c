/*
 * Stand-in for libnaviadminsrch.so, the administrative-area search behind com.tw.quavato.NativeAdmin
 * (3 native methods). Plain stand-in: it has no administrative-area map, so no position lies in a
 * known area and both searches give an empty name (no bytes); the base map path is accepted.
 */
#include "jnihelp.h"

JNIEXPORT jbyteArray JNICALL Java_com_tw_quavato_NativeAdmin_nativeGetGuName(JNIEnv *env, jobject self, jint x, jint y) { return jh_bytes(env, NULL, 0); }
JNIEXPORT jbyteArray JNICALL Java_com_tw_quavato_NativeAdmin_nativeDoSrch(JNIEnv *env, jobject self, jint x, jint y) { return jh_bytes(env, NULL, 0); }
JNIEXPORT void JNICALL Java_com_tw_quavato_NativeAdmin_nativeSetBaseMapPath(JNIEnv *env, jobject self, jstring mapPath, jint flag) { }

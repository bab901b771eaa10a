/*
 * Stand-in for the native methods of Android's EGL and GL bindings (com.google.android.gles_jni.EGLImpl,
 * GLImpl) that run when the classes load: the map view (map/MapSurfaceView, a GLSurfaceView) reads
 * EGL10.EGL_NO_CONTEXT in its static fields, which loads EGLImpl and GLImpl. Robolectric's native
 * runtime has no EGL, so the classes could not load. Nothing is drawn here: no surface is ever created under
 * Robolectric, so the GL thread never asks EGL for a display or a context. Linked into
 * libnavistandins.so, which the tests load as a JVM agent (see agent.c).
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_google_android_gles_1jni_EGLImpl__1nativeClassInit(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_google_android_gles_1jni_GLImpl__1nativeClassInit(JNIEnv *env, jclass cls) {
}

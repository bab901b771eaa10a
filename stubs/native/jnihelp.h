/*
 * Small JNI helpers shared by the native stand-ins in this folder (plain C, no state).
 * A missing class, field or constructor is not an error here: the helper clears the pending
 * exception and does nothing (or returns NULL), so a stand-in never throws on the Java side.
 */
#ifndef NAVI_JNIHELP_H
#define NAVI_JNIHELP_H

#include <jni.h>
#include <stdlib.h>
#include <string.h>

static int jh_clear(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

static jfieldID jh_field(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    jclass cls;
    jfieldID id;
    if (obj == NULL) return NULL;
    cls = (*env)->GetObjectClass(env, obj);
    id = (*env)->GetFieldID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    if (jh_clear(env)) return NULL;
    return id;
}

static void jh_set_int(JNIEnv *env, jobject obj, const char *name, jint v) {
    jfieldID id = jh_field(env, obj, name, "I");
    if (id) (*env)->SetIntField(env, obj, id, v);
}

static jint jh_get_int(JNIEnv *env, jobject obj, const char *name) {
    jfieldID id = jh_field(env, obj, name, "I");
    return id ? (*env)->GetIntField(env, obj, id) : 0;
}

static void jh_set_short(JNIEnv *env, jobject obj, const char *name, jshort v) {
    jfieldID id = jh_field(env, obj, name, "S");
    if (id) (*env)->SetShortField(env, obj, id, v);
}

static jshort jh_get_short(JNIEnv *env, jobject obj, const char *name) {
    jfieldID id = jh_field(env, obj, name, "S");
    return id ? (*env)->GetShortField(env, obj, id) : 0;
}

static void jh_set_byte(JNIEnv *env, jobject obj, const char *name, jbyte v) {
    jfieldID id = jh_field(env, obj, name, "B");
    if (id) (*env)->SetByteField(env, obj, id, v);
}

static jbyte jh_get_byte(JNIEnv *env, jobject obj, const char *name) {
    jfieldID id = jh_field(env, obj, name, "B");
    return id ? (*env)->GetByteField(env, obj, id) : 0;
}

static void jh_set_char(JNIEnv *env, jobject obj, const char *name, jchar v) {
    jfieldID id = jh_field(env, obj, name, "C");
    if (id) (*env)->SetCharField(env, obj, id, v);
}

static void jh_set_bool(JNIEnv *env, jobject obj, const char *name, jboolean v) {
    jfieldID id = jh_field(env, obj, name, "Z");
    if (id) (*env)->SetBooleanField(env, obj, id, v);
}

static void jh_set_float(JNIEnv *env, jobject obj, const char *name, jfloat v) {
    jfieldID id = jh_field(env, obj, name, "F");
    if (id) (*env)->SetFloatField(env, obj, id, v);
}

static jfloat jh_get_float(JNIEnv *env, jobject obj, const char *name) {
    jfieldID id = jh_field(env, obj, name, "F");
    return id ? (*env)->GetFloatField(env, obj, id) : 0;
}

static void jh_set_double(JNIEnv *env, jobject obj, const char *name, jdouble v) {
    jfieldID id = jh_field(env, obj, name, "D");
    if (id) (*env)->SetDoubleField(env, obj, id, v);
}

/* Sets a numeric field whatever its Java type (double, float, int, long or short). */
static void jh_set_number(JNIEnv *env, jobject obj, const char *name, double v) {
    jfieldID id;
    if ((id = jh_field(env, obj, name, "D"))) { (*env)->SetDoubleField(env, obj, id, v); return; }
    if ((id = jh_field(env, obj, name, "F"))) { (*env)->SetFloatField(env, obj, id, (jfloat) v); return; }
    if ((id = jh_field(env, obj, name, "I"))) { (*env)->SetIntField(env, obj, id, (jint) v); return; }
    if ((id = jh_field(env, obj, name, "J"))) { (*env)->SetLongField(env, obj, id, (jlong) v); return; }
    if ((id = jh_field(env, obj, name, "S"))) { (*env)->SetShortField(env, obj, id, (jshort) v); return; }
}

/* Java String -> malloc'd modified-UTF-8 copy (NULL for a null string). */
static char *jh_strdup(JNIEnv *env, jstring s) {
    const char *c;
    char *copy;
    if (s == NULL) return NULL;
    c = (*env)->GetStringUTFChars(env, s, NULL);
    if (c == NULL) { jh_clear(env); return NULL; }
    copy = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return copy;
}

static jstring jh_string(JNIEnv *env, const char *s) {
    jstring r;
    if (s == NULL) return NULL;
    r = (*env)->NewStringUTF(env, s);
    jh_clear(env);
    return r;
}

static char *jh_get_string(JNIEnv *env, jobject obj, const char *name) {
    jfieldID id = jh_field(env, obj, name, "Ljava/lang/String;");
    jstring s;
    char *r;
    if (!id) return NULL;
    s = (jstring) (*env)->GetObjectField(env, obj, id);
    r = jh_strdup(env, s);
    if (s) (*env)->DeleteLocalRef(env, s);
    return r;
}

static void jh_set_string(JNIEnv *env, jobject obj, const char *name, const char *v) {
    jfieldID id = jh_field(env, obj, name, "Ljava/lang/String;");
    jstring s;
    if (!id) return;
    s = jh_string(env, v);
    (*env)->SetObjectField(env, obj, id, s);
    if (s) (*env)->DeleteLocalRef(env, s);
}

static jbyteArray jh_bytes(JNIEnv *env, const void *data, jsize len) {
    jbyteArray a = (*env)->NewByteArray(env, len);
    if (a == NULL) { jh_clear(env); return NULL; }
    if (len > 0) (*env)->SetByteArrayRegion(env, a, 0, len, (const jbyte *) data);
    return a;
}

static jclass jh_class(JNIEnv *env, const char *name) {
    jclass c = (*env)->FindClass(env, name);
    if (jh_clear(env)) return NULL;
    return c;
}

/* A new instance made through the class's no-argument constructor, or NULL. */
static jobject jh_new(JNIEnv *env, const char *name) {
    jclass c = jh_class(env, name);
    jmethodID init;
    jobject o;
    if (c == NULL) return NULL;
    init = (*env)->GetMethodID(env, c, "<init>", "()V");
    if (jh_clear(env) || init == NULL) { (*env)->DeleteLocalRef(env, c); return NULL; }
    o = (*env)->NewObject(env, c, init);
    if (jh_clear(env)) o = NULL;
    (*env)->DeleteLocalRef(env, c);
    return o;
}

/* An empty array of the named element class (a stand-in has no entries to report). */
static jobjectArray jh_empty_array(JNIEnv *env, const char *element) {
    jclass c = jh_class(env, element);
    jobjectArray a;
    if (c == NULL) return NULL;
    a = (*env)->NewObjectArray(env, 0, c, NULL);
    if (jh_clear(env)) a = NULL;
    (*env)->DeleteLocalRef(env, c);
    return a;
}

#endif

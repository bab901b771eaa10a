/*
 * Stand-in for the native libraries the app loads but whose code no Java class calls by JNI:
 * libsmrEx.so (map update helper; jcSMR's natives live in libsMRman.so), and libogg.so,
 * libvorbis.so and libvorbis-jni.so (Ogg Vorbis decoding, which org.xiph.vorbis.decoder.
 * VorbisDecoder hands on to the JOrbis Java decoder instead). build.sh builds this file under each
 * of those names, so that loading them succeeds; there is nothing in them to call.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}

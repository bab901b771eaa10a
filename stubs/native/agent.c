/*
 * Makes libnavistandins.so (every stand-in in this folder in one library) usable as a JVM agent.
 * Robolectric turns System.loadLibrary into a no-op inside the app's classes, so under Robolectric
 * the libraries above are never bound to the app's class loader. The JVM also looks native methods
 * up in agent libraries, so starting it with -agentpath:<dir>/libnavistandins.so makes every
 * native method resolve, whichever class loader (Robolectric sandbox) defined its class.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Agent_OnLoad(JavaVM *vm, char *options, void *reserved) {
    return 0;
}

/*
 * Makes libnavistandins.so (every stand-in in this folder in one library) usable as a JVM agent.
 * System.loadLibrary binds a library to one class loader: in a JVM that runs several Robolectric
 * sandboxes (one class loader each, e.g. tests with different @Config), only the first sandbox can
 * load lib<name>.so; later ones get "already loaded in another classloader" and their native
 * methods stay unresolved. The JVM also looks native methods up in agent libraries, whatever the
 * class loader, so starting it with -agentpath:<dir>/libnavistandins.so makes every native method
 * resolve in every sandbox.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Agent_OnLoad(JavaVM *vm, char *options, void *reserved) {
    return 0;
}

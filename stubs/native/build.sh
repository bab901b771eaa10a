#!/usr/bin/env bash
# Builds the native stand-ins (see each .c file's top comment) for this machine (x86 or Arm) with
# gcc into the folder given (default target/native):
#   one lib<name>.so for each name the app loads (NaviLibrary / ModuleId, Smdc's loadLibrary, and
#   Natives.libraryName), found through java.library.path by System.loadLibrary and ReLinker; and
#   libnavistandins.so, all of them in one library that also works as a JVM agent (-agentpath:...),
#   so that the natives resolve in every Robolectric sandbox of one JVM (see agent.c).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-target/native}
mkdir -p "$out"

# JNI headers: $JAVA_HOME, else the JDK that javac belongs to, else any JDK 17 under /usr/lib/jvm
jdk=
for candidate in "${JAVA_HOME:-}" "$(dirname "$(dirname "$(readlink -f "$(command -v javac || true)" 2>/dev/null || true)")")" \
                 /usr/lib/jvm/java-17-openjdk-* /usr/lib/jvm/*; do
  if [ -n "$candidate" ] && [ -f "$candidate/include/jni.h" ]; then jdk=$candidate; break; fi
done
[ -n "$jdk" ] || { echo "build.sh: no JDK with include/jni.h found (set JAVA_HOME)" >&2; exit 1; }
platform=$(dirname "$(find "$jdk/include" -mindepth 2 -maxdepth 2 -name jni_md.h | head -1)")

cc=${CC:-gcc}
flags=(-shared -fPIC -O2 -Wall -Wno-unused-parameter -Wno-unused-function -I"$jdk/include" -I"$platform" -I"$here")

build() { # name sources...
  local name=$1; shift
  "$cc" "${flags[@]}" -o "$out/lib$name.so" "$@" -lm -lpthread
}

build airmaps             "$here/airmaps.c"
build com_tw_sg_SGuidance "$here/sguidance.c"
build mapmatch            "$here/mapmatch.c"
build jni-mapmatch        "$here/mapmatch.c"
build sMRman              "$here/smr.c"
build smrEx               "$here/plain.c"
build naviadminsrch       "$here/naviadminsrch.c"
build UserPoint           "$here/userpoint.c"
build naviBank            "$here/navibank.c"
build ogg                 "$here/plain.c"
build vorbis              "$here/plain.c"
build vorbis-jni          "$here/plain.c"
build navistandins        "$here/agent.c" "$here/airmaps.c" "$here/sguidance.c" "$here/mapmatch.c" "$here/smr.c" \
                          "$here/naviadminsrch.c" "$here/userpoint.c" "$here/navibank.c" "$here/egl.c"

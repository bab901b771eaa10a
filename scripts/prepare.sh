#!/usr/bin/env bash
# Called by Maven (generate-sources). Makes what an Android build would make:
#  1. the AARs' classes (target/classes; test AARs: target/test-classes) and resources,
#  2. R classes for the app and every R package the code or the AARs name, and the resource
#     apk that Robolectric reads (target/res.ap_), with Debian's aapt,
#  3. the native stand-ins (stubs/native/build.sh) in target/native,
#  4. target/generated-sources/app: src/main/java less the files in kept-out.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources

# 1. AARs ------------------------------------------------------------------------------------
unpack() { # aar-file dest-classes
  local aar=$1 dest=$2 name
  name=$(basename "$aar" .aar)
  [ -d "$T/aar/$name" ] && return 0
  mkdir -p "$T/aar/$name.tmp"
  unzip -q -o "$aar" -d "$T/aar/$name.tmp"
  for jar in "$T/aar/$name.tmp/classes.jar" "$T/aar/$name.tmp"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -q -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || unzip -q -o "$jar" -d "$dest"
      # Kotlin finds top-level functions (edit {}, viewModelScope ...) through these
      unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || true
    fi
  done
  if [ -d "$T/aar/$name.tmp/res" ]; then
    python3 scripts/fix-aar-res.py "$T/aar/$name.tmp/res"
    rm -rf "$T/aar/$name.tmp"/res/*-v3[1-9]* "$T/aar/$name.tmp"/res/*-v3[1-9]
  fi
  mv "$T/aar/$name.tmp" "$T/aar/$name"
}
for aar in $T/aars/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aars-test/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

# 2. resources -------------------------------------------------------------------------------
res_args=()
packages=()
[ -d src/main/res ] && res_args+=(-S src/main/res)
for d in $T/aar/*/; do
  name=$(basename "$d")
  [ -f "$T/aars/$name.aar" ] || continue
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# R packages that the app's own code imports besides its manifest package
if [ -f scripts/r-packages.txt ]; then
  while read -r pkg; do [ -n "$pkg" ] && packages+=("$pkg"); done < <(grep -v '^#' scripts/r-packages.txt)
fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.pritabex.melvotor | paste -sd: -)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
asset_args=(); [ -d src/main/assets ] && asset_args=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" -I $FRAMEWORK \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/res.ap_
# core reads ColorStateListItem_android_lStar on SDK >= 31: keep the field, at the lStar index
find $T/generated-sources/r -name R.java -print0 | xargs -0 grep -l 'ColorStateListItem_lStar' |
  xargs -r sed -i 's#^\(\s*\)public static final int ColorStateListItem_lStar *= *\([0-9]*\);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#'

# 3. native stand-ins ------------------------------------------------------------------------
if [ -x stubs/native/build.sh ]; then stubs/native/build.sh $T/native; fi

# 4. the sources in the build ----------------------------------------------------------------
rm -rf $T/generated-sources/app
cp -al src/main/java $T/generated-sources/app
grep -v '^\s*#' kept-out.txt | sed 's/\s*#.*//; s/\s*$//' | grep . | sed 's#^src/main/java/##' |
  (cd $T/generated-sources/app && xargs -r rm -f)

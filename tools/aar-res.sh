#!/bin/bash
# Called by maven-antrun-plugin in generate-sources, with the project basedir as $1.
# 1. explodes every AAR that maven-dependency-plugin copied into target/aars,
# 2. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes, so javac and surefire see them,
# 3. unpacks the viewpagerindicator apklib: its two classes the app uses go to a source root, its res to aapt,
# 4. runs Debian's aapt once over src/main/res plus every library res/ folder: R.java for the app package
#    and (via --extra-packages) for every library package, and the resource apk for Robolectric,
# 5. writes com/android/tools/test_config.properties (read by Robolectric's binary resources mode).
set -euo pipefail
B=$(cd "${1:-.}" && pwd)
T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
rm -rf "$T/aar-exploded" "$T/generated-sources/r" "$T/generated-sources/apklib"
mkdir -p "$T/aar-exploded" "$T/classes" "$T/generated-sources/r" "$T/generated-sources/apklib" "$T/test-classes/com/android/tools"
RES_ARGS=()
PKGS=()
shopt -s nullglob
for aar in "$T"/aars/*.aar "$T"/aars/*.apklib; do
  n=$(basename "$aar")
  d=$T/aar-exploded/$n
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qq -o "$d/classes.jar" -d "$T/classes" || [ $? = 11 ]; fi
  # an apklib's libs/ holds an old support-v4 that would shadow support 28's classes: AARs only
  [[ $n == *.apklib ]] || for j in "$d"/libs/*.jar; do unzip -qq -o "$j" -d "$T/classes" || [ $? = 11 ]; done
  if [ -d "$d/src/com/viewpagerindicator" ]; then
    mkdir -p "$T/generated-sources/apklib/com/viewpagerindicator"
    cp "$d"/src/com/viewpagerindicator/{CirclePageIndicator,PageIndicator}.java "$T/generated-sources/apklib/com/viewpagerindicator/"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${RES_ARGS[@]}" \
  $([ -d "$B/src/main/assets" ] && echo -A "$B/src/main/assets") \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$T/resources.ap_"
APP_PKG=$(tr '\n' ' ' < "$B/src/main/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aar-res.sh: ${#PKGS[@]} libraries, R for $APP_PKG + ${#PKGS[@]} library packages"

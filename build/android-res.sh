#!/bin/bash
# Explodes the AARs onto the class path, runs Debian's aapt to make R.java (app and library packages),
# the resource apk and Robolectric's test_config.properties.
set -euo pipefail; BASE=$1; OUT=$2; FW=$3; APP_PKG=$4; AAR=$OUT/aar
for f in $AAR/main/*.aar $AAR/test/*.aar; do d=${f%.aar}; [ -d "$d" ] && [ ! "$f" -nt "$d" ] || { rm -rf "$d"; unzip -q -o "$f" -d "$d"; }; done
mkdir -p $OUT/classes $OUT/test-classes
for d in $AAR/main/*/; do for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $OUT/classes; done; done
for d in $AAR/test/*/; do for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $OUT/test-classes; done; done
res_args=(-S $BASE/src/main/res); pkgs=()
for d in $AAR/main/*/; do if [ -n "$(ls -A "$d"res 2>/dev/null)" ]; then res_args+=(-S "${d}res")
  pkgs+=("$(tr '\n' ' ' < "$d"AndroidManifest.xml | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')"); fi; done
# The libraries' assets (e.g. the time picker's font) are merged under the app's, as Android's build does.
rm -rf $OUT/assets; mkdir -p $OUT/assets; for d in $AAR/main/*/; do [ -d "${d}assets" ] && cp -r "${d}assets/." $OUT/assets/; done
[ -d $BASE/src/main/assets ] && cp -r $BASE/src/main/assets/. $OUT/assets/; assets=(-A $OUT/assets)
rm -rf $OUT/generated-sources/r; mkdir -p $OUT/generated-sources/r $OUT/aapt
aapt package -f -m --auto-add-overlay --no-version-vectors -M $BASE/src/main/AndroidManifest.xml "${res_args[@]}" \
  "${assets[@]}" -I $FW -J $OUT/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  --output-text-symbols $OUT/aapt -F $OUT/app-resources.ap_
mkdir -p $OUT/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $BASE/src/main/AndroidManifest.xml $OUT/app-resources.ap_ $APP_PKG > $OUT/test-classes/com/android/tools/test_config.properties

#!/bin/sh
# Unpacks the AARs that Maven resolved, puts their classes beside ours, and makes R and the resource APK with aapt.
set -e
t=target
rm -rf $t/aar-x && mkdir -p $t/aar-x $t/generated-sources/r $t/classes/com/android/tools
res=""; pkgs=""
for f in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" com.github.tvbox.keshimax > $t/classes/com/android/tools/test_config.properties

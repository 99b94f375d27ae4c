#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes, res/ beside them),
# then runs Debian's aapt over the app's and the libraries' resources: R.java into $2 and the
# resource apk that Robolectric reads, named in com/android/tools/test_config.properties.
set -euo pipefail
target=$1
gen=$2
base=$(cd "$(dirname "$0")" && pwd)
classes=$target/classes
mkdir -p "$classes" "$gen"
res=()
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
rm -rf "$classes/META-INF"
apk=$target/resources.ap_
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:com.bumptech.glide \
  -F "$apk"
[ -f "$gen/com/calbedor/sxszf/R.java" ] && [ -f "$apk" ]
mkdir -p "$classes/com/android/tools"
printf "android_resource_apk=%s\nandroid_merged_manifest=%s\n" "$apk" "$base/src/main/AndroidManifest.xml" > "$classes/com/android/tools/test_config.properties"

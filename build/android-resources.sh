#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars and target/test-aars, compiles the app's and the libraries'
# resources with aapt (v1) into target/resources.ap_, writes R.java for the app and every library, and tells
# Robolectric where the manifest and the compiled resources are.
set -euo pipefail
t=${1:-target}
framework=${2:-/usr/share/android-framework-res/framework-res.apk}
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes
for f in $t/aars/*.aar $t/test-aars/*.aar; do
  [ -e "$f" ] || continue
  d=$t/aar/$(basename "$f" .aar)
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  case $f in $t/test-aars/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$out"; done
done
# rewrites that aapt v1 needs; each keeps the resource's meaning
find $t/aar -path '*/res/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find $t/aar -path '*/res/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
libs=() packages=()
for d in $t/aars/*.aar; do
  d=$t/aar/$(basename "$d" .aar)
  [ -d "$d/res" ] && libs+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res \
  "${libs[@]}" -I "$framework" --extra-packages "$extra" -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp \
  > $t/test-classes/com/android/tools/test_config.properties

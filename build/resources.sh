#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks every AAR that the build resolved (copied to
# $OUT/aar-files), puts each one's classes on the class path (the build's classes folder), and
# compiles src/main/res with every AAR's res/ through Debian's aapt, writing the R classes and the
# resource package that Robolectric loads.
# Usage: build/resources.sh <build directory>
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$OUT/aar" "$OUT/generated-sources/r"
mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/generated-sources/r" "$OUT/test-classes/com/android/tools"
res_args=(-S src/main/res)
packages=()
for f in "$OUT"/aar-files/*.aar; do
  dir="$OUT/aar/$(basename "$f" .aar)"
  unzip -qo "$f" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$OUT/classes" -x 'META-INF/*' 2>/dev/null
  done
  # Debian's aapt reads an id as <item type="id">, not as the newer <id> tag.
  [ -d "$dir/res/values" ] && sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$dir"/res/values/*.xml
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$FRAMEWORK" \
  -J "$OUT/generated-sources/r" --extra-packages "$extra" -F "$OUT/resources.ap_"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$OUT" && pwd)/resources.ap_
android_custom_package=com.rennotec.weighing
PROPS

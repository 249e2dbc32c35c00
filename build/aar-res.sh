#!/usr/bin/env bash
# Unpacks every AAR on the class path, puts its classes into target/classes, runs Debian's aapt over the
# app's and the AARs' resources (making com.google.heatvod.R, an R per library package and the resource
# apk that Robolectric reads), and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=${TARGET:-$base/target}
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/aapt" "$target/test-classes/com/android/tools"
IFS=: read -ra aars < "$target/aar-classpath.txt" || true
dirs=() packages=()
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes"
  done
  [ -d "$dir/res" ] && dirs+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
python3 "$base/build/aar_fix.py" pre "$base/src/main/res" "$target/aar"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${dirs[@]}" -S "$target/aar/_ids/res" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
python3 "$base/build/aar_fix.py" post "$target/generated-sources/aapt" com.google.heatvod com.wochuang.json "${packages[@]}"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.google.heatvod
PROPS

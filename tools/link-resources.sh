#!/usr/bin/env bash
# Build step (run by Maven in generate-sources, from the project folder): Maven puts no AAR on a
# class path, so this unpacks each AAR's classes.jar and libs/*.jar into target/classes, links the
# app's resources with every AAR's res/ through Debian's aapt (R classes for the app and each
# library package), and tells Robolectric where the linked apk and the manifest are.
# $1: the AARs, colon-separated (maven-dependency-plugin build-classpath).
set -euo pipefail
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() pkgs=()
IFS=: read -ra aars <<< "$1"
for aar in "${aars[@]}"; do
  d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'
  done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  if [ -d "$d/res" ]; then
    # aapt v1 rejects <id name="…"/> in values; the <item> form means the same.
    find "$d/res" -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
done
/usr/bin/aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  -F "$t/sloganquiz.apk" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$t/sloganquiz.apk" > "$t/test-classes/com/android/tools/test_config.properties"

#!/usr/bin/env bash
# Android build steps that Maven has no plug-in for, run in generate-sources:
#  - unpacks every AAR that Maven copied to target/aar (target/test-aar for tests) and puts its classes on the
#    class path (target/classes, or target/test-aar-classes, which surefire adds);
#  - makes R.java for the app and every library package, and the resource apk, with Debian's aapt;
#  - writes the test_config.properties that Robolectric reads to find that apk, the manifest and the assets.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "aapt or $FRAMEWORK missing: run scripts/install.sh" >&2; exit 1; }

unpack_classes() { # $1: folder of AARs, $2: class output folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] && unzip -q -o "$aar" -d "${aar%.aar}"
  done
  for jar in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    [ -f "$jar" ] && (jar=$(realpath "$jar") && cd "$2" && jar xf "$jar" && rm -rf META-INF)
  done
  return 0
}
unpack_classes $T/aar $T/classes
[ -d $T/test-aar ] && unpack_classes $T/test-aar $T/test-aar-classes

res_args=(-S src/main/res)
packages=()
for aar in $T/aar/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/app.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=belletia.snakeladderonline.android
PROPS

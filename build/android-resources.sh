#!/usr/bin/env bash
# Build step (run by maven-antrun-plugin before kapt): unpacks the AARs that Maven copied, puts their
# classes into target/classes, and runs Debian's aapt on the app's and the AARs' resources. It writes
# the R classes (the app's and every library's) and target/resources.ap_, which Robolectric loads.
# Arguments: <folder of the .aar files> <target> <R source folder> <folder for the app's own R>
set -euo pipefail
aars=$1 target=$2 rdir=$3 rapp=$4
base=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aar-unpacked
mkdir -p "$unpacked" "$target/classes" "$rdir" "$rapp/io/cyvomex/app"

res_args=() packages=()
for aar in "$aars"/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF'
    done
    # Three resource forms that aapt v1 cannot read, rewritten in the unpacked copy.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:\(translation[XYZ]\)"/>|<attr name="android:\1"/>|g' \
      -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' {} + 2>/dev/null || true
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$rdir" --extra-packages "$extra" -F "$target/resources.ap_"
cp "$rdir/io/cyvomex/app/R.java" "$rapp/io/cyvomex/app/R.java"

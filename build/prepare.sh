#!/usr/bin/env bash
# Prepares the Android build for Maven: unpacks the libraries (aar) onto the class paths, rewrites
# their resources for Debian's aapt 1, makes the resource table and every R.java, and copies the
# sources that are in the build (src/main/java and stubs/, less build/excluded.txt) to target/src.
# Usage: bash build/prepare.sh <app package>
set -euo pipefail
app_package=$1
top=$(pwd)
t=$top/target
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$t/classes" "$t/test-classes" "$t/aar" "$t/lib-res" "$t/generated-sources/r"

# Libraries: classes.jar and libs/*.jar onto the class path, their resources aside.
unpack() { # aar, class folder
  local aar=$1 out=$2 name
  name=$(basename "$aar" .aar)
  rm -rf "$t/aar/$name" && mkdir -p "$t/aar/$name"
  unzip -q -o "$aar" -d "$t/aar/$name"
  for jar in "$t/aar/$name/classes.jar" "$t/aar/$name"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$out" || [ $? -eq 11 ]
  done
}
packages=()
res_dirs=()
for aar in "$t"/aars/*.aar; do
  unpack "$aar" "$t/classes"
  name=$(basename "$aar" .aar)
  pkg=$(grep -o 'package="[^"]*"' "$t/aar/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages+=("$pkg")
  if [ -d "$t/aar/$name/res" ] && [ -n "$(ls -A "$t/aar/$name/res")" ]; then
    rm -rf "$t/lib-res/$name" && cp -r "$t/aar/$name/res" "$t/lib-res/$name"
    res_dirs+=(-S "$t/lib-res/$name")
  fi
done
for aar in "$t"/test-aars/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$t/test-classes"
done

# Library resources are written for aapt2: rewrite them for aapt 1.
find "$t/lib-res" -mindepth 2 -maxdepth 2 -type d | grep -E -- '-v(3[0-9]|[4-9][0-9])(-|$)' | xargs -r rm -rf
find "$t/lib-res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<dimen name="([^"]*)">([^<]*%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  s{(<declare-styleable.*?</declare-styleable>)}{
    my $s = $1;
    $s =~ s{<attr name="android:lStar"[^>]*/>}{<attr name="android_lStar" format="float"/>}g;
    $s =~ s{(<attr name="android:[^"]*")\s+format="[^"]*"}{$1}g;
    $s =~ s{<attr\s+format="[^"]*"\s+(name="android:[^"]*")}{<attr $1}g;
    $s }gse;'
find "$t/lib-res" -type f -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'

# The resource table and the R classes of the app and of each library package.
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v "^$app_package\$" | paste -sd:)
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -f -m -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res \
  "${res_dirs[@]}" --auto-add-overlay -I "$framework" -F "$t/resources.ap_" --extra-packages "$extra"

# The sources in the build.
rm -rf "$t/src" && mkdir -p "$t/src"
cp -r src/main/java/. "$t/src/"
[ -d stubs ] && cp -r stubs/. "$t/src/"
{ grep -v -e '^#' -e '^\s*$' build/excluded.txt || true; } | while read -r path; do rm -f "$t/src/$path"; done

# Robolectric reads the manifest and the resource table from here.
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$app_package
EOF

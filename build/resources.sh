#!/bin/bash
# Unpacks the AARs that Maven copied (AAR_DIR/files -> AAR_DIR/lib/NAME, AAR_DIR/test-files -> AAR_DIR/test/NAME),
# then builds the resource table with Debian's aapt (v1, API 29 framework): R.java for the app and for every
# library that has resources (one table, so the ids agree), and the resource apk that Robolectric loads.
# usage: resources.sh AAR_DIR BUILD_DIR FRAMEWORK_RES_APK
set -euo pipefail
aar=$1 out=$2 framework=$3
root=$(cd "$(dirname "$0")/.." && pwd)
libres=$out/aar-res
gen=$out/generated-sources/r
stamp=$out/resources.stamp

# Nothing to do when no resource, manifest or library is newer than the last run.
if [ -f "$stamp" ] && [ -z "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" "$aar/files" "$aar/test-files" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi

for kind in lib test; do
  src=$aar/files; [ $kind = test ] && src=$aar/test-files
  rm -rf "${aar:?}/$kind"
  for file in "$src"/*.aar; do
    dir=$aar/$kind/$(basename "$file" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$file")
  done
done

rm -rf "$libres" "$gen"
mkdir -p "$libres" "$gen"
args=() pkgs=()
for dir in "$aar"/lib/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  cp -r "$dir/res" "$libres/$name"
  pkgs+=("$pkg")
  args+=(-S "$libres/$name")
done

# Patches for resources newer than API 29, which aapt v1 can't read: patch PATTERN SED_SCRIPT
find "$libres" -maxdepth 2 -type d -regex '.*-v3[0-9]' -exec rm -rf {} +   # qualifiers past API 29
patch() { grep -rl -- "$1" "$libres" | xargs -r sed -i -e "$2" || true; }
# - android:lStar (API 31) in androidx.core's attributes and colour state lists
patch 'android:lStar' '/android:lStar/d'
# - <id name="X"/> in values files
patch '<id name=' 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
# - material's <macro> tags: inline each @macro/NAME, then drop the tags
macros=$(grep -rh '<macro name=' "$libres" | sed -n 's/.*<macro name="\([^"]*\)">\([^<]*\)<\/macro>.*/\1\t\2/p' || true)
if [ -n "$macros" ]; then
  script=$(printf '%s\n' "$macros" | awk -F'\t' '{gsub(/[\/&]/,"\\\\&",$2); printf "s/@macro\\/%s\"/%s\"/g;s/@macro\\/%s</%s</g;\n",$1,$2,$1,$2}')
  patch '@macro/' "$script"
  patch '<macro name=' '/<macro name=/d'
fi
# - constraintlayout declares a format for android:translationX/Y/Z, which the framework already gives
patch 'name="android:translation[XYZ]"' 's/ format="[^"]*" \(name="android:translation[XYZ]"\)/ \1/g'
# - a fraction or a plain number written as <dimen> (material, Braze)
patch '</dimen>' 's/<dimen name="\([^"]*\)">\([0-9.]*%\)<\/dimen>/<item name="\1" type="dimen">\2<\/item>/g;s/<dimen name="\([^"]*\)">\([0-9.]*\)<\/dimen>/<item name="\1" type="dimen" format="float">\2<\/item>/g'
# - layouts that name an id before the view that declares it (material's time picker)
find "$libres" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's/="@id\//="@+id\//g'

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_"
# androidx.core reads ColorStateListItem_android_lStar, which the patch above took out of the styleable:
# put android:lStar (0x01010647 from API 31, which Robolectric runs) back into each R's array and index.
find "$gen" -name R.java -print0 | xargs -0 -r perl -0pi -e '
  s/(int\[\] ColorStateListItem = \{\s*0x010101a5, 0x0101031f), 0x7f(\w+), 0x7f(\w+)/$1, 0x01010647, 0x7f$2, 0x7f$3/ and
  s/ColorStateListItem_alpha = 2;/ColorStateListItem_alpha = 3;/ and
  s/ColorStateListItem_lStar = 3;/ColorStateListItem_lStar = 4;\n        public static final int ColorStateListItem_android_lStar = 2;/'
touch "$stamp"

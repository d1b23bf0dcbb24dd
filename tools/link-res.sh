#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into $1/aars, puts each classes.jar's
# content on the class path (target/classes, or target/test-classes for test-only AARs), and links
# the app's resources with those of the libraries through Debian's aapt, writing R.java, the
# resource apk and the test config that Robolectric reads.
set -euo pipefail
out=$1; framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$out/aars; work=$out/aar; gen=$out/generated-sources/r
mkdir -p "$work" "$gen" "$out/classes" "$out/test-classes/com/android/tools" "$out/work"
test_only="monitor-"
res_dirs=(); packages=(com.hyphenate.helpdesk app.ads)
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$work/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    dest=$out/classes; case "$name" in $test_only*) dest=$out/test-classes;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
    if [ -d "$dir/res" ]; then
      # aapt 1 reads neither <id name="x"/> nor a format on a redeclared android: attribute.
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr) format="[^"]*" (name="android:[^"]+")#\1 \2#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# Library layouts may use @id/x before any @+id/x: declare every id up front.
ids=$work/_ids/res/values; mkdir -p "$ids"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  find "$work" -path '*/res/layout*' -name '*.xml' -exec grep -ohE '@\+?id/[A-Za-z0-9_]+' {} + \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$ids/ids.xml"
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.tordevik.voice$' | sort -u | paste -sd: -)
# aapt 1 refuses non-ASCII asset names (fonts/优设标题黑.ttf): it links the others, jar adds those to the apk.
assets=$out/assets-ascii; rm -rf "$assets"; cp -r "$root/src/main/assets" "$assets"
LC_ALL=C find "$assets" -type f -name '*[! -~]*' -delete
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_dirs[@]}" -S "$work/_ids/res" \
  -A "$assets" -I "$framework" -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_"
(cd "$root/src/main" && LC_ALL=C find assets -type f -name '*[! -~]*' -print0 | xargs -0 -r jar --update --no-manifest --file "$out/resources.ap_")
cat > "$out/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.tordevik.voice
CFG

#!/usr/bin/env bash
# Compiles the app's manifest and res/ with the unpacked AARs' res/ by Debian's aapt v1:
# R.java for the app, each package in $6 (colon-separated) and each AAR package, and the resource apk for Robolectric.
set -euo pipefail
manifest=$1 res=$2 aars=$3 rdir=$4 apk=$5 extra=$6
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$rdir"; mkdir -p "$rdir" "$(dirname "$apk")"
args=(-S "$res")
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra="$extra:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -I "$framework" \
  -J "$rdir" -F "$apk" --extra-packages "$extra" "${args[@]}"

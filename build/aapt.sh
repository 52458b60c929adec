#!/bin/bash
# Runs aapt over the app's res and every unpacked AAR's res: writes R.java for the app
# and for each library package, and the resource package (.ap_) that Robolectric reads.
# usage: build/aapt.sh AARS_DIR R_OUT AP_OUT [MANIFEST] [RES_DIR]
set -euo pipefail
aars=$1; gen=$2; out=$3
manifest=${4:-src/main/AndroidManifest.xml}; res=${5:-src/main/res}
args=(); pkgs=()
[ -d "$res" ] && args+=(-S "$res")
for m in "$aars"/*/AndroidManifest.xml; do
  d=$(dirname "$m")
  [ -d "$d/res" ] && args+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$out")"
aapt package -f -m --auto-add-overlay -J "$gen" -M "$manifest" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F "$out"

#!/bin/bash
# Unpacks each AAR in AAR_FILES_DIR into OUT_DIR/<file name without .aar>/ (skipped when up to date):
# its classes.jar and libs/*.jar go on the class paths, its res/ and manifest into aapt.
# usage: build/unpack-aars.sh AAR_FILES_DIR OUT_DIR
set -euo pipefail
src=$(cd "$1" && pwd); mkdir -p "$2"; out=$(cd "$2" && pwd)
for f in "$src"/*.aar; do
  d="$out/$(basename "$f" .aar)"
  [ -f "$d/.unpacked" ] && [ "$d/.unpacked" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$f") && touch "$d/.unpacked"
done

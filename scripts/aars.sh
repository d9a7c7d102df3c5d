#!/usr/bin/env bash
# Unpacks each fetched AAR ($1/GROUP.ARTIFACT.aar) into $2/GROUP.ARTIFACT: its classes.jar, libs/*.jar,
# res/, AndroidManifest.xml and R.txt. An AAR already unpacked is left as it is.
set -euo pipefail
mkdir -p "$2"
for f in "$1"/*.aar; do
    d=$2/$(basename "$f" .aar)
    [ -f "$d/AndroidManifest.xml" ] && continue
    mkdir -p "$d"
    (cd "$d" && unzip -q -o "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || [ $? -eq 11 ])
    [ -f "$d/classes.jar" ] || { echo "no classes.jar in $f" >&2; exit 1; }
done

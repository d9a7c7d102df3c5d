#!/usr/bin/env bash
# Compiles src/main/res, with the resources of the libraries that Maven unpacked into target/aar, into
# the resource package that Robolectric reads (Debian's aapt v1 against the framework of API 29), and
# writes the libraries' R classes. The committed R classes of the app's own packages stay as they are.
set -euo pipefail
T=$1
AAR=$2
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
gen=$T/generated-sources/r
out=$T/res
rm -rf "$gen" "$out"
mkdir -p "$gen" "$out/lib" "$T/test-classes/com/android/tools"

libs=()
pkgs=(com.kt.reader)
for d in "$AAR"/*/; do
    n=$(basename "$d")
    # Material components' resources name API 31 framework colours that API 29's framework lacks; no
    # job inflates its views (only androidx/tracing names their classes), so they stay out.
    if [ -d "$d/res" ] && [ "$n" != com.google.android.material.material ]; then
        cp -r "$d/res" "$out/lib/$n"
        # aapt v1 knows neither aapt2's <id name="x"/> and <macro>, nor attributes newer than API 29
        # (android:lStar), and reads a format given to an android: attribute as a second definition.
        find "$out/lib/$n" -name '*.xml' -exec sed -i \
            -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
            -e '/<attr name="android:lStar"\s*\/>/d' -e 's/ android:lStar="[^"]*"//g' {} +
        if grep -q '<macro ' "$out/lib/$n/values/values.xml" 2>/dev/null; then
            # each @macro/x reference takes the macro's value in its place
            perl -0ne 'print "$1\t$2\n" while m{<macro name="([^"]+)">([^<]*)</macro>}g' \
                "$out/lib/$n/values/values.xml" > "$out/macros.tsv"
            find "$out/lib/$n" -name '*.xml' -print0 | xargs -0 perl -i -pe '
                BEGIN { open(M, "<", "'"$out/macros.tsv"'"); while (<M>) { chomp; ($k, $v) = split /\t/; $m{$k} = $v } }
                s{\@macro/([\w.]+)}{$m{$1}}g; s{\s*<macro name="[^"]+">[^<]*</macro>}{}g'
        fi
        libs+=(-S "$out/lib/$n")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done

# The merged manifest: the app's, with the activities that ui-test-manifest declares for compose tests.
man=$out/AndroidManifest.xml
perl -0pe 'BEGIN { local $/; open(F, "<", $ARGV[0]) or die; $t = <F>; close F; shift @ARGV;
                   @a = $t =~ m{(<activity\b.*?(?:/>|</activity>))}sg; $acts = join("\n", @a); }
           s{</application>}{$acts\n    </application>}' \
    "$AAR/androidx.compose.ui.ui-test-manifest/AndroidManifest.xml" src/main/AndroidManifest.xml > "$man"

aapt package -f -m --auto-add-overlay --no-version-vectors -M "$man" -S src/main/res "${libs[@]}" \
    -I "$FW" -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/resources.ap_"
rm -f "$gen/com/kt/novel/R.java" "$gen/com/kt/lib_base/R.java" "$gen/com/kt/lib_net/R.java" \
    "$gen/androidx/navigation/common/R.java"

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.kt.novel\n' \
    "$man" "$out/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"

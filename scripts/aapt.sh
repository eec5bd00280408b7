#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (their classes onto the class path) and runs Debian's aapt:
# R for the app and for each library with resources, and the resources APK Robolectric loads.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=(-S "$base/src/main/res")
packages=()
unpack() { # list file, folder the classes go to
    local n=0
    tr ':' '\n' < "$1" | while read -r aar || [ -n "$aar" ]; do
        [ -n "$aar" ] || continue
        n=$((n + 1))
        local dir="$target/aar/$2-$n"
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$target/$2" 2>&1 | grep -v '^caution: excluded' >&2 || true; }
        done
        echo "$dir"
    done
}
for dir in $(unpack "$target/aars-main.txt" classes); do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
# Test AARs minus those the app already has.
grep -v -F -f <(tr ':' '\n' < "$target/aars-main.txt") <(tr ':' '\n' < "$target/aars-test.txt") | tr '\n' ':' > "$target/aars-test-only.txt" || true
unpack "$target/aars-test-only.txt" test-classes > /dev/null
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" \
    -J "$target/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"

#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks each copied AAR's classes into
# target/classes, and links src/main/res with the AARs' res through Debian's aapt into
# target/resources.ap_ and the libraries' R classes. The app keeps its committed R.java.
set -euo pipefail
cd "$(dirname "$0")"
target=target
gen=$target/generated-sources/r
rm -rf "$gen" "$target/aar-unpacked"
mkdir -p "$gen" "$target/classes" "$target/aar-unpacked"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
	dir=$target/aar-unpacked/$(basename "$aar" .aar)
	unzip -qo "$aar" -d "$dir"
	[ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
	[ -d "$dir/res" ] && res_args+=(-S "$dir/res")
	packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
	-A src/main/assets --auto-add-overlay --extra-packages "$extra" \
	-I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
rm -f "$gen/tv/danmaku/live/R.java"

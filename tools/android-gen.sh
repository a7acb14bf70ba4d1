#!/bin/bash
# Run by Maven in generate-sources. Usage: tools/android-gen.sh SRC_MAIN BUILD_DIR
#  1. unpacks the AARs copied to BUILD_DIR/aar-files (main) and aar-test-files (test only) and puts
#     their classes into BUILD_DIR/classes resp. test-classes;
#  2. runs aapt: R for org.massengr.mobo plus one R per AAR package, and BUILD_DIR/mobo-res.apk.
set -euo pipefail
base=$1
target=$2

unpack() { # $1 = dir with *.aar, $2 = unpack root, $3 = class output dir
  local f d j
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ] || [ ! -d "$3/androidx" ]; then
      rm -rf "$d"; mkdir -p "$d" "$3"
      (cd "$d" && jar xf "$f")
      # aapt 1 rejects the short form <id name="x"/>
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec \
          sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      fi
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$3" && jar xf "$j")
      done
      rm -f "$3/META-INF/MANIFEST.MF"
      touch "$d/.unpacked"
    fi
  done
}

unpack "$target/aar-files" "$target/aar" "$target/classes"
unpack "$target/aar-test-files" "$target/aar-test" "$target/test-classes"

gen="$target/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen"
args=(package -f -m --auto-add-overlay -M "$base/AndroidManifest.xml"
      -I /usr/share/android-framework-res/framework-res.apk
      -J "$gen" -F "$target/mobo-res.apk" -S "$base/res")
pkgs=()
for d in "$target"/aar/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
[ ${#pkgs[@]} -gt 0 ] && args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
aapt "${args[@]}"

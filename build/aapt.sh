#!/usr/bin/env bash
# Unpacks each AAR, puts its classes.jar into the main output (so javac, kotlinc and the tests see it),
# then compiles src/main/res with every AAR's res/ into target/app.ap_ and writes R for the app and
# each library package. Usage: build/aapt.sh <dir-of-aars> <target-dir>
set -euo pipefail
aars=$(cd "$1" && pwd) target=$(mkdir -p "$2" && cd "$2" && pwd)
root=$(cd "$(dirname "$0")/.." && pwd)
classes="$target/classes" gen="$target/generated-sources/r"
mkdir -p "$classes" "$gen"
res=() pkgs=()
for f in "$aars"/*.aar; do
  d="${f%.aar}"
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$f")
  case "$(basename "$d")" in monitor|espresso-idling-resource) continue ;; esac
  [ -f "$d/classes.jar" ] && (cd "$classes" && jar xf "$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/app.ap_"

#!/usr/bin/env bash
# Unpacks the .aar dependencies (classes into target/classes, resources for aapt) and runs
# Debian's aapt over src/main/res and the libraries' res: R for every package whose R the
# compiled code uses, and target/app.ap_ for Robolectric.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/aapt" src/main/res
res_args=()
packages=()
for aar in "$T"/aars/*/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  out="$T/aar/$name"
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
    # (META-INF/*.kotlin_module stays: kotlinc finds top-level functions through it)
    # aapt v1 reads neither <id name=".."/> nor a format on an android: attr
    find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} + 2>/dev/null || true
    touch "$out/.done"
  fi
  [ -d "$out/res" ] && res_args+=(-S "$out/res")
  if [ -s "$out/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
# the project's own packages whose R the compiled sources name
while read -r p; do packages+=("$p"); done < <(
  grep -rhoE '\b(com\.(zomato|library|application)|payments\.zomato)(\.[a-z][A-Za-z0-9_]*)*\.R\b' \
    "$T/included-src" 2>/dev/null | sed 's/\.R$//' | sort -u)
# and the packages whose files name their own package's R without importing one
while read -r f; do
  packages+=("$(sed -n -E 's/^package ([A-Za-z0-9_.]+).*/\1/p' "$f" | head -1)")
done < <(grep -rlE '(^|[^A-Za-z0-9_.])R\.(id|layout|string|dimen|color|drawable|style|styleable|anim|animator|font|raw|menu|xml|integer|bool|array|attr|plurals|transition)\.' \
    "$T/included-src" 2>/dev/null | xargs -r grep -LE '^import [A-Za-z0-9_.]+\.R;?\s*$' 2>/dev/null)
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/aapt" -F "$T/app.ap_"

#!/usr/bin/env bash
# Android resource + AAR step of a plain-Maven build; exec-maven-plugin runs it in generate-sources.
#   prepare.sh BASEDIR TARGET_DIR JAVA_HOME APP_PACKAGE "EXCLUDED FILES"
# Inputs, written just before by maven-dependency-plugin:build-classpath (paths in the local repo):
#   TARGET/aar/main.txt  the AARs of compile+runtime scope, in Maven's order (dependents first)
#   TARGET/aar/all.txt   the AARs of test scope (main ones + test-only ones such as androidx.test:monitor)
# Steps:
#   0. stage src/main/java and stubs/ into TARGET/app-src, less the excluded files (paths under src/main/java)
#   1. unpack each AAR once into TARGET/aar/unpacked/NNN-name/ and patch its res/ for aapt1
#   2. aapt package (Debian's aapt1, linked against Debian's framework-res.apk = API 29):
#      R.java of the app into TARGET/generated-sources/aapt, R.txt, and TARGET/resources.ap_
#      (compiled res + assets + binary manifest) that Robolectric loads
#   3. an R class per library package from the library's R.txt with the app's final ids
#   4. classes.jar (+ libs/*.jar) of main AARs into TARGET/classes, of test-only AARs into TARGET/test-classes
#   5. TARGET/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASEDIR=$1; TARGET=$2; JAVA_HOME_DIR=$3; APP_PACKAGE=$4; EXCLUDED=${5:-}
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

# --- 0. sources ---
SRC=$TARGET/app-src
rm -rf "$SRC"; mkdir -p "$SRC"
cp -rp "$BASEDIR/src/main/java/." "$SRC/"
if [ -d "$BASEDIR/stubs" ]; then cp -rp "$BASEDIR/stubs/." "$SRC/"; fi
for f in $EXCLUDED; do rm -f "$SRC/$f"; done

command -v aapt >/dev/null || { echo "prepare.sh: no aapt; run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "prepare.sh: no $FRAMEWORK_RES; run: apt-get install -y android-framework-res" >&2; exit 1; }

JAR="$JAVA_HOME_DIR/bin/jar"; [ -x "$JAR" ] || JAR=jar
xunzip() { # $1 archive, $2 dest dir. unzip is much faster than a `jar` JVM per archive; jar is the fallback
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JAR" xf "$1"); fi
}

AAR=$TARGET/aar; UNP=$AAR/unpacked; GEN=$TARGET/generated-sources/aapt; APK=$TARGET/resources.ap_
mkdir -p "$UNP" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

list() { if [ -s "$1" ]; then tr ':' '\n' < "$1" | grep '\.aar$' || true; fi; }
mapfile -t MAIN < <(list "$AAR/main.txt")
mapfile -t ALL < <(list "$AAR/all.txt")

forward_ids() { # $1 res dir to scan, $2 values file to write. aapt1 rejects "@id/x" before "@+id/x" in
  local ids      # the same file (aapt2 accepts it): declare every @+id as <item type="id"> up front
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$1" 2>/dev/null | sed 's#@+id/##' | sort -u || true)
  if [ -z "$ids" ]; then return 0; fi
  mkdir -p "$(dirname "$2")"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for i in $ids; do echo "  <item type=\"id\" name=\"$i\"/>"; done
    echo '</resources>'; } > "$2"
}

patch_res() { # $1 unpacked AAR. Rewrites aapt2-only forms that aapt1 rejects.
  local res=$1/res
  if [ ! -d "$res" ]; then return 0; fi
  # -v30 and newer folders use framework attrs/colors that API-29 framework-res.apk lacks
  find "$res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  forward_ids "$res" "$res/values/aapt1_forward_ids.xml"
}

# --- 1. unpack ---
declare -A IS_MAIN=() PKG_RTXT=()
for f in "${MAIN[@]}"; do IS_MAIN[$f]=1; done
RES_ARGS=(-S "$BASEDIR/src/main/res")       # aapt1: the first -S wins, so the app comes first
rm -rf "$AAR/app-ids"
forward_ids "$BASEDIR/src/main/res" "$AAR/app-ids/res/values/app_forward_ids.xml"
if [ -d "$AAR/app-ids/res" ]; then RES_ARGS+=(-S "$AAR/app-ids/res"); fi
MAIN_DIRS=(); TEST_DIRS=(); FULL_R=(); n=0
for f in "${ALL[@]}"; do
  n=$((n + 1)); d="$UNP/$(printf '%03d' $n)-$(basename "$f" .aar)"
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; xunzip "$f" "$d"; patch_res "$d"; touch "$d/.done"
  fi
  if [ -z "${IS_MAIN[$f]:-}" ]; then TEST_DIRS+=("$d"); continue; fi
  MAIN_DIRS+=("$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -z "$p" ] || [ "$p" = "$APP_PACKAGE" ]; then continue; fi
  if [ -f "$d/R.txt" ]; then PKG_RTXT[$p]+="$d/R.txt "; else FULL_R+=("$p"); fi
done

# --- 2. aapt ---
ASSET_ARGS=(); if [ -d "$BASEDIR/src/main/assets" ]; then ASSET_ARGS=(-A "$BASEDIR/src/main/assets"); fi
EXTRA=(); if [ ${#FULL_R[@]} -gt 0 ]; then EXTRA=(--extra-packages "$(IFS=:; echo "${FULL_R[*]}")"); fi
rm -rf "$GEN"; mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" "${EXTRA[@]}" --output-text-symbols "$AAR" \
  -F "$APK"
{ set +x; } 2>/dev/null

# --- 3. library R classes: only the library's own symbols (aapt1's --extra-packages would give each
#     package every symbol: here 38 x 42k lines and 9 s of javac), ids from the app's R.txt ---
for p in "${!PKG_RTXT[@]}"; do
  mkdir -p "$GEN/${p//.//}"
  # shellcheck disable=SC2086
  cat ${PKG_RTXT[$p]} | awk -v pkg="$p" -f "$BASEDIR/android-build/library-r.awk" "$AAR/R.txt" - \
    > "$GEN/${p//.//}/R.java"
done

# --- 4. AAR classes onto the class paths ---
extract() { # $1 output dir, then unpacked AAR dirs
  local out=$1 d j; shift
  for d in "$@"; do
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then xunzip "$j" "$out"; fi
    done
  done
  rm -f "$out/META-INF/MANIFEST.MF"
}
extract "$TARGET/classes" "${MAIN_DIRS[@]}"
if [ ${#TEST_DIRS[@]} -gt 0 ]; then extract "$TARGET/test-classes" "${TEST_DIRS[@]}"; fi

# --- 5. Robolectric's build-system config (read by RobolectricTestRunner / DefaultManifestFactory) ---
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS
echo "prepare.sh: ${#MAIN_DIRS[@]} AARs (+${#TEST_DIRS[@]} test-only); R: $APP_PACKAGE, ${#PKG_RTXT[@]} libraries from R.txt, ${#FULL_R[@]} full"

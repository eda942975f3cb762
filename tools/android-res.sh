#!/usr/bin/env bash
# Android resources and AAR libraries for a Maven build (no Gradle, no Android SDK).
#
# Called by Maven (exec-maven-plugin, phase generate-sources) as
#   android-res.sh BASEDIR BUILD_DIR AAR_LIST_MAIN AAR_LIST_TEST
# where the two lists are written just before by maven-dependency-plugin:build-classpath
# (includeTypes=aar; scope runtime, and scope test), in Maven's resolution order.
#
# It
#  1. installs Debian's aapt and android-framework-res when they are missing (as root);
#  2. unpacks every AAR into BUILD_DIR/aar/NNN-name/;
#  3. puts each AAR's classes.jar (and libs/*.jar) onto the class path by unpacking the
#     classes into BUILD_DIR/classes (runtime AARs) or BUILD_DIR/test-classes (test-only AARs);
#  4. rewrites the few aapt2-only constructs in library res/ that aapt v1 rejects;
#  5. runs aapt v1 once over the app's res and every library's res (app first = wins),
#     writing R.java for the app package and for every library package whose classes use
#     their R, except packages whose R.java is committed under src/main/java;
#  6. writes the resource APK BUILD_DIR/resources.ap_ that Robolectric loads.
set -euo pipefail

BASE=$1 TARGET=$2 LIST_MAIN=$3 LIST_TEST=$4
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# ---- 1. tools -------------------------------------------------------------------------
missing=()
command -v aapt  >/dev/null 2>&1 || missing+=(aapt)
[ -f "$FRAMEWORK" ]               || missing+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || missing+=(unzip)
if [ ${#missing[@]} -gt 0 ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    mkdir -p "$TARGET"
    echo "android-res: installing ${missing[*]} (apt-get)" >&2
    { apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q "${missing[@]}"; } \
      > "$TARGET/apt-get.log" 2>&1 || { cat "$TARGET/apt-get.log" >&2; exit 1; }
  else
    echo "android-res: please install: apt-get install ${missing[*]}" >&2
    exit 1
  fi
fi

AAR_DIR=$TARGET/aar
GEN=$TARGET/generated-sources/r
rm -rf "$AAR_DIR" "$GEN"
mkdir -p "$AAR_DIR" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

# aapt2-only syntax -> aapt v1 (in place; line numbers unchanged):
#  <id name="x"/>                      -> <item type="id" name="x"/>
#  <attr format=".." name="android:x"> -> <attr name="android:x">   (v1: "already defined")
#  "@id/x" outside values/             -> "@+id/x"                   (v1: no forward references)
to_aapt_v1() {
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

split() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }
mapfile -t MAIN_AARS < <(split "$LIST_MAIN")
mapfile -t ALL_AARS  < <(split "$LIST_TEST")

# ---- the app's res, copied and rewritten like the libraries' ----------------------------
mkdir -p "$AAR_DIR/000-app"
cp -r "$BASE/src/main/res" "$AAR_DIR/000-app/res"
to_aapt_v1 "$AAR_DIR/000-app/res"

# ---- 2.-4. unpack -------------------------------------------------------------------
declare -A IS_MAIN=()
for a in "${MAIN_AARS[@]}"; do IS_MAIN[$a]=1; done

RES_ARGS=()           # -S dirs of the libraries, in Maven's resolution order (aapt: first -S wins;
                      # with these versions no two libraries define a resource differently)
MAIN_DIRS=()          # unpacked runtime AARs
declare -A LIB_PKG=() # manifest package -> 1
i=0
for aar in "${ALL_AARS[@]}"; do
  i=$((i+1))
  dir=$(printf '%s/%03d-%s' "$AAR_DIR" "$i" "$(basename "$aar" .aar)")
  unzip -q -o "$aar" -d "$dir"
  if [ -n "${IS_MAIN[$aar]:-}" ]; then dest=$TARGET/classes; else dest=$TARGET/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  [ -n "${IS_MAIN[$aar]:-}" ] || continue          # test-only AARs: classes only
  MAIN_DIRS+=("$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && LIB_PKG[$pkg]=1
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    to_aapt_v1 "$dir/res"
    RES_ARGS+=(-S "$dir/res")
  fi
done

# ---- 5. which library R classes to generate ------------------------------------------
# Every package X for which some runtime class refers to X/R$..., if X is a library's
# manifest package; minus packages with a committed R.java.
declare -A WANT=()
while read -r p; do
  p=${p//\//.}
  [ -n "${LIB_PKG[$p]:-}" ] || continue
  [ -f "$BASE/src/main/java/${p//.//}/R.java" ] && continue
  WANT[$p]=1
done < <(for d in "${MAIN_DIRS[@]}"; do
           [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" '*.class' 2>/dev/null | grep -aoE '[A-Za-z0-9_/]+/R\$[a-z]+' || true
         done | sed -E 's#/R\$[a-z]+$##' | sort -u)
EXTRA=$(printf '%s\n' "${!WANT[@]}" | sort | paste -sd: -)

# ---- 6. aapt ------------------------------------------------------------------------------
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$AAR_DIR/000-app/res" "${RES_ARGS[@]}" \
  "${ASSETS[@]}" \
  -J "$GEN" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$TARGET/resources.ap_"
# What a manifest merger would have added: components declared by the runtime AARs.
# There is no merger here; the app's AndroidManifest.xml must declare the ones it needs
# (e.g. Picasso's provider), with ${applicationId} written out.
for d in "${MAIN_DIRS[@]}"; do
  tr '\n' ' ' < "$d/AndroidManifest.xml" | grep -oE '<(provider|service|receiver|activity)[^>]*android:name="[^"]*"' \
    | sed -E 's#^<([a-z]+).*android:name="([^"]*)"#\1 \2#' | sed "s#^#$(basename "$d") #" || true
done > "$TARGET/aar-manifest-components.txt"
echo "${#ALL_AARS[@]} AARs (${#MAIN_DIRS[@]} runtime), $(( ${#RES_ARGS[@]} / 2 )) library res dirs; R for the app and: ${EXTRA//:/ }" > "$TARGET/android-res.txt"

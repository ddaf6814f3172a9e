#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources):
# 1. unzips the AARs that maven-dependency-plugin listed in <build>/aar-list.txt into <build>/aars/<name>/,
#    and rewrites the few aapt2-only forms in their res/ so that aapt (v1) accepts them
# 2. unzips their classes.jar (and libs/*.jar) into <build>/classes, so they are on the compile and test classpath
# 3. runs Debian's aapt over the app's res/ and the res/ of every AAR: a resources apk for Robolectric and
#    R.java (all resources) for the app package and the extra app packages
# 4. writes a small R.java for every AAR package: the AAR's own symbols (its R.txt) with the app's final values
# 5. writes Robolectric's com/android/tools/test_config.properties
# 6. links src/main/java into <build>/active-src, less the files named in pending.txt and the decompiled R$*.java tables,
#    and writes its BuildConfig.java files with the build type (release unless told)
# Usage: android-prepare.sh <project basedir> <build dir> <app package> [extra app packages, colon separated] [build type]
set -euo pipefail
BASE=$1
BUILD=$2
APP_PKG=$3
EXTRA_APP_PKGS=${4:-}
BUILD_TYPE=${5:-release}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

AARS=$BUILD/aars
GEN=$BUILD/generated-sources/r
OUT=$BUILD/aapt
CFG=$BUILD/generated-test-resources/robolectric/com/android/tools

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }

rm -rf "$GEN" "$OUT"
mkdir -p "$GEN" "$OUT" "$CFG" "$AARS" "$BUILD/classes"

# --- 1 + 2: unzip the AARs ---------------------------------------------------------------------------
[ -f "$BUILD/aar-list.txt" ] || { echo "$BUILD/aar-list.txt missing (maven-dependency-plugin build-classpath)" >&2; exit 1; }
# AAR classes that a stand-in in stubs/libs replaces as a whole (a fork the app used, or a Google service not reachable here)
REPLACED_CLASSES=(
  'com/pierfrancescosoffritti/androidyoutubeplayer/core/player/views/YouTubePlayerView*.class'
  'com/google/firebase/messaging/FirebaseMessaging.class'
  'com/google/firebase/iid/FirebaseInstanceId.class'
)
mapfile -t aar_files < <(tr ':' '\n' < "$BUILD/aar-list.txt")
keep=" "
for aar in "${aar_files[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  keep="$keep$name "
  d=$AARS/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"
    unzip -q -o "$aar" -d "$d"
    # aapt (v1) does not accept three forms that aapt2 does:
    #   <id name="x"/>                               -> <item type="id" name="x"/>
    #   <attr format="dimension" name="android:x"/>  -> <attr name="android:x"/>  (in a declare-styleable)
    #   "@id/x" before the "@+id/x" that makes it    -> "@+id/x"                   (layouts etc.)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -E -i \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then
        unzip -q -o "$j" '*.class' -x "${REPLACED_CLASSES[@]}" -d "$BUILD/classes" 2>/dev/null || [ $? -eq 11 ]
        unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$BUILD/classes" 2>/dev/null || true
      fi
    done
    touch "$d/.done"
  fi
done
# AARs no longer in the dependency list (version changed): drop their res (their classes stay until mvn clean)
for d in "$AARS"/*/; do
  name=$(basename "$d")
  case "$keep" in *" $name "*) ;; *) rm -rf "$d" ;; esac
done

# app res first: the first -S wins when a resource is defined twice
res_args=(-S "$BASE/src/main/res")
for d in "$AARS"/*/; do
  [ -d "$d/res" ] && res_args+=(-S "${d%/}/res")
done

# --- 3: aapt ---------------------------------------------------------------------------------------
# Framework attributes newer than Debian's framework-res.apk (Android 10, API 29) that AAR resources use.
# They go into a tiny extra "android" package (aapt -x gives package id 0x01) passed as a second -I,
# with their real public ids (android.R$attr in android-all 15), so the ids are right for Robolectric's SDK 35.
FW_EXTRA_ATTRS=(
  "lStar float 0x01010647"   # API 31; androidx.core >= 1.7.0 (declare-styleable ColorStateListItem)
)
fw=$OUT/framework-extra
mkdir -p "$fw/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$fw/AndroidManifest.xml"
{
  echo '<resources>'
  for a in "${FW_EXTRA_ATTRS[@]}"; do
    read -r name format id <<<"$a"
    echo "  <attr name=\"$name\" format=\"$format\"/>"
    echo "  <public type=\"attr\" name=\"$name\" id=\"$id\"/>"
  done
  echo '</resources>'
} > "$fw/res/values/attrs.xml"
aapt package -f -x -M "$fw/AndroidManifest.xml" -S "$fw/res" -I "$FRAMEWORK" -F "$fw/framework-extra.apk" > "$fw/aapt.log" 2>&1 \
  || { cat "$fw/aapt.log" >&2; exit 1; }

asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
extra_args=()
[ -n "$EXTRA_APP_PKGS" ] && extra_args=(--extra-packages "$EXTRA_APP_PKGS")

# aapt prints "ResourceType W ..." for every lookup in the extra framework package: keep those out of the log
if ! aapt package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK" -I "$fw/framework-extra.apk" \
    "${res_args[@]}" "${asset_args[@]}" \
    --custom-package "$APP_PKG" "${extra_args[@]}" \
    -J "$GEN" --output-text-symbols "$OUT" \
    -F "$OUT/resources.ap_" > "$OUT/aapt.log" 2>&1; then
  grep -v '^ResourceType W' "$OUT/aapt.log" >&2
  exit 1
fi
grep -v '^ResourceType W' "$OUT/aapt.log" || true

# --- 4: R.java for each AAR package whose code refers to its resources (non-empty R.txt) ----------
mkdir -p "$OUT/lib-r"
for d in "$AARS"/*/; do
  d=${d%/}
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] || continue
  cat "$d/R.txt" >> "$OUT/lib-r/$pkg"
done
n=0
for f in "$OUT"/lib-r/*; do
  [ -f "$f" ] || continue
  pkg=$(basename "$f")
  mkdir -p "$GEN/${pkg//.//}"
  awk 'FNR == NR { app[$2 " " $3] = $0; next }
       { k = $2 " " $3; if ((k in app) && !(k in seen)) { seen[k] = 1; print app[k] } }' "$OUT/R.txt" "$f" \
  | sort -s -k2,2 \
  | awk -v pkg="$pkg" '
      BEGIN { print "package " pkg ";\n\npublic final class R {" }
      $2 != type { if (type != "") print "  }"; type = $2; print "  public static final class " type " {" }
      $1 == "int"   { print "    public static final int " $3 " = " $4 ";" }
      $1 == "int[]" { v = $0; sub(/^[^{]*/, "", v); print "    public static final int[] " $3 " = " v ";" }
      END { if (type != "") print "  }"; print "}" }' > "$GEN/${pkg//.//}/R.java"
  n=$((n + 1))
done

# --- 6: the sources that are in the build -----------------------------------------------------------
ACTIVE=$BUILD/active-src
rm -rf "$ACTIVE"
mkdir -p "$ACTIVE"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) ! -name 'R$*.java' | sed 's#^\./##' | sort) \
  | grep -vxF -f <(grep -v '^#' "$BASE/pending.txt" | sed '/^$/d'; echo '/') \
  | while read -r f; do mkdir -p "$ACTIVE/$(dirname "$f")"; ln "$BASE/src/main/java/$f" "$ACTIVE/$f"; done
debug=false
[ "$BUILD_TYPE" = debug ] && debug=true
find "$ACTIVE" -name BuildConfig.java -exec sed -i -E \
  -e "s#(DEBUG = )[a-z]+;#\1$debug;#" -e "s#(BUILD_TYPE = )\"[^\"]*\"#\1\"$BUILD_TYPE\"#" {} +

# --- 5: where Robolectric finds the manifest, the resources apk and the assets -----------------------
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PKG
EOF
echo "android-prepare: $(( ${#res_args[@]} / 2 )) res dirs; R.java for $APP_PKG${EXTRA_APP_PKGS:+:$EXTRA_APP_PKGS} and $n AAR packages; $BUILD_TYPE build"

#!/bin/bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin at generate-sources:
#  1. explode the AARs that maven-dependency-plugin copied to target/aars/{main,test}/*.aar
#  2. put their classes.jar and libs/*.jar contents into target/classes (main) or
#     target/test-classes (test), which are on the compile and test class paths
#  0. copy src/main/java less the files listed in tools/excluded-sources.txt to target/src-main
#  3. aapt: R.java for the app and for every AAR package that has resources (same ids),
#     a resource apk for Robolectric, and com/android/tools/test_config.properties
# usage: android-prep.sh <project basedir> <app package>
set -euo pipefail
BASE=$1; APP_PKG=$2
T=$BASE/target
OUT_R=$T/generated-sources/r
OUT_CFG=$T/generated-test-resources/robolectric/com/android/tools
APK=$T/robolectric/resources.ap_
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

aapt1_compat() { # rewrite what aapt2-era AARs write but aapt 10 rejects, in our own copy
  # framework-res is API 29: folders for API 30+ refer to framework resources it lacks
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>##g'
  # <macro> (aapt2, material >= 1.7): inline every @macro/NAME, then drop the definitions
  local macros=$1/../macros.sed
  sed -n -E 's#.*<macro name="([^"]*)">([^<]*)</macro>.*#s|@macro/\1\\b|\2|g#p' "$1"/values*/*.xml 2>/dev/null > "$macros" || true
  if [ -s "$macros" ]; then
    find "$1" -name '*.xml' -print0 | xargs -0 -r sed -i -E -f "$macros" -f "$macros" -e '/<macro name=/d'
  fi
  # aapt 10 wants an id declared before a layout refers to it; "@+id/" declares it where used
  find "$1" \( -path '*/layout*' -o -path '*/xml*' -o -path '*/menu*' \) -name '*.xml' -print0 \
    | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
}

explode() { # $1 = folder of *.aar, $2 = class output folder
  local aar d n=0
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$1/exploded/$(basename "$aar" .aar)
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
      for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        # keep META-INF/*.kotlin_module: kotlinc needs it to see a library's top-level functions
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$2"
      done
      [ -d "$d/res" ] && aapt1_compat "$d/res"
      touch "$d/.done"
    fi
    n=$((n+1))
  done
  echo "android-prep: $n AARs from $1 -> $2"
}
SRC=$T/src-main
rm -rf "$SRC"; mkdir -p "$SRC"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' \
  | grep -vxF -f <(grep -v '^#' "$BASE/tools/excluded-sources.txt" | sed '/^$/d') \
  | tar -cf - -T - | tar -xf - -C "$SRC")
echo "android-prep: $(find "$SRC" -type f | wc -l) source files in the build"
explode "$T/aars/main" "$T/classes"
explode "$T/aars/test" "$T/test-classes"

mkdir -p "$OUT_R" "$OUT_CFG" "$(dirname "$APK")"
# assets: the app's, then every AAR's (threetenabp ships its TZDB.dat there); first one wins
ASSETS=$T/merged-assets
rm -rf "$ASSETS"; mkdir -p "$ASSETS"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"
for a in "$T"/aars/main/exploded/*/assets; do [ -d "$a" ] && cp -rn "$a/." "$ASSETS/"; done
res_args=(-S "$BASE/src/main/res")
pkgs=()
for d in "$T"/aars/main/exploded/*/; do
  d=${d%/}
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  has_res=; if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); has_res=1; fi
  # an R class for every library whose code may read one (R.txt lists its symbols)
  if { [ -s "$d/R.txt" ] || [ -n "$has_res" ]; } && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
echo "android-prep: aapt with $(( ${#res_args[@]} / 2 )) res folders; R for $APP_PKG and ${#pkgs[@]} library packages"

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$OUT_R" \
  -F "$APK" \
  -A "$ASSETS" \
  --extra-packages "$extra"

# aapt's javadoc makes up ~80% of R.java and of its compile time: drop it
find "$OUT_R" -name R.java -print0 | xargs -0 -r sed -i -E '/^[[:space:]]*\/\*\*/,/\*\//d'

# android:lStar (API 31) is unknown to framework-res 29 and was dropped above; core >= 1.7 reads
# R.styleable.ColorStateListItem_android_lStar, so alias it to the app-namespace lStar index
{ grep -rlZ 'ColorStateListItem_lStar' "$OUT_R" || true; } | xargs -0 -r sed -i -E \
  's/^([[:space:]]*)public static (final )?int ColorStateListItem_lStar[[:space:]]*=[[:space:]]*([0-9]+);/&\n\1public static \2int ColorStateListItem_android_lStar=\3;/'

cat > "$OUT_CFG/test_config.properties" <<CFG
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PKG
android_merged_assets=$ASSETS
CFG

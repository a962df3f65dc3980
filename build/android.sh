#!/usr/bin/env bash
# Android side of the Maven build (called by maven-antrun-plugin, arguments: target dir, staged sources dir).
# 1. puts each AAR's classes.jar (and libs/*.jar) on the class path by unpacking it into target/classes;
# 2. packages src/main/res with every AAR's res through Debian's aapt against framework-res.apk (API 29),
#    writing R.java for the app, for every package the code imports R from and for every library;
#    code and layouts written for the support library are pointed at androidx as the Jetifier does;
# 3. tells Robolectric where the packaged resources are (binary resource mode).
set -euo pipefail
shopt -s nullglob
T=$1
STAGED=${2:-$T/src-staged}
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.talrivel.qh
# Packages of the project's own code that read an R of their own (imported, or of their own package).
OWN_R_PACKAGES=$(python3 - "$ROOT/src/main/java" "$ROOT/stubs" <<'PY'
import os, re, sys
pk = set()
for top in sys.argv[1:]:
    for root, _, files in os.walk(top):
        for f in files:
            if not f.endswith(('.java', '.kt')): continue
            s = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
            imported = re.findall(r'^import ([a-z0-9_.]+)\.R;?$', s, re.M)
            pk.update(imported)
            m = re.search(r'^package ([a-zA-Z0-9_.]+)', s, re.M)
            if m and not imported and re.search(r'(?<![\w.])R\.(id|layout|string|drawable|color|mipmap|style|styleable|anim|dimen|array|raw|attr|xml|font|animator|menu|integer|bool)\.', s):
                pk.add(m.group(1))
print(' '.join(sorted(pk - {'android'})))
PY
)

# the project's own classes from an earlier build go, so that none of them outlives its source
[ -f "$T/libs.done" ] && find "$T/classes" -name '*.class' -newer "$T/libs.done" -delete

# 1. library classes, once per set of AARs
stamp=$T/aar/.unpacked-jetified
aars=$(cd "$T/aar-files" && find . -name '*.aar' | sort | md5sum)
if [ "$(cat "$stamp" 2>/dev/null)" != "$aars" ]; then
  rm -rf "$T/aar"; mkdir -p "$T/classes"
  (cd "$T/aar-files" && find . -name '*.aar') | while read -r aar; do
    mkdir -p "$T/aar/${aar%.aar}"; unzip -qo "$T/aar-files/$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$T/aar/${aar%.aar}" 2>/dev/null || true
  done
  find "$T/aar" \( -name classes.jar -o -path '*/libs/*.jar' \) | sort | while read -r jar; do
    unzip -qo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class' -d "$T/classes" 2>/dev/null || [ $? -eq 11 ]
  done
  # the Jetifier's work on the libraries still built on the support library (ARouter, rxbinding2,
  # recyclerview-swipe, ...): they take and hand out the androidx classes that the app uses
  java -cp "$T/build-tools/*" "$ROOT/build/Jetify.java" classes "$T/classes"
  echo "$aars" > "$stamp"
  [ ! -f "$T/libs.done" ] || touch "$T/libs.done"
fi
rm -rf "$T/test-classes"
# the Jetifier's work on the project's own code written for the support library: the staged copy of the sources
java -cp "$T/build-tools/*" "$ROOT/build/Jetify.java" sources "$STAGED"

# 2. resources: a filtered copy of each library's res (the old aapt knows API 29 and no <macro>)
LIBRES=$T/res-libs
rm -rf "$LIBRES" "$T/generated-sources/r"
mkdir -p "$LIBRES" "$T/generated-sources/r"
packages=""
resargs=()
for manifest in $(find "$T/aar" -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  pkg=$(grep -oE 'package="[^"]+"' "$manifest" | head -1 | sed -E 's/package="([^"]+)"/\1/')
  [ -n "$pkg" ] && packages="$packages:$pkg"
  [ -d "$dir/res" ] || continue
  # the support library's res clash with androidx's; its R is written from androidx's res of the same names
  [[ "$dir" == */com/android/support/* ]] && continue
  out=$LIBRES/$pkg
  mkdir -p "$out"
  for sub in "$dir"/res/*; do
    name=$(basename "$sub")
    # resource folders for API levels past the framework's 29
    if [[ "$name" =~ -v([0-9]+) ]] && [ "${BASH_REMATCH[1]}" -gt 29 ]; then continue; fi
    cp -r "$sub" "$out/"
  done
  find "$out" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e '/<attr name="android:lStar"[^>]*\/>/d' -e 's/ android:lStar="[^"]*"//g' \
    -e 's/<id name="([^"]+)"\s*\/>/<item name="\1" type="id"\/>/' \
    -e 's/"@id\//"@+id\//g' -e 's/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item name="\1" type="dimen">\2<\/item>/' -e 's/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="\1"/'
  # recyclerview-swipe, the support twin of com.yanzhenjie.recyclerview:x, declares the swipe attrs that x declares too
  [[ "$dir" == */recyclerview-swipe/* ]] && sed -i -E 's/<attr format="[^"]*" name="/<attr name="/g' "$out"/values/values.xml
  resargs+=(-S "$out")
done
# material's <macro>s are put in where they are used; constraintlayout declares android:translationX/Y/Z
# twice in one styleable, which the old aapt refuses: keep the first of each per styleable
python3 - "$LIBRES" <<'PY'
import os, re, sys
paths = [os.path.join(r, f) for r, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
macros = {}
for p in paths:
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()))
for p in paths:
    s = open(p, encoding='utf-8').read()
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
    if t != s: open(p, 'w', encoding='utf-8').write(t)
for p in paths:
        s = open(p, encoding='utf-8').read()
        if '<declare-styleable' not in s: continue
        def fix(m):
            seen = set(); out = []
            for line in m.group(0).split('\n'):
                a = re.search(r'<attr name="([^"]+)"\s*/>', line)
                if a:
                    if a.group(1) in seen: continue
                    seen.add(a.group(1))
                out.append(line)
            return '\n'.join(out)
        t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', fix, s, flags=re.S)
        if t != s: open(p, 'w', encoding='utf-8').write(t)
PY
extra=$(echo "$packages $OWN_R_PACKAGES" | tr ': ' '\n\n' | grep -v "^$APP_PACKAGE$" | grep . | sort -u)
key=$( (cat "$ROOT/src/main/AndroidManifest.xml" "$ROOT/build/Jetify.java"; find "$ROOT/src/main/res" -type f | sort | xargs cat; echo "$extra") | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/r.key" 2>/dev/null)" != "$key" ]; then
  RSRC=$T/generated-sources/r
  # the app's own res, with the same forward-id fix (aapt2 allowed "@id/x" before "@+id/x")
  rm -rf "$T/res-app" "$T/resources.ap_"; cp -r "$ROOT/src/main/res" "$T/res-app"
  find "$T/res-app" -name '*.xml' -print0 | xargs -0 -r sed -i -E 's/"@id\//"@+id\//g'
  # and its layouts' support-library views (<android.support.v7.widget.RecyclerView>, ...) as the Jetifier maps them
  java -cp "$T/build-tools/*" "$ROOT/build/Jetify.java" sources "$T/res-app"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$ROOT/src/main/AndroidManifest.xml" -S "$T/res-app" "${resargs[@]}" \
    -I "$FRAMEWORK" -J "$RSRC" -F "$T/resources.ap_" 2>&1 | grep -v 'nothing matches overlay' >&2 || true
  [ -f "$T/resources.ap_" ] || exit 1
  # One R holds the ids; every other package's R is a set of subclasses of its nested classes,
  # so that libraries and the project's packages read the same values.
  appR=$RSRC/${APP_PACKAGE//.//}/R.java
  sed -i 's/public static final class /public static class /' "$appR"
  # androidx.core reads the framework's android:lStar (API 31), which this framework lacks: its
  # index is the one of the library's own lStar attribute in the same styleable
  sed -i -E 's/^(\s*)public static final int ColorStateListItem_lStar\s*=\s*([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$appR"
  kinds=$(grep -oE 'public static class [a-z_]+' "$appR" | awk '{print $4}')
  for pkg in $extra; do
    d=$RSRC/${pkg//.//}; mkdir -p "$d"
    { echo "package $pkg;"; echo "public final class R {"
      for k in $kinds; do echo "  public static final class $k extends $APP_PACKAGE.R.$k {}"; done
      echo "}"; } > "$d/R.java"
  done
  find "$RSRC" -name R.java > "$T/r-files.txt"
  javac -nowarn -d "$T/classes" @"$T/r-files.txt"
  echo "$key" > "$T/r.key"
  touch "$T/libs.done"
fi

# 3. Robolectric's binary resource mode
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS

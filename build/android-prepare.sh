#!/usr/bin/env bash
# Prepares the Android side of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. links the first-commit sources named by the arguments (globs under src/main/java) into target/selected-src;
#  2. unzips every AAR into target/aars/ and its classes.jar (and libs/*.jar) into target/classes
#     (test-only AARs into target/test-classes);
#  3. rewrites the few aapt2-only spellings in the AARs' res that Debian's aapt (Android 10) rejects;
#  4. runs aapt once: com.garsalio.enjoy.R, target/R.txt and the resource APK target/resources.ap_;
#  5. writes each AAR's own R class from its R.txt, and the other R packages the code names.
set -euo pipefail
shopt -s globstar nullglob
cd "$(dirname "$0")/.."
T=target
SRC=src/main/java
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. the selected sources
rm -rf "$T/selected-src"
mkdir -p "$T/selected-src"
for pattern in "$@"; do
  matched=0
  for f in $SRC/$pattern; do
    rel=${f#$SRC/}
    # A Java file is linked under the folder its package names (kotlinc finds Java sources by package).
    if [[ $f == *.java ]]; then
      pkg=$(grep -m1 -oE '^package [A-Za-z0-9_.]+' "$f" | cut -d' ' -f2 || true)
      [ -n "$pkg" ] && rel="${pkg//.//}/$(basename "$f")"
    fi
    mkdir -p "$T/selected-src/$(dirname "$rel")"
    ln -sf "$PWD/$f" "$T/selected-src/$rel"
    matched=1
  done
  [ $matched = 1 ] || { echo "android-prepare: no file matches $pattern" >&2; exit 1; }
done

# 2. the AARs
mkdir -p "$T/aars" "$T/classes" "$T/test-classes"
res_dirs=()
unpack() { # list-file classes-dir
  [ -s "$1" ] || return 0
  local IFS=:
  for aar in $(cat "$1"); do
    local name dir
    name=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")").$(basename "$aar" .aar)
    dir="$T/aars/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      # 3. aapt2-only spellings
      if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
          -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' \
          -e '/<attr name="android:lStar"\s*\/>/d' {} +
        # navigation graphs (a type aapt 1 lacks) go in as xml resources
        if [ -d "$dir/res/navigation" ]; then
          mkdir -p "$dir/res/xml" && mv "$dir/res/navigation"/* "$dir/res/xml/" && rmdir "$dir/res/navigation"
        fi
        find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' -e 's#"@navigation/#"@xml/#g' {} +
      fi
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF'
    for jar in "$dir"/libs/*.jar; do unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF'; done
    if [ "$2" = "$T/classes" ] && [ -d "$dir/res" ]; then res_dirs+=("$dir"); fi
  done
}
unpack "$T/aars-main.txt" "$T/classes"
unpack "$T/aars-test.txt" "$T/test-classes"

# 4. aapt
[ -f "$FRAMEWORK" ] || { echo "android-prepare: $FRAMEWORK missing (apt-get install aapt android-framework-res)" >&2; exit 1; }
GEN="$T/generated-sources/r"
rm -rf "$GEN"
mkdir -p "$GEN"
args=(package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res)
for d in "${res_dirs[@]}"; do args+=(-S "$d/res"); done
[ -d src/main/assets ] && args+=(-A src/main/assets)
aapt "${args[@]}" -J "$GEN" --output-text-symbols "$T" -F "$T/resources.ap_"

# R.ViewIds.x is R.id.x (the code names some ids so); only ids that the resources define.
APP_R="$GEN/com/garsalio/enjoy/R.java"
{
  grep -rhoE 'R\.ViewIds\.[A-Za-z0-9_]+' $SRC | sort -u | sed 's/R\.ViewIds\.//' |
    awk 'NR==FNR { if ($2 == "id") have[$3] = 1; next } have[$1] { print "        public static final int " $1 " = id." $1 ";" }' "$T/R.txt" -
} > "$T/viewids.txt"
sed -i '$d' "$APP_R"
{ echo "    public static final class ViewIds {"; cat "$T/viewids.txt"; echo "    }"; echo "}"; } >> "$APP_R"

# 5. each AAR's own R (only its R.txt symbols, with the app's values), and the R packages the code names
write_r() { # package symbols-file
  local out="$GEN/${1//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$1" '
    NR == FNR { v[$2 " " $3] = $0; next }
    ($2 " " $3) in v {
      n = split(v[$2 " " $3], a, " "); val = a[4]; for (i = 5; i <= n; i++) val = val " " a[i]
      types[$2] = types[$2] sprintf("    public static %s %s = %s;\n", ($1 == "int[]" ? "int[]" : "int"), $3, val)
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in types) print "  public static final class " t " {\n" types[t] "  }"
      print "}"
    }' "$T/R.txt" "$2" > "$out"
}
for d in "${res_dirs[@]}"; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != com.garsalio.enjoy ] && write_r "$pkg" "$d/R.txt"
done
# it.jaldenor.faro.R names the app's own resources: it gets the app's R.
for pkg in it.jaldenor.faro; do
  mkdir -p "$GEN/${pkg//.//}"
  sed "s/^package com\.garsalio\.enjoy;/package $pkg;/" "$APP_R" > "$GEN/${pkg//.//}/R.java"
done

# 6. the stand-in server's certificate (stubs/), for every host name in stubs/hosts, and a trust store holding it
KS="$T/stub-server.p12"
if [ ! -f "$KS" ] || [ stubs/hosts -nt "$KS" ]; then
  rm -f "$KS" "$T/stub-trust.p12"
  san=$(awk '!/^#/ && NF >= 2 { printf "dns:%s,", $2 }' stubs/hosts)
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -dname CN=stub-server -ext "SAN=${san}ip:127.0.0.1" \
    -validity 3650 -keystore "$KS" -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -rfc -alias stub -keystore "$KS" -storepass changeit -file "$T/stub-server.crt"
  keytool -importcert -noprompt -alias stub -file "$T/stub-server.crt" -keystore "$T/stub-trust.p12" \
    -storetype PKCS12 -storepass changeit
fi

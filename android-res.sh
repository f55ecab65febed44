#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put every
# AAR (all scopes, so also Robolectric's androidx.test:monitor) into target/aars.
# Argument: the pom's outOfBuild list (paths under src/main/java, globs allowed).
# Does what the Android Gradle plugin would:
#  0. src/main/java less the listed files -> target/joined/java (the compilers' source directory)
#  1. classes.jar (+ libs/*.jar) of every AAR -> target/classes (javac, kotlinc, surefire see it)
#  2. aapt: app res + every AAR's res -> target/app.ap_ (resource APK), R.java of the app package
#  3. one R.java per AAR package, holding only the names in the AAR's R.txt, with the app's ids
#  4. target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
cd "$(dirname "$0")"
T=target R_DIR=target/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/joined"
mkdir -p "$T/joined"
cp -r src/main/java "$T/joined/java"
(cd "$T/joined/java" && shopt -s nullglob && for f in ${1:-}; do rm -f -- "$f"; done)

if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
fi

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

rm -rf "$T/aar" "$R_DIR"
mkdir -p "$T/aar" "$T/classes" "$R_DIR" "$T/test-classes/com/android/tools"

# AARs built against the old support library (their classes name android/support/ and never
# androidx/, e.g. SmartRefreshLayout's) are rewritten to AndroidX first, as Gradle's Jetifier does.
J=()
for aar in "$T"/aars/*.aar; do
  rm -rf "$T/jx" && unzip -q -o "$aar" classes.jar -d "$T/jx" 2>/dev/null || continue
  if [ "$(unzip -p "$T/jx/classes.jar" | grep -ac 'android/support/')" != 0 ] \
     && [ "$(unzip -p "$T/jx/classes.jar" | grep -ac 'androidx/')" = 0 ]; then J+=("$aar" "$aar.x"); fi
done
rm -rf "$T/jx"
if [ ${#J[@]} -gt 0 ]; then
  cat > "$T/Jetify.java" <<'EOJ'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        for (int i = 0; i < args.length; i += 2) files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null,
                TimestampsPolicy.Companion.getKEEP_PREVIOUS()).transform2(files, true, false);
    }
}
EOJ
  java -cp "$T/jetifier/*" "$T/Jetify.java" "${J[@]}"
  for ((i = 0; i < ${#J[@]}; i += 2)); do mv "${J[i+1]}" "${J[i]}"; done
fi
S=(); declare -A RTXT   # AAR package -> its R.txt file(s)
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do   # keep META-INF/*.kotlin_module: kotlinc needs it
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -s "$d/R.txt" ]; then pkg=$(pkg_of "$d/AndroidManifest.xml"); RTXT[$pkg]+=" $d/R.txt"; fi
  if [ -d "$d/res" ]; then
    # aapt (v1) rejects what newer AARs contain: the <id name=".."/> shorthand, a format= on a
    # framework attr inside <declare-styleable> (constraintlayout), and @id/x used before @+id/x
    # (material): rewrite the first two, declare every id of the AAR's R.txt up front.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    mkdir -p "$d/res/values"
    { echo '<resources>'; [ ! -f "$d/R.txt" ] || awk '$2 == "id" { print "<item type=\"id\" name=\"" $3 "\"/>" }' "$d/R.txt"
      echo '</resources>'; } > "$d/res/values/aapt1-ids.xml"
    S+=(-S "$d/res")
  fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${S[@]}" \
  -I "$FW" -J "$R_DIR" --output-text-symbols "$T" -F "$T/app.ap_"

# Library R classes: names from the AAR's R.txt, values from the app's (target/R.txt).
for pkg in "${!RTXT[@]}"; do
  mkdir -p "$R_DIR/${pkg//.//}"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    ($2 " " $3) in val && !seen[$2 " " $3]++ { line[$2] = line[$2] "    public static final " $1 " " $3 " = " val[$2 " " $3] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (t in line) printf "  public static final class %s {\n%s  }\n", t, line[t]
          print "}" }' "$T/R.txt" ${RTXT[$pkg]} > "$R_DIR/${pkg//.//}/R.java"
done

rm -rf "$T/aars"   # copy-dependencies refills it each build: no stale AAR after a version change

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$(pkg_of src/main/AndroidManifest.xml)
EOT

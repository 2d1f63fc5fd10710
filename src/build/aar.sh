#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, in the project base dir, after
# maven-dependency-plugin:build-classpath wrote the AAR paths to target/aar-{main,test}.txt.
# 1. Unpacks each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs)
#    or target/test-classes (test-only AARs such as androidx.test:monitor).
# 2. Runs aapt (v1, Debian package "aapt") over src/main/res plus every main AAR's res/,
#    writing target/resources.ap_ (read by Robolectric through test_config.properties)
#    and R.java for the app and for every AAR package into target/generated-sources/r.
set -euo pipefail
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$PWD/target
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "needs aapt and $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

res_args=()
packages=()
for scope in main test; do
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  mapfile -t aars < <(tr ':' '\n' < "$T/aar-$scope.txt")
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    x=$T/aar/$(basename "$aar" .aar)
    mkdir -p "$x"
    (cd "$x" && jar xf "$aar")
    for j in "$x/classes.jar" "$x"/libs/*.jar; do
      if [ -e "$j" ]; then (cd "$dest" && jar xf "$j"); fi
    done
    rm -f "$dest/META-INF/MANIFEST.MF"
    if [ "$scope" = main ]; then
      if [ -d "$x/res" ]; then
        # aapt v1 does not know the <id name="..."/> shorthand used by newer AARs.
        find "$x/res" -path '*/values*' -name '*.xml' -exec \
          sed -i -E 's#<id name="([^"]+)"[[:space:]]*(/>|>[[:space:]]*</id>)#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$x/res")
      fi
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n1)")
    fi
  done
done

# Resources of the stand-ins in stubs/ (com.desasdk's own R).
packages+=(com.desasdk)
if [ -d stubs/res ]; then res_args+=(-S stubs/res); fi

assets_args=()
if [ -d src/main/assets ]; then assets_args=(-A src/main/assets); fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

set -x
aapt package -f --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets_args[@]}" \
  -I "$FRAMEWORK" \
  -F "$T/resources.ap_" \
  -m -J "$T/generated-sources/r" \
  --extra-packages "$extra"

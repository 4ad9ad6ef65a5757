#!/bin/bash
# Run by exec-maven-plugin in generate-sources (argument: the build folder), after dependency:copy-dependencies has put
# every AAR (direct and transitive) in target/aar/compile/ and target/aar/test/.
set -euo pipefail
T=$(realpath -m "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk

# 1. Unzip each AAR; its classes.jar (and libs/*.jar) go into target/classes (compile scope)
#    or target/test-classes (test scope, e.g. androidx.test:monitor), where javac and surefire see them.
for scope in compile test; do
  out=$T/classes; if [ $scope = test ]; then out=$T/test-classes; fi
  mkdir -p $out
  for f in $T/aar/$scope/*.aar; do
    [ -e "$f" ] || continue
    d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d $out; fi
    done
  done
done

# 2. One aapt run: R.java for the app and for every library that has resources, plus the binary resource apk.
args=(-S src/main/res)
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
pkgs=()
for d in $T/aar/compile/*/; do
  # androidx AARs (e.g. from play-services 17+) repeat the support library's resources under the same names,
  # some with other attr formats, which aapt rejects: give aapt the support library's copy only.
  case "$d" in */androidx.*) ;; *) if [ -d "$d/res" ]; then args+=(-S "$d/res"); fi ;; esac
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" -I $FW \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" android.support.v4 android.support.design com.google.android.gms | sort -u | paste -sd:)" \
  -J $T/generated-sources/r -F $T/resources.ap_

# 3. Tell Robolectric where the manifest and the resource apk are (keys from Robolectric's Build System Integration doc).
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)
PROPS

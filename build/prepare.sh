#!/bin/bash
# Build step run by Maven (generate-sources):
# 1. copies the sources that compile (src/main/java and stubs/java, less the files named in build/excluded.txt)
#    to target/included-sources, which both kotlinc and javac compile;
# 2. unpacks the AAR libraries (their classes go to target/classes, or target/test-classes for test ones);
#    the ones built on the old support library are rewritten to AndroidX names first (build/jetifier-rules.txt),
#    as an Android build's jetifier does;
# 3. runs aapt: R.java for the app, its other R packages and each library, and target/resources.ap_,
#    the compiled resources that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
inc=target/included-sources
rm -rf "$inc"; mkdir -p "$inc"
for root in src/main/java stubs/java; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's|^\./||' | while read -r f; do
    if ! grep -qxF "$root/$f" build/excluded.txt; then
      mkdir -p "$inc/$(dirname "$f")"; cp "$root/$f" "$inc/$f"
    fi
  done
done

unpack() { # $1: folder of AARs, $2: where their classes go
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    d=target/aars/$(basename "$aar" .aar)
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      case "$(basename "$aar")" in appauth-*|dagger-android-*|glide-*|gifdecoder-*|markwon-*)
        java -cp "$(ls target/jetifier/*.jar | tr '\n' :)" org.pantsbuild.jarjar.Main process build/jetifier-rules.txt \
          "$d/classes.jar" "$d/classes-jetified.jar" && mv "$d/classes-jetified.jar" "$d/classes.jar";;
      esac
      touch "$d/.done"
    fi
    mkdir -p "$2"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
    if [ "$2" = target/classes ]; then
      [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && pkgs+=("$p")
    fi
  done
}
res=(-S src/main/res)
pkgs=(com.alnolin.legotv.mobile com.alnolin.sdk.core com.alnolin.sdk.parental com.alnolin.sdk.parentalcore com.alnolin.sdk.legoid)
unpack target/aar-files target/classes
unpack target/aar-test-files target/test-classes

out=target/generated-sources/r
rm -rf "$out"; mkdir -p "$out"
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$out" -M src/main/AndroidManifest.xml "${assets[@]}" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F target/resources.ap_

# Robolectric reads where the compiled resources and the manifest are from this file.
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.alnolin.legotv
EOT

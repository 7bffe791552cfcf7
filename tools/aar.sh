#!/usr/bin/env bash
# Unpack AARs (classes -> target/classes or test-classes), jetify android.support users, patch res for aapt v1,
# run aapt (R.java + target/resources.ap_), write Robolectric test_config.properties. Inputs: target/aar-*.txt, $JETIFIER_CP.
set -euo pipefail
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
x() { unzip -qo "$1" -d "$2"; }   # needs Debian's unzip
# true if a non-androidx AAR's classes still use the old support library (android.support.v4.media/os
# are legitimate androidx.media/core packages)
support_refs() { case "$1" in */androidx/*) return 1;; esac; [ -f "$2" ] && [ -n "$(unzip -p "$2" |
  grep -aoE 'android/support/[A-Za-z0-9_/]+' | grep -vE '^android/support/v4/(media|os)/' | head -1)" ]; }
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r $T/test-classes/com/android/tools
main=$(tr ':' '\n' < $T/aar-main.txt); all=$(tr ':' '\n' < $T/aar-all.txt)
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
res=(); pkgs=()
for aar in $all; do
  d=$T/aars/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; x "$aar" "$d"
    if support_refs "$aar" "$d/classes.jar"; then
      echo "jetifying $(basename "$aar")"
      java -cp "$JETIFIER_CP" tools/Jetify.java "$aar" "$d.jetified.aar" 2>/dev/null
      rm -rf "$d"; mkdir -p "$d"; x "$d.jetified.aar" "$d"
    fi
    if [ -d "$d/res" ]; then
      # aapt2-only syntax -> aapt v1: <id name=../>; format= on android: attrs inside styleables;
      # android:lStar (API 31, core>=1.7) is unknown to API-29 framework-res: alias it to a local
      # attr so the R field ColorStateListItem_android_lStar still exists (never set).
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr [^>]*name="android:/s# format="[^"]*"##' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#' {} +
      # aapt v1 rejects forward @id/ references inside layouts (aapt2 accepts): make them @+id/
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if grep -qxF "$aar" <<<"$main"; then dest=$T/classes; else dest=$T/test-classes; fi
  [ -f "$d/classes.jar" ] && x "$d/classes.jar" "$dest"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$dest"; done
  [ "$dest" = $T/classes ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
done
rm -f $T/classes/META-INF/MANIFEST.MF
# the app's own modules import R under their own package names: each gets the same table
pkgs+=(app net.evmedor.androidbaseconfig com.example.emotionkeyboard com.evmedor.video)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I "$FW" -J $T/generated-sources/r -F $T/resources.ap_ ${extra:+--extra-packages "$extra"}
# R2 (ButterKnife's name for the same table in library modules)
sed 's/public final class R {/public final class R2 {/' $T/generated-sources/r/${app_pkg//.//}/R.java > $T/generated-sources/r/${app_pkg//.//}/R2.java
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$app_pkg
P

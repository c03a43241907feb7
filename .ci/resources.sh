#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied, makes R
# and the resource package (target/resources.ap_) with Debian's aapt, puts the AARs' classes on
# the class path and writes the file that tells Robolectric where the manifest and resources are.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x
mkdir -p $T/aar-x $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt
RES=""
PKGS=""
for aar in $T/aar/*.aar $T/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  d=$T/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  case "$aar" in $T/aar-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  case "$aar" in $T/aar-test/*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(tr -d '\n' < "$d/AndroidManifest.xml" | sed 's/.*package="\([^"]*\)".*/\1/')"
  fi
done
# aapt v1 wants a forward reference to an id as @+id/
for f in material_drawer_compact_header material_drawer_item_expandable material_drawer_item_profile; do
  for x in $T/aar-x/*/res/layout/$f.xml; do [ -f "$x" ] && sed -i 's/"@id\//"@+id\//g' "$x"; done
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES $ASSETS \
  -I $FRAMEWORK -J $T/generated-sources/aapt -F $T/resources.ap_ --extra-packages "${PKGS#:}"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.bratatec.btmfootball.bethemanager2021
PROPS

#!/bin/bash
# Compiles src/main/res with the AARs' res/ (from scripts/aars.sh) through Debian's aapt into the R classes
# (target/generated-sources/r) and a resources APK that Robolectric reads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
A=build/aar
G=target/generated-sources/r
mkdir -p "$G" target/res target/test-classes/com/android/tools
aapt package -f -m -J "$G" -F target/res/resources.ap_ -M src/main/AndroidManifest.xml \
  -S src/main/res -S $A/design/res -S $A/appcompat-v7/res -S $A/recyclerview-v7/res -S $A/cardview-v7/res \
  -S $A/materialprogressbar/res -S $A/pinentryview/res \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages android.support.design:android.support.v7.appcompat:android.support.v7.recyclerview:android.support.v7.cardview:me.zhanghai.android.materialprogressbar:me.philio.pinentry
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/res/resources.ap_" "$PWD/src/main/assets" \
  > target/test-classes/com/android/tools/test_config.properties

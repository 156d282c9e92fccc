#!/bin/sh
# Generates R (for com.obvenex.app and every package the code takes R from) and the compiled
# resources, and hands them to Robolectric through com/android/tools/test_config.properties.
set -e
FW="${1:-/usr/share/android-framework-res/framework-res.apk}"
cd "$(dirname "$0")/.."
ROOT="$(pwd)"
PKGS="com.obvenex.core:com.auth:com.obvenex.printer:com.brimera.puzzle:com.obvenex.sticker:com.picutils:com.draterel.globallibrary:app.binding3:app.fragment:app.ui2:com.obvenex.app.feedback:com.google.android.gms.cast.framework"
mkdir -p target/generated-sources/r target/test-classes/com/android/tools src/main/assets
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets -I "$FW" \
    -J target/generated-sources/r --extra-packages "$PKGS" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$ROOT/target/resources.ap_
android_custom_package=com.obvenex.app
PROPS

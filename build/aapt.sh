#!/usr/bin/env bash
# Unpacks the Android archives that maven-dependency-plugin copied to target/aar (classes into
# target/classes, where both compilers and the tests find them), then links their res/ with the
# app's by Debian's aapt: the R classes into target/generated-sources/r and the resource apk that
# Robolectric loads (src/test/resources/com/android/tools/test_config.properties) into target/.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; A=$T/aar; RES=$T/aar-res
mkdir -p $T/classes $RES $T/generated-sources/r
packages=(app.employee app.login com.branelor.auth.login)
sources=(-S src/main/res)
for aar in $A/*.aar; do
    name=$(basename "$aar" .aar); dir=$A/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        unzip -q -o "$dir/classes.jar" -d $T/classes
        if [ -d "$dir/res" ]; then
            cp -r "$dir/res" "$RES/$name"
            # Debian's aapt (API 29) takes no <id name/> and no android:lStar
            find "$RES/$name" -path '*/values*' -name '*.xml' -exec sed -i \
                -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr name="android:lStar"\s*/>#<attr name="lStarCompat" format="float"/>#g' {} +
        fi
    fi
    [ -d "$RES/$name" ] && sources+=(-S "$RES/$name")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ -d "$RES/$name" ] && packages+=("$pkg")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${sources[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $T/resources.apk
find $T/generated-sources/r -name R.java -exec sed -i 's/ColorStateListItem_lStarCompat/ColorStateListItem_android_lStar/g' {} +

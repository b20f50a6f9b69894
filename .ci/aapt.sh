#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after the AARs were copied to target/aar:
# unpacks every AAR's classes (classes.jar and libs/*.jar) into target/classes (test-*.aar into target/test-classes),
# makes R with Debian's aapt over src/main/res and every AAR's res, packs target/resources.ap_ (resources + assets)
# and tells Robolectric where they are (target/classes/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$(pwd -P)
T=$BASE/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "aapt.sh: needs 'apt-get install -y aapt android-framework-res'" >&2; exit 1; }

mkdir -p $T/classes $T/test-classes
res_args=()
packages=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        (cd "$dir" && unzip -q -o "$aar")
        # no appcompat here: a library style built on an AppCompat theme gets the framework theme instead (utilcodex)
        grep -rl 'parent="Theme.AppCompat' "$dir/res" 2>/dev/null | xargs -r sed -i \
            's#parent="Theme.AppCompat[A-Za-z.]*"#parent="@android:style/Theme.Material.Light.NoActionBar"#' || true
    fi
    out=$T/classes
    case $name in test-*) out=$T/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # exit 1 = warning only (e.g. bugly's empty classes.jar)
        [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/*' 2>/dev/null -d "$out" || [ $? -le 1 ]; }
    done
    case $name in test-*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    # a library whose R.txt names resources reads <its package>.R
    if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

manifest=$BASE/src/main/AndroidManifest.xml
if [ ! -f "$manifest" ]; then
    # no manifest yet: a bare one so R can still be made
    manifest=$T/fallback/AndroidManifest.xml
    mkdir -p $T/fallback
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.g8z.rm1.dvp7"><application/></manifest>' > $manifest
fi
app_res=()
[ -d $BASE/src/main/res ] && app_res=(-S $BASE/src/main/res)
assets=()
[ -d $BASE/src/main/assets ] && assets=(-A $BASE/src/main/assets)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf $T/generated-sources/r
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" \
    "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
    -I $FRAMEWORK --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$T/resources.ap_
android_custom_package=com.g8z.rm1.dvp7
PROPS

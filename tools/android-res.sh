#!/usr/bin/env bash
# Unpacks the AARs onto the class path, links the app's and the libraries' resources with aapt
# into R classes and an apk, and points Robolectric at that apk and the app's manifest.
# Usage: android-res.sh <basedir> <builddir> <aar list (runtime)> <aar list (test)> <framework-res.apk>
set -euo pipefail
base=$1 out=$2 main_list=$3 all_list=$4 framework=$5
main_aars=$(tr ':' '\n' < "$main_list")
all_aars=$(tr ':' '\n' < "$all_list")

mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res_args=() packages=()
while read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    if grep -qxF "$aar" <<< "$main_aars"; then dest="$out/classes"; else dest="$out/test-classes"; fi
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
        done
        rm -f "$dest/META-INF/MANIFEST.MF"
        if [ -d "$dir/res" ]; then
            # aapt v1 reads less than aapt2: three forms are rewritten to ones it takes
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
            find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi
    fi
    if grep -qxF "$aar" <<< "$main_aars" && [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done <<< "$all_aars"

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" -I "$framework" \
    -m -J "$out/generated-sources/r" -F "$out/app.ap_" --extra-packages "$extra"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/app.ap_
android_custom_package=com.melsanex.radiomobi
EOF

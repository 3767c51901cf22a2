#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources, from the project root):
# unpacks the AARs that the dependency plugin copied, puts their classes on the class path, runs aapt
# over the app's and the AARs' resources to make every R class and the compiled resources, and writes
# the class-path file that points Robolectric at them.
set -euo pipefail
framework_res=$1
root=$(pwd)
target=$root/target

unpack() { # $1 copied AAR repository, $2 unpacked AARs, $3 class output
    local aar dir
    mkdir -p "$2" "$3"
    while IFS= read -r aar; do
        # keep the group id in the folder name: two AARs share an artifact id and version
        dir=$2/$(dirname "${aar#$1/}" | tr / .)
        if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
            rm -rf "$dir" && mkdir -p "$dir"
            (cd "$dir" && jar xf "$aar")
            touch "$dir/.done"
        fi
        if [ -f "$dir/classes.jar" ]; then
            (cd "$3" && jar xf "$dir/classes.jar")
            rm -rf "$3/META-INF"
        fi
    done < <(find "$1" -name '*.aar' 2>/dev/null | sort)
}

unpack "$target/aar-main" "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/aar-testlib" "$target/test-classes"

args=(package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res")
packages=(com.ralnoren.mylibrary com.google.zxing com.lzy.imagepicker com.bigkoo.pickerview)
for dir in "$target"/aar/*/; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt "${args[@]}" -I "$framework_res" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.garvorix.suining
EOF

#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied: their classes.jar goes into target/classes
# (main) or target/test-classes (test), their res/ is linked with the app's by aapt, which writes R.
set -euo pipefail
target=$1
framework=$2
unpack() { # $1 aar folder, $2 classes folder
    [ -d "$target/aars/$1" ] || return 0
    mkdir -p "$2"
    find "$target/aars/$1" -name '*.aar' | sort | while read -r aar; do
        dir="$target/aar/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ] # 11: a jar of META-INF alone

    done
}
unpack main "$target/classes"
unpack test "$target/test-classes"
res=()
for d in $(find "$target/aars/main" -name '*.aar' | sort); do
    r="$target/aar/$(basename "$d" .aar)/res"
    [ -d "$r" ] && res+=(-S "$r")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.v7.cardview:android.support.compat:android.support.mediacompat:android.support.transition:android.support.coordinatorlayout:android.support.fragment:android.support.coreui:android.support.coreutils:android.support.graphics.drawable

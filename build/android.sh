#!/usr/bin/env bash
# Called by the pom. "main": unpacks the aars copied to target/libs/main into target/classes
# (androidx lifecycle/arch classes relocated back to android.arch.*, as support 28 expects) and
# makes R and target/app.ap_ with aapt. "test": unpacks the test-scope aars into target/test-classes
# and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
case "$1" in
main)
    rm -rf $T/aar && mkdir -p $T/aar $T/classes $T/generated-sources/r
    printf '%s\n' 'rule androidx.lifecycle.** android.arch.lifecycle.@1' \
        'rule androidx.arch.core.** android.arch.core.@1' \
        'rule androidx.annotation.** android.support.annotation.@1' > $T/jarjar.rules
    res=() packages=()
    for lib in $T/libs/main/*; do
        name=$(basename "${lib%.*}")
        jars=() relocate=
        [[ $name == lifecycle-* || $name == core-* || $name == annotation-1* ]] && relocate=1
        if [[ $lib == *.aar ]]; then
            unzip -q -o "$lib" -d $T/aar/$name
            jars=($(find $T/aar/$name -name '*.jar'))
            if [ -d $T/aar/$name/res ] && [ -n "$(ls -A $T/aar/$name/res)" ]; then
                res+=(-S $T/aar/$name/res)
                packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$name/AndroidManifest.xml))
            fi
        elif [ -n "$relocate" ]; then
            jars=("$lib")
        fi
        for jar in "${jars[@]}"; do
            if [ -n "$relocate" ]; then
                java -cp "$T/tools/*" org.pantsbuild.jarjar.Main process $T/jarjar.rules "$jar" $T/relocated.jar
                jar=$T/relocated.jar
            fi
            unzip -q -o "$jar" -x 'META-INF/*' -d $T/classes
        done
    done
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
        -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
        -J $T/generated-sources/r -F $T/app.ap_ \
        --extra-packages "$(IFS=:; echo "${packages[*]}")"
    ;;
test)
    mkdir -p $T/test-classes/com/android/tools
    for lib in $T/libs/test/*.aar; do
        [ -e $T/libs/main/$(basename "$lib") ] && continue
        unzip -q -o "$lib" classes.jar -d $T/aar/test
        unzip -q -o $T/aar/test/classes.jar -x 'META-INF/*' -d $T/test-classes
    done
    printf '%s\n' "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
        "android_resource_apk=$PWD/$T/app.ap_" \
        "android_custom_package=com.smart.attendance.system" \
        > $T/test-classes/com/android/tools/test_config.properties
    ;;
esac

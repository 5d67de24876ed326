#!/usr/bin/env bash
# Unpacks the support library's AARs, which Maven only fetches: their classes go to target/classes and
# their resources join the app's. aapt writes R for the app and each library, and target/res.apk.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-lib generated-sources/r && mkdir -p aar-lib generated-sources/r classes
res=() packages=()
for aar in aar/*.aar; do
    lib=aar-lib/$(basename "$aar" .aar)
    mkdir "$lib" && (cd "$lib" && jar xf "../../$aar")
    (cd classes && jar xf "../$lib/classes.jar")
    if [ -d "$lib/res" ]; then
        res+=(-S "$lib/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml")")
    fi
done
aapt package -f -m -J generated-sources/r -M ../AndroidManifest.xml -S ../res "${res[@]}" --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk -F res.apk

#!/bin/bash
# Run by Maven: each aar's classes into target/classes; R.java and target/app.apk from src/main/res and the aars' res.
set -e
cd target
S= P=
for f in aar/*.aar; do
  d=aars/$(basename $f .aar); mkdir -p $d classes; (cd $d && jar xf ../../$f)
  [ ! -f $d/classes.jar ] || (cd classes && jar xf ../$d/classes.jar)
  [ ! -d $d/res ] || S="$S -S $d/res"
  P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
mkdir -p r classes/com/android/tools
aapt package -f -m --auto-add-overlay -J r -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -F app.apk
printf 'android_resource_apk=target/app.apk\nandroid_merged_manifest=src/main/AndroidManifest.xml\n' \
  > classes/com/android/tools/test_config.properties

#!/bin/bash
# Builds the app and runs its test, which starts MainActivity under Robolectric.
set -e
npm ci
T=target C=node_modules/@capacitor/android/capacitor/src/main
mvn -q dependency:copy-dependencies -DoutputDirectory=$T/lib
mkdir -p $T/aar $T/classes/com/android/tools
cp=$T/classes:$T/lib/* P=com.getcapacitor.android i=0
for a in $T/lib/*.aar; do
  d=$T/aar/$(basename $a)
  unzip -qo $a -d $d
  cp=$cp:$d/classes.jar P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
for r in $T/aar/*/res $C/res; do aapt2 compile --dir $r -o $T/$((i++)).zip; done
aapt2 compile --dir src/main/res -o $T/app.zip
awk '/class/{t=$5} /int/{n=$4; if (t=="style") gsub("_", ".", n); print "com.galnotra.trends:" t "/" n " = " substr($6, 1, 10)}' src/main/java/com/galnotra/trends/R.java > $T/ids
aapt2 link -o $T/app.apk -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  $T/[0-9]*.zip -R $T/app.zip --auto-add-overlay --stable-ids $T/ids --java $T/gen --extra-packages $P -A $C/assets -A src/main/assets
rm $T/gen/com/galnotra/trends/R.java
javac -d $T/classes -cp "$cp" $(find src $C/java $T/gen -name '*.java')
echo android_resource_apk=$PWD/$T/app.apk > $T/classes/com/android/tools/test_config.properties
java -cp "$cp" org.junit.runner.JUnitCore com.galnotra.trends.MainActivityTest

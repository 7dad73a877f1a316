#!/bin/bash
# Unpacks the AARs into target/classes, runs aapt v1 once (R sources + resources apk), compiles R, writes Robolectric's test config.
set -e
T=target X=target/aarx M=src/main/AndroidManifest.xml
[ -f $T/res.stamp ] && [ -z "$(find pom.xml build src/main/res $M src/main/assets -newer $T/res.stamp 2>/dev/null | head -1)" ] && exit 0
rm -rf $T/res.stamp $T/maven-status $X $T/r && mkdir -p $X $T/r $T/classes $T/test-classes/com/android/tools
S= P=
for n in $(sed -n 's/.*<artifactId>\([^<]*\)<.*<type>aar<.*/\1/p' pom.xml) monitor espresso-idling-resource; do
  d=$X/$n && unzip -qo $T/aar/$n.aar -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
  [ -n "$(ls -A $d/res 2>/dev/null)" ] && S="$S -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -f $d/classes.jar ] && unzip -p $d/classes.jar | grep -aq "${p//.//}/R\\$" && P="$P:$p"
done
find $X -path '*/res/*' -name '*.xml' -print0 | xargs -0r perl -pi -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g; s#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g; s#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" name="$1">$2</item>#g; s#"\@id/#"\@+id/#g if $ARGV !~ m{/values}'
find $X/material/res -name '*.xml' -print0 | xargs -0r perl -pi -e 'BEGIN{open F,"target/aarx/material/res/values/values.xml"; %m=(join("",<F>))=~/<macro name="([^"]+)">([^<]*)<\/macro>/g} s#<macro name="[^"]*">[^<]*</macro>##g; s#\@macro/(\w+)#$m{$1}#g'
aapt package -f -m --auto-add-overlay --max-res-version 29 -M $M $([ -d src/main/res ] && echo -S src/main/res) $S $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/resources.apk --extra-packages ${P#:}
find $T/r -name '*.java' > $T/r.txt && javac -nowarn -proc:none -J-Xmx2g -d $T/classes @$T/r.txt
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.syrivo.yingyu\n' $PWD/$M $PWD/$T/resources.apk > $T/test-classes/com/android/tools/test_config.properties
touch $T/res.stamp

#!/usr/bin/env bash
# The resource step and the app's compile, run by Maven in its compile phase (pom.xml):
# the AARs' classes onto the class path, Debian's aapt over res/ and the AARs' res/ (R.java for the
# app and each library package, and the resource table Robolectric loads), then javac over
# stubs/java and the app's classes listed in build/sources.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-aar-classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(-S src/main/res)
extra=()
for aar in $(tr : ' ' < $T/aars.txt); do
  d=$T/aars/$(basename "$aar" .aar)
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  case "$aar" in
    */androidx/test/*) unzip -qqo "$d/classes.jar" -d $T/test-aar-classes; continue ;;
    *) [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $T/classes ;;
  esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I $FW -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${extra[*]}")" -F $T/resources.ap_
{
  find stubs/java -name '*.java' 2>/dev/null || true
  find $T/generated-sources/r -name R.java
  sed '/^#/d; /^$/d; s#^#src/main/java/#' build/sources.txt
} > $T/sources.list
rc=0
javac -nowarn -encoding UTF-8 -proc:none -implicit:none -source 17 -target 17 -d $T/classes \
  -cp "$T/classes:$(cat $T/cp.txt)" -sourcepath $T/none @$T/sources.list > $T/javac.log 2>&1 || rc=$?
grep -v '^Note:' $T/javac.log || true
[ $rc = 0 ] || exit $rc
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.seltabex.teguio
PROPS

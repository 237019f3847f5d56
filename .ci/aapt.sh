#!/bin/sh
# Unpacks the support libraries' AARs (classes into target/classes, res beside them) and lets aapt make
# R for the app and, with the same ids, for every package whose R the code or a library uses.
set -e
FRAMEWORK_RES="$1"
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
RES=""
PKGS="com.ixleto.common:com.sxw.common:com.telrolor"
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "../../../$a")
    [ -f "$d/classes.jar" ] && (cd $T/classes && jar xf "../aar/$n/classes.jar")
  fi
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && PKGS="$PKGS:$p"
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $RES $ASSETS -I "$FRAMEWORK_RES" -F $T/resources.ap_ --extra-packages "$PKGS"
rm -f $T/generated-sources/r/com/ixleto/student/Manifest.java

#!/bin/sh
# Called by the build with the paths of the support library's AARs: puts their classes into
# target/classes and makes R (the app's and each library's) and target/resources.ap_ with aapt.
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes/com/android/tools $t/generated-sources/r
res="-S src/main/res"
packages=com.elsadex.radhiraqi
for aar in "$@"; do
  d=$t/aar/$(echo "$aar" | md5sum | cut -c1-12)
  unzip -qo "$aar" -d $d || exit 1
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $t/classes || exit 1; fi
  if [ -d $d/res ]; then
    res="$res -S $d/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
aapt p -f -m -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages $packages -J $t/generated-sources/r -F $t/resources.ap_ || exit 1
echo android_resource_apk=$t/resources.ap_ > $t/classes/com/android/tools/test_config.properties

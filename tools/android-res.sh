#!/usr/bin/env bash
# Build step (generate-sources): AAR classes onto the class paths, the sources that left-out.txt does not name,
# and R + the resources apk from Debian's aapt.
set -euo pipefail
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r

# 0. AARs built on the old support library: rewritten to AndroidX (jetifier) into aar-files/jetified
JETIFY="com.afollestad.material-dialogs.core me.zhanghai.android.materialprogressbar.library"
mkdir -p $T/aar-files/jetified
for n in $JETIFY; do
  [ -f $T/aar-files/jetified/$n.aar ] || java -cp "$T/jetifier/*" tools/Jetify.java $T/aar-files/main/$n.aar $T/aar-files/jetified/$n.aar
done

# 1. AARs: unzip each, put classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test)
for scope in main jetified test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for f in $T/aar-files/$scope/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d=$T/aar/$n
    [ $scope = main ] && [[ " $JETIFY " == *" $n "* ]] && continue
    if [ ! -d "$d" ]; then
      mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -e "$j" ] || continue
        if unzip -l "$j" | grep -q ' META-INF/'; then unzip -q -o "$j" -d $dest -x 'META-INF/*'; else unzip -q -o "$j" -d $dest; fi
        # Kotlin top-level declarations (core-ktx's View.isVisible, ViewGroup.children) are found through the module files
        unzip -q -o "$j" 'META-INF/*.kotlin_module' -d $dest 2>/dev/null || true
      done
    fi
  done
done

# 2. Sources: every file of src/main/java that left-out.txt does not name
src=src/main/java; inc=$T/included-sources
rm -rf $inc; mkdir -p $inc
grep -v '^\s*#' left-out.txt | sed 's/\s*#.*//; s/\s*$//' | grep . | sort -u > $T/left-out.list || true
(cd $src && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $T/all-sources.list
comm -23 $T/all-sources.list <(sed "s|^$src/||" $T/left-out.list | sort) > $T/included.list
tar -C $src -cf - -T $T/included.list | tar -C $inc -xf -
first=$(git rev-list --max-parents=0 HEAD 2>/dev/null | tail -1)
if [ -n "$first" ]; then
  # a first-commit file that was renamed or moved is counted under its new path
  { git ls-tree -r --name-only "$first" -- $src; git diff -M --name-only --diff-filter=R "$first" HEAD -- $src; } | sed "s|^$src/||" | sort -u | comm -12 - $T/all-sources.list > $T/first-commit.list
  echo "first-commit source files: compiled $(comm -12 $T/first-commit.list $T/included.list | wc -l), left out $(comm -23 $T/first-commit.list $T/included.list | wc -l)"
fi

# 3. R and the resources apk
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
res=(-S src/main/res); pkgs=()
for d in $T/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # androidx.cardview's R is in the tree, with its numbers pinned in res/values/public.xml
    [ -n "$p" ] && [ "$p" != androidx.cardview ] && pkgs+=("$p")
  fi
done
own=com.aries.chat:com.aries.common:com.dordenex.tcc:com.dordenex.zscloudclass:com.dordenex.college:com.ralsano.common.signin:tv.danmaku.ijk.media.example:com.lantalio.audio:com.lantalio.share:com.cyvano.pay:com.cyvano.ad:com.lantalio.net.netr:com.dordenex.uicomposelib:com.necer:com.dou361.ijkplayer
extra=$own; for p in "${pkgs[@]}"; do extra="$extra:$p"; done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" "${assets[@]}" -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_

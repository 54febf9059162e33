#!/usr/bin/env bash
# Developer tool (not part of the build): see README "Files of the first commit that stay out".
# usage: compileset.sh SRC_ROOT OUT_LIST
# Finds the largest set of Java files under SRC_ROOT/src/main/java that compile together (with a
# fake R holding every resource name used), by dropping files with errors until none remain.
set -u
root=$1; out=$2
w=$(mktemp -d)
find $root/src/main/java -name '*.java' | grep -v '\.[0-9]\.java$' | grep -v -E '/R\$[a-z]+\.java$' > $w/cur.txt
python3 $(dirname "$0")/fakeR.py $root/src/main/java $w/fakeR
find $w/fakeR -name '*.java' > $w/extra.txt
find $root/stubs/android/java -name '*.java' 2>/dev/null >> $w/extra.txt
CP="$(cat ${CLASSPATH_FILE:?set CLASSPATH_FILE to a file holding the class path: unpacked AAR classes and the jars})"
for i in $(seq 1 40); do
  rm -rf $w/out; mkdir -p $w/out
  javac -nowarn -proc:none -encoding UTF-8 --release 17 -Xmaxerrs 100000 -d $w/out -cp "$CP" @$w/cur.txt @$w/extra.txt > $w/err.txt 2>&1
  grep -oE '^[^ :]+\.java:[0-9]+: error' $w/err.txt | cut -d: -f1 | sort -u > $w/bad.txt
  [ -s $w/bad.txt ] || break
  grep -vxFf $w/bad.txt $w/cur.txt > $w/cur2.txt; mv $w/cur2.txt $w/cur.txt
done
# drop files that name resources res/ lacks, then settle again
python3 $(dirname "$0")/missingres.py $w/cur.txt $root/src/main/res | awk -v r="$root/src/main/java/" '{print r $1}' > $w/nores.txt
if [ -s $w/nores.txt ]; then
  echo "compile but lack resources (left out):"; sed 's|.*/src/main/java/|  |' $w/nores.txt
  grep -vxFf $w/nores.txt $w/cur.txt > $w/cur2.txt; mv $w/cur2.txt $w/cur.txt
  for i in $(seq 1 40); do
    rm -rf $w/out; mkdir -p $w/out
    javac -nowarn -proc:none -encoding UTF-8 --release 17 -Xmaxerrs 100000 -d $w/out -cp "$CP" @$w/cur.txt @$w/extra.txt > $w/err.txt 2>&1
    grep -oE '^[^ :]+\.java:[0-9]+: error' $w/err.txt | cut -d: -f1 | sort -u > $w/bad.txt
    [ -s $w/bad.txt ] || break
    grep -vxFf $w/bad.txt $w/cur.txt > $w/cur2.txt; mv $w/cur2.txt $w/cur.txt
  done
fi
sort $w/cur.txt > $out
rm -rf $w

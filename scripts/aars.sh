#!/bin/bash
# Fetches each AAR the app uses from Maven Central, installs its classes.jar (and libs/*.jar) into the
# local Maven repository as plain jars under groupId local.aar, and keeps its res/ in build/aar/<name>/
# for aapt. Idempotent; run before mvn (scripts/test.sh does).
set -euo pipefail
cd "$(dirname "$0")/.."
GROUP=local.aar
OUT=build/aar
M2="$HOME/.m2/repository"
while read -r line; do
  [ -z "$line" ] && continue
  IFS=: read -r g a v la <<<"$line"; la=${la:-$a}
  d="$OUT/$la"
  if [ -f "$d/.done" ] && [ -f "$M2/local/aar/$la/$v/$la-$v.jar" ]; then continue; fi
  mvn -B -q dependency:get -Dartifact="$g:$a:$v:aar" -Dtransitive=false
  aar="$M2/${g//.//}/$a/$v/$a-$v.aar"
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  mvn -B -q install:install-file -Dfile="$d/classes.jar" -DgroupId=$GROUP -DartifactId="$la" -Dversion="$v" -Dpackaging=jar -DgeneratePom=true
  for l in "$d"/libs/*.jar; do
    [ -f "$l" ] || continue
    mvn -B -q install:install-file -Dfile="$l" -DgroupId=$GROUP -DartifactId="$la-$(basename "$l" .jar)" -Dversion="$v" -Dpackaging=jar -DgeneratePom=true
  done
  touch "$d/.done"
  echo "installed $GROUP:$la:$v"
done <<'LIST'
com.android.support:support-v4:23.2.1
com.android.support:appcompat-v7:23.2.1
com.android.support:recyclerview-v7:23.2.1
com.android.support:cardview-v7:23.2.1
com.android.support:design:23.2.1
me.zhanghai.android.materialprogressbar:library:1.1.4:materialprogressbar
me.philio:pinentryview:1.0.6:pinentryview
androidx.test:monitor:1.8.0
LIST

#!/usr/bin/env bash
# Starts the app under Robolectric, as a launcher would: bash start.sh [ACTIVITY] [key=value ...]
# Writes what the screen shows to target/start/screen.txt and target/start/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
activity="${1:-}"
[ $# -gt 0 ] && shift
extras=$(IFS=';'; echo "$*")
# A start with nothing changed since the last one compiles nothing again.
stamp=target/start/.built
profile=()
if [ -f "$stamp" ] && [ -d target/classes ] && [ -d target/test-classes ] && [ -z "$(find pom.xml build src stubs \
    -newer "$stamp" -type f -print -quit)" ]; then
  profile=(-Pup-to-date)
fi
mvn -B -q "${profile[@]}" test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="$activity" -Dstart.extras="$extras"
mkdir -p target/start && touch "$stamp"
cat target/start/screen.txt
echo "screen: target/start/screen.png"

#!/usr/bin/env bash
# Starts the app under Robolectric, as a launcher would: bash start.sh [ACTIVITY] [key=value ...]
# Writes what the screen shows to target/start/screen.txt and target/start/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
activity="${1:-}"
[ $# -gt 0 ] && shift
extras=$(IFS=';'; echo "$*")
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="$activity" -Dstart.extras="$extras"
cat target/start/screen.txt
echo "screen: target/start/screen.png"

#!/bin/bash
# Starts the app as Android would, here: the replacement server from stubs/server first, then the
# app through Robolectric from its own manifest and Application (StartApp -> StartAppRun), with a
# first-time user's input (permissions granted, clauses agreed). Prints each step; each screen
# reached is saved as a PNG under target/screens. Needs the build of README "Build" done once.
#   bash scripts/start.sh [port]
set -u
cd "$(dirname "$0")/.."
PORT="${1:-18080}"
LOG=target/start-server.log
mkdir -p target/screens
rm -f target/screens/*.png

python3 stubs/server/server.py --port "$PORT" > "$LOG" 2>&1 &
SERVER=$!
trap 'kill "$SERVER" 2>/dev/null; wait "$SERVER" 2>/dev/null' EXIT
for _ in $(seq 1 50); do
  grep -q "melvotor-stub-server ready on" "$LOG" 2>/dev/null && break
  kill -0 "$SERVER" 2>/dev/null || { echo "[start] the replacement server did not start:"; cat "$LOG"; exit 1; }
  sleep 0.2
done
grep "melvotor-stub-server ready on" "$LOG" || { echo "[start] the replacement server is not ready"; exit 1; }

# surefire passes -D properties given to mvn on to the test JVM
mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dmelvotor.server="http://127.0.0.1:$PORT" 2>&1 | grep -v "^WARNING" 
echo "[start] screens: $(ls target/screens 2>/dev/null | tr '\n' ' ')"

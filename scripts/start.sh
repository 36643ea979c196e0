#!/bin/bash
# Starts the app from its launcher under Robolectric with the replacement API server (port 18080), prints the
# texts on screen, saves target/intro.png and target/screen.png, and stops.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/aars.sh
mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"

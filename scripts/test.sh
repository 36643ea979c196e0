#!/bin/bash
# Builds the app and runs its tests: fetches the AARs (scripts/aars.sh), then mvn test (which runs aapt first).
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/aars.sh
mvn -B -ntp test "$@"

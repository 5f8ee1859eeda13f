#!/usr/bin/env bash
# Starts the app in its host, Robolectric, as a user would: serves the configuration stand-in
# (stubs/config) with python3's http.server on this machine, opens the launcher, and reports what
# the main screen shows once the configuration has been fetched.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8000}
python3 -m http.server "$port" --bind 127.0.0.1 --directory stubs/config >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q -ntp test -Dtest=StartTest -Dsurefire.failIfNoSpecifiedTests=false \
  -Dconfig.url="http://127.0.0.1:$port/config.json" -Dstart.report=true

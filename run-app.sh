#!/usr/bin/env bash
# Starts the stand-in API server (stubs/server, sample data) and the app in Robolectric, its host
# here, the way a user starts it from the launcher. Commands on stdin (see README):
#   tree | click ID|TEXT [N] | type ID|TEXT TEXT [N] | enter ID|TEXT | swipe ID|TEXT left|right|up|down
#   | js NAME.METHOD [ARG...] | back | wait MS | shot NAME | restart | open CLASS [key=value;...] | deny | allow | quit
#   echo "wait 3000; click tvConfirm; wait 4000; tree" | tr ';' '\n' | ./run-app.sh
# Another start: APP_ACTIVITY=com.bellaria.quickplay.ui.X APP_DATA=uri APP_EXTRAS="k=v;k=v" ./run-app.sh
# A fragment that no activity hosts: APP_FRAGMENT=com.bellaria.quickplay.ui.X ./run-app.sh
# Builds first unless SKIP_BUILD=1; PORT picks the stand-in server's port (default 8089).
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8089}
[ "${SKIP_BUILD:-}" = 1 ] || mvn -q -B test-compile < /dev/null   # else mvn eats the commands on stdin
java -Dstandin.port="$PORT" stubs/server/StandInServer.java > >(sed -u "s/^/[server] /") 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 50); do (echo > /dev/tcp/127.0.0.1/"$PORT") 2>/dev/null && break; sleep 0.2; done
props=()
[ -n "${APP_ACTIVITY:-}" ] && props+=("-Dapp.activity=$APP_ACTIVITY")
[ -n "${APP_DATA:-}" ] && props+=("-Dapp.data=$APP_DATA")
[ -n "${APP_EXTRAS:-}" ] && props+=("-Dapp.extras=$APP_EXTRAS")
[ -n "${APP_FRAGMENT:-}" ] && props+=("-Dapp.fragment=$APP_FRAGMENT")
java -Xmx2g -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Drobolectric.usePreinstrumentedJars=false \
  --add-opens java.base/java.io=ALL-UNNAMED \
  -Dquickplay.api.url="http://127.0.0.1:$PORT/" "${props[@]}" \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  com.bellaria.quickplay.AppMain

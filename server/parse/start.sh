#!/bin/sh
# Starts a local Parse Server (npm package parse-server, pinned in package.json) on PostgreSQL for
# the app's runs and tests: http://127.0.0.1:1337/parse, appId albaniantv, clientKey
# albaniantv-client. Installs what is missing (Debian's postgresql, node_modules), starts the
# PostgreSQL cluster, creates the database and its user, then backgrounds parse-server and waits
# for /parse/health. Safe to run again: whatever already runs is left as it is.
set -e

cd "$(dirname "$0")"
HERE=$(pwd)
RUN="$HERE/run"

APP_ID=albaniantv
CLIENT_KEY=albaniantv-client
MASTER_KEY=albaniantv-local-master-key
DB_NAME=albaniantv
DB_USER=albaniantv
DB_PASSWORD=albaniantv-local
PORT=1337
URL="http://127.0.0.1:$PORT/parse"

as_postgres() {
    if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else sudo -u postgres "$@"; fi
}
as_root() {
    if [ "$(id -u)" = 0 ]; then "$@"; else sudo "$@"; fi
}

if curl -fs "$URL/health" >/dev/null 2>&1; then
    echo "Parse Server already answers at $URL"
    exit 0
fi

# PostgreSQL from Debian
if ! command -v pg_lsclusters >/dev/null 2>&1; then
    as_root apt-get update
    as_root apt-get install -y postgresql
fi
if [ -z "$(pg_lsclusters -h)" ]; then
    as_root pg_createcluster "$(ls /usr/lib/postgresql | sort -n | tail -1)" main
fi
set -- $(pg_lsclusters -h | head -1)
PG_VERSION=$1 PG_CLUSTER=$2 PG_PORT=$3
if [ "$4" != online ]; then
    as_root pg_ctlcluster "$PG_VERSION" "$PG_CLUSTER" start
fi
if [ -z "$(as_postgres psql -p "$PG_PORT" -tAc "SELECT 1 FROM pg_roles WHERE rolname = '$DB_USER'")" ]; then
    as_postgres psql -p "$PG_PORT" -q -c "CREATE ROLE $DB_USER LOGIN PASSWORD '$DB_PASSWORD'"
fi
if [ -z "$(as_postgres psql -p "$PG_PORT" -tAc "SELECT 1 FROM pg_database WHERE datname = '$DB_NAME'")" ]; then
    as_postgres createdb -p "$PG_PORT" -O "$DB_USER" "$DB_NAME"
fi

# parse-server from npm (needs Node 20.19+, 22.13+ or 24.11+)
if [ ! -x node_modules/.bin/parse-server ]; then
    npm ci --no-audit --no-fund
fi

mkdir -p "$RUN"
if [ -f "$RUN/parse-server.pid" ] && kill -0 "$(cat "$RUN/parse-server.pid")" 2>/dev/null; then
    echo "parse-server (pid $(cat "$RUN/parse-server.pid")) is starting already"
else
    PARSE_SERVER_LOGS_FOLDER="$RUN/logs" setsid nohup node_modules/.bin/parse-server \
        --appId "$APP_ID" \
        --clientKey "$CLIENT_KEY" \
        --masterKey "$MASTER_KEY" \
        --databaseURI "postgres://$DB_USER:$DB_PASSWORD@127.0.0.1:$PG_PORT/$DB_NAME" \
        --host 127.0.0.1 \
        --port "$PORT" \
        --mountPath /parse \
        --serverURL "$URL" \
        --logsFolder "$RUN/logs" \
        >"$RUN/parse-server.log" 2>&1 </dev/null &
    echo $! >"$RUN/parse-server.pid"
fi

i=0
until curl -fs "$URL/health" >/dev/null 2>&1; do
    i=$((i + 1))
    if [ $i -gt 120 ] || ! kill -0 "$(cat "$RUN/parse-server.pid")" 2>/dev/null; then
        echo "parse-server did not come up; see $RUN/parse-server.log" >&2
        exit 1
    fi
    sleep 1
done

echo "Parse Server answers at $URL (appId $APP_ID, clientKey $CLIENT_KEY, masterKey $MASTER_KEY)"
echo "Log: $RUN/parse-server.log"
echo "Stop: kill \$(cat $RUN/parse-server.pid); pg_ctlcluster $PG_VERSION $PG_CLUSTER stop"

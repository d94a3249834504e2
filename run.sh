#!/usr/bin/env bash
# war を作り、App Engine SDK 1.9.98 の local server で http://localhost:8080/ に起動する
set -e
cd "$(dirname "$0")"
sdk=target/appengine-java-sdk-1.9.98
mvn -B package -DskipTests
[ -d $sdk ] || mvn -B dependency:unpack -Dartifact=com.google.appengine:appengine-java-sdk:1.9.98:zip -DoutputDirectory=target
f=--jvm_flag=--add-opens=java.base
exec bash $sdk/bin/dev_appserver.sh --disable_update_check $f/java.net=ALL-UNNAMED \
	$f/sun.net.www.protocol.http=ALL-UNNAMED $f/sun.net.www.protocol.https=ALL-UNNAMED target/emp-1.0

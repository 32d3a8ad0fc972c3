#!/usr/bin/env bash
# Starts the app under Robolectric (the phone) at its launcher. Steps come one a line on standard
# input: tap NAME, back, wait SECONDS; the screen is printed after each.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt < /dev/null
exec java -cp "target/classes:target/test-classes:$(cat target/cp.txt)" -Drobolectric.usePreinstrumentedJars=false \
  org.junit.runner.JUnitCore com.mobile.englishinterview.Phone

#!/usr/bin/env bash
# ./build.sh test  - builds the stand-in engine and the plug-in, and runs all tests inside a workbench
# ./build.sh start [workspace] - starts a workbench with the plug-in, its bridge set to the stand-in
set -euo pipefail
cd "$(dirname "$0")"
MAVEN_VERSION=3.9.9
MVN_HOME="$HOME/.m2/apache-maven-$MAVEN_VERSION"
if [ ! -x "$MVN_HOME/bin/mvn" ]; then
  # Tycho 4 needs Maven 3.9: fetched from Maven Central by its coordinates with the machine's Maven
  (cd "$(mktemp -d)" && mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:unpack \
    -Dartifact=org.apache.maven:apache-maven:$MAVEN_VERSION:tar.gz:bin -DoutputDirectory="$HOME/.m2")
fi
ARCH=$(uname -m)
MVN=("$MVN_HOME/bin/mvn" -B "-Dosgi.platform=gtk.linux.$ARCH")
XVFB=()
[ -n "${DISPLAY:-}" ] || XVFB=(xvfb-run -a)
case "${1:-test}" in
  test)
    "${XVFB[@]}" "${MVN[@]}" clean verify ;;
  start)
    PRODUCT=com.zalridor.product/target/products/com.zalridor.ide/linux/gtk/$ARCH
    [ -d "$PRODUCT" ] || "${MVN[@]}" -DskipTests verify
    WS=${2:-$PWD/target/workspace}
    "${XVFB[@]}" java "-Dzalridor.bridge=$PWD/stubs/target/engine/libzalridorstub.so" "-Dzalridor.workspace=$WS/.analysis" \
      -jar "$PRODUCT"/plugins/org.eclipse.equinox.launcher_*.jar -data "$WS" ;;
  *)
    echo "usage: $0 test|start [workspace]" >&2; exit 2 ;;
esac

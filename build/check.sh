#!/usr/bin/env bash
# check.sh FILE...: compiles the given files, with what they use from src/main/java and stubs/java,
# into a scratch folder and prints the errors of those files alone (run `mvn -q compile` once first,
# after any change to res/ so that R is current).
cd "$(dirname "$0")/.."
out=$(mktemp -d)
javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 5000 -d "$out" -cp "target/classes:$(cat target/cp.txt)" \
  -sourcepath src/main/java:stubs/java:target/generated-sources/r "$@" > "$out.log" 2>&1
rc=$?
for f in "$@"; do grep -A3 "^$f:" "$out.log"; done
echo "== $(grep -c ': error:' "$out.log") errors in all; $(for f in "$@"; do grep "^$f:.*error:" "$out.log"; done | wc -l) in the files given (rc=$rc)"
rm -rf "$out" "$out.log"

#!/usr/bin/env bash
# Copies the source tree $1 to $2, leaving out the files that the pom's exclusion list ($3, paths relative to $1) names.
# Names are compared without '$' (Maven's interpolation folds '$$' in a property value).
set -euo pipefail
src=$1 dst=$2 excluded=$3
rm -rf "$dst"; mkdir -p "$dst"
tr -s ' \t\r' '\n' <<<"$excluded" | sed '/^$/d; s/\$//g' > "$dst.excluded"
(cd "$src" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) \
  | awk 'FILENAME != "-" { out[$0] = 1; next } { key = $0; gsub(/\$/, "", key); if (!(key in out)) print }' "$dst.excluded" - \
  | (cd "$src" && xargs -r -d '\n' cp --parents -t "$dst")

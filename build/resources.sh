#!/bin/bash
# Unpacks the AARs that Maven resolved and runs Debian's aapt over the app's and the AARs' resources.
# Called by the pom in generate-sources:
#   resources.sh <target dir> <compile AAR path list> <test AAR path list>
# Writes R.java for cn.tanpinhui, com.zalletia.hobay and each AAR's package to <target>/generated-sources/r,
# the packaged resources to <target>/resources.ap_, the AAR classes to <target>/classes (test AARs to
# <target>/test-classes) and the class path that kotlinc reads to <target>/kotlin-classpath.txt.
set -euo pipefail
target=$1
compile_aars=$2
test_aars=${3:-}
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aars
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages=com.zalletia.hobay
kotlin_jars=()

unpack() { # aar, classes dir
  local aar=$1 classes=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$work/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither <id name=.../> nor format= on android: attributes in styleables, nor @id/ for a new id.
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' \( -path '*/layout*' -o -path '*/menu*' -o -path '*/xml*' \) \
        -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
    [ "$classes" = "$target/classes" ] && kotlin_jars+=("$jar")
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    local pkg
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages=$packages:$pkg
  fi
  return 0
}

IFS=: read -ra list <<< "$compile_aars"
for aar in "${list[@]}"; do [ -n "$aar" ] && unpack "$aar" "$target/classes"; done
IFS=: read -ra list <<< "$test_aars"
for aar in "${list[@]}"; do
  [ -n "$aar" ] && [[ ":$compile_aars:" != *":$aar:"* ]] && unpack "$aar" "$target/test-classes"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$packages" -J "$target/generated-sources/r" -F "$target/resources.ap_"

(IFS=:; printf %s "${kotlin_jars[*]}") > "$target/kotlin-classpath.txt"

#!/usr/bin/env bash
# The Android part of an app module's build (generate-sources), run by Maven with the module folder:
# puts the AARs' classes on the class path, compiles all resources with Debian's aapt v1 against its API 29
# framework-res, writes the R classes and Robolectric's test_config.properties.
set -euo pipefail
mod=$(cd "$1" && pwd); t=$mod/target; x=$t/exploded
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$mod/src/main/AndroidManifest.xml" | head -1)
rm -rf "$x" "$t/generated-sources/r" "$t/res-merged"; mkdir -p "$x" "$t/classes" "$t/test-classes" "$t/tmp" "$t/generated-sources/r"

# 1. explode each AAR; classes of runtime AARs into target/classes, of test-only AARs into target/test-classes
unjar() { # jar, destination
  unzip -qo "$1" -d "$2" -x 'module-info.class' 'META-INF/*.kotlin_module' 'META-INF/services/*' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
  local n=0
  for f in $(unzip -Z1 "$1" | grep -E '^META-INF/.*\.kotlin_module$' || true); do
    n=$((n+1)); mkdir -p "$2/META-INF"; unzip -p "$1" "$f" > "$2/META-INF/$(basename "$1" .jar)-$n.kotlin_module"
  done
  for f in $(unzip -Z1 "$1" | grep -E '^META-INF/services/.+[^/]$' || true); do
    mkdir -p "$2/META-INF/services"; unzip -p "$1" "$f" >> "$2/META-INF/services/$(basename "$f")"; echo >> "$2/META-INF/services/$(basename "$f")"
  done
}
libs=()
for aar in "$t"/aar/test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); d=$x/$name; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  dest=$t/test-classes; [ -e "$t/aar/main/$name.aar" ] && dest=$t/classes
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -e "$j" ] && unjar "$j" "$dest"; done
  [ "$dest" = "$t/classes" ] && libs+=("$d")
done

# 2. resources, fixed for aapt v1 in copies
fix_res() { # res folder
  find "$1" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<attr format="[^"]*" name="android:([^"]*)"/>#<attr name="android:\1"/>#g' \
    -e 's#<attr name="android:([^"]*)" format="[^"]*"/>#<attr name="android:\1"/>#g' \
    -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g'
  find "$1" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
}
m=$t/res-merged; mkdir -p "$m/app" "$m/assets"
cp -r "$mod/src/main/res/." "$m/app/"; fix_res "$m/app"
[ -d "$mod/src/main/assets" ] && cp -r "$mod/src/main/assets/." "$m/assets/"
sargs=(-S "$m/app"); manifests=()
for d in "${libs[@]}"; do
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$m/assets/"
  [ -d "$d/res" ] || continue
  n=$(basename "$d"); cp -r "$d/res" "$m/$n"; fix_res "$m/$n"; sargs+=(-S "$m/$n")
done
# a checked-in R.java keeps its ids: public.xml from it (see fixed-ids.py)
checked_r=$mod/src/main/java/${pkg//.//}/R.java
aapt_run() {
  aapt package -f --auto-add-overlay --non-constant-id --no-version-vectors -M "$mod/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK" "${sargs[@]}" -A "$m/assets" "$@"
}
if [ -f "$checked_r" ]; then
  aapt_run -F "$t/pass1.ap_" >/dev/null
  python3 "$(dirname "$0")/fixed-ids.py" public "$checked_r" "$t/pass1.ap_" "$m/app/values/zz_public.xml"
fi
aapt_run -m -J "$t/generated-sources/r" --output-text-symbols "$t" -F "$t/resources.ap_"
if [ -f "$checked_r" ]; then
  python3 "$(dirname "$0")/fixed-ids.py" swap "$checked_r" "$t/resources.ap_" "$t/R.txt"
fi
for f in "$t/generated-sources/r/${pkg//.//}"/*.java; do  # a checked-in R or Manifest class is used as it is
  [ -f "$mod/src/main/java/${pkg//.//}/$(basename "$f")" ] && rm "$f"
done

# 3. an R class for each AAR package: its own symbols, values from the merged R.txt
python3 - "$t/R.txt" "$t/generated-sources/r" "${libs[@]}" <<'EOF'
import os, re, sys
merged = {}
for l in open(sys.argv[1]):
    p = l.split(' ', 3)
    merged[(p[1], p[2])] = (p[0], p[3].strip())
done = set()
for d in sys.argv[3:]:
    rt, mf = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(rt) or not os.path.exists(mf): continue
    pkg = re.search(r'package="([^"]+)"', open(mf).read()).group(1)
    if pkg in done: continue
    done.add(pkg)
    types = {}
    for l in open(rt):
        p = l.split(' ', 3)
        if len(p) < 4 or (p[1], p[2]) not in merged: continue
        types.setdefault(p[1], []).append((p[2],) + merged[(p[1], p[2])])
    out = ['package %s;' % pkg, 'public final class R {']
    for ty, fields in types.items():
        out.append('  public static final class %s {' % ty)
        out += ['    public static %s %s = %s;' % (k, n, v) for n, k, v in fields]
        out.append('  }')
    out.append('}')
    path = os.path.join(sys.argv[2], *pkg.split('.'))
    os.makedirs(path, exist_ok=True)
    open(os.path.join(path, 'R.java'), 'w').write('\n'.join(out) + '\n')
EOF

# 4. what Robolectric reads
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$mod/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
EOF

#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (their classes into target/classes, their res
# and manifest beside them), then links src/main/res with the libraries' res by Debian's aapt:
# R.java (final fields) for the app and every library package with resources, the resource
# package, and the test_config.properties that points Robolectric at it.
set -e
cd "$(dirname "$0")/../.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
python3 - <<'PY'
import zipfile, glob, os, re
for aar in sorted(glob.glob('target/aars/*.aar')):
    d = aar[:-4]
    stamp = 'target/classes/.' + os.path.basename(d)
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        continue
    with zipfile.ZipFile(aar) as z:
        z.extractall(d)
    for jar in [d + '/classes.jar'] + glob.glob(d + '/libs/*.jar'):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as j:
                j.extractall('target/classes', [n for n in j.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
        # aapt 1 knows no <id> tag: the same id resources, written as <item type="id">.
        for f in glob.glob(d + '/res/values*/*.xml'):
            x = open(f, encoding='utf-8').read()
            y = re.sub(r'<id\b', '<item type="id"', x)
            if y != x:
                open(f, 'w', encoding='utf-8').write(y)
    os.makedirs('target/classes', exist_ok=True)
    open(stamp, 'w').close()
PY
args=()
pkgs=()
for d in "$T"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p "$T/generated-sources/r" "$T/test-config/com/android/tools" "$T/assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --extra-packages "$extra" -I "$FRAMEWORK" -A "$T/assets" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=com.t101.android3.recon
PROPS

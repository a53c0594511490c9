#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): usage aapt.py BUILD_DIR, from the project folder.
Puts each AAR's classes (BUILD_DIR/aar/*.aar, copied by maven-dependency-plugin) into BUILD_DIR/classes,
adapts the AARs' res/ for Debian's aapt2 (Android 10 level), runs it to make R.java for com.app.browse and
every library package, and resources.ap_, and writes Robolectric's com/android/tools/test_config.properties."""
import glob, io, os, re, shutil, subprocess, sys, zipfile

out = os.path.abspath(sys.argv[1])
work, classes, gen = out + '/aapt', out + '/classes', out + '/generated-sources/r'
framework = '/usr/share/android-framework-res/framework-res.apk'
for d in (work, gen):
    shutil.rmtree(d, ignore_errors=True)
os.makedirs(work + '/assets')
os.makedirs(gen)


def keep(folder):
    """Leave out translations and folders for API 30 and later (the framework here is API 29)."""
    q = folder.split('-')[1:]
    if any(re.fullmatch(r'[a-z]{2,3}|b\+.*', x) for x in q):
        return False
    return not any(re.fullmatch(r'v\d+', x) and int(x[1:]) > 29 for x in q)


packages, res_dirs, files = [], [], {}
for aar in sorted(glob.glob(out + '/aar/*.aar')):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        for e in z.namelist():
            if e == 'classes.jar' or re.fullmatch(r'libs/[^/]+\.jar', e):
                with zipfile.ZipFile(io.BytesIO(z.read(e))) as jar:
                    jar.extractall(classes, [m for m in jar.namelist()
                                             if m.endswith('.class') and not m.startswith(('META-INF', 'module-info'))])
        res = [e for e in z.namelist() if re.match(r'res/[^/]+/[^/]+$', e) and keep(e.split('/')[1])]
        if res:
            packages.append(re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1))
            res_dirs.append(work + '/' + name + '/res')
        for e in res:
            files[work + '/' + name + '/' + e] = z.read(e)

# Debian's aapt2 (Android 10) knows no <macro>: each @macro/m becomes its value
macros = {}
for path, data in files.items():
    if path.endswith('.xml') and '/values' in path:
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', data.decode()))


def unmacro(text):
    while '@macro/' in text:
        text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
    return text


for path, data in files.items():
    if path.endswith('.xml'):
        text = unmacro(data.decode())
        text = re.sub(r'\s+android:lStar="[^"]*"', '', text)  # API 31 attribute
        if '/values' in path:
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
        data = text.encode()
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data)

# aapt2 (Debian's, Android 10)
aapt2 = '/usr/lib/android-sdk/build-tools/debian/aapt2'
shutil.copytree('src/main/res', work + '/app')
subprocess.run([aapt2, 'compile', '--legacy', '--dir', work + '/app', '-o', work + '/app.zip'], check=True)
cmd = [aapt2, 'link', '-o', out + '/resources.ap_', '-I', framework, '--manifest', 'src/main/AndroidManifest.xml',
       '--java', gen, '--auto-add-overlay', '--extra-packages', ':'.join(dict.fromkeys(packages))]
for d in res_dirs:
    subprocess.run([aapt2, 'compile', '--dir', d, '-o', d + '.zip'], check=True)
    cmd += ['-R', d + '.zip']
subprocess.run(cmd + ['-R', work + '/app.zip'], check=True)  # the app's own resources win

# androidx.core's styleable ColorStateListItem needs android:lStar (0x01010647), which the API 29 framework lacks
for r in glob.glob(gen + '/**/R.java', recursive=True):
    text = open(r).read()
    m = re.search(r'(int\[\] ColorStateListItem\s*=\s*\{)([^}]*)\}', text)
    if not m or 'ColorStateListItem_android_lStar' in text:
        continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(2))]
    at = sum(1 for x in ids if x < 0x01010647)
    ids.insert(at, 0x01010647)
    text = text[:m.start(2)] + ', '.join('0x%08x' % x for x in ids) + text[m.end(2):]
    text = re.sub(r'(int ColorStateListItem_\w+\s*=\s*)(\d+);',
                  lambda k: k.group(1) + str(int(k.group(2)) + (int(k.group(2)) >= at)) + ';', text)
    text = text.replace(m.group(1), 'int ColorStateListItem_android_lStar = %d;\n        public static final %s' % (at, m.group(1)), 1)
    open(r, 'w').write(text)

os.makedirs(out + '/test-classes/com/android/tools', exist_ok=True)
with open(out + '/test-classes/com/android/tools/test_config.properties', 'w') as f:
    f.write('android_resource_apk=%s/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\n'
            'android_merged_assets=%s/assets\nandroid_custom_package=com.app.browse\n' % (out, os.getcwd(), work))

#!/usr/bin/env python3
"""Build step run by Maven (antrun): unpacks the AARs that maven-dependency-plugin copied, puts their
classes on the class path, rewrites copies of their resources for Debian's aapt (v1) and runs aapt,
which makes R.java and the resource apk that Robolectric loads.
Usage: prep.py <target dir> <generated R dir>"""
import os, re, sys, shutil, zipfile, subprocess, struct, glob

target, gen = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
framework = '/usr/share/android-framework-res/framework-res.apk'
# packages whose R.java is checked in under src/main/java
checked_in_r = {'androidx.cardview', 'androidx.lifecycle.service'}
# material-dialogs 0.9.x was built against the old support library: its classes are mapped to AndroidX
support_map = [
    (b'android/support/v7/app/', b'androidx/appcompat/app/'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
    (b'android/support/v7/widget/LinearLayoutManager', b'androidx/recyclerview/widget/LinearLayoutManager'),
    (b'android/support/v7/widget/GridLayoutManager', b'androidx/recyclerview/widget/GridLayoutManager'),
    (b'android/support/v7/widget/', b'androidx/appcompat/widget/'),
    (b'android/support/v4/content/res/', b'androidx/core/content/res/'),
    (b'android/support/v4/content/', b'androidx/core/content/'),
    (b'android/support/v4/graphics/', b'androidx/core/graphics/'),
    (b'android/support/v4/view/', b'androidx/core/view/'),
    (b'android/support/v4/widget/', b'androidx/core/widget/'),
    (b'android/support/v4/util/SimpleArrayMap', b'androidx/collection/SimpleArrayMap'),
    (b'android/support/v4/util/', b'androidx/core/util/'),
    (b'android/support/annotation/', b'androidx/annotation/'),
]
remapped = ('core-0.9.6.0', 'library-1.4.2')


def remap_class(data):
    """Rewrites the UTF-8 constants of a class file (names and descriptors)."""
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + ln]
            for a, b in support_map:
                s = s.replace(a, b)
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s)
            i += 3 + ln
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[i:i + size])
            i += size
            if tag in (5, 6):
                n += 1
        n += 1
    out.append(data[i:])
    return b''.join(out)


def unjar(jar, dest, remap=False):
    with zipfile.ZipFile(jar) as z:
        for e in z.infolist():
            if e.is_dir() or e.filename.startswith('META-INF/') and not e.filename.endswith('.kotlin_module'):
                continue
            data = z.read(e)
            if remap and e.filename.endswith('.class'):
                data = remap_class(data)
            p = os.path.join(dest, e.filename)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, 'wb') as f:
                f.write(data)


def framework_attrs():
    cache = os.path.join(target, 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'android:attr/(\w+)', out)))
        with open(cache, 'w') as f:
            f.write('\n'.join(names))
    return set(open(cache).read().split())


def rewrite_values(text, known):
    text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = text.replace('name="android:lStar"', 'name="android_lStar" format="float"')

    def styleable(m):
        seen, lines = set(), []
        for a in re.findall(r'<attr[^>]*?/>|<attr[^>]*?>.*?</attr>', m.group(2), re.S):
            name = re.search(r'name="([^"]+)"', a).group(1)
            if name in seen or name.startswith('android:') and name[8:] not in known:
                continue
            seen.add(name)
            if name.startswith('android:'):
                a = re.sub(r'\s*format="[^"]*"', '', a)
            lines.append(a)
        return m.group(1) + '\n'.join(lines) + '</declare-styleable>'
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, text, flags=re.S)

    def item(m):
        return '' if m.group(1)[8:] not in known else m.group(0)
    text = re.sub(r'\s*<item name="(android:\w+)"[^>]*>.*?</item>', item, text, flags=re.S)
    text = re.sub(r'\s*<item name="(android:\w+)"[^>]*/>', item, text)
    return macros, text


def rewrite_xml(text, known):
    text = re.sub(r'"@id/', '"@+id/', text)
    text = text.replace('android:lStar=', 'app:android_lStar=') if 'xmlns:app=' in text else re.sub(r'\s*android:lStar="[^"]*"', '', text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)


def copy_res(src, dest, known):
    macros = {}
    files = []
    for d in sorted(os.listdir(src)):
        v = re.search(r'-v(\d+)', d)
        if v and int(v.group(1)) >= 30:
            continue
        for f in sorted(os.listdir(os.path.join(src, d))):
            files.append((d, f))
    texts = {}
    for d, f in files:
        p = os.path.join(src, d, f)
        if f.endswith('.xml'):
            t = open(p, encoding='utf8').read()
            if d.startswith('values'):
                m, t = rewrite_values(t, known)
                macros.update(m)
            else:
                t = rewrite_xml(t, known)
            texts[(d, f)] = t
    for d, f in files:
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        out = os.path.join(dest, d, f)
        if (d, f) in texts:
            t = texts[(d, f)]
            for _ in range(3):
                t = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            open(out, 'w', encoding='utf8').write(t)
        else:
            shutil.copy(os.path.join(src, d, f), out)


def main():
    known = framework_attrs()
    classes, test_classes = os.path.join(target, 'classes'), os.path.join(target, 'test-classes')
    unpacked = os.path.join(target, 'aar')
    packages, res_dirs = [], []
    for kind, dest in (('main', classes), ('test', test_classes)):
        for aar in sorted(glob.glob(os.path.join(target, 'aars', kind, '*.aar'))):
            name = os.path.basename(aar)[:-4]
            out = os.path.join(unpacked, name)
            if not os.path.exists(out + '.done'):
                shutil.rmtree(out, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(out)
                for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                    if os.path.exists(jar):
                        unjar(jar, dest, name in remapped)
                if os.path.isdir(os.path.join(out, 'res')):
                    copy_res(os.path.join(out, 'res'), os.path.join(out, 'res-aapt'), known)
                open(out + '.done', 'w').close()
            if kind != 'main':
                continue
            manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf8').read()
            pkg = re.search(r'package="([^"]+)"', manifest).group(1)
            if pkg not in checked_in_r and pkg not in packages:
                packages.append(pkg)
            if os.path.isdir(os.path.join(out, 'res-aapt')) and os.listdir(os.path.join(out, 'res-aapt')):
                res_dirs.append(os.path.join(out, 'res-aapt'))
    os.makedirs(gen, exist_ok=True)
    # the checked-in R.java files keep their numeric ids: aapt is told them as public resources
    public = os.path.join(target, 'public-res', 'values')
    os.makedirs(public, exist_ok=True)
    with open(os.path.join(public, 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for pkg in sorted(checked_in_r):
            java = open(os.path.join(root, 'src/main/java', pkg.replace('.', '/'), 'R.java')).read()
            for kind, body in re.findall(r'static final class (\w+) \{(.*?)\n    \}', java, re.S):
                if kind in ('styleable', 'attr'):  # aapt v1 fixes attr as the first type (0x01)
                    continue
                for name, value in re.findall(r'int (\w+) = (\d+);', body):
                    name = name.replace('_', '.') if kind == 'style' else name
                    f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, int(value)))
        f.write('</resources>\n')
    res_dirs.insert(0, os.path.dirname(public))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(root, 'src/main/AndroidManifest.xml'), '-S', os.path.join(root, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-I', framework, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
            '--extra-packages', ':'.join(packages)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    sys.stdout.write(r.stdout)
    sys.stderr.write(r.stderr)
    sys.exit(r.returncode)


main()

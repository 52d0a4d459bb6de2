#!/usr/bin/env python3
"""Android build step for Maven (there is no Android Gradle plugin here).

Usage: android_build.py <basedir> <target dir> <server url> <excluded sources>

1. Extracts the classes of the AARs that copy-dependencies put under target/aars into
   target/classes (test AARs into target/test-classes).
2. Copies the AARs' res/ folders, rewriting what Debian's aapt 10 (API 29) can't read.
3. Runs aapt over src/main/res (data-binding layouts made plain) and those folders; writes
   com.briromex.sts.R and each library package's R with the merged ids, and the resources apk
   Robolectric loads.
4. Writes BuildConfig (the server setting) and com/android/tools/test_config.properties.
5. Copies src/main/java, less the excluded files, to target/app-src, which Kotlin and javac
   compile.
"""
import fnmatch
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

APP_PACKAGE = "com.briromex.sts"
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
L_STAR_ID = "0x01010647"  # android:lStar (API 31), from android-all

basedir, target, server, excludes = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4]
work = os.path.join(target, "android")
os.makedirs(work, exist_ok=True)


def extract_classes(aar, dest):
    """Unzips classes.jar and libs/*.jar of one AAR into dest."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = os.path.join(work, "jar.tmp")
                with open(jar, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if entry.endswith("/"):
                            continue
                        if entry.startswith("META-INF/") and not entry.endswith(".kotlin_module"):
                            continue
                        out = os.path.join(dest, entry)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, "wb") as f:
                            f.write(j.read(entry))
                os.remove(jar)


def read_pom_deps(pom):
    ns = "{http://maven.apache.org/POM/4.0.0}"
    root = ET.parse(pom).getroot()
    return [d.find(ns + "artifactId").text for d in root.iter(ns + "dependency")]


# ---------------------------------------------------------------- 1. classes of the AARs
libs = {}  # artifactId -> {"aar": path, "deps": [...]}
for aar in sorted(glob.glob(os.path.join(target, "aars", "main", "*.aar"))):
    stem = os.path.basename(aar)[:-4]
    artifact = re.sub(r"-[0-9][^-]*(-[A-Za-z0-9.]+)?$", "", stem)
    pom = aar[:-4] + ".pom"
    libs[artifact] = {"aar": aar, "deps": read_pom_deps(pom) if os.path.exists(pom) else []}
    extract_classes(aar, os.path.join(target, "classes"))
for aar in sorted(glob.glob(os.path.join(target, "aars", "test", "*.aar"))):
    extract_classes(aar, os.path.join(target, "test-classes"))

# dependents before their dependencies (aapt gives the first -S folder precedence)
order, seen = [], set()


def visit(a):
    if a in seen or a not in libs:
        return
    seen.add(a)
    for d in libs[a]["deps"]:
        visit(d)
    order.append(a)


for a in sorted(libs):
    visit(a)
order.reverse()

# ---------------------------------------------------------------- 2. library resources
lib_res = os.path.join(work, "lib-res")
shutil.rmtree(lib_res, ignore_errors=True)
lib_packages = {}  # artifact -> (package, R.txt text)
res_dirs = []
macros = {}


def qualifier_api(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


for a in order:
    with zipfile.ZipFile(libs[a]["aar"]) as z:
        names = z.namelist()
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in names else ""
        lib_packages[a] = (package, rtxt)
        res_names = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not res_names:
            continue
        dest = os.path.join(lib_res, a)
        for n in res_names:
            folder = n.split("/")[1]
            if qualifier_api(folder) >= 30:
                continue  # API 30+ only (material's dynamic colours); aapt links against API 29
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(z.read(n))
        res_dirs.append(dest)

# material's <macro> definitions, expanded in place where they are referenced
for path in glob.glob(os.path.join(lib_res, "*", "res", "values*", "*.xml")):
    text = open(path, encoding="utf-8").read()
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[m.group(1)] = m.group(2).strip()
aapt_attr_count = [0]


def rewrite_values(text):
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', "", text)
    text = re.sub(r"<id name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<id name=(\"[^\"]+\")\s*>\s*</id>", r'<item type="id" name=\1/>', text)
    text = re.sub(r'<dimen name=("[^"]+")>([^<]*%)</dimen>', r'<item type="dimen" name=\1>\2</item>', text)

    def fix_styleable(m):
        body = m.group(2)
        seen_attrs = set()

        def fix_attr(am):
            name = re.search(r'name="([^"]+)"', am.group(0)).group(1)
            if name in seen_attrs or name == "android:lStar":
                return ""
            seen_attrs.add(name)
            if name.startswith("android:"):
                return re.sub(r'\s+format="[^"]*"', "", am.group(0))
            return am.group(0)

        body = re.sub(r"<attr\b[^>]*/>|<attr\b[^>]*>.*?</attr>", fix_attr, body, flags=re.S)
        return m.group(1) + body + m.group(3)

    text = re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", fix_styleable, text, flags=re.S)
    return text


def extract_aapt_attrs(path, text):
    """Moves inline <aapt:attr name="x"><drawable/></aapt:attr> into drawable files of their own."""
    folder = os.path.dirname(path)
    res_root = os.path.dirname(folder)
    pattern = re.compile(r'<aapt:attr\s+name="([^"]+)"\s*>(.*?)</aapt:attr>', re.S)
    while True:
        m = pattern.search(text)
        if not m:
            break
        aapt_attr_count[0] += 1
        name = "aapt_inline_%d" % aapt_attr_count[0]
        body = m.group(2).strip()
        if "xmlns:android" not in body.split(">", 1)[0]:
            body = re.sub(r"^<([\w:.-]+)", r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"', body, count=1)
        out_dir = os.path.join(res_root, "drawable")
        os.makedirs(out_dir, exist_ok=True)
        with open(os.path.join(out_dir, name + ".xml"), "w", encoding="utf-8") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n' + body + "\n")
        attr = m.group(1)
        # the attribute goes on the element that held the <aapt:attr>
        before = text[: m.start()]
        open_tag = before.rfind("<", 0, before.rfind(">") + 1)
        tag_end = before.rfind(">")
        element = before[open_tag:tag_end]
        selfclosing = element.endswith("/")
        new_element = element.rstrip("/") + ' %s="@drawable/%s"' % (attr, name) + ("/" if selfclosing else "")
        text = before[:open_tag] + new_element + before[tag_end:] + text[m.end():]
    return text


for path in glob.glob(os.path.join(lib_res, "*", "res", "*", "*.xml")):
    text = open(path, encoding="utf-8").read()
    orig = text
    folder = os.path.basename(os.path.dirname(path))
    if folder.startswith("values"):
        text = rewrite_values(text)
    else:
        if folder.startswith("layout"):
            text = text.replace('"@id/', '"@+id/')  # aapt 10 refuses forward references
        if "<aapt:attr" in text:
            text = extract_aapt_attrs(path, text)
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    if text != orig:
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)

# ---------------------------------------------------------------- 3. aapt
# aapt 10 knows no data-binding <layout> files: as Android's data-binding processor does, the copy
# aapt reads keeps only the layout inside <layout> (no <data>), with the <layout> element's
# namespaces and the tag "layout/<name>_0" on its root (the app's DataBinderMapperImpl checks it).
app_res = os.path.join(work, "app-res")
shutil.rmtree(app_res, ignore_errors=True)
shutil.copytree(os.path.join(basedir, "src", "main", "res"), app_res)
for path in glob.glob(os.path.join(app_res, "layout*", "*.xml")):
    text = open(path, encoding="utf-8").read()
    m = re.search(r"<layout\b([^>]*)>", text)
    if not m:
        continue
    body = text[m.end():text.rindex("</layout>")]
    body = re.sub(r"<data\b[^>]*/>|<data\b.*?</data>", "", body, flags=re.S)
    tag = ' android:tag="layout/%s_0"' % os.path.splitext(os.path.basename(path))[0]
    root = re.search(r"<[\w.]+", body)
    rest = body[root.end():]
    if "android:tag=" in rest[:rest.index(">")]:
        tag = ""
    text = text[:m.start()] + body[:root.end()] + m.group(1) + tag + rest
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)
manifest = os.path.join(basedir, "src", "main", "AndroidManifest.xml")
target_sdk = re.search(r'targetSdkVersion="(\d+)"', open(manifest).read()).group(1)
gen_r = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen_r, ignore_errors=True)
os.makedirs(gen_r)
symbols = os.path.join(work, "symbols")
os.makedirs(symbols, exist_ok=True)
apk = os.path.join(work, "resources.ap_")
assets = os.path.join(basedir, "src", "main", "assets")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
       "--min-sdk-version", "21", "--target-sdk-version", target_sdk,
       "-M", manifest, "-I", FRAMEWORK_RES, "-J", gen_r, "-F", apk,
       "--output-text-symbols", symbols, "-S", app_res]
if os.path.isdir(assets):
    cmd += ["-A", assets]
for d in res_dirs:
    cmd += ["-S", os.path.join(d, "res")]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit("aapt failed")

# merged symbols: (type, name) -> (java type, value)
merged = {}
for line in open(os.path.join(symbols, "R.txt"), encoding="utf-8"):
    parts = line.rstrip("\n").split(" ", 3)
    if len(parts) == 4:
        merged[(parts[1], parts[2])] = (parts[0], parts[3])


def write_r(package, entries):
    by_type = {}
    for (rtype, name), (jtype, value) in entries:
        by_type.setdefault(rtype, []).append((jtype, name, value))
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("    public static final class %s {" % rtype)
        for jtype, name, value in sorted(by_type[rtype], key=lambda e: e[1]):
            lines.append("        public static final %s %s = %s;" % (jtype, name, value))
        lines.append("    }")
    lines.append("}")
    out = os.path.join(gen_r, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


done_packages = set()
for a in order:
    package, rtxt = lib_packages[a]
    if package in done_packages or package == APP_PACKAGE or not rtxt:
        continue
    done_packages.add(package)
    entries = []
    for line in rtxt.splitlines():
        parts = line.split(" ", 3)
        if len(parts) != 4:
            continue
        key = (parts[1], parts[2])
        if key in merged:
            entries.append((key, merged[key]))
    if package == "androidx.core":
        # android:lStar was kept out of aapt's run; put it back with its public id
        csl = merged.get(("styleable", "ColorStateListItem"))
        if csl:
            values = csl[1].strip("{} ").split(",")
            values = [v.strip() for v in values if v.strip()] + [L_STAR_ID]
            entries = [e for e in entries if e[0] != ("styleable", "ColorStateListItem")]
            entries.append((("styleable", "ColorStateListItem"), ("int[]", "{ " + ", ".join(values) + " }")))
            entries.append((("styleable", "ColorStateListItem_android_lStar"), ("int", str(len(values) - 1))))
    write_r(package, entries)

# ---------------------------------------------------------------- 4. BuildConfig, Robolectric's config
bc = os.path.join(gen_r, *APP_PACKAGE.split("."), "BuildConfig.java")
with open(bc, "w", encoding="utf-8") as f:
    f.write("package %s;\n\n/** Build settings; SERVER is the pom's sts.server. */\n"
            "public final class BuildConfig {\n"
            "    public static final String APPLICATION_ID = \"%s\";\n"
            "    public static final String SERVER = \"%s\";\n}\n" % (APP_PACKAGE, APP_PACKAGE, server.rstrip("/")))
tc = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(tc, exist_ok=True)
with open(os.path.join(tc, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
            % (manifest, apk, APP_PACKAGE))

# ---------------------------------------------------------------- 5. sources in the build
patterns = excludes.split()
src = os.path.join(basedir, "src", "main", "java")
app_src = os.path.join(target, "app-src")
shutil.rmtree(app_src, ignore_errors=True)
unmatched = set(patterns)
for root, _, files in os.walk(src):
    for name in files:
        path = os.path.join(root, name)
        rel = os.path.relpath(path, src).replace(os.sep, "/")
        hits = [p for p in patterns if fnmatch.fnmatch(rel, p)]
        if hits:
            unmatched.difference_update(hits)
            continue
        out = os.path.join(app_src, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        shutil.copy2(path, out)
if unmatched:
    sys.exit("app.excludes names files that don't exist: " + " ".join(sorted(unmatched)))

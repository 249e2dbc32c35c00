"""Makes AAR resources readable by Debian's aapt (API 29), and writes the R classes after it.

pre RES AARDIR: rewrites aapt2-only syntax in every AAR's res, drops res/*-vNN folders above 29, and
collects every id name into AARDIR/_ids/res/values/ids.xml.
post GENDIR APP PKG...: opens the app's R for subclassing and writes, per other package, an R whose
inner classes extend the app's (static fields are inherited); adds android:lStar to ColorStateListItem.
"""
import glob, os, re, sys

LSTAR = "0x01010647"


def pre(app_res, aar_dir):
    ids, macros = set(), {}
    for path in glob.glob(os.path.join(aar_dir, "*", "res", "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
    for res in [app_res] + glob.glob(os.path.join(aar_dir, "*", "res")):
        for sub in glob.glob(os.path.join(res, "*")):
            m = re.search(r"-v(\d+)$", os.path.basename(sub))
            if m and int(m.group(1)) > 29 and res != app_res:
                for root, dirs, files in os.walk(sub, topdown=False):
                    for f in files:
                        os.remove(os.path.join(root, f))
                    os.rmdir(root)
                continue
            for path in glob.glob(os.path.join(sub, "*.xml")):
                with open(path, encoding="utf-8") as f:
                    text = f.read()
                ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', text))
                if res == app_res:
                    continue
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
                new = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros[m.group(1)], new)
                new = re.sub(r'(<attr[^>]*name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
                new = re.sub(r'(<attr)\s+format="[^"]*"([^>]*name="android:[^"]+")', r"\1\2", new)
                new = re.sub(r'<attr name="android:lStar"\s*/>', "", new)
                new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
                if new != text:
                    with open(path, "w", encoding="utf-8") as f:
                        f.write(new)
    for path in glob.glob(os.path.join(aar_dir, "*", "res", "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        ids.update(re.findall(r'<item type="id" name="([^"]+)"', text))
        ids.update(re.findall(r'<item name="([^"]+)" type="id"', text))
    out = os.path.join(aar_dir, "_ids", "res", "values")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        for name in sorted(i for i in ids if "." not in i):
            f.write(f'  <item type="id" name="{name}"/>\n')
        f.write("</resources>\n")


def post(gen_dir, app, packages):
    path = os.path.join(gen_dir, *app.split("."), "R.java")
    with open(path, encoding="utf-8") as f:
        text = f.read()
    text = text.replace("public static final class", "public static class")
    text = re.sub(r"(public static final int\[\] ColorStateListItem=\{[^}]*?)(\s*\};)", r"\1, " + LSTAR + r"\2", text)
    text = text.replace("public static final int ColorStateListItem_alpha",
                        "public static final int ColorStateListItem_android_lStar=4;\n    public static final int ColorStateListItem_alpha", 1)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    for pkg in sorted(set(p for p in packages if p and p != app)):
        d = os.path.join(gen_dir, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join(f"  public static final class {k} extends {app}.R.{k} {{}}\n" for k in kinds)
        with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as f:
            f.write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")


if __name__ == "__main__":
    if sys.argv[1] == "pre":
        pre(sys.argv[2], sys.argv[3])
    else:
        post(sys.argv[2], sys.argv[3], sys.argv[4:])

#!/usr/bin/env python3
"""Recomputes pom.xml's <excludes>: the largest set of sources (src/main/java and stubs/)
that compiles on its own with an empty source path. Files that fail, or that use a
failing file, stay excluded. Prints the files that leave and enter the list.
Run from the project root: python3 .ci/promote.py"""
import glob, os, re, subprocess, sys, tempfile

ROOTS = ("src/main/java", "stubs")
BEGIN, END = "<!--EXCLUDES-BEGIN-->", "<!--EXCLUDES-END-->"
TBEGIN, TEND = "<!--TESTEXCLUDES-BEGIN-->", "<!--TESTEXCLUDES-END-->"

def javac():
    homes = [os.environ.get("JAVA_HOME", "")] + sorted(glob.glob("/usr/lib/jvm/temurin-25*"))
    for h in homes:
        j = os.path.join(h, "bin", "javac")
        if h and os.path.exists(j) and "25" in subprocess.run([j, "-version"], capture_output=True, text=True).stdout:
            return j
    return "javac"

def classpath():
    f = tempfile.mktemp()
    subprocess.run(["mvn", "-q", "-o", "dependency:build-classpath", "-Dmdep.outputFile=" + f], capture_output=True)
    if not os.path.exists(f):
        subprocess.run(["mvn", "-q", "dependency:build-classpath", "-Dmdep.outputFile=" + f], capture_output=True)
    return open(f).read().strip()

def sources():
    out = []
    for root in ROOTS:
        for dp, dn, fn in os.walk(root):
            out += [os.path.join(dp, f) for f in fn if f.endswith(".java")]
    return sorted(out)

def rel(path):
    for root in ROOTS:
        if path.startswith(root + "/"):
            return path[len(root) + 1:]
    return path

def compile_errors(files, cp, out=None):
    out = out or tempfile.mkdtemp()
    lst = tempfile.mktemp()
    open(lst, "w").write("\n".join(files))
    os.makedirs("empty", exist_ok=True)
    lombok = [p for p in cp.split(":") if "lombok" in p]
    cmd = [javac(), "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs", "1000000", "-d", out, "-XDsuppressNotes",
           "--add-exports", "java.xml/com.sun.org.apache.xerces.internal.impl.xpath.regex=ALL-UNNAMED",
           "-sourcepath", "empty", "-cp", cp, "-J-Xmx6g"]
    cmd += ["-processorpath", lombok[0]] if lombok else ["-proc:none"]
    r = subprocess.run(cmd + ["@" + lst], capture_output=True, text=True)
    bad = set(m.group(1) for m in re.finditer(r"^(\S+\.java):\d+: error:", r.stderr, re.M))
    if r.returncode != 0 and not bad:
        sys.exit("javac failed without file errors:\n" + r.stderr[-3000:])
    return bad

def collapse(excluded, all_files):
    """dir/** where every source under dir is excluded, else single files."""
    dirs = {}
    for f in all_files:
        d = os.path.dirname(rel(f))
        while True:
            dirs.setdefault(d, []).append(f)
            if not d:
                break
            d = os.path.dirname(d)
    full = {d for d, fs in dirs.items() if d and all(f in excluded for f in fs)}
    pats = set()
    for f in excluded:
        d = os.path.dirname(rel(f))
        top = None
        while d:
            if d in full:
                top = d
            d = os.path.dirname(d)
        pats.add(top + "/**" if top else rel(f))
    return sorted(pats)

def main():
    cp = classpath()
    files = sources()
    ok = list(files)
    classes = tempfile.mkdtemp()
    while True:
        bad = compile_errors(ok, cp, classes)
        if not bad:
            break
        ok = [f for f in ok if f not in bad]
        print("round: %d failing, %d left" % (len(bad), len(ok)), file=sys.stderr)
    excluded = set(files) - set(ok)
    pom = open("pom.xml").read()
    a, b = pom.index(BEGIN) + len(BEGIN), pom.index(END)
    old = set(re.findall(r"<exclude>(.*?)</exclude>", pom[a:b]))
    pats = collapse(excluded, files)
    body = "".join("\n            <exclude>%s</exclude>" % p for p in pats)
    open("pom.xml", "w").write(pom[:a] + body + "\n" + pom[b:])
    print("in the build: %d of %d files; excludes: %d lines" % (len(ok), len(files), len(pats)))
    def matches(f, pats):
        r = rel(f)
        return any(r.startswith(p[:-2]) if p.endswith("/**") else r == p for p in pats)
    was = {f for f in files if matches(f, old)}
    print("left the list: %d files; entered it: %s" % (len(was - excluded), sorted(excluded - was)))
    tests(cp, classes)

def tests(cp, classes):
    """The tests that compile against what is in the build; the others go in <testExcludes>."""
    files = sorted(os.path.join(dp, f) for dp, dn, fn in os.walk("src/test/java") for f in fn if f.endswith(".java"))
    ok = list(files)
    while ok:
        bad = compile_errors(ok, classes + ":" + cp)
        if not bad:
            break
        ok = [f for f in ok if f not in bad]
    pom = open("pom.xml").read()
    a, b = pom.index(TBEGIN) + len(TBEGIN), pom.index(TEND)
    body = "".join("\n            <testExclude>%s</testExclude>" % f[len("src/test/java/"):] for f in files if f not in ok)
    open("pom.xml", "w").write(pom[:a] + body + "\n" + pom[b:])
    print("tests in the build: %d of %d" % (len(ok), len(files)))

main()

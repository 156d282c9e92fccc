#!/usr/bin/env python3
"""Recomputes the exclusion list in pom.xml: the files under src/main/java that don't
compile yet. Compiles src/main/java, stubs/ and the generated R with javac, drops every file of
src/main/java that has an error, and repeats until the rest compiles. A file that left the list
and fails again is reported and the script exits 1 (the list only shrinks).
Usage: tools/excludes.py [--write] [--out DIR]   (run tools/aapt.sh first for R; delete
target/cp.txt after a change of dependencies)"""
import fcntl, os, re, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
POM = "pom.xml"
BEGIN, END = "<!-- EXCLUDES BEGIN", "<!-- EXCLUDES END -->"
SRC = "src/main/java/"

def classpath():
    cp = "target/cp.txt"
    if not os.path.exists(cp):
        subprocess.run(["mvn", "-q", "dependency:build-classpath", "-Dmdep.outputFile=" + cp], check=True)
    return open(cp).read().strip()

def java_files(d):
    out = []
    for base, _, names in os.walk(d):
        out += [os.path.join(base, n) for n in names if n.endswith(".java")]
    return sorted(out)

def current_excludes():
    text = open(POM).read()
    block = text[text.index(BEGIN):text.index(END)]
    # '$' is written as '?' in the pom (Maven would read "$$" as an escaped '$')
    return set(p.replace("?", "$") for p in re.findall(r"<exclude>([^<]+)</exclude>", block))

def write_excludes(paths):
    text = open(POM).read()
    a = text.index("\n", text.index(BEGIN)) + 1
    b = text.rindex("\n", 0, text.index(END)) + 1
    body = "".join("                        <exclude>%s</exclude>\n" % p.replace("$", "?") for p in sorted(paths))
    open(POM, "w").write(text[:a] + body + text[b:])

def main():
    write = "--write" in sys.argv
    out = sys.argv[sys.argv.index("--out") + 1] if "--out" in sys.argv else tempfile.mkdtemp()
    os.makedirs(out, exist_ok=True)
    cp = classpath()
    own = java_files(SRC)
    other = java_files("stubs") + java_files("target/generated-sources/r")
    before = current_excludes()
    bad = set()
    err_re = re.compile(r"^(.+?\.java):\d+: error:", re.M)
    while True:
        files = [f for f in own if f[len(SRC):] not in bad] + other
        with open(os.path.join(out, "files.txt"), "w") as fl:
            fl.write("\n".join(files))
        p = subprocess.run(["javac", "-proc:none", "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs", "1000000",
                            "-d", out, "-cp", cp, "--release", "17", "@" + os.path.join(out, "files.txt")],
                           capture_output=True, text=True)
        failing = set(os.path.relpath(f, root) for f in err_re.findall(p.stderr))
        if not failing and p.returncode == 0:
            break
        stray = [f for f in failing if not f.startswith(SRC)]
        if stray:
            sys.stderr.write(p.stderr[-20000:])
            sys.exit("errors outside src/main/java: " + ", ".join(sorted(stray)))
        if not failing:
            sys.stderr.write(p.stderr[-5000:])
            sys.exit("javac failed without a file error")
        bad |= set(f[len(SRC):] for f in failing)
    first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[-1]
    first_files = set(f[len(SRC):] for f in subprocess.run(["git", "ls-tree", "-r", "--name-only", first, SRC],
                                                             capture_output=True, text=True).stdout.split())
    back = sorted((bad - before) & first_files) if before else []
    print("compiled: %d of %d files in src/main/java; excluded: %d (was %d)" % (len(own) - len(bad), len(own), len(bad), len(before)))
    if back:
        print("REGRESSION, these compiled before and fail now:\n  " + "\n  ".join(back))
    if write and not back:
        with open(POM + ".lock", "w") as lock:
            fcntl.flock(lock, fcntl.LOCK_EX)
            write_excludes(bad)
    sys.exit(1 if back else 0)

main()

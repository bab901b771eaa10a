#!/usr/bin/env python3
"""Recomputes kept-out.txt: the files under src/main/java that do not compile yet.

Compiles Kotlin (kotlinc, reading the Java sources) and then Java (javac) the way the Maven build
does, drops every file that has an error, and repeats until both compile. Entries whose reason does
not start with "does not compile:" were written by hand and stay. Run `mvn -q initialize` and
scripts/prepare.sh first (they make target/cp.txt, the AAR classes and R), or use --prepare.

  python3 scripts/keptout.py [--prepare] [--from-scratch] [--only DIR]
--from-scratch tries every automatic entry again; without it the list only grows.
"""
import os, re, subprocess, sys, shutil

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
AUTO = 'does not compile: '
LIST = 'kept-out.txt'
T = 'target/keptout'


def fresh(path):
    """A new file, never a hard link shared with another checkout's target/."""
    if os.path.exists(path):
        os.remove(path)


def read_list():
    header, entries = [], {}
    for line in open(LIST, encoding='utf-8'):
        line = line.rstrip('\n')
        if not line.strip() or line.lstrip().startswith('#'):
            if not entries:
                header.append(line)
            continue
        path, _, reason = line.partition('#')
        entries[path.strip()] = reason.strip()
    return header, entries


def write_list(header, entries):
    with open(LIST, 'w', encoding='utf-8') as f:
        for h in header:
            f.write(h + '\n')
        for path in sorted(entries):
            f.write(f'{path}  # {entries[path]}\n')


def classpath():
    cp = open('target/cp.txt').read().strip().split(':')
    return ['target/classes'] + [c for c in cp if c]


def kotlin_cp():
    return open('/work/kc/cp.txt').read().strip() if os.path.exists('/work/kc/cp.txt') else None


def all_sources():
    out = []
    for d, _, fs in os.walk('src/main/java'):
        for f in fs:
            if f.endswith('.java') or f.endswith('.kt'):
                out.append(os.path.join(d, f))
    return sorted(out)


def extra_sources():
    out = []
    for base in ('target/generated-sources/r', 'stubs/java'):
        for d, _, fs in os.walk(base):
            out += [os.path.join(d, f) for f in fs if f.endswith('.java') or f.endswith('.kt')]
    return out


def first_errors(output, pattern):
    errs = {}
    for m in re.finditer(pattern, output, re.M):
        path = os.path.relpath(os.path.abspath(m.group('path')), ROOT)
        errs.setdefault(path, m.group('msg').strip())
    return errs


def run_kotlin(sources):
    kc = kotlin_cp()
    shutil.rmtree(f'{T}/kotlin', ignore_errors=True)
    os.makedirs(f'{T}/kotlin', exist_ok=True)
    if not any(s.endswith('.kt') for s in sources):
        return {}
    parcelize = [p for p in kc.split(':') if 'parcelize-compiler' in p]
    fresh(f'{T}/kotlin.args')
    with open(f'{T}/kotlin.args', 'w') as f:
        f.write('\n'.join(['-d', f'{T}/kotlin', '-jvm-target', '17', '-nowarn', '-no-stdlib', '-no-reflect',
                           '-Xjvm-default=all-compatibility', '-Xwhen-guards', '-Xnullability-annotations=@android.annotation:warn',
                           '-classpath', ':'.join(classpath())] +
                          [f'-Xplugin={p}' for p in parcelize] + sources))
    r = subprocess.run(['java', '-Xmx6g', '-Xss8m', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                        f'@{T}/kotlin.args'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    fresh(f'{T}/kotlin.log')
    open(f'{T}/kotlin.log', 'w').write(out)
    errs = first_errors(out, r'^(?P<path>[^\s:]+\.(?:kt|java)):\d+:\d+: error: (?P<msg>.*)$')
    if r.returncode != 0 and not errs:
        m = re.search(r'^File being compiled: (?P<path>\S+)', out, re.M)
        cause = re.search(r'^Caused by: (.*)$', out, re.M)
        if m:
            msg = 'kotlinc back end: ' + (cause.group(1) if cause else '')
            errs = {os.path.relpath(m.group('path'), ROOT): msg}
            missing = re.search(r'IR class for (\w+) not found', msg)
            if missing:  # every Kotlin file that names the class would stop the back end the same way
                word = re.compile(r'\b%s\b' % missing.group(1))
                for s in sources:  # Java files naming it fail javac later anyway
                    if s.startswith('src/') and word.search(open(s, encoding='utf-8').read()):
                        errs[s] = msg
    if r.returncode != 0 and not errs:
        sys.exit('kotlinc failed without a file error; see ' + f'{T}/kotlin.log')
    return errs


def run_java(sources):
    java = [s for s in sources if s.endswith('.java')]
    shutil.rmtree(f'{T}/java', ignore_errors=True)
    os.makedirs(f'{T}/java', exist_ok=True)
    lombok = [c for c in classpath() if 'lombok' in c]
    fresh(f'{T}/java.args')
    with open(f'{T}/java.args', 'w') as f:
        f.write('\n'.join(['-d', f'{T}/java', '--release', '17', '-nowarn', '-encoding', 'UTF-8',
                           '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW', '-implicit:none',
                           '-processorpath', ':'.join(lombok),
                           # this round's Kotlin classes first: target/classes may hold an older build of them
                           '-cp', ':'.join([f'{T}/kotlin'] + classpath())] + java))
    r = subprocess.run(['javac', '-J-Xmx6g', '-J-Xss8m', f'@{T}/java.args'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    fresh(f'{T}/java.log')
    open(f'{T}/java.log', 'w').write(out)
    errs = first_errors(out, r'^(?P<path>[^\s:]+\.java):\d+: error: (?P<msg>.*)$')
    if r.returncode != 0 and not errs:
        sys.exit('javac failed without a file error; see ' + f'{T}/java.log')
    return errs


def main():
    args = sys.argv[1:]
    if '--prepare' in args:
        subprocess.run(['mvn', '-q', '-B', 'initialize'], check=True)
        subprocess.run(['bash', 'scripts/prepare.sh'], check=True)
    header, entries = read_list()
    if '--from-scratch' in args:
        entries = {p: r for p, r in entries.items() if not r.startswith(AUTO)}
    os.makedirs(T, exist_ok=True)
    extra = extra_sources()
    rnd = 0
    while True:
        rnd += 1
        sources = [s for s in all_sources() if s not in entries] + extra
        errs = run_kotlin(sources)
        phase = 'kotlin'
        if not errs:
            errs = run_java(sources)
            phase = 'java'
        bad = [p for p in errs if not p.startswith('src/main/java/')]
        if bad:
            print('errors outside src/main/java (mend them by hand):', *bad[:20], sep='\n  ')
            sys.exit(1)
        n_kt = sum(1 for s in sources if s.endswith('.kt'))
        print(f'round {rnd} ({phase}): {len(sources)} sources ({n_kt} kt), {len(errs)} files with errors',
              flush=True)
        if not errs:
            break
        for p, msg in errs.items():
            entries[p] = AUTO + msg[:160].replace('#', '')
        write_list(header, entries)
    write_list(header, entries)
    total = len(all_sources())
    print(f'in the build: {total - len(entries)} of {total} files')


if __name__ == '__main__':
    main()

#!/usr/bin/env python3
"""Recompute left-out.txt: start from every first-commit source file (or, given folders or files, from the current
list less those),
compile, leave out each file that the compilers report an error in, and repeat until the build compiles.
With --keep it starts from the current list as it is (after a merge).
Reasons already written in left-out.txt for a path stay."""
import re, subprocess, sys, os

# the tree's own packages (the AAR classes unzipped into target/classes are in none of them)
OWN_PACKAGES = ['com/cyvano', 'com/aries', 'com/dordenex', 'com/lantalio', 'com/ralsano', 'com/ralnoto', 'com/chad',
                'com/necer', 'com/zhihu', 'tv/danmaku', 'kotlinx/android/synthetic']

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
SRC = 'src/main/java/'
ERR = re.compile(r'^\[ERROR\] (?:file://)?' + re.escape(ROOT) + r'/target/included-sources/(\S+?\.(?:java|kt))[:\s]')

def read_list():
    paths, reasons = [], {}
    reason = None
    for line in open('left-out.txt', encoding='utf-8'):
        line = line.rstrip('\n')
        if line.startswith('#'):
            reason = line
            continue
        p = line.split('#')[0].strip()
        if p:
            paths.append(p)
            reasons[p] = line.split('#', 1)[1].strip() if '#' in line else None
    return paths, reasons

def write_list(paths, reasons):
    with open('left-out.txt', 'w', encoding='utf-8') as f:
        f.write('# First-commit files not in the build yet (tools/left-out.py recomputes this list).\n')
        f.write('# A path alone: it does not compile yet (missing classes, members or resources).\n')
        for p in sorted(paths):
            r = reasons.get(p)
            f.write(p + ('  # ' + r if r else '') + '\n')

def main():
    prefixes = [a.rstrip('/') for a in sys.argv[1:] if a != '--keep']
    paths, reasons = read_list() if os.path.exists('left-out.txt') else ([], {})
    if '--keep' in sys.argv:  # keep the list, only add what fails (after a merge)
        left = set(paths)
    elif prefixes:  # try again only the files under these folders (or these files)
        left = set(p for p in paths if not any(p == x or p.startswith(x + '/') for x in prefixes))
    else:  # from scratch; paths with a written reason stay
        left = set(p for p in paths if reasons.get(p))
    for it in range(60):
        write_list(left, reasons)
        # classes of files left out since the last build must not stay behind for others to compile against
        for d in OWN_PACKAGES:
            subprocess.run(['rm', '-rf', os.path.join('target/classes', d)])
        out = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True).stdout
        bad = set(SRC + m.group(1) for m in (ERR.match(l) for l in out.splitlines()) if m)
        ok = 'BUILD SUCCESS' in out
        print(f'iteration {it}: {len(bad)} files with errors, {len(left)} left out, build {"ok" if ok else "failed"}', flush=True)
        if ok:
            return 0
        if not bad:
            print(out[-4000:])
            return 1
        left |= bad
    return 1

sys.exit(main())

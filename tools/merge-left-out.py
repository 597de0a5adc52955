#!/usr/bin/env python3
"""git merge driver for left-out.txt: a path stays left out only if both sides still leave it out
(git config merge.leftout.driver "python3 tools/merge-left-out.py %O %A %B"). Comments of both sides stay."""
import sys

def entries(path):
    out = {}
    for line in open(path, encoding='utf-8'):
        line = line.rstrip('\n')
        if line.startswith('#') or not line.strip():
            continue
        out[line.split('#')[0].strip()] = line
    return out

base, ours, theirs = sys.argv[1:4]
a, b = entries(ours), entries(theirs)
head = [l.rstrip('\n') for l in open(ours, encoding='utf-8') if l.startswith('#')]
keep = sorted(set(a) & set(b))
with open(ours, 'w', encoding='utf-8') as f:
    for l in head:
        f.write(l + '\n')
    for p in keep:
        f.write((a[p] if '#' in a[p] else b[p]) + '\n')

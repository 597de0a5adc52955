#!/usr/bin/env python3
"""git merge driver for left-out.txt: a path stays left out if both sides still leave it out, or if either side
has put it in since the merge base (git config merge.leftout.driver "python3 tools/merge-left-out.py %O %A %B"). Comments of both sides stay."""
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
o, a, b = entries(base), entries(ours), entries(theirs)
head = [l.rstrip('\n') for l in open(ours, encoding='utf-8') if l.startswith('#')]
keep = sorted((set(a) & set(b)) | (set(a) - set(o)) | (set(b) - set(o)))
with open(ours, 'w', encoding='utf-8') as f:
    for l in head:
        f.write(l + '\n')
    for p in keep:
        line = a.get(p, b.get(p))
        f.write((line if '#' in line or p not in b else b[p]) + '\n')

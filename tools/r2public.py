#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml from the committed R.java, so that aapt v1 gives every app
resource the id R.java has. Only resources that exist under src/main/res are declared (aapt refuses
a public entry for a missing one); ids always are. Run from the project root after adding resources:
    python3 tools/r2public.py"""
import os, re
RES, RJAVA = 'src/main/res', 'src/main/java/app/igre/yamb/R.java'
fields, cur = [], None
for line in open(RJAVA):
    m = re.search(r'class (\w+) \{', line)
    if m: cur = m.group(1); continue
    m = re.search(r'static final int (\w+) = (\d+);', line)
    if m and cur != 'R': fields.append((cur, m.group(1), int(m.group(2))))
have = set()
for d in os.listdir(RES):
    t = d.split('-')[0]
    for f in os.listdir(os.path.join(RES, d)):
        if t != 'values':
            have.add((t, f.split('.')[0])); continue
        if f == 'public.xml': continue
        for tag, name in re.findall(r'<(\w[\w-]*)[^>]*?\bname="([^"]+)"', open(os.path.join(RES, d, f)).read()):
            if tag == 'item':
                continue
            t2 = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}.get(tag, tag)
            if t2: have.add((t2, name))
        for t2, name in re.findall(r'<item type="(\w+)" name="([^"]+)"', open(os.path.join(RES, d, f)).read()):
            have.add((t2, name))
styles = {n for t, n, _ in fields if t == 'style'}
dotted = {(t, n.replace('.', '_')): n for t, n in have if '.' in n}  # R's field for a.b is a_b
def name(t, n):
    if (t, n) in dotted: return dotted[(t, n)]
    if t == 'style':
        parts = n.split('_')
        for i in range(len(parts) - 1, 0, -1):
            if '_'.join(parts[:i]) in styles: return name(t, '_'.join(parts[:i])) + '.' + '_'.join(parts[i:])
    return n
out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- generated from R.java by tools/r2public.py -->', '<resources>']
out += [f'    <item type="id" name="{n}" />' for t, n, v in fields if t == 'id']
out += [f'    <public type="{t}" name="{name(t, n)}" id="0x{v:08x}" />' for t, n, v in fields
        if t == 'id' or (t, name(t, n)) in have]
open(os.path.join(RES, 'values', 'public.xml'), 'w').write('\n'.join(out + ['</resources>', '']))

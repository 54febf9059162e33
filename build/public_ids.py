#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: the resources the app defines keep the numbers that the
first commit's tables (com/melroro/R$id*.java, com/dz/reader/R$*.java) give them. aapt pins only
ids declared in values, so the layouts' pinned ids are declared in values/ids.xml too."""
import glob, os, re

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
java = os.path.join(base, 'src/main/java')
res = os.path.join(base, 'src/main/res')
given = {}
tables = glob.glob(os.path.join(java, 'com/melroro/R$id*.java')) + glob.glob(os.path.join(java, 'com/dz/reader/R$*.java'))
for path in tables:
    rtype = re.search(r'R\$(\w+?)(\.\d+)?\.java$', path).group(1)
    for name, value in re.findall(r'static final int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', open(path).read()):
        given[(rtype, name)] = int(value, 0)

defined = set()
for path in glob.glob(os.path.join(res, '*/*.xml')):
    if os.path.basename(path) in ('public.xml', 'ids.xml'):
        continue
    folder = os.path.basename(os.path.dirname(path)).split('-')[0]
    text = open(path, encoding='utf-8').read()
    defined.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))
    if folder == 'values':
        for tag, name in re.findall(r'<(color|string|dimen|style|item type="id")\s+name="([\w.]+)"', text):
            defined.add(('id' if tag.startswith('item') else tag, name.replace('.', '_')))
    elif folder in ('layout', 'drawable', 'anim', 'color'):
        defined.add((folder, os.path.splitext(os.path.basename(path))[0]))

pinned = sorted(k for k in defined if k in given)
ids = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Made by build/public_ids.py: do not edit. -->', '<resources>']
ids += ['    <item type="id" name="%s" />' % name for (rtype, name) in pinned if rtype == 'id']
ids.append('</resources>')
open(os.path.join(res, 'values/ids.xml'), 'w').write('\n'.join(ids) + '\n')

lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Made by build/public_ids.py: do not edit. -->', '<resources>']
for (rtype, name) in pinned:
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (rtype, name, given[(rtype, name)]))
lines.append('</resources>')
open(os.path.join(res, 'values/public.xml'), 'w').write('\n'.join(lines) + '\n')

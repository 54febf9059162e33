import re, os, sys, collections
root = sys.argv[1]; out = sys.argv[2]
refs = collections.defaultdict(set)
for dp, dn, fn in os.walk(root):
    for f in fn:
        if not f.endswith('.java'): continue
        s = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
        for t, n in re.findall(r'\bR\.(\w+)\.(\w+)', s):
            refs[t].add(n)
pkgs = ['com.yj.xskd', 'com.melroro', 'com.dz.reader', 'com.dzpay.recharge', 'com.dzpay', 'com.google.android.gms.common']
sty = refs.get('styleable', set())
for p in pkgs:
    d = os.path.join(out, *p.split('.')); os.makedirs(d, exist_ok=True)
    lines = ['package %s;' % p, 'public final class R {']
    i = 0x7f000001
    for t in sorted(refs):
        lines.append('  public static final class %s {' % t)
        for n in sorted(refs[t]):
            i += 1
            if t == 'styleable' and ('_' not in n or any(o.startswith(n + '_') for o in sty)):
                lines.append('    public static final int[] %s = {};' % n)
            else:
                lines.append('    public static final int %s = %d;' % (n, i))
        lines.append('  }')
    lines.append('}')
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines))

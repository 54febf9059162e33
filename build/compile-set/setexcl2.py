# usage: setexcl2.py ROOT COMPILE_LIST FIRST_COMMIT_LIST : rewrites ROOT/pom.xml's excludes
import sys, os, subprocess
root, oklist, firstlist = sys.argv[1:4]
ok = set(l.strip().replace(root + '/', '') for l in open(oklist) if l.strip())
first = [l.strip() for l in open(firstlist) if l.strip() and os.path.exists(os.path.join(root, l.strip()))]
alljava = sorted(subprocess.run(['find', 'src/main/java', '-name', '*.java'], cwd=root, capture_output=True, text=True).stdout.split())
ex = [f for f in first if f not in ok]
exn = [f for f in alljava if f not in ok and f not in set(first)]
strip = lambda f: f[len('src/main/java/'):]
body = '\n'.join('            <exclude>%s</exclude>' % strip(e) for e in ex)
if exn:
    body += '\n            <!-- Classes written since, that wait for missing classes of later work -->\n'
    body += '\n'.join('            <exclude>%s</exclude>' % strip(e) for e in exn)
p = os.path.join(root, 'pom.xml'); s = open(p).read()
a = s.index('<!-- EXCLUDES-BEGIN'); a = s.index('\n', a) + 1; b = s.index('            <!-- EXCLUDES-END')
s = s[:a] + body + '\n' + s[b:]
open(p, 'w').write(s)
print('in build: %d, first-commit files out: %d, new files out: %d' % (len(ok), len(ex), len(exn)))

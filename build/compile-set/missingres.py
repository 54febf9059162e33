import re,os,glob,sys
res=sys.argv[2] if len(sys.argv)>2 else '/work/main/src/main/res'
have=set()
for p in glob.glob(res+'/*/*'):
    folder=os.path.basename(os.path.dirname(p)).split('-')[0]
    name=os.path.splitext(os.path.basename(p))[0]
    if folder!='values': have.add((folder,name))
    if p.endswith('.xml'):
        t=open(p).read()
        for n in re.findall(r'@\+id/(\w+)',t): have.add(('id',n))
        if folder=='values':
            for tag,n in re.findall(r'<(string|color|dimen|style|declare-styleable|item type="id"|attr|array|string-array|integer|bool)\s+name="([\w.]+)"',t):
                tag={'item type="id"':'id','declare-styleable':'styleable','string-array':'array'}.get(tag,tag)
                have.add((tag,n.replace('.','_')))
files=[l.strip() for l in open(sys.argv[1])]
for f in files:
    s=open(f).read()
    miss=[]
    for pkg,t,n in re.findall(r'\b((?:com\.yj\.xskd\.|com\.melroro\.|com\.dz\.reader\.|com\.dzpay\.recharge\.|com\.dzpay\.|android\.)?)R\.(\w+)\.(\w+)',s):
        if pkg=='android.': continue
        if t=='styleable' and '_' in n and (t,n.split('_')[0]) in have: continue
        if t=='attr': continue
        if (t,n) not in have: miss.append('%s.%s'%(t,n))
    if miss: print(re.sub(r'^.*src/main/java/','',f),': ',' '.join(sorted(set(miss))))

#!/usr/bin/env python3
"""Gives an app's resources the fixed ids of its checked-in R.java, with Debian's aapt v1 (android-build.sh).

  fixed-ids.py public R.java pass1.ap_ out/public.xml   public.xml from R.java for the resources that exist
  fixed-ids.py swap   R.java final.ap_ R.txt            exchange the attr and anim type ids back in the apk

aapt v1 insists that attr is type 0x01, while R.java (aapt2's order) has anim 0x01 and attr 0x03: public.xml
asks for them exchanged, and the finished apk (resources.arsc, every binary XML) and R.txt are mended after.
"""
import re, struct, subprocess, sys, zipfile

ATTR, ANIM = 0x03, 0x01  # the type ids of R.java


def r_fields(path):
    fields = []
    for part in open(path).read().split(' class ')[2:]:
        cls = part.split()[0]
        if cls != 'styleable':
            fields += [(cls, n, int(v)) for n, v in re.findall(r'int (\w+) = (-?\d+);', part)]
    return fields


def aapt_id(t, rid):  # the id asked of aapt: attr and anim exchanged
    ty = (rid >> 16) & 0xff
    return rid & 0xff00ffff | ({ATTR: ANIM, ANIM: ATTR}.get(ty, ty) << 16)


def public(rjava, apk, out):
    dump = subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True, check=True).stdout
    have = set(re.findall(r'spec resource 0x7f\w+ [\w.]+:(\w+)/([\w.]+):', dump))
    have = {(t, n.replace('.', '_')): n for t, n in have}
    lines, missing = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>'], []
    for t, n, rid in r_fields(rjava):
        if (t, n) not in have:
            missing.append('%s/%s' % (t, n))
            continue
        if t == 'id':
            lines.append('  <item type="id" name="%s"/>' % have[(t, n)])
        lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, have[(t, n)], aapt_id(t, rid)))
    open(out, 'w').write('\n'.join(lines + ['</resources>', '']))
    if missing:
        print('R.java names %d resources that this build has not: %s' % (len(missing), ' '.join(missing)))


def swap_id(v):
    if v >> 24 == 0x7f and ((v >> 16) & 0xff) in (ATTR, ANIM):
        return v & 0xff00ffff | ((ATTR + ANIM - ((v >> 16) & 0xff)) << 16)
    return v


REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def fix_value(b, off):  # Res_value at off: size(2) res0(1) dataType(1) data(4)
    if b[off + 3] in REF_TYPES:
        struct.pack_into('<I', b, off + 4, swap_id(struct.unpack_from('<I', b, off + 4)[0]))


def fix_arsc(b):
    _, hsize, _ = struct.unpack_from('<HHI', b, 0)
    pos = hsize
    while pos < len(b):
        ctype, chsize, csize = struct.unpack_from('<HHI', b, pos)
        if ctype == 0x0200:
            fix_package(b, pos, chsize, csize)
        pos += csize


def fix_package(b, start, hsize, size):
    type_strings = struct.unpack_from('<I', b, start + 8 + 4 + 256)[0]
    sp = start + type_strings  # swap the names of types 1 and 3 in the type string pool's offset table
    sp_hsize = struct.unpack_from('<H', b, sp + 2)[0]
    o1, o3 = sp + sp_hsize + 4 * (ANIM - 1), sp + sp_hsize + 4 * (ATTR - 1)
    a, c = struct.unpack_from('<I', b, o1)[0], struct.unpack_from('<I', b, o3)[0]
    struct.pack_into('<I', b, o1, c)
    struct.pack_into('<I', b, o3, a)
    pos = start + hsize
    while pos < start + size:
        ctype, chsize, csize = struct.unpack_from('<HHI', b, pos)
        if ctype in (0x0201, 0x0202) and b[pos + 8] in (ATTR, ANIM):
            b[pos + 8] = ATTR + ANIM - b[pos + 8]
        if ctype == 0x0201:
            fix_type(b, pos, chsize)
        pos += csize


def fix_type(b, pos, hsize):
    count, entries_start = struct.unpack_from('<II', b, pos + 12)
    for i in range(count):
        eo = struct.unpack_from('<I', b, pos + hsize + 4 * i)[0]
        if eo == 0xffffffff:
            continue
        e = pos + entries_start + eo
        esize, flags = struct.unpack_from('<HH', b, e)
        if flags & 0x0001:  # map entry: key(4) parent(4) count(4), then name(4) + Res_value(8) each
            struct.pack_into('<I', b, e + 8, swap_id(struct.unpack_from('<I', b, e + 8)[0]))
            n = struct.unpack_from('<I', b, e + 12)[0]
            for k in range(n):
                m = e + esize + 12 * k
                struct.pack_into('<I', b, m, swap_id(struct.unpack_from('<I', b, m)[0]))
                fix_value(b, m + 4)
        else:
            fix_value(b, e + esize)


def fix_xml(b):
    _, hsize, _ = struct.unpack_from('<HHI', b, 0)
    pos = hsize
    while pos < len(b):
        ctype, chsize, csize = struct.unpack_from('<HHI', b, pos)
        if ctype == 0x0180:  # resource map: one attr id per attribute name string
            for o in range(pos + chsize, pos + csize, 4):
                struct.pack_into('<I', b, o, swap_id(struct.unpack_from('<I', b, o)[0]))
        elif ctype == 0x0102:  # start element: attributes of 20 bytes, typed value at +12
            astart, asize, acount = struct.unpack_from('<HHH', b, pos + chsize + 8)
            for k in range(acount):
                fix_value(b, pos + chsize + astart + asize * k + 12)
        pos += csize


def swap(rjava, apk, rtxt):
    with zipfile.ZipFile(apk) as z:
        items = [(i, bytearray(z.read(i))) for i in z.infolist()]
    for info, data in items:
        if info.filename == 'resources.arsc':
            fix_arsc(data)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            fix_xml(data)
    with zipfile.ZipFile(apk, 'w') as z:
        for info, data in items:
            z.writestr(info, bytes(data))
    txt = open(rtxt).read()
    txt = re.sub(r'0x7f[0-9a-f]{6}', lambda m: '0x%08x' % swap_id(int(m.group(0), 16)), txt)
    open(rtxt, 'w').write(txt)


if __name__ == '__main__':
    {'public': public, 'swap': swap}[sys.argv[1]](*sys.argv[2:])

#!/usr/bin/env python3
"""Part of the stand-in for the native game engine (see engine.c).

Reads the compiled classes and writes, for every native method they declare, an exported JNI
function (long JNI name, with the argument signature) that hands its arguments to standin_call.
Usage: gen_natives.py <classes dir> <output .c file>
"""
import os
import struct
import sys

ACC_STATIC = 0x0008
ACC_NATIVE = 0x0100
C_TYPES = {'Z': 'jboolean', 'B': 'jbyte', 'C': 'jchar', 'S': 'jshort', 'I': 'jint', 'J': 'jlong',
           'F': 'jfloat', 'D': 'jdouble', 'V': 'void', 'L': 'jobject', '[': 'jobject'}
JVALUE_FIELDS = {'Z': 'z', 'B': 'b', 'C': 'c', 'S': 's', 'I': 'i', 'J': 'j', 'F': 'f', 'D': 'd',
                 'L': 'l', '[': 'l'}


def native_methods(data):
    """Yields (class name, method name, descriptor, is static) for each native method."""
    pos = 10
    count = struct.unpack_from('>H', data, 8)[0]
    utf8 = {}
    classes = {}
    i = 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack_from('>H', data, pos + 1)[0]
            utf8[i] = data[pos + 3:pos + 3 + length].decode('utf-8', 'replace')
            pos += 3 + length
        elif tag == 7:
            classes[i] = struct.unpack_from('>H', data, pos + 1)[0]
            pos += 3
        elif tag in (8, 16, 19, 20):
            pos += 3
        elif tag == 15:
            pos += 4
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
            pos += 5
        elif tag in (5, 6):
            pos += 9
            i += 1
        else:
            raise ValueError('unknown constant pool tag %d' % tag)
        i += 1
    this_class = utf8[classes[struct.unpack_from('>H', data, pos + 2)[0]]]
    pos += 6
    pos += 2 + 2 * struct.unpack_from('>H', data, pos)[0]
    for members in ('fields', 'methods'):
        n = struct.unpack_from('>H', data, pos)[0]
        pos += 2
        for _ in range(n):
            flags, name, desc, attrs = struct.unpack_from('>HHHH', data, pos)
            pos += 8
            for _ in range(attrs):
                pos += 6 + struct.unpack_from('>I', data, pos + 2)[0]
            if members == 'methods' and flags & ACC_NATIVE:
                yield this_class, utf8[name], utf8[desc], bool(flags & ACC_STATIC)


def mangle(text):
    out = []
    for ch in text:
        if ch == '/':
            out.append('_')
        elif ch == '_':
            out.append('_1')
        elif ch == ';':
            out.append('_2')
        elif ch == '[':
            out.append('_3')
        elif ch.isascii() and ch.isalnum():
            out.append(ch)
        else:
            out.append('_0%04x' % ord(ch))
    return ''.join(out)


def arg_types(desc):
    types = []
    i = 1
    while desc[i] != ')':
        start = i
        while desc[i] == '[':
            i += 1
        if desc[i] == 'L':
            i = desc.index(';', i)
        types.append(desc[start])
        i += 1
    return types


def function(cls, name, desc, static):
    args = arg_types(desc)
    ret = desc[desc.index(')') + 1]
    params = ['JNIEnv *env', 'jclass self' if static else 'jobject self']
    params += ['%s a%d' % (C_TYPES[t], n) for n, t in enumerate(args)]
    body = ['    jvalue v[%d];' % max(len(args), 1)]
    body += ['    v[%d].%s = a%d;' % (n, JVALUE_FIELDS[t], n) for n, t in enumerate(args)]
    call = 'standin_call(env, self, "%s", "%s", "%s", v)' % (cls.replace('/', '.'), name, desc)
    if ret == 'V':
        body.append('    %s;' % call)
    else:
        body.append('    return %s.%s;' % (call, JVALUE_FIELDS[ret]))
    symbol = 'Java_%s_%s__%s' % (mangle(cls), mangle(name), mangle(desc[1:desc.index(')')]))
    return 'JNIEXPORT %s JNICALL %s(%s) {\n%s\n}\n' % (
        C_TYPES[ret], symbol, ', '.join(params), '\n'.join(body))


def main(classes_dir, output):
    functions = []
    for root, _, files in sorted(os.walk(classes_dir)):
        for file in sorted(files):
            if file.endswith('.class'):
                with open(os.path.join(root, file), 'rb') as f:
                    functions += [function(*m) for m in native_methods(f.read())]
    with open(output, 'w') as f:
        f.write('/* Written by gen_natives.py: the exported natives of the engine stand-in. */\n')
        f.write('#include <jni.h>\n\n')
        f.write('jvalue standin_call(JNIEnv *env, jobject self, const char *owner, const char *name,'
                ' const char *desc, const jvalue *args);\n\n')
        f.write('\n'.join(functions))


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])

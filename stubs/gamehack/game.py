#!/usr/bin/env python3
"""Stand-in for a game running on the device: the process whose memory the "gamehack" helper
searches and changes. It really holds its values, each of a type (D dword, W word, B byte,
F float), in a shared memory page of its own address space, which a memory tool can find in
/proc/<pid>/maps.

  game.py name=value:T ...     e.g. game.py coins=2500:D hp=80:W level=3:B speed=1.5:F

It prints "pid <pid>" when ready, then plays by the lines it reads on stdin:
  set <name> <value>   the game changes a value itself (as playing does); prints "ok"
  get <name>           prints the value as the game now holds it
  quit                 ends the game
"""
import mmap
import os
import struct
import sys
import tempfile

FORMATS = {'D': '<i', 'W': '<h', 'B': '<b', 'F': '<f'}
SIZE = 4096

fd, path = tempfile.mkstemp(prefix='game-memory-')
os.ftruncate(fd, SIZE)
memory = mmap.mmap(fd, SIZE, mmap.MAP_SHARED, mmap.PROT_READ | mmap.PROT_WRITE)
values = {}  # name -> (offset, type)


def put(name, text):
    offset, kind = values[name]
    number = float(text) if kind == 'F' else int(float(text))
    struct.pack_into(FORMATS[kind], memory, offset, number)


def get(name):
    offset, kind = values[name]
    number = struct.unpack_from(FORMATS[kind], memory, offset)[0]
    return '%g' % number if kind == 'F' else str(number)


try:
    # Each value gets its own 16-byte slot, spread over the page as a game's fields would be.
    for index, arg in enumerate(sys.argv[1:]):
        name, _, typed = arg.partition('=')
        text, _, kind = typed.partition(':')
        values[name] = (64 + index * 208, kind or 'D')
        put(name, text)
    print('pid %d' % os.getpid(), flush=True)
    for line in sys.stdin:
        words = line.split()
        if not words:
            continue
        if words[0] == 'set':
            put(words[1], words[2])
            print('ok', flush=True)
        elif words[0] == 'get':
            print(get(words[1]), flush=True)
        elif words[0] == 'quit':
            break
finally:
    memory.close()
    os.close(fd)
    os.unlink(path)

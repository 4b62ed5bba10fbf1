#!/usr/bin/env python3
"""Stand-in for the outside setup kit's config_file_manager.py, written from its callers in
this project (ConfigCommands, SetupDialog). Standard library only.

  -f FILE -name NAME -key KEYFILE -cmd set -cfg key:value ... [--encoded]
      creates or updates FILE as XML: root NAME, one child element per key. With --encoded
      the values are stored encoded with the key held in KEYFILE, made once when missing.
  -f FILE -name NAME -key KEYFILE -cmd get -cfg KEY -o OUT
      writes KEY:value to OUT, decoded, with no line end.
"""
import argparse
import base64
import hashlib
import os
import sys
import xml.etree.ElementTree as ElementTree


def load_key(key_path):
    if not os.path.exists(key_path):
        with open(key_path, "w") as handle:
            handle.write(os.urandom(32).hex())
    with open(key_path) as handle:
        return bytes.fromhex(handle.read().strip())


def xor_with_key(key, data):
    stream = b""
    while len(stream) < len(data):
        stream += hashlib.sha256(key + len(stream).to_bytes(4, "big")).digest()
    return bytes(a ^ b for a, b in zip(data, stream))


def read_config(path, key_path):
    """Returns the keys and decoded values of the config file at path, {} when it is missing."""
    if not os.path.exists(path):
        return {}
    values = {}
    for element in ElementTree.parse(path).getroot():
        value = element.text or ""
        if element.get("encoded") == "True":
            value = xor_with_key(load_key(key_path), base64.b64decode(value)).decode()
        values[element.tag] = value
    return values


def set_values(args):
    root = ElementTree.Element(args.name)
    if os.path.exists(args.f):
        root = ElementTree.parse(args.f).getroot()
    key = load_key(args.key) if args.encoded else None
    names = []
    for item in args.cfg:
        name, _, value = item.partition(":")
        element = root.find(name)
        if element is None:
            element = ElementTree.SubElement(root, name)
        if key is None:
            element.attrib.pop("encoded", None)
        else:
            value = base64.b64encode(xor_with_key(key, value.encode())).decode()
            element.set("encoded", "True")
        element.text = value
        names.append(name)
    ElementTree.indent(root)
    ElementTree.ElementTree(root).write(args.f, encoding="unicode")
    print("saved %s in %s" % (" ".join(names), args.f))


def get_value(args):
    name = args.cfg[0]
    value = read_config(args.f, args.key).get(name, "")
    with open(args.o, "w") as handle:
        handle.write(name + ":" + value)
    print("read %s from %s" % (name, args.f))


def main(argv):
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("-f", required=True)
    parser.add_argument("-name", required=True)
    parser.add_argument("-key", required=True)
    parser.add_argument("-cmd", required=True, choices=("set", "get"))
    parser.add_argument("-cfg", required=True, nargs="+")
    parser.add_argument("-o")
    parser.add_argument("--encoded", action="store_true")
    args = parser.parse_args(argv)
    if args.cmd == "set":
        set_values(args)
    else:
        get_value(args)


if __name__ == "__main__":
    main(sys.argv[1:])

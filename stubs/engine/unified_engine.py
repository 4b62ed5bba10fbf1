#!/usr/bin/env python3
"""Stand-in for the outside studio engine, a whole host program that is not rebuilt here. It
prints the command and the workspace it was given and appends that line to DIR/engine.log.

  -log DIR -cmd COMMAND -ws WORKSPACE
"""
import argparse
import os

parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
parser.add_argument("-log", required=True)
parser.add_argument("-cmd", required=True)
parser.add_argument("-ws", required=True)
args = parser.parse_args()
line = "%s on workspace %s" % (args.cmd, args.ws)
print(line)
os.makedirs(args.log, exist_ok=True)
with open(os.path.join(args.log, "engine.log"), "a") as handle:
    handle.write(line + "\n")

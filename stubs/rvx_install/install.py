#!/usr/bin/env python3
"""Stand-in for the outside setup kit's install.py. The real one sets up the remote server over
ssh; this one makes no connection. It reads the saved server and sudo settings from its launch
folder and prints, for the command given, the target and how sudo goes.

  -cmd install|clean|distclean|sync
"""
import argparse
import os
import sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from config_file_manager import read_config


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("-cmd", required=True, choices=("install", "clean", "distclean", "sync"))
    command = parser.parse_args().cmd
    server = read_config(".rvx_server_config", ".rvx_key")
    if not server.get("ip_address"):
        print("%s: no server address saved" % command)
        return 1
    sudo = read_config(".rvx_sudo_config", ".rvx_key")
    how = "none" if sudo.get("is_nopasswd_for_sudo") == "True" else "password"
    print("%s: target %s@%s:%s, sudo by %s" % (command, server.get("username", ""),
                                                server["ip_address"], server.get("ssh_port", ""), how))
    return 0


if __name__ == "__main__":
    sys.exit(main())

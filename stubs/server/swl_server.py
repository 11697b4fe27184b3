#!/usr/bin/env python3
"""A small stand-in for the SWL programme's server, which can't be had here.

Written from the app's own calls (Admin, AdminCommunityValidationMain), with Python's standard
library only. It does the server's part for real: it keeps what the app posts and answers from what
it holds; nothing is canned.

    python3 stubs/server/swl_server.py PORT DATAFILE [STOREFILE]

It listens on 127.0.0.1:PORT (PORT 0 picks a free port); its first line on standard output is
"listening on 127.0.0.1:<port>". Point the app's serverAddress setting at "127.0.0.1:<port>/" with
https off.

DATAFILE is a JSON object (stubs/server/selfreg.json is an example):
    "selfreg":  the self-registration submissions the server holds, one object per submission with
                the fields Admin's download reads (cwacKey, uniqueHouseholdId, hhid, firstName, ...);
    "users":    optional {"name": "password"}; when present, the targeting posts must carry one of
                these as Basic credentials (the app's serverUserName / serverPass settings).
Posted records are kept in memory, keyed as below, and written to STOREFILE when one is given
(read back from it at start). DATAFILE itself is only read.

The calls:
    POST /targeting/validation                 a community validation result (JSON, as
                                               AdminCommunityValidationMain.saveCommunityValidation
                                               builds it), kept by (phase, beneficiaryUuid)
    POST /targeting/selected-beneficiary/save  a selected beneficiary (JSON, as saveSelectedBen
                                               builds it), kept by (phase, beneficiaryUuid)
        Both answer {"status": true, "result": {"id": <the record's uniqueHouseholdId>}} once the
        record is stored, and {"status": false, "message": ...} (nothing stored) for a body that
        is not a JSON object or lacks one of the fields the record is kept under. Wrong or missing
        credentials (when "users" is given) are answered 401.
    POST /getselfreg.php?cwacId=<id>           the JSON array of the submissions of that CWAC (the
                                               cwacId may also come as a form field)
For looking at what it holds:
    GET /records/validation, /records/selected, /records/selfreg   the records, as a JSON array
    GET /log                                   every call so far: method, path, HTTP status, status
"""

import base64
import json
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

REQUIRED = {
    "validation": ("cwacKey", "phase", "uniqueHouseholdId", "beneficiaryUuid"),
    "selected": ("cwacKey", "phase", "hhid", "uniqueHouseholdId", "beneficiaryUuid"),
}
PATHS = {
    "/targeting/validation": "validation",
    "/targeting/selected-beneficiary/save": "selected",
}


class Store:
    def __init__(self, data_file, store_file):
        with open(data_file, encoding="utf-8") as f:
            data = json.load(f)
        self.selfreg = list(data.get("selfreg", []))
        self.users = data.get("users")
        self.store_file = store_file
        self.records = {"validation": {}, "selected": {}}
        self.log = []
        self.lock = threading.Lock()
        if store_file:
            try:
                with open(store_file, encoding="utf-8") as f:
                    saved = json.load(f)
                for kind in self.records:
                    for rec in saved.get(kind, []):
                        self.records[kind][self.key(rec)] = rec
            except FileNotFoundError:
                pass

    @staticmethod
    def key(rec):
        return "%s|%s" % (rec.get("phase"), rec.get("beneficiaryUuid"))

    def put(self, kind, rec):
        with self.lock:
            self.records[kind][self.key(rec)] = rec
            if self.store_file:
                with open(self.store_file, "w", encoding="utf-8") as f:
                    json.dump({k: list(v.values()) for k, v in self.records.items()}, f, indent=1)

    def submissions(self, cwac_id):
        return [s for s in self.selfreg if str(s.get("cwacKey")) == cwac_id]


class Handler(BaseHTTPRequestHandler):
    store = None

    def log_message(self, fmt, *args):
        sys.stderr.write("swl_server: " + (fmt % args) + "\n")

    def answer(self, code, body, status=None):
        payload = json.dumps(body).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Cache-Control", "no-cache")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)
        with self.store.lock:
            self.store.log.append({"method": self.command, "path": self.path,
                                   "code": code, "status": status})

    def body(self):
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length).decode("utf-8") if length else ""

    def credentials_ok(self):
        users = self.store.users
        if users is None:
            return True
        auth = self.headers.get("Authorization") or ""
        if not auth.startswith("Basic "):
            return False
        try:
            name, _, password = base64.b64decode(auth[6:]).decode("utf-8").partition(":")
        except ValueError:
            return False
        return users.get(name) == password

    def do_GET(self):
        path = urlsplit(self.path).path
        if path == "/log":
            with self.store.lock:
                entries = list(self.store.log)
            self.answer(200, entries)
        elif path == "/records/selfreg":
            self.answer(200, self.store.selfreg)
        elif path.startswith("/records/") and path[9:] in self.store.records:
            with self.store.lock:
                records = list(self.store.records[path[9:]].values())
            self.answer(200, records)
        else:
            self.answer(404, {"status": False, "message": "no such path"}, False)

    def do_POST(self):
        url = urlsplit(self.path)
        text = self.body()
        if url.path == "/getselfreg.php":
            query = parse_qs(url.query)
            form = parse_qs(text)
            cwac_id = (query.get("cwacId") or form.get("cwacId") or [""])[0]
            self.answer(200, self.store.submissions(cwac_id))
            return
        kind = PATHS.get(url.path)
        if kind is None:
            self.answer(404, {"status": False, "message": "no such path"}, False)
            return
        if not self.credentials_ok():
            self.answer(401, {"status": False, "message": "wrong user name or password"}, False)
            return
        try:
            rec = json.loads(text)
        except ValueError:
            rec = None
        if not isinstance(rec, dict):
            self.answer(200, {"status": False, "message": "the body is not a JSON object"}, False)
            return
        missing = [f for f in REQUIRED[kind] if rec.get(f) in (None, "")]
        if missing:
            self.answer(200, {"status": False, "message": "missing " + ", ".join(missing)}, False)
            return
        self.store.put(kind, rec)
        self.answer(200, {"status": True, "result": {"id": rec["uniqueHouseholdId"]}}, True)


def main(argv):
    if len(argv) not in (3, 4):
        sys.stderr.write("usage: swl_server.py PORT DATAFILE [STOREFILE]\n")
        return 2
    Handler.store = Store(argv[2], argv[3] if len(argv) == 4 else None)
    server = ThreadingHTTPServer(("127.0.0.1", int(argv[1])), Handler)
    server.daemon_threads = True
    print("listening on 127.0.0.1:%d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    return 0


if __name__ == "__main__":
    sys.exit(main(sys.argv))

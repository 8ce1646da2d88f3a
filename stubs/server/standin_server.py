#!/usr/bin/env python3
"""Stand-in for the app's servers (service.example, appvendor.example, updates.example,
innertest.example), which can't be had. It registers no device for the beta gate
(innertest.example), so that access check refuses every device.

The app reaches it as its proxy (JVM -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, and the same
https.proxyHost / https.proxyPort), so the URLs in the code stay as they are: a request names its
host in the absolute URI (or the Host header) and is answered from data/<host>/<path> (the query is
ignored). An https URL comes as CONNECT host:443: the server answers 200 itself, speaks TLS on that
connection with the key and certificate that the build writes to target/standin/ (key.pem, cert.pem,
naming the app's https hosts; the tests' JVM trusts it through target/standin/truststore.p12), and
answers the request inside as any other. It reads them at each CONNECT, so it may start before the
build has made them. What is POSTed is recorded: each POST is logged to stderr, answered 200, and
kept; GET /_standin/posted on any host lists them as JSON ([{"host", "path", "form"}], form fields
decoded).

usage: python3 standin_server.py [PORT]   (default 8931, listens on 127.0.0.1)
"""
import json
import os
import ssl
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
# The TLS key and certificate, made by the build (pom.xml) when they are missing.
CERTS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "..", "target", "standin")
TYPES = {".png": "image/png", ".ashx": "application/json; charset=utf-8",
         ".txt": "text/plain; charset=utf-8", ".sb": "text/plain"}
posted = []
lock = threading.Lock()


class Handler(BaseHTTPRequestHandler):
    def target(self):
        url = urlsplit(self.path)
        host = url.hostname or (self.headers.get("Host") or "").split(":")[0]
        return host.lower(), url.path

    def answer(self, code, body=b"", ctype="text/plain"):
        # Over plain HTTP, status, headers and body go out in one write. Over TLS the body follows
        # the headers in a write (a TLS record) of its own, as from a server that sends a file
        # after its headers: a client has the headers before any of the body has arrived.
        head = ("HTTP/1.0 %d %s\r\nContent-Type: %s\r\nContent-Length: %d\r\nConnection: close\r\n\r\n" % (
            code, self.responses.get(code, ("",))[0], ctype, len(body))).encode("ascii")
        if isinstance(self.request, ssl.SSLSocket):
            self.wfile.write(head)
            head = b""
        self.wfile.write(head + body)
        self.log_request(code, len(body))

    def do_GET(self):
        host, path = self.target()
        if path == "/_standin/posted":
            with lock:
                return self.answer(200, json.dumps(posted).encode("utf-8"), "application/json")
        file = os.path.normpath(os.path.join(DATA, host, path.lstrip("/")))
        if not file.startswith(DATA + os.sep) or not os.path.isfile(file):
            return self.answer(404, b"not found")
        with open(file, "rb") as f:
            body = f.read()
        self.answer(200, body, TYPES.get(os.path.splitext(file)[1], "application/octet-stream"))

    def do_CONNECT(self):
        # An https URL: the client asks for a tunnel to host:443. The tunnel ends here: the
        # connection turns into TLS with the build's certificate, and the request inside it is
        # answered as any other (its Host header names the host).
        self.send_response(200)
        self.end_headers()
        context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        context.load_cert_chain(os.path.join(CERTS, "cert.pem"), os.path.join(CERTS, "key.pem"))
        self.request = context.wrap_socket(self.request, server_side=True)
        self.setup()
        self.handle_one_request()

    def do_POST(self):
        host, path = self.target()
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8", "replace")
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        with lock:
            posted.append({"host": host, "path": path, "form": form})
        sys.stderr.write("POST %s%s %s\n" % (host, path, json.dumps(form, ensure_ascii=False)))
        if not os.path.isdir(os.path.join(DATA, host)):
            return self.answer(404, b"not found")
        self.answer(200, b"1")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8931
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    sys.stderr.write("stand-in server on 127.0.0.1:%d, data in %s\n" % (port, DATA))
    server.serve_forever()

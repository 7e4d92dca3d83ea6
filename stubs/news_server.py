"""Stand-in for the news API that the app reads (no real server can be had here):
serves category.php, news.php, province.php, comment.php, articles.php and
placeholder images from news_data.json beside it.

Run: python3 stubs/news_server.py [port] (default 8089).
"""
import hashlib
import json
import os
import re
import struct
import sys
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "news_data.json")
with open(DATA_FILE, encoding="utf-8") as f:
    DATA = json.load(f)

IMAGE_PATH = re.compile(r"^/images/([A-Za-z0-9_-]+)\.png$")


def comment_count(news_id):
    return sum(1 for c in DATA["comments"] if c["newsId"] == news_id)


def placeholder_png(name, width=64, height=48):
    """Solid-colour RGB PNG; colour from a hash of the name, kept mid-to-dark."""
    digest = hashlib.md5(name.encode("utf-8")).digest()
    rgb = bytes(40 + b % 120 for b in digest[:3])
    raw = (b"\x00" + rgb * width) * height  # filter byte 0 before each row

    def chunk(tag, body):
        return (struct.pack(">I", len(body)) + tag + body
                + struct.pack(">I", zlib.crc32(tag + body) & 0xFFFFFFFF))

    ihdr = struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", ihdr)
            + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


def to_int(value, default):
    try:
        number = int(value)
    except (TypeError, ValueError):
        return default
    return number if number >= 0 else default


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def absolute(self, path):
        if not path or path.startswith(("http://", "https://")):
            return path
        return "http://localhost:%d/%s" % (self.server.server_address[1], path.lstrip("/"))

    def send(self, body, content_type, status=200):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, obj):
        body = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send(body, "application/json; charset=utf-8")

    def feed(self, item):
        return {
            "id": item["id"], "title": item["title"], "spot": item["spot"],
            "date": item["date"], "content": item["content"],
            "image": self.absolute(item["image"]), "link": item["link"],
            "commentCount": str(comment_count(item["id"])),
            "gallery": [{"imageUrl": self.absolute(g["imageUrl"]),
                         "description": g["description"]} for g in item["gallery"]],
        }

    def news(self, q):
        items = list(DATA["news"])
        if "pcid" in q:
            items = [n for n in items if n["categoryId"] == q["pcid"]]
        if "lid" in q:
            items = [n for n in items if n["provinceId"] == q["lid"]]
        items.sort(key=lambda n: n["date"], reverse=True)  # newest first; also tie-break
        if q.get("mostly") == "1":
            items.sort(key=lambda n: n["reads"], reverse=True)
        elif q.get("commented") == "1":
            items.sort(key=lambda n: comment_count(n["id"]), reverse=True)
        start, cnt = to_int(q.get("start"), 0), to_int(q.get("cnt"), 20)
        return {"feedList": [self.feed(n) for n in items[start:start + cnt]]}

    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        path = url.path
        if path == "/category.php":
            self.send_json([{"id": c["id"], "title": c["title"]} for c in DATA["categories"]])
        elif path == "/news.php":
            self.send_json(self.news(q))
        elif path == "/province.php":
            self.send_json({"provinceArrayList": [{"id": p["id"], "name": p["name"]}
                                                  for p in DATA["provinces"]]})
        elif path == "/comment.php":
            self.send_json({"commentList": [
                {"name": c["name"], "date": c["date"], "text": c["text"]}
                for c in DATA["comments"] if c["newsId"] == q.get("id")]})
        elif path == "/articles.php":
            self.send_json([dict(a, image=self.absolute(a["image"])) for a in DATA["articles"]])
        elif IMAGE_PATH.match(path):
            self.send(placeholder_png(IMAGE_PATH.match(path).group(1)), "image/png")
        else:
            self.send(b"Not found\n", "text/plain; charset=utf-8", 404)


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("news stub on http://localhost:%d/" % port)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()

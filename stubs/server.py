# Stand-in for the practice's SOAP server and video feed: member-<id>.xml and feed.xml here.
import http.server, os, re

os.chdir(os.path.dirname(os.path.abspath(__file__)))


class Handler(http.server.BaseHTTPRequestHandler):
    def reply(self, code, text):
        self.send_response(code)
        self.end_headers()
        self.wfile.write(text.encode())

    def do_GET(self):
        self.reply(200, open('feed.xml').read())

    def do_POST(self):
        member = re.search(r'<MemberId>(\d+)<', self.rfile.read(int(self.headers['Content-Length'])).decode())
        name = 'member-%s.xml' % (member and member.group(1))
        if os.path.isfile(name):
            code, body = 200, open(name).read()
        else:
            code, body = 500, '<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown member</faultstring></soap:Fault>'
        self.reply(code, '<soap:Envelope xmlns:soap="http://schemas.xmlsoap.org/soap/envelope/"><soap:Body>%s</soap:Body></soap:Envelope>' % body)


server = http.server.ThreadingHTTPServer(('localhost', 8765), Handler)
print('Serving', flush=True)
server.serve_forever()

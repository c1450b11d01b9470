/*
 * Stands in for the servers' HTTPS front: a minimal HTTP/1.1 server over TLS on port 443 of app.example's address (persistent
 * connections, Content-Length bodies, header names sent as written). It runs on Conscrypt, named explicitly, and
 * touches no OkHttp class, so it neither depends on nor fixes which TLS provider the app's OkHttp picks once
 * Robolectric has installed Conscrypt.
 */
package stubs.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.SSLServerSocketFactory;

public final class HttpsServer {

    /** A request as it came in. */
    public static final class Request {
        public final String method, path, host;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = Collections.unmodifiableMap(headers);
            this.body = body;
            String h = headers.containsKey("Host") ? headers.get("Host") : "";
            this.host = (h.indexOf(':') < 0 ? h : h.substring(0, h.indexOf(':'))).toLowerCase(Locale.ROOT);
        }

        /** A header's value (any case of the name), or null. */
        public String header(String name) { return headers.get(name); }

        public String bodyText() { return new String(body, StandardCharsets.UTF_8); }

        @Override public String toString() { return method + " https://" + host + path; }
    }

    /** A reply to write: status, headers in order and exact case, body. */
    static final class Reply {
        final int code;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];

        Reply(int code) { this.code = code; }

        Reply header(String name, String value) { headers.put(name, value); return this; }

        Reply body(String type, byte[] bytes) { header("Content-Type", type); body = bytes; return this; }
    }

    interface Handler { Reply answer(Request request); }

    private final ServerSocket socket;
    private final Handler handler;
    private final Set<Socket> open = Collections.synchronizedSet(new HashSet<Socket>());
    private volatile boolean stopped;

    HttpsServer(SSLServerSocketFactory tls, int port, Handler handler) throws IOException {
        this.handler = handler;
        socket = tls.createServerSocket();
        socket.setReuseAddress(true);
        // The address the hosts file gives the servers' names (127.0.0.1 as shipped).
        socket.bind(new InetSocketAddress(InetAddress.getByName("app.example"), port));
        Thread accept = new Thread(new Runnable() {
            @Override public void run() { accept(); }
        }, "stand-in backend");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        stopped = true;
        try {
            socket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        synchronized (open) {
            for (Socket s : open) {
                try {
                    s.close();
                } catch (IOException ignored) {
                    // closing anyway
                }
            }
        }
    }

    private void accept() {
        while (!stopped) {
            final Socket connection;
            try {
                connection = socket.accept();
            } catch (IOException e) {
                return;
            }
            open.add(connection);
            Thread thread = new Thread(new Runnable() {
                @Override public void run() { serve(connection); }
            }, "stand-in backend connection");
            thread.setDaemon(true);
            thread.start();
        }
    }

    private void serve(Socket connection) {
        try (Socket s = connection) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (!stopped) {
                String requestLine = line(in);
                if (requestLine == null || requestLine.isEmpty()) return;
                String[] parts = requestLine.split(" ");
                if (parts.length != 3) return;
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String header; (header = line(in)) != null && !header.isEmpty(); ) {
                    int colon = header.indexOf(':');
                    if (colon > 0) headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                }
                Reply reply;
                byte[] body = new byte[0];
                // A request with any Transfer-Encoding, chunked included, is refused with 411 and
                // its connection is then closed, unlike a full HTTP/1.1 server, which must accept
                // chunked bodies, so a client here has to send a Content-Length.
                if (headers.containsKey("Transfer-Encoding")) {
                    reply = Backend.error(411, "send a Content-Length");
                } else {
                    body = new byte[headers.containsKey("Content-Length") ? Integer.parseInt(headers.get("Content-Length")) : 0];
                    for (int read = 0, n; read < body.length; read += n) {
                        if ((n = in.read(body, read, body.length - read)) < 0) return;
                    }
                    reply = handler.answer(new Request(parts[0], parts[1], headers, body));
                }
                write(out, reply);
                if ("close".equalsIgnoreCase(headers.get("Connection")) || reply.code == 411) return;
            }
        } catch (IOException | RuntimeException e) {
            // the client went away, or the stand-in was stopped
        } finally {
            open.remove(connection);
        }
    }

    private static void write(OutputStream out, Reply reply) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(reply.code).append(' ').append(reason(reply.code)).append("\r\n");
        for (Map.Entry<String, String> h : reply.headers.entrySet()) head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        if (reply.code != 304) head.append("Content-Length: ").append(reply.body.length).append("\r\n");
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (reply.code != 304) out.write(reply.body);
        out.flush();
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return line.size() == 0 ? null : line.toString("ISO-8859-1");
            if (c != '\r') line.write(c);
        }
        return line.toString("ISO-8859-1");
    }

    private static String reason(int code) {
        switch (code) {
            case 200: return "OK";
            case 302: return "Found";
            case 304: return "Not Modified";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 406: return "Not Acceptable";
            case 411: return "Length Required";
            default: return "Status";
        }
    }
}

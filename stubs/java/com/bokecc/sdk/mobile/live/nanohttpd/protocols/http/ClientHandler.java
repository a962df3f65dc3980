// Stand-in for the CC SDK's relocated NanoHTTPD connection handler (nanohttpd...ClientHandler): reads one
// HTTP request from the socket, hands it to the server's b(IHTTPSession) and writes the answer back.
package com.bokecc.sdk.mobile.live.nanohttpd.protocols.http;

import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.response.Response;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.response.Status;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ClientHandler implements Runnable {
    private final NanoHTTPD httpd;
    private final Socket acceptSocket;

    public ClientHandler(NanoHTTPD httpd, Socket acceptSocket) {
        this.httpd = httpd;
        this.acceptSocket = acceptSocket;
    }

    public void close() {
        NanoHTTPD.safeClose(acceptSocket);
    }

    @Override
    public void run() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(acceptSocket.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = in.readLine();
            Response response;
            if (requestLine == null || requestLine.split(" ").length < 2) {
                response = Response.newFixedLengthResponse(Status.BAD_REQUEST, "text/plain", "Bad request");
            } else {
                // Unlike NanoHTTPD, whose handler parses the method, headers and body and can
                // serve several requests on a kept-alive connection, this stub discards the
                // headers, ignores the method and answers one request per connection.
                for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                    // headers are not needed by the servers here
                }
                response = httpd.b(new Session(requestLine.split(" ")[1]));
            }
            response.send(acceptSocket.getOutputStream());
        } catch (Exception e) {
            // the client went away; nothing more to answer
        } finally {
            close();
            httpd.asyncRunner.closed(this);
        }
    }

    private static final class Session implements IHTTPSession {
        private final String uri;
        private final Map<String, String> parms = new HashMap<>();

        Session(String target) throws UnsupportedEncodingException {
            int q = target.indexOf('?');
            uri = URLDecoder.decode(q < 0 ? target : target.substring(0, q), "UTF-8");
            if (q >= 0) {
                for (String pair : target.substring(q + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    if (!key.isEmpty()) {
                        parms.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                    }
                }
            }
        }

        @Override
        public String d() {
            return uri;
        }

        @Override
        public Map<String, String> h() {
            return parms;
        }
    }
}

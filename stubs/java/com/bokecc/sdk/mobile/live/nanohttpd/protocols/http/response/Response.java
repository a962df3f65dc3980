// Stand-in for the CC SDK's relocated NanoHTTPD response (nanohttpd...response.Response): a fixed-length body
// with its status and MIME type, written to the client as HTTP/1.1.
package com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class Response {
    private final Status status;
    private final String mimeType;
    private final InputStream data;
    private final long contentLength;

    protected Response(Status status, String mimeType, InputStream data, long contentLength) {
        this.status = status;
        this.mimeType = mimeType;
        this.data = data;
        this.contentLength = contentLength;
    }

    public static Response newFixedLengthResponse(Status status, String mimeType, InputStream data, long totalBytes) {
        return new Response(status, mimeType, data, totalBytes);
    }

    public static Response newFixedLengthResponse(Status status, String mimeType, String txt) {
        byte[] bytes = txt == null ? new byte[0] : txt.getBytes(StandardCharsets.UTF_8);
        return new Response(status, mimeType, new ByteArrayInputStream(bytes), bytes.length);
    }

    public Status getStatus() {
        return status;
    }

    /** Writes the status line, headers and up to contentLength bytes of the body. */
    public void send(OutputStream out) throws IOException {
        // Unlike NanoHTTPD, which also writes a Date header and can keep the connection alive or
        // send a gzip or chunked body, this stub always writes just these three headers and closes
        // the connection.
        String head = "HTTP/1.1 " + status.getDescription() + "\r\n"
                + "Content-Type: " + mimeType + "\r\n"
                + "Content-Length: " + contentLength + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        byte[] buffer = new byte[8192];
        long left = contentLength;
        int n;
        while (left > 0 && (n = data.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
            out.write(buffer, 0, n);
            left -= n;
        }
        out.flush();
        data.close();
    }
}

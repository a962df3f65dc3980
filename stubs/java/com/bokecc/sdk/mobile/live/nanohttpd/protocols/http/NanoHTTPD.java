// Stand-in for the CC SDK's relocated NanoHTTPD server (nanohttpd...NanoHTTPD): listens on a local port, runs
// each connection through the in-tree DefaultAsyncRunner, and answers every request with b(IHTTPSession)
// (the obfuscated name of the serve method that the in-tree M3U8ProxyServer overrides).
package com.bokecc.sdk.mobile.live.nanohttpd.protocols.http;

import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.response.Response;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.response.Status;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.threading.DefaultAsyncRunner;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.threading.IAsyncRunner;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public abstract class NanoHTTPD {
    private final int myPort;
    private volatile ServerSocket myServerSocket;
    private Thread myThread;
    final IAsyncRunner asyncRunner = new DefaultAsyncRunner();

    public NanoHTTPD(int port) {
        this.myPort = port;
    }

    public Response b(IHTTPSession session) {
        return Response.newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "Not Found");
    }

    public void start() throws IOException {
        // Binds to loopback only, whereas NanoHTTPD given just a port binds to all interfaces; it
        // also sets a read timeout on each accepted socket, which this stub never does.
        final ServerSocket serverSocket = new ServerSocket(myPort, 50, InetAddress.getByName("127.0.0.1"));
        myServerSocket = serverSocket;
        myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        Socket socket = serverSocket.accept();
                        asyncRunner.exec(new ClientHandler(NanoHTTPD.this, socket));
                    } catch (IOException e) {
                        // the server socket was closed by stop()
                    }
                }
            }
        });
        myThread.setDaemon(true);
        myThread.setName("NanoHttpd Main Listener");
        myThread.start();
    }

    public void stop() {
        safeClose(myServerSocket);
        asyncRunner.closeAll();
        if (myThread != null) {
            try {
                myThread.join();
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * An object of any other type is silently ignored here, whereas NanoHTTPD throws
     * IllegalArgumentException for it.
     */
    public static void safeClose(Object closeable) {
        try {
            if (closeable instanceof Closeable) {
                ((Closeable) closeable).close();
            } else if (closeable instanceof Socket) {
                ((Socket) closeable).close();
            } else if (closeable instanceof ServerSocket) {
                ((ServerSocket) closeable).close();
            }
        } catch (IOException ignored) {
        }
    }
}

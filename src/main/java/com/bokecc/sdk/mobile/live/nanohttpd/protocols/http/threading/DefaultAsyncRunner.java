package com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.threading;

import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.ClientHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Default threading strategy for NanoHTTPD.
 * <p/>
 * <p>By default, the server spawns a new Thread for every incoming request.  These are set
 * to <i>daemon</i> status, and named according to the request number.</p>
 */
public class DefaultAsyncRunner implements IAsyncRunner {

    protected long requestCount;

    private final List<ClientHandler> clientHandlers = Collections.synchronizedList(new ArrayList<ClientHandler>());

    /**
     * @return a list with currently running clients.
     */
    public List<ClientHandler> getClientHandlers() {
        return clientHandlers;
    }

    @Override
    public void closeAll() {
        // iterate over a copy, handlers remove themselves from the list when closed
        for (ClientHandler clientHandler : new ArrayList<ClientHandler>(this.clientHandlers)) {
            clientHandler.close();
        }
    }

    protected Thread createThread(ClientHandler clientHandler) {
        Thread t = new Thread(clientHandler);
        // Daemon threads do not keep the JVM running while requests are still being served.
        t.setDaemon(true);
        t.setName("NanoHttpd Request Processor (#" + this.requestCount + ")");
        return t;
    }

    @Override
    public void closed(ClientHandler clientHandler) {
        this.clientHandlers.remove(clientHandler);
    }

    @Override
    public void exec(ClientHandler clientHandler) {
        // The count goes up before the thread is created, so the first request's thread is named
        // #1.
        ++this.requestCount;
        // The handler is listed before its thread starts. Otherwise a fast handler could call
        // closed() before it was added and leave a stale entry that closeAll() would close.
        this.clientHandlers.add(clientHandler);
        createThread(clientHandler).start();
    }
}

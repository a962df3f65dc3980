/*
 * Serves an HLS playlist and its segments from a local HTTP server. setPlaylist rewrites the given
 * playlist so each segment line becomes a local /segment request, records the resolved segment
 * URLs as the only ones b will serve, and starts a background download for each uncached one. b
 * answers /proxy.m3u8 with the rewritten text and /segment from segmentCache, downloading on a
 * miss. Request threads, prefetch threads and the setPlaylist caller all share segmentCache and
 * playlistSegments, which are both backed by ConcurrentHashMap.
 */
package com.bokecc.sdk.mobile.live.proxy;

import android.util.Log;

import com.bokecc.okhttp.OkHttpClient;
import com.bokecc.okhttp.Request;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.IHTTPSession;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.NanoHTTPD;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.response.Response;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.response.Status;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local HTTP server for M3U8 proxy playback
 */
public class M3U8ProxyServer extends NanoHTTPD {
    /**
     * As in DocEngine, an installed redirect that reports a call as supported replaces the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "M3U8ProxyServer";
    /**
     * May be null; then downloadSegment returns null, prefetches store nothing and uncached
     * segment requests get 404.
     */
    private OkHttpClient httpClient;
    /**
     * Rewritten playlist text; it is null until setPlaylist supplies a non-null playlist, and
     * until then /proxy.m3u8 answers 500.
     */
    private String playlist;
    /**
     * Location that relative segment lines are resolved against.
     */
    private final String baseUrl;
    /**
     * Written by prefetch threads and request threads at once, hence the concurrent map. Entries
     * for segments absent from the latest rewritten playlist are dropped when it is rewritten.
     */
    private final Map<String, byte[]> segmentCache = new ConcurrentHashMap<>();
    /**
     * Resolved URLs that /segment accepts. Unlike segmentCache, this set is never pruned in this
     * class, so URLs from earlier playlists stay accepted.
     */
    private final Set<String> playlistSegments = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public M3U8ProxyServer(int port, OkHttpClient httpClient, String baseUrl) throws IOException {
        super(port);
        this.httpClient = httpClient;
        this.baseUrl = baseUrl;
    }


    /**
     * Resolve relative URLs to absolute URLs
     */
    private String resolveUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 697, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // If it's already an absolute URL, return as-is
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }

        // Find the base directory
        int lastSlash = baseUrl.lastIndexOf('/');
        // Keeps everything up to and including the last slash; for example, a base ending in
        // /live/index.m3u8 and the line seg1.ts give the base up to /live/ followed by seg1.ts.
        // With no slash past index 0, the line is returned unchanged.
        if (lastSlash > 0) {
            String baseDir = baseUrl.substring(0, lastSlash + 1);
            return baseDir + url;
        }

        return url;
    }

    /**
     * Prefetch a segment by downloading it in the background
     */
    private void prefetchSegment(final String segmentUrl) {
        if (PatchProxy.proxy(new Object[]{segmentUrl}, this, changeQuickRedirect, false, 698, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skip if already cached
        if (segmentCache.containsKey(segmentUrl)) {
            return;
        }

        // Download segment in background thread
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 701, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    byte[] data = downloadSegment(segmentUrl);
                    // Null means there is no HTTP client, so nothing is cached.
                    if (data != null) {
                        segmentCache.put(segmentUrl, data);
                        Log.d(TAG, "Prefetched segment: " + segmentUrl);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Failed to prefetch segment: " + segmentUrl, e);
                }
            }
        }).start();
    }

    /**
     * Rewrite M3U8 playlist to use local server and prefetch segments
     */
    private String rewritePlaylist(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 696, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (content == null) return null;

        StringBuilder result = new StringBuilder();
        // Lines are split on \n only; segment lines are trimmed, which removes a trailing \r,
        // while tag lines are kept verbatim.
        String[] lines = content.split("\n");
        Set<String> currentSegments = new HashSet<>();

        for (String line : lines) {
            // Any URI inside a tag line, such as in an attribute, passes through without being
            // rewritten.
            if (line.startsWith("#")) {
                // Keep tags as-is
                result.append(line).append("\n");
            } else if (line.trim().isEmpty()) {
                // Skip empty lines
                continue;
            } else {
                // This is a segment URL, rewrite it and prefetch
                String segmentUrl = resolveUrl(line.trim());
                // Added to the whitelist before setPlaylist publishes the new text, so clients
                // that read the new playlist find its segments accepted.
                playlistSegments.add(segmentUrl);
                currentSegments.add(segmentUrl);
                // Escapes what the server's query decoding would split or alter.
                String encodedUrl = segmentUrl.replace("%", "%25").replace("&", "%26").replace("+", "%2B");
                // b compares the decoded url parameter with playlistSegments by exact string
                // equality, so this encoding must turn back into the resolved URL.
                result.append("/segment?url=" + encodedUrl).append("\n");

                // Prefetch the segment in background
                prefetchSegment(segmentUrl);
            }
        }

        // Cache entries for segments missing from this playlist are dropped; prefetches just
        // started for current segments may still add their data afterwards.
        segmentCache.keySet().retainAll(currentSegments);
        return result.toString();
    }

    /**
     * Request handler: /proxy.m3u8 returns the rewritten playlist, /segment returns segment bytes
     * and any other path gets 404. Any exception, including a failed download, becomes a 500
     * carrying its message.
     */
    @Override
    public Response b(IHTTPSession session) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, 699, new Class[]{IHTTPSession.class}, Response.class);
        if (proxyResult.isSupported) {
            return (Response) proxyResult.result;
        }
        String uri = session.d();
        Map<String, String> params = session.h();

        try {
            if (uri.equals("/proxy.m3u8")) {
                // Serve the rewritten M3U8 playlist
                if (playlist == null) {
                    return Response.newFixedLengthResponse(Status.INTERNAL_ERROR, "text/plain",
                            "M3U8 content not loaded yet");
                }

                // getBytes uses the platform default charset, and the length passed is the byte
                // count rather than the character count.
                byte[] playlistBytes = playlist.getBytes();
                return Response.newFixedLengthResponse(Status.OK, "application/x-mpegURL",
                        new ByteArrayInputStream(playlistBytes), playlistBytes.length);

            } else if (uri.equals("/segment")) {
                // Serve TS segment from cache or download on demand
                String segmentUrl = params.get("url");

                if (segmentUrl == null) {
                    return Response.newFixedLengthResponse(Status.BAD_REQUEST, "text/plain",
                            "Missing segment URL");
                }

                // Only segments listed in the loaded playlist are served
                if (!playlistSegments.contains(segmentUrl)) {
                    return Response.newFixedLengthResponse(Status.NOT_FOUND, "text/plain",
                            "Segment not found");
                }

                // Check cache first
                byte[] data = segmentCache.get(segmentUrl);

                // On a miss the download runs on the request thread and its result is cached. A
                // non-success status throws and ends as 500 below, while a null result from a
                // missing client gives 404.
                if (data == null) {
                    // Not in cache, download it now
                    data = downloadSegment(segmentUrl);
                    if (data == null) {
                        return Response.newFixedLengthResponse(Status.NOT_FOUND, "text/plain",
                                "Segment not found");
                    }
                    // Add to cache
                    segmentCache.put(segmentUrl, data);
                }

                return Response.newFixedLengthResponse(Status.OK, "video/MP2T",
                        new ByteArrayInputStream(data), data.length);

            } else {
                return Response.newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "Not found");
            }

        } catch (Exception e) {
            Log.e(TAG, "Error serving request", e);
            return Response.newFixedLengthResponse(Status.INTERNAL_ERROR, "text/plain",
                    "Server error: " + e.getMessage());
        }
    }

    /**
     * Download a segment on demand
     */
    public byte[] downloadSegment(String url) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 700, new Class[]{String.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        // Returns null only when there is no HTTP client; a non-success status or a missing body
        // throws IOException, and try-with-resources closes the response in every case.
        if (httpClient != null) {
            Request request = new Request.Builder().url(url).build();
            try (com.bokecc.okhttp.Response response = httpClient.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    return response.body().bytes();
                } else {
                    throw new IOException("Failed to download: " + response.code());
                }
            }
        }
        return null;
    }

    public void setPlaylist(String playlist) {
        if (PatchProxy.proxy(new Object[]{playlist}, this, changeQuickRedirect, false, 695, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null playlist makes rewritePlaylist return null, so /proxy.m3u8 answers 500 again; a
        // non-null one also prunes the cache and starts prefetches.
        this.playlist = rewritePlaylist(playlist);
    }
}

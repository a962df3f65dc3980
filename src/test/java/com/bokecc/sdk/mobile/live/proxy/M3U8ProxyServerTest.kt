/*
 * Runs M3U8ProxyServer on a free local port in front of a local origin server. The origin serves
 * two fixed segments under /vod and answers 404 for anything else. The playlist reaches the proxy
 * as text through setPlaylist. The proxy serves it at /proxy.m3u8 with each segment line rewritten
 * to /segment?url=<absolute origin URL>, and /segment fetches that URL from the origin. The
 * constructor's playlist URL is what relative segment names are resolved against.
 */
package com.bokecc.sdk.mobile.live.proxy

import com.bokecc.okhttp.OkHttpClient
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files

/** The replay's local M3U8 proxy: a playlist read from a file, served over a local socket with its segments. */
@RunWith(RobolectricTestRunner::class)
class M3U8ProxyServerTest {

    /**
     * The paths the origin can serve. The first playlist test names seg0 by a relative name and
     * seg1 by its absolute URL.
     */
    private val segments = mapOf("/vod/seg0.ts" to byteArrayOf(1, 2, 3), "/vod/seg1.ts" to byteArrayOf(4, 5))
    private lateinit var origin: HttpServer
    private lateinit var proxy: M3U8ProxyServer
    private var proxyPort = 0
    private lateinit var originBase: String

    @Before
    fun startServers() {
        origin = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        origin.createContext("/") { exchange ->
            val body = segments[exchange.requestURI.path]
            if (body == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
            }
            exchange.close()
        }
        origin.start()
        originBase = "http://127.0.0.1:${origin.address.port}"
        // Finds a free port by binding a throwaway ServerSocket and closing it, then hands that
        // port number to the proxy.
        proxyPort = ServerSocket(0).use { it.localPort }
        // The third argument is the playlist's own URL. A relative line such as seg0.ts resolves
        // against it to $originBase/vod/seg0.ts.
        proxy = M3U8ProxyServer(proxyPort, OkHttpClient(), "$originBase/vod/index.m3u8")
        proxy.start()
    }

    @After
    fun stopServers() {
        proxy.stop()
        origin.stop(0)
    }

    private fun get(path: String): Pair<Int, ByteArray> {
        val connection = URL("http://127.0.0.1:$proxyPort$path").openConnection() as HttpURLConnection
        val code = connection.responseCode
        // HttpURLConnection throws from inputStream on 4xx and 5xx responses, so error bodies are
        // read from errorStream. That stream can be null, which gives an empty array.
        val stream = if (code < 400) connection.inputStream else connection.errorStream
        return code to (stream?.use { it.readBytes() } ?: ByteArray(0))
    }

    private fun playlistFile(text: String): File =
        File.createTempFile("playlist", ".m3u8").apply { writeText(text); deleteOnExit() }

    @Test
    fun servesThePlaylistFromAFileWithItsSegmentsThroughTheProxy() {
        // A relative segment, then a blank line, then an absolute segment. The expected output
        // drops the blank line and rewrites both segment lines.
        val file = playlistFile("#EXTM3U\n#EXTINF:10,\nseg0.ts\n\n#EXTINF:10,\n$originBase/vod/seg1.ts\n#EXT-X-ENDLIST\n")
        proxy.setPlaylist(String(Files.readAllBytes(file.toPath())))

        val (code, body) = get("/proxy.m3u8")
        assertEquals(200, code)
        assertEquals(
            "#EXTM3U\n#EXTINF:10,\n/segment?url=$originBase/vod/seg0.ts\n#EXTINF:10,\n" +
                "/segment?url=$originBase/vod/seg1.ts\n#EXT-X-ENDLIST\n",
            String(body)
        )
        // Requests the url exactly as the proxy wrote it in the playlist.
        val first = get("/segment?url=$originBase/vod/seg0.ts")
        assertEquals(200, first.first)
        assertArrayEquals(byteArrayOf(1, 2, 3), first.second)
        assertArrayEquals(byteArrayOf(4, 5), get("/segment?url=$originBase/vod/seg1.ts").second)
    }

    @Test
    fun servesASegmentWhoseUrlCarriesSeveralQueryParameters() {
        // The segment's own query contains &, so sign and t must stay part of the url rather than
        // become parameters of /segment. The origin matches only the path, so it serves seg0's
        // bytes.
        proxy.setPlaylist("#EXTM3U\n#EXTINF:10,\nseg0.ts?sign=a1&t=2\n#EXT-X-ENDLIST\n")

        // Takes whatever segment path the proxy wrote, so the test does not depend on how the
        // inner query is encoded.
        val segmentPath = String(get("/proxy.m3u8").second).lines().first { it.startsWith("/segment?url=") }
        val (code, body) = get(segmentPath)
        assertEquals(200, code)
        assertArrayEquals(byteArrayOf(1, 2, 3), body)
    }

    @Test
    fun answersErrorsForNoPlaylistUnlistedMissingAndFailedSegments() {
        // Before any setPlaylist call, the playlist request is expected to answer 500.
        assertEquals(500, get("/proxy.m3u8").first)

        proxy.setPlaylist("#EXTM3U\ngone.ts\n")
        // A /segment request without a url parameter is expected to answer 400.
        assertEquals(400, get("/segment").first)
        // only segments of the loaded playlist are fetched for the player
        assertEquals(404, get("/segment?url=$originBase/vod/seg0.ts").first)
        // the origin has no such segment: the download fails and the proxy answers 500
        assertEquals(500, get("/segment?url=$originBase/vod/gone.ts").first)
        // Any path other than /proxy.m3u8 and /segment is expected to answer 404.
        assertEquals(404, get("/other").first)
    }
}

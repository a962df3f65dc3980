/*
 * Runs DpUpdater.checkUpdate against a local HTTP server. The server answers every path with the
 * current config JSON, except /dp.zip, which returns a fixed byte package. Each test sets the
 * config through answer(), calls checkUpdate with the server's base URL, and then polls the
 * temporary cache root through waitFor instead of checking right after the call. DpConfig is a
 * shared singleton, so start() resets its cache root, online URL and force-update flag before each
 * test.
 */
package com.bokecc.sdk.mobile.live.dpconfig

import org.robolectric.RuntimeEnvironment
import com.bokecc.sdk.mobile.live.DWLiveEngine
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList

/** The document player's update check: the config answer read by DpResponse, then the zip and version file. */
@RunWith(RobolectricTestRunner::class)
class DpUpdaterTest {

    private val zip = "PK-dp-package".toByteArray()
    /**
     * Lowercase hex MD5 of zip, two digits per byte (32 characters), in the same form as the md5
     * field the config answer carries.
     */
    private val zipMd5 = MessageDigest.getInstance("MD5").digest(zip).joinToString("") { "%02x".format(it) }
    private var config = ""
    /**
     * Request paths in arrival order. It is a copy-on-write list because the server's thread adds
     * to it while the test thread reads it.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private lateinit var server: HttpServer
    private lateinit var host: String
    private lateinit var root: File

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, and the real port is read back into host after
        // start().
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests.add(exchange.requestURI.path)
            // Any path other than /dp.zip gets the config, so the config request's path is not
            // checked here. The first test asserts it separately.
            val body = if (exchange.requestURI.path == "/dp.zip") zip else config.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        host = "http://127.0.0.1:${server.address.port}"
        DWLiveEngine.init(RuntimeEnvironment.getApplication(), false)
        root = Files.createTempDirectory("dp").toFile()
        DpConfig.getInstance().cacheRoot = root.absolutePath
        // Cleared so that the first test can see a successful answer set it.
        DpConfig.getInstance().onlineUrl = ""
        DpConfig.getInstance().forceUpdate.set(false)
    }

    @After
    fun stop() {
        server.stop(0)
        root.deleteRecursively()
    }

    /**
     * Builds a successful config answer whose fileUrl points at this server's /dp.zip. md5
     * defaults to the real digest and updateForce defaults to 0.
     */
    private fun answer(version: String, md5: String = zipMd5, updateForce: Int = 0) {
        config = """{"success":true,"data":{"version":"$version","useLocal":1,"updateForce":$updateForce,
            "onlineUrl":"https://dp.test/online","fileUrl":"$host/dp.zip","md5":"$md5"}}"""
    }

    /**
     * The file where the installed version is recorded. Its whole text is compared as the version
     * string.
     */
    private val versionFile get() = File(root, DpConstants.versionFileName)
    private val zipFile get() = File(root, DpConstants.downloadZipPath)

    /**
     * Polls every 20 ms for up to 10 s and returns quietly on timeout, so the assertions that
     * follow are what report the failure.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun aNewerVersionIsDownloadedAndRecorded() {
        answer("210")
        DpUpdater.checkUpdate(host)
        waitFor { versionFile.exists() && versionFile.readText() == "210" }

        // The first request must be the config request, made under /live/interaction/initialize/dp
        // of the given host.
        assertEquals("/live/interaction/initialize/dp", requests.first())
        assertEquals("210", versionFile.readText())
        assertTrue(zipFile.readBytes().contentEquals(zip))
        assertEquals("https://dp.test/online", DpConfig.getInstance().onlineUrl)
        assertTrue(DpConfig.getInstance().forceUpdate.get())
    }

    @Test
    fun aZipWhoseMd5DiffersIsThrownAway() {
        answer("220", md5 = "0123456789abcdef0123456789abcdef")
        DpUpdater.checkUpdate(host)
        waitFor { requests.contains("/dp.zip") && !zipFile.exists() && !versionFile.exists() }
        // The wait above can end before a file would have been written. The extra 200 ms gives a
        // late write time to show up before the assertions.
        Thread.sleep(200)

        assertTrue(requests.contains("/dp.zip"))
        assertFalse(zipFile.exists())
        assertFalse(versionFile.exists())
    }

    @Test
    fun anOlderOrSameVersionOrAFailedAnswerDownloadsNothing() {
        // The installed version is 230. The answers 230 and 150 are not newer and the third answer
        // is a failure, so each check is expected to make only its config request.
        versionFile.writeText("230")
        val answers = listOf({ answer("230") }, { answer("150") },
            { config = """{"success":false,"error":{"code":500,"message":"busy"}}""" })
        answers.forEachIndexed { i, give ->
            give()
            DpUpdater.checkUpdate(host)
            // requests.size > i waits for this round's config request, and the sleep after it
            // leaves time for a download request that must not come.
            waitFor { requests.size > i }
            Thread.sleep(300)
        }

        // Three checks give three config requests, and none of them is /dp.zip.
        assertEquals(3, requests.size)
        assertFalse(requests.contains("/dp.zip"))
        assertEquals("230", versionFile.readText())
    }
}

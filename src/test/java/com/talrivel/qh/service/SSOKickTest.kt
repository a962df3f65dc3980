package com.talrivel.qh.service

import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.config.UserInfoHolder
import com.talrivel.qh.sso.SSOPresenter
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Single sign-on: when the socket says the account signed in elsewhere ("kick"), the app logs out and the service stops. */
@RunWith(RobolectricTestRunner::class)
class SSOKickTest {

    private val backend = TestBackend.fresh()

    /** The sign-on socket of the server: it kicks the session as soon as it connects, and records its cookie. */
    private val cookies = CopyOnWriteArrayList<String>()
    private val listening = CountDownLatch(1)
    private var port = 0
    private val socket by lazy { object : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            cookies.add(handshake.getFieldValue("Cookie"))
            conn.send("""{"code":0,"action":"kick","data":{"message":"您的账号已在其他设备登录"}}""")
        }
        override fun onClose(conn: WebSocket, code: Int, reason: String, remote: Boolean) {}
        override fun onMessage(conn: WebSocket, message: String) {}
        override fun onError(conn: WebSocket?, ex: Exception) {}
        override fun onStart() = listening.countDown()
    } }

    @After
    fun stop() = socket.stop(1000)

    @Test
    fun kickLogsOutAndStopsTheService() {
        loggedInAs(backend, 1)
        socket.isReuseAddr = true
        socket.start()
        assertTrue(listening.await(5, TimeUnit.SECONDS))
        NetworkConfig.HOST_WS = "ws://127.0.0.1:${socket.port}/websocket"

        val service = Robolectric.buildService(SSOService::class.java).create().get()
        assertTrue(SSOPresenter.isIsSSOServiceRuning())
        idleUntil { !UserInfoHolder.isUserLogin() }
        assertFalse(UserInfoHolder.isUserLogin())
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(cookies.single().startsWith("SESSION="))
    }

    /** The socket is not up yet when the service starts: the heartbeat connects again, and the kick still logs out. */
    @Test
    fun retriesWhenTheFirstConnectionFails() {
        loggedInAs(backend, 1)
        port = ServerSocket(0).use { it.localPort }
        NetworkConfig.HOST_WS = "ws://127.0.0.1:$port/websocket"

        val service = Robolectric.buildService(SSOService::class.java).create().get()
        Thread.sleep(500) // the first connection is refused
        socket.isReuseAddr = true
        socket.start()
        assertTrue(listening.await(5, TimeUnit.SECONDS))
        idleUntil { !UserInfoHolder.isUserLogin() }
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}

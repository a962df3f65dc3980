package com.obdevik.mine.network.detection.task

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Network check of the app: writes the app and device facts, the network in use, the DNS answer
 * for [url] and, for each host of [pinList] (every host when [alwaysPing], else only [url]), three
 * timed TCP connections to port 443. Runs on its own thread; [callBack] gets each step, then the
 * whole report.
 */
class TraceTask(
    private val context: Context,
    private val url: String,
    private val callBack: TaskCallBack,
    private val pinList: List<String>
) {
    var appName: String = ""
    var appCode: String = ""
    var appVersion: String = ""
    var deviceId: String = ""
    var alwaysPing: Boolean = false

    private val mainHandler = Handler(Looper.getMainLooper())
    private val report = StringBuilder()

    @Volatile
    private var worker: Thread? = null

    fun doTask() {
        synchronized(report) {
            cancel()
            report.setLength(0)
        }
        val thread = Thread({ run(Thread.currentThread()) }, "TraceTask")
        worker = thread
        thread.start()
    }

    fun cancel() {
        worker?.interrupt()
        worker = null
    }

    private fun run(self: Thread) {
        try {
            write(self, "应用名称: $appName\n应用版本: $appVersion ($appCode)\n设备ID: $deviceId\n" +
                    "系统版本: Android ${Build.VERSION.RELEASE}\n机型: ${Build.MANUFACTURER} ${Build.MODEL}\n")
            write(self, "当前网络: ${networkName()}\n")
            write(self, "\n开始解析域名 $url\n")
            val dnsOk = try {
                val start = System.currentTimeMillis()
                val addresses = InetAddress.getAllByName(url)
                write(self, "DNS解析结果: ${addresses.joinToString { it.hostAddress ?: "" }} (${System.currentTimeMillis() - start}ms)\n")
                true
            } catch (e: Exception) {
                write(self, "DNS解析失败: ${e.message}\n")
                false
            }
            val hosts = if (alwaysPing) pinList else if (dnsOk) listOf(url) else emptyList()
            for (host in hosts) {
                write(self, "\n连接 $host:443\n")
                repeat(3) { i ->
                    write(self, "第${i + 1}次: ${connectTime(host)}\n")
                }
            }
            if (worker === self) {
                val log = synchronized(report) { report.toString() }
                mainHandler.post { if (worker === self) callBack.onFinish(log) }
            }
        } catch (e: InterruptedException) {
            // cancelled: a new run or the screen took over
        } catch (e: Exception) {
            if (worker === self) mainHandler.post { callBack.onFailed(e) }
        }
    }

    private fun write(self: Thread, log: String) {
        synchronized(report) {
            if (self.isInterrupted || worker !== self) throw InterruptedException()
            report.append(log)
        }
        mainHandler.post { if (worker === self) callBack.onUpdated(log) }
    }

    private fun connectTime(host: String): String = try {
        Socket().use { socket ->
            val start = System.currentTimeMillis()
            socket.connect(InetSocketAddress(host, 443), 3000)
            "${System.currentTimeMillis() - start}ms"
        }
    } catch (e: Exception) {
        "失败 (${e.message})"
    }

    private fun networkName(): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "未知"
        val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "未连接"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "移动网络"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "以太网"
            else -> "其他"
        }
    }
}

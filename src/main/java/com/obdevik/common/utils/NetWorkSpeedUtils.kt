package com.obdevik.common.utils

import android.net.TrafficStats
import android.os.SystemClock

/**
 * 下载网速：两次调用之间该 uid 收到的字节数
 */
object NetWorkSpeedUtils {
    private var lastRxBytes = 0L
    private var lastTime = 0L

    /**
     * KB/s since the previous call; the first call (or an unsupported device) gives 0.
     */
    @JvmStatic
    fun getNetSpeed(uid: Int): Long {
        val rxBytes = TrafficStats.getUidRxBytes(uid)
        val now = SystemClock.elapsedRealtime()
        if (rxBytes == TrafficStats.UNSUPPORTED.toLong()) return 0
        val speed = if (lastTime == 0L || now <= lastTime) 0 else (rxBytes - lastRxBytes) * 1000 / (now - lastTime) / 1024
        lastRxBytes = rxBytes
        lastTime = now
        return speed
    }
}

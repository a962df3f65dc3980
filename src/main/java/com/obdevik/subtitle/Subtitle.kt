package com.obdevik.subtitle

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * One SRT subtitle track, loaded from a URL or a downloaded file on a background thread. Lines are
 * looked up by play position in milliseconds. [onLoaded] is called on that thread after each load
 * with whether any line was read.
 */
class Subtitle(private val onLoaded: (Boolean) -> Unit) {

    private class Line(val start: Long, val end: Long, val text: String)

    @Volatile
    private var lines: List<Line> = emptyList()

    @Volatile
    private var loading = false

    private var generation = 0

    private var url: String? = null
    private var path: String? = null

    fun initSubtitleResource(url: String) {
        this.url = url
        this.path = null
        load(onLoaded)
    }

    fun initOfflineSubtitleResource(path: String) {
        this.path = path
        this.url = null
        load(onLoaded)
    }

    fun hasSubtitles(): Boolean = lines.isNotEmpty()

    /** A track with a source that finished loading without any line can be loaded again. */
    fun canRetry(): Boolean = (url != null || path != null) && !loading && lines.isEmpty()

    /** Loads the track again when it holds no line; [onDone] gets whether it has lines now. */
    fun retryIfEmpty(onDone: (Boolean) -> Unit) {
        if (hasSubtitles()) {
            onDone(true)
            return
        }
        load(onDone)
    }

    /** The text of the line shown at [time] (ms), or null when none is. */
    fun getSubtitleByTime(time: Long): String? {
        val current = lines
        var low = 0
        var high = current.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val line = current[mid]
            when {
                time < line.start -> high = mid - 1
                time > line.end -> low = mid + 1
                else -> return line.text
            }
        }
        return null
    }

    private fun load(onDone: (Boolean) -> Unit) {
        val url = url
        val path = path
        val gen = synchronized(this) { ++generation }
        loading = true
        Thread {
            val text = try {
                if (url != null) {
                    OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
                        .use { if (it.isSuccessful) it.body?.string() else null }
                } else {
                    path?.let { File(it).takeIf { f -> f.exists() }?.readText() }
                }
            } catch (e: Exception) {
                null
            }
            val parsed = text?.let { parse(it) } ?: emptyList()
            synchronized(this) {
                if (gen != generation) return@Thread
                lines = parsed
                loading = false
            }
            onDone(parsed.isNotEmpty())
        }.start()
    }

    companion object {
        private val TIME = Regex("""(\d+):(\d{1,2}):(\d{1,2})[,.](\d{1,3})\s*-->\s*(\d+):(\d{1,2}):(\d{1,2})[,.](\d{1,3})""")

        private fun millis(h: String, m: String, s: String, ms: String): Long =
            ((h.toLong() * 60 + m.toLong()) * 60 + s.toLong()) * 1000 + ms.padEnd(3, '0').toLong()

        /** Reads SRT blocks (number, "start --> end", text lines), sorted by start time. */
        private fun parse(content: String): List<Line> {
            val result = ArrayList<Line>()
            val blocks = content.removePrefix("\uFEFF").replace("\r\n", "\n").replace('\r', '\n')
                .split(Regex("""\n\s*\n"""))
            for (block in blocks) {
                val rows = block.trim('\n').split('\n')
                val timeRow = rows.indexOfFirst { TIME.containsMatchIn(it) }
                if (timeRow < 0) continue
                val g = TIME.find(rows[timeRow])!!.groupValues
                val text = rows.drop(timeRow + 1).joinToString("<br>").trim()
                result.add(Line(millis(g[1], g[2], g[3], g[4]), millis(g[5], g[6], g[7], g[8]), text))
            }
            result.sortBy { it.start }
            return result
        }
    }
}

package com.qh.tool.log

import android.text.TextUtils
import android.util.Log
import com.qh.tool.log.klog.BaseLog
import com.qh.tool.log.klog.JsonLog
import com.qh.tool.log.klog.XmlLog

/**
 * App log: v/d/i/w/e/a print through android.util.Log (split at 4000 chars by BaseLog), only
 * after init(true). A call with one argument logs it under the default tag; with a tag, the
 * remaining arguments are joined and a Throwable among them adds its stack trace.
 */
object QHLog {

    // Log levels, as BaseLog.printDefault takes them.
    const val v = 0x1
    const val d = 0x2
    const val i = 0x3
    const val w = 0x4
    const val e = 0x5
    const val a = 0x6

    @JvmField
    val LINE_SEPARATOR: String? = System.getProperty("line.separator")
    const val NULL_TIPS = "Log with null object"
    const val JSON_INDENT = 4

    private const val DEFAULT_TAG = "QHLog"

    private var isShowLog = false

    @JvmStatic
    fun init(isShowLog: Boolean) {
        this.isShowLog = isShowLog
    }

    @JvmStatic
    fun v(msg: Any?) = printLog(v, null, msg)

    @JvmStatic
    fun v(tag: String?, vararg objects: Any?) = printLog(v, tag, *objects)

    @JvmStatic
    fun d(msg: Any?) = printLog(d, null, msg)

    @JvmStatic
    fun d(tag: String?, vararg objects: Any?) = printLog(d, tag, *objects)

    @JvmStatic
    fun i(msg: Any?) = printLog(i, null, msg)

    @JvmStatic
    fun i(tag: String?, vararg objects: Any?) = printLog(i, tag, *objects)

    @JvmStatic
    fun w(msg: Any?) = printLog(w, null, msg)

    @JvmStatic
    fun w(tag: String?, vararg objects: Any?) = printLog(w, tag, *objects)

    @JvmStatic
    fun e(msg: Any?) = printLog(e, null, msg)

    @JvmStatic
    fun e(tag: String?, vararg objects: Any?) = printLog(e, tag, *objects)

    @JvmStatic
    fun a(msg: Any?) = printLog(a, null, msg)

    @JvmStatic
    fun a(tag: String?, vararg objects: Any?) = printLog(a, tag, *objects)

    /**
     * Pretty-prints a JSON object or array text in a box.
     */
    @JvmStatic
    fun json(tag: String?, jsonFormat: String?) {
        if (!isShowLog) return
        JsonLog.printJson(tagOf(tag), jsonFormat ?: NULL_TIPS, headString())
    }

    /**
     * Pretty-prints an XML text in a box.
     */
    @JvmStatic
    fun xml(tag: String?, xml: String?) {
        if (!isShowLog) return
        XmlLog.printXml(tagOf(tag), xml, headString())
    }

    private fun printLog(type: Int, tag: String?, vararg objects: Any?) {
        if (!isShowLog) return
        BaseLog.printDefault(type, tagOf(tag), message(*objects))
    }

    private fun tagOf(tag: String?) = if (TextUtils.isEmpty(tag)) DEFAULT_TAG else tag!!

    private fun message(vararg objects: Any?): String {
        if (objects.isEmpty()) return NULL_TIPS
        val builder = StringBuilder()
        for ((index, any) in objects.withIndex()) {
            if (index > 0) builder.append(' ')
            when (any) {
                null -> builder.append(NULL_TIPS)
                is Throwable -> builder.append(Log.getStackTraceString(any))
                else -> builder.append(any.toString())
            }
        }
        return builder.toString()
    }

    /**
     * Where the log call came from: "[ (File.kt:12)#method ] ".
     */
    private fun headString(): String {
        val trace = Thread.currentThread().stackTrace
        val caller = trace.firstOrNull {
            it.className != QHLog::class.java.name && !it.className.startsWith("java.") &&
                !it.className.startsWith("dalvik.") && it.className != Thread::class.java.name
        } ?: return ""
        return "[ (${caller.fileName}:${caller.lineNumber})#${caller.methodName} ] "
    }
}

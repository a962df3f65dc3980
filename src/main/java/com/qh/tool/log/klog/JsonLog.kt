/*
 * Pretty-prints a JSON object or array and writes it at debug level between the borders drawn by
 * QHLogUtil.printLine, with the header text as the first bordered line.
 */
package com.qh.tool.log.klog

import android.util.Log
import com.qh.tool.log.QHLog
import com.qh.tool.log.QHLogUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonLog {
    /**
     * 打印json日志
     */
    fun printJson(tag: String,
                  msg: String,
                  headString: String) {
        var message = msg
        try {
            message = when {
                // Only a leading brace or bracket triggers parsing, so text with leading
                // whitespace or plain text is kept unchanged.
                message.startsWith("{") -> {
                    val jsonObject = JSONObject(message)
                    jsonObject.toString(QHLog.JSON_INDENT)
                }
                message.startsWith("[") -> {
                    val jsonArray = JSONArray(message)
                    jsonArray.toString(QHLog.JSON_INDENT)
                }
                else -> {
                    message
                }
            }
        } catch (e: JSONException) {}
        QHLogUtil.printLine(tag, true)
        message = headString + QHLog.LINE_SEPARATOR + message
        // Splits on LINE_SEPARATOR treated as a regex, and drops trailing empty pieces so no blank
        // bordered rows end the block.
        val lines = message.split(QHLog.LINE_SEPARATOR!!.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (line in lines) {
            Log.d(tag, "║ $line")
        }
        QHLogUtil.printLine(tag, false)
    }
}

/*
 * Writes a message to Android's Log in pieces of at most MAX_LENGTH characters so long text is
 * shown in full, mapping the numeric level from QHLog to the matching Log call.
 */
package com.qh.tool.log.klog

import android.util.Log
import com.qh.tool.log.QHLog

object BaseLog {
    /**
     * 单条日志最大长度
     */
    private const val MAX_LENGTH = 4000
    /**
     * 使用系统默认打印，超过MAX_LENGTH会分段显示
     */
    fun printDefault(type: Int, tag: String, msg: String) {
        val len = msg.length
        // Number of full chunks: for 9500 characters this is 2, giving chunks 0–4000 and
        // 4000–8000, and the remainder 8000–9500 is printed after the loop.
        val countOfSub: Int = len / MAX_LENGTH
        if (countOfSub > 0) {
            var index = 0
            for (i in 0 until countOfSub) {
                val sub = msg.substring(index, index + MAX_LENGTH)
                printSub(type, tag, sub)
                index += MAX_LENGTH
            }
            val sub = msg.substring(index, len)
            printSub(type, tag, sub)
        } else {
            // Messages shorter than MAX_LENGTH, including the empty string, go out in a single
            // call.
            printSub(type, tag, msg)
        }
    }
    /**
     * 按日志级别调用系统Log打印
     */
    private fun printSub(type: Int, tag: String?, sub: String) {
        // A type that matches none of these levels prints nothing.
        if(type == QHLog.v){
            Log.v(tag,sub)
        }else if(type == QHLog.d){
            Log.d(tag,sub)
        }else if(type == QHLog.i){
            Log.i(tag,sub)
        }else if(type == QHLog.w){
            Log.w(tag,sub)
        }else if(type == QHLog.e){
            Log.e(tag,sub)
        }else if(type == QHLog.a){
            Log.wtf(tag,sub)
        }
    }
}

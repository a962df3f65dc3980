package com.qh.tool.log

import android.util.Log

/**
 * Box lines and checks shared by the json and xml printers.
 */
object QHLogUtil {

    /**
     * True for a line with nothing but whitespace.
     */
    @JvmStatic
    fun isEmpty(line: String?): Boolean {
        return line == null || line.isBlank()
    }

    /**
     * Draws the top or bottom border of a logged box.
     */
    @JvmStatic
    fun printLine(tag: String, isTop: Boolean) {
        if (isTop) {
            Log.d(tag, "╔═══════════════════════════════════════════════════════════════════════════════════════")
        } else {
            Log.d(tag, "╚═══════════════════════════════════════════════════════════════════════════════════════")
        }
    }
}

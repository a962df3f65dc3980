package com.talrivel.qh

import android.widget.ListView
import android.widget.TextView
import testsupport.idleUntil

/** The names the older catalogue lists (course catalogue, downloaded tree) show, row by row. */
fun rowNames(list: ListView): List<String> = (0 until list.adapter.count).map {
    list.adapter.getView(it, null, list).findViewById<TextView>(R.id.adapter_coursecatalog_tv_name)?.text?.toString() ?: ""
}

/** Taps the catalogue row showing this name, the way the list hands a tap to its item listener. */
fun tapRow(list: ListView, name: String) {
    idleUntil { rowNames(list).contains(name) }
    val position = rowNames(list).indexOf(name)
    list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
}

/** Opens chapter and section (unless already open) and taps the lesson. */
fun openLesson(list: ListView, chapter: String, section: String, lesson: String) {
    idleUntil { rowNames(list).contains(chapter) }
    if (!rowNames(list).contains(section)) tapRow(list, chapter)
    if (!rowNames(list).contains(lesson)) tapRow(list, section)
    tapRow(list, lesson)
}

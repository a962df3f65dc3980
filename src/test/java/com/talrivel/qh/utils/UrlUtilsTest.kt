package com.talrivel.qh.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The query joining the H5 pages use to mark a link as opened in the app. */
@RunWith(RobolectricTestRunner::class)
class UrlUtilsTest {

    @Test
    fun aParameterJoinsTheQueryWhereverTheUrlLeavesIt() {
        assertEquals("https://h5.example/topic?app=1", UrlUtils.appendParam(" https://h5.example/topic ", "app", "1"))
        assertEquals("https://h5.example/topic?app=1", UrlUtils.appendParam("https://h5.example/topic?", "app", "1"))
        assertEquals("https://h5.example/topic?id=3&app=1", UrlUtils.appendParam("https://h5.example/topic?id=3", "app", "1"))
        // nothing to join to, or nothing to join
        assertEquals("", UrlUtils.appendParam(null, "app", "1"))
        assertEquals("https://h5.example/topic", UrlUtils.appendParam("https://h5.example/topic ", "", "1"))
    }
}
